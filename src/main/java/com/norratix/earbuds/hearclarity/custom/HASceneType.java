/*
 * Hearing scene choices, each tied to a fixed integer code returned by getValue.
 */
package com.norratix.earbuds.hearclarity.custom;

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
     * Maps a code back to its scene; any unknown code, such as 7 or -1, falls back to Indoor.
     */
    public static HASceneType getType(int value) {
        switch (value) {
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
