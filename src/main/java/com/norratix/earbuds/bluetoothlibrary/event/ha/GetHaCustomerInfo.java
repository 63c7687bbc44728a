/*
 * Groups a product ID string, an int side index and a BluetoothConnector.HADeviceType, all set
 * once in the constructor and read back unchanged.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothConnector;

public class GetHaCustomerInfo {

    private final String productId;
    private int sideIndex;
    private BluetoothConnector.HADeviceType deviceType;


    /**
     * Only productId is final, but no method reassigns the other two either; productId and
     * deviceType may be null.
     */
    public GetHaCustomerInfo(String productId, int sideIndex, BluetoothConnector.HADeviceType deviceType) {
        this.productId = productId;
        this.sideIndex = sideIndex;
        this.deviceType = deviceType;
    }

    public String getProductId() {
        return productId;
    }

    public int getSideIndex() {
        return sideIndex;
    }

    public BluetoothConnector.HADeviceType getDeviceType() {
        return deviceType;
    }
}
