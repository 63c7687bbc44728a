/*
 * Names, by address string, the device whose connection timed out.
 */
package com.cz.earbuds.blelibrary.event;

public class ConnectionTimeOutEvent {
    private String macAddress;

    public ConnectionTimeOutEvent(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
