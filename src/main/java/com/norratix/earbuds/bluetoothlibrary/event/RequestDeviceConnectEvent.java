/*
 * Pairs a Device with a flag telling whether this is a first-time connect; both are fixed at
 * construction and read back unchanged.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class RequestDeviceConnectEvent {

    private boolean firstTimeConnect;
    private Device device;

    /**
     * The argument order is device first, then the flag, the reverse of the field declarations.
     */
    public RequestDeviceConnectEvent(Device device, boolean firstTimeConnect) {
        this.device = device;
        this.firstTimeConnect = firstTimeConnect;
    }

    public boolean isFirstTimeConnect() {
        return firstTimeConnect;
    }

    public Device getDevice() {
        return device;
    }
}
