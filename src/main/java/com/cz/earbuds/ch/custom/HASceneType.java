/*
 * Scene choices, each paired with an integer code from 0 to 3, plus a lookup from a code back to
 * its scene.
 */
package com.cz.earbuds.ch.custom;

public enum HASceneType {
    Indoor(0),
    Outdoor(1),
    Transportation(2),
    Social(3);

    private final int value;

    HASceneType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 0 to 3 falls back to Indoor, so getType(7) returns Indoor instead of
     * failing.
     */
    public static HASceneType getType(int value) {
        switch (value) {
            case 0:
                return Indoor;
            case 1:
                return Outdoor;
            case 2:
                return Transportation;
            case 3:
                return Social;
            default:
                return Indoor;
        }
    }
}
