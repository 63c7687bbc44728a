/*
 * Carries one SurroundSoundType in a final field, so the value cannot change after construction;
 * getType returns it.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.enums.SurroundSoundType;

public class SurroundSoundOnOffEvent {
    private final SurroundSoundType type;
    public SurroundSoundOnOffEvent(SurroundSoundType type) {
        this.type = type;
    }

    public SurroundSoundType getType() {
        return type;
    }
}
