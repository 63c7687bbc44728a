/*
 * Holds strength and sensitivity ints for the left and right sides, each with its own getter.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class GetInrConfigEvent {
    private int leftStrength;
    private int leftSensitivity;
    private int rightStrength;
    private int rightSensitivity;

    /**
     * For each side, parameters arrive sensitivity before strength, the reverse of the field
     * order, so callers pass left sensitivity, left strength, right sensitivity, right strength.
     */
    public GetInrConfigEvent(int leftSensitivity, int leftStrength, int rightSensitivity, int rightStrength) {
        this.leftStrength = leftStrength;
        this.leftSensitivity = leftSensitivity;
        this.rightStrength = rightStrength;
        this.rightSensitivity = rightSensitivity;
    }

    public int getLeftStrength() {
        return leftStrength;
    }

    public int getLeftSensitivity() {
        return leftSensitivity;
    }

    public int getRightStrength() {
        return rightStrength;
    }

    public int getRightSensitivity() {
        return rightSensitivity;
    }
}
