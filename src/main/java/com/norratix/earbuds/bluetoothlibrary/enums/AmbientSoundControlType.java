package com.norratix.earbuds.bluetoothlibrary.enums;

/**
 * What a long press on each earbud does, as read from the device's button configuration.
 */
public enum AmbientSoundControlType {
    /**
     * Each action has a Left and a Right entry. The declaration order fixes the ordinals.
     */
    AmbientSoundControlLeft,
    AmbientSoundControlRight,
    GoogleAssistantLeft,
    GoogleAssistantRight,
    VoiceActivationToggleLeft,
    VoiceActivationToggleRight
}
