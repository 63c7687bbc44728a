/*
 * Lists the three presets that CustomAncOptions maps, in this order, to its profile buttons.
 */
package com.norratix.earbuds.hearclarity.custom;

public enum AncOption {
    Outdoor,
    Indoor,
    Commute
}
