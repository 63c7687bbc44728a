package com.cz.earbuds.blelibrary.event.ha;

/**
 * Notifies that the sine-wave pure tone setting has been set to HA devices.
 */
public class SetHaPureToneGenerator {
    /**
     * Carries no data; it is only an acknowledgement.
     */
    public SetHaPureToneGenerator() {
    }
}
