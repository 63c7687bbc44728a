/*
 * Holds strength and sensitivity ints for the left and right sides, set together by the
 * constructor and read through four getters.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class GetInrConfigEvent {

    private int leftStrength;
    private int leftSensitivity;
    private int rightStrength;
    private int rightSensitivity;

    /**
     * Parameters run sensitivity before strength for each side, the reverse of the field order, so
     * a call with (3, 7, 4, 8) gives leftSensitivity 3, leftStrength 7, rightSensitivity 4 and
     * rightStrength 8.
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
