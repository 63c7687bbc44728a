/*
 * Surround sound modes, each paired with the integer code returned by getValue.
 */
package com.norratix.earbuds.hearclarity.custom;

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
