package com.jalbetix.ota.ble;

/**
 * Receives the bytes notified by the BLE link.
 */
public interface ICmdResponseListener {
    /**
     * Called with each block of bytes the link notifies.
     */
    void onBleDataReceived(byte[] data);
}
