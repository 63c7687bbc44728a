/*
 * Event carrying standalone equalizer gains as a raw byte array, shared by reference with the
 * sender.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class EqStandaloneGainEvent {
    private byte[] gain;
    public EqStandaloneGainEvent(byte[] gain){
        this.gain = gain;
    }

    public byte[] getGain() {
        return gain;
    }
}
