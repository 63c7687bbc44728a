package com.cz.earbuds.blelibrary.enums;

/**
 * What a side's touch button does, as read from the device button config.
 */
public enum AmbientSoundControlType {
    /**
     * Each action has one constant per earbud side, left before right.
     */
    AmbientSoundControlLeft,
    AmbientSoundControlRight,
    GoogleAssistantLeft,
    GoogleAssistantRight,
    VoiceActivationToggleLeft,
    VoiceActivationToggleRight
}
