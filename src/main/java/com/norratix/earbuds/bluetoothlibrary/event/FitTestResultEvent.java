package com.norratix.earbuds.bluetoothlibrary.event;

/**
 * Ear-tip fit result for each side, as the raw values the device reported.
 */
public class FitTestResultEvent {
    private final int left;
    private final int right;

    public FitTestResultEvent(byte left, byte right) {
        // The bytes widen with their sign, so a reported 0xFF is stored as -1, not 255.
        this.left = left;
        this.right = right;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }
}
