/*
 * Six hearing-loss grades, declared from NORMAL to PROFOUND in ordinal order.
 */
package com.cz.earbuds.ch.heartest.model;

public enum TestResultLevel {
    NORMAL,
    SLIGHT,
    MILD,
    MODERATE,
    SEVERE,
    PROFOUND;
}
