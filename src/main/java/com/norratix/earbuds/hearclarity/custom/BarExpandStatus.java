/*
 * A two-state value, closed or expanded, that carries no behavior of its own.
 */
package com.norratix.earbuds.hearclarity.custom;

public enum BarExpandStatus {
    CLOSED,
    EXPAND
}
