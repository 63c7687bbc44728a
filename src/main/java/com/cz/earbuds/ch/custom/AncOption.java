package com.cz.earbuds.ch.custom;

/**
 * The three noise-cancelling profiles, each mapped one-to-one to a radio button in
 * CustomAncOptions.
 */
public enum AncOption {
        Outdoor,
        Indoor,
        Commute
}
