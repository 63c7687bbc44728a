/*
 * Transparency balance modes with fixed integer codes.
 */
package com.norratix.earbuds.hearclarity.custom;

public enum TransparencyBalanceOption {
    None(0),
    Nature(1),
    Vocal(2);

    private final int value;

    TransparencyBalanceOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * This is an instance method, so it needs a constant to be called on; codes other than 1 and 2
     * map to None.
     */
    public TransparencyBalanceOption getType(int value) {
        switch (value) {
            case 1:
                return Nature;

            case 2:
                return Vocal;

            default:
                return None;

        }
    }
}
