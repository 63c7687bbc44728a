/*
 * Event carrying the address string of a device that has disconnected, stored as given.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class DeviceDisconnectedEvent {
    private String macAddress;
    public DeviceDisconnectedEvent(String mac){
        this.macAddress = mac;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
