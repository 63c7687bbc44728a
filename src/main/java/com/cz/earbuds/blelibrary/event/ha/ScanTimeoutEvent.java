package com.cz.earbuds.blelibrary.event.ha;

/**
 * Carries no data; its arrival alone signals that the scan timed out.
 */
public class ScanTimeoutEvent {
    public ScanTimeoutEvent() {

    }
}
