/*
 * Carries one gain value, fixed at construction because the field is final.
 */
package com.cz.earbuds.blelibrary.event;

public class AncMicGainEvent {
    private final int value;

    public AncMicGainEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
