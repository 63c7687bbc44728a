/*
 * Names, by address string, the device that has connected.
 */
package com.cz.earbuds.blelibrary.event;

public class DeviceConnectedEvent {
    private String macAddress;

    public DeviceConnectedEvent(String macAddress){
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
