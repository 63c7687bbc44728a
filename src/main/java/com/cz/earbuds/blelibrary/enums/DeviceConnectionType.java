/*
 * Connection states coded 1 to 4: getValue gives a constant's code and getType converts a code
 * back.
 */
package com.cz.earbuds.blelibrary.enums;

public enum DeviceConnectionType {
    Connected(1),
    Connecting(2),
    Disconnected(3),
    Selected(4);

    private final int value;

    private DeviceConnectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DeviceConnectionType getType(int value) {
        switch (value) {
            case 1:
                return Connected;
            case 2:
                return Connecting;
            case 3:
                return Disconnected;
            case 4:
                return Selected;
        }

        // An unknown code, e.g. 0 or 5, falls back to Connected, the same result as code 1.
        return Connected;
    }
}
