/*
 * Carries gain bytes as given, without copying, so edits to the array show through.
 */
package com.cz.earbuds.blelibrary.event;

public class EqStandaloneGainEvent {
    private byte[] gain;

    public EqStandaloneGainEvent(byte[] gain) {
        this.gain = gain;
    }

    public byte[] getGain() {
        return gain;
    }
}
