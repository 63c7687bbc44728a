/*
 * Event carrying the address string of a device that has connected.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class DeviceConnectedEvent {
    private String macAddress;

    public DeviceConnectedEvent(String mac) {
        this.macAddress = mac;
    }

    public String getMacAddress(){
        return macAddress;
    }
}
