/*
 * Carries raw result bytes; final fixes the array reference, not its contents.
 */
package com.cz.earbuds.blelibrary.event;

public class EqGlobalGainEvent {
    private final byte[] result;

    public EqGlobalGainEvent(byte[] result) {
        this.result = result;
    }

    public byte[] getResult() {
        return result;
    }
}
