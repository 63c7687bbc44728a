package com.norratix.earbuds.bluetoothlibrary.event.ha;

/**
 * Current hearing-aid level index of each side, as read from the device.
 */
public class SoundLevelIndexEvent {

    private final int leftIndex;
    private final int rightIndex;

    public SoundLevelIndexEvent(byte leftIndex, byte rightIndex) {
        // The bytes widen with their sign, so a reported 0x80 is stored as -128, not 128.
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
