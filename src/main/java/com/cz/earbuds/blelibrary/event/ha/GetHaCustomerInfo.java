/*
 * Bundles a product id string, an int side index and a BleConnector.HADeviceType; only productId
 * is final, but the other two lack setters, so all three stay as given.
 */
package com.cz.earbuds.blelibrary.event.ha;

import com.cz.earbuds.blelibrary.bluetooth.BleConnector;

public class GetHaCustomerInfo {
    private final String productId;

    private int sideIndex;

    private BleConnector.HADeviceType deviceType;

    public GetHaCustomerInfo(String productId, int sideIndex, BleConnector.HADeviceType deviceType) {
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

    public BleConnector.HADeviceType getDeviceType() {
        return deviceType;
    }
}
