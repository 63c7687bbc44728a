/*
 * Event carrying a raw byte array of global equalizer gain, kept by reference rather than copied.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class EqGlobalGainEvent {
    private final byte[] result;

    public EqGlobalGainEvent(byte[] result) {
        this.result = result;
    }
    public byte[] getResult() {return result;}
}
