/*
 * Event holding a single integer gain value for the noise-cancellation microphone.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class AncMicGainEvent {
    private final int value;
    public AncMicGainEvent(int value)
    {
        this.value = value;
    }

    public int getValue(){return value;}
}
