/*
 * Two latency modes with no stored codes, known only by name and ordinal.
 */
package com.cz.earbuds.blelibrary.enums;

public enum AudioLatencyType {
    GamingMode,
    MusicMode
}
