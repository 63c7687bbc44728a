/*
 * Two menu states: folded and unfolded.
 */
package com.norratix.earbuds.hearclarity.tuning;

enum MenuStatus {
    Fold,
    Unfold
}
