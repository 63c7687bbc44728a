package com.jalbetix.ota.ble;

/**
 * The BLE link a DeviceObjBLE writes through.
 */
public interface ICommander {
    /**
     * tag and id go with each write; a failed write surfaces as an exception.
     */
    void write(byte[] data, String tag, int id) throws Exception;

    void requestConnectionPriority_HIGH();

    void requestConnectionPriority_BALANCED();

    void requestConnectionPriority_LOW_POWER();
}
