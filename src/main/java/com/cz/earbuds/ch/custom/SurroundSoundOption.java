/*
 * Surround sound choices, each paired with a fixed integer code from 0 to 2.
 */
package com.cz.earbuds.ch.custom;

public enum SurroundSoundOption {
    None(0),
    Cinema(1),
    Game(2);

    private final int value;

    SurroundSoundOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
