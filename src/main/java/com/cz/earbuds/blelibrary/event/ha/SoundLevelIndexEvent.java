package com.cz.earbuds.blelibrary.event.ha;

/**
 * Current sound level index of each ear, as read from the device.
 */
public class SoundLevelIndexEvent {
    private final int leftIndex;
    private final int rightIndex;

    public SoundLevelIndexEvent(byte leftIndex, byte rightIndex) {
        // The byte is sign-extended, so a raw 0xFF is stored as -1, not 255, and 0x80 as -128.
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }
}
