/*
 * Carries one SurroundSoundType; the final field means the value cannot be reassigned after the
 * constructor runs.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.enums.SurroundSoundType;

public class SurroundSoundOnOffEvent {
    private final SurroundSoundType type;

    public SurroundSoundOnOffEvent(SurroundSoundType type) {
        this.type = type;
    }

    public SurroundSoundType getType() {
        return type;
    }
}
