/*
 * Three surround modes, Off first, with no stored codes.
 */
package com.cz.earbuds.blelibrary.enums;

public enum SurroundSoundType {
    Off,
    Cinema,
    Gaming
}
