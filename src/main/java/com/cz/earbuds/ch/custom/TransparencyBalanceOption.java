/*
 * Transparency balance choices, each paired with an integer code from 0 to 2.
 */
package com.cz.earbuds.ch.custom;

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
     * This is an instance method, so it is called on an existing constant; any code other than 0
     * to 2 yields None.
     */
    public TransparencyBalanceOption getType(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Nature;
            case 2:
                return Vocal;
        }
        return None;
    }
}
