/*
 * Carries one MicrophoneType value, stored unchecked at construction, so getMicrophoneType returns
 * null if the constructor was given null.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.enums.MicrophoneType;

public class MicrophoneEvent {

    private MicrophoneType microphoneType;

    public MicrophoneEvent(MicrophoneType microphoneType) {
        this.microphoneType = microphoneType;
    }

    public MicrophoneType getMicrophoneType() {
        return microphoneType;
    }
}
