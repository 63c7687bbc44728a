/*
 * Declares five package-private enum constants for button kinds.
 */
package com.cz.earbuds.ch.heartest;

enum ButtonType {
    NotHear,
    Once,
    TwoTimes,
    ThreeTimes,
    Repeat
}
