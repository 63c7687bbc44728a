/*
 * Two latency choices, gaming and music, with no numeric codes attached.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum AudioLatencyType {
    GamingMode,
    MusicMode
}
