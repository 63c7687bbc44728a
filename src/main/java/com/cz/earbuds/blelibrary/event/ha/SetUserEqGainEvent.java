package com.cz.earbuds.blelibrary.event.ha;

/**
 * Notifies that the gain of user EQ band has been set to HA device.
 */
public class SetUserEqGainEvent {
    /**
     * Carries no data; it is only an acknowledgement.
     */
    public SetUserEqGainEvent() {
    }
}
