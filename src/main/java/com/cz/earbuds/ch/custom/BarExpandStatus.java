package com.cz.earbuds.ch.custom;

/**
 * Two-state flag for whether a bar is collapsed or expanded.
 */
public enum BarExpandStatus {
    CLOSED,
    EXPAND
}
