/*
 * Microphone choices coded 1 to 3, with getValue giving each constant's code.
 */
package com.cz.earbuds.blelibrary.enums;

public enum MicrophoneType {
    Automatic(1),
    AlwaysLeft(2),
    AlwaysRight(3);

    private final int value;

    private MicrophoneType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Instance method whose receiver is ignored; a code other than 1 to 3 gives Automatic, the
     * same result as code 1.
     */
    public MicrophoneType getType(int value) {
        switch (value) {
            case 1:
                return Automatic;
            case 2:
                return AlwaysLeft;
            case 3:
                return AlwaysRight;
        }

        return Automatic;
    }
}
