/*
 * Lists five button kinds, NotHear through Repeat, as plain enum constants.
 */
package com.norratix.earbuds.hearclarity.heartest;

enum ButtonType {
    NotHear, Once, TwoTimes, ThreeTimes, Repeat
}
