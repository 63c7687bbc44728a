/*
 * Names, by address string, the device that has disconnected.
 */
package com.cz.earbuds.blelibrary.event;

public class DeviceDisconnectedEvent {
    private String macAddress;

    public DeviceDisconnectedEvent(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
