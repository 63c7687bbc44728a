/*
 * Three mix types: A2DP, SCO and VP.
 */
package com.norratix.earbuds.hearclarity.tuning;

enum MixType {
    A2DP,
    SCO,
    VP;
}
