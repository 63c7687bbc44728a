package com.cz.earbuds.blelibrary.event;

/**
 * Ear-tip fit result for the left and right ear, as the raw device values.
 */
public class FitTestResultEvent {
    private final int left;
    private final int right;

    public FitTestResultEvent(byte left, byte right) {
        // The byte is sign-extended, so raw values above 127 are stored as negative ints.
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
