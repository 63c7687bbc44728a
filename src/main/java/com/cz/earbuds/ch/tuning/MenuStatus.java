package com.cz.earbuds.ch.tuning;

/**
 * Menu status. It could be folded or unfolded.
 */
enum MenuStatus {
    /**
     * The menu is folded
     */
    Fold,

    /**
     * The menu is unfolded
     */
    Unfold,
}
