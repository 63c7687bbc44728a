package com.cz.earbuds.blelibrary.event;

/**
 * Event to indicate that the setting of equalizer is completed.
 */
public class SetEqStandaloneGainCompletedEvent {
    /**
     * Carries no data; its arrival alone signals the setting is done.
     */
    public SetEqStandaloneGainCompletedEvent() {}
}
