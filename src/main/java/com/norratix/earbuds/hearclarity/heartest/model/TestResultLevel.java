/*
 * Six hearing-loss grades, in order from NORMAL to PROFOUND.
 */
package com.norratix.earbuds.hearclarity.heartest.model;

public enum TestResultLevel {
    NORMAL, SLIGHT, MILD, MODERATE, SEVERE, PROFOUND,
}
