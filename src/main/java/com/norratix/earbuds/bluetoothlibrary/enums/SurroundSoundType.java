/*
 * Surround-sound modes: Off plus two presets, each identified only by its constant.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum SurroundSoundType {
    Off,
    Cinema,
    Gaming,
}
