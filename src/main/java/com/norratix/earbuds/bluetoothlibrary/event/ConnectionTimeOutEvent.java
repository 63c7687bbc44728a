/*
 * Event naming, by address string, the device whose connection attempt timed out.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class ConnectionTimeOutEvent {
    private String macAddress;
    public ConnectionTimeOutEvent(String mac) {
        this.macAddress = mac;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
