/*
 * Event with no data; its type alone signals that creating a connection failed.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class DeviceCreateConnectionFailEvent {
    public DeviceCreateConnectionFailEvent(){

    }
}
