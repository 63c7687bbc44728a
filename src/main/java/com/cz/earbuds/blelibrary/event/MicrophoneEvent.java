/*
 * Wraps one MicrophoneType value passed to the constructor, and the getter returns it unchanged;
 * no null check is made.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.enums.MicrophoneType;

public class MicrophoneEvent {
    private MicrophoneType microphoneType;
    public MicrophoneEvent(MicrophoneType microphoneType) {
        this.microphoneType = microphoneType;
    }

    public MicrophoneType getMicrophoneType() {
        return microphoneType;
    }
}
