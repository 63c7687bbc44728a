/*
 * Links one BLE device to the DevObjOTA protocol code. Incoming BLE data is passed to the base
 * class's onDataReceived. Outgoing frames go through write, which records them and splits them
 * into pieces of at most _MTU_Size bytes, each tagged with this device's id.
 */
package com.jalbetix.ota.ble;

import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeviceObjBLE extends DevObjOTA implements ICmdResponseListener {
    private static final String TAG = "AW_OTA";

    ICommander _ic;
    /**
     * Read on every write call and public, so callers can change the chunk size without rebuilding
     * the object.
     */
    public int _MTU_Size = 20;

    public String Address = "";
    public String Name = "";
    public int RSSI = -100;

    public int getId() {
        return this._id;
    }

    /**
     * Sets base-class defaults; a later setPreSendCount call, as BLESynUpdate makes, replaces the
     * pre-send count of 2.
     */
    public DeviceObjBLE(ICommander ic, int id) {
        this._ic = ic;
        this._id = id;

        this._is_using_buffer = true;
        this._pre_sent_count = 2;
        this._isLogTxRx = true;

        this._block_size = 236;
    }

    public ICommander getICommander() {
        return this._ic;
    }

    @Override
    public void onBleDataReceived(byte[] data) {
        super.onDataReceived(data);
    }

    @Override
    public void write(byte[] frame, String tag) throws Exception {

        if (this._ic == null) {
            throw new Exception("No commander");
        }

        // The whole frame is recorded before splitting, and with _isCountMoreFrame it is also
        // added to _listFrameTrx under that list's lock.
        super.setTransmission(frame);
        if (this._isCountMoreFrame){
            synchronized (_listFrameTrx){
                _listFrameTrx.add(frame);
            }
        }
        if (frame.length <= this._MTU_Size) {
            this._ic.write(frame, tag, this.getId());
        } else {
            // 拆分frame
            List<Byte> list = new ArrayList<>();
            for (byte d : frame) {
                list.add(d);
                if (list.size() == this._MTU_Size) {
                    byte[] sub = Utils.toArray(list);
                    this._ic.write(sub, tag, this.getId());
                    list.clear();
                }
            }
            if (list.size() > 0) {
                byte[] sub = Utils.toArray(list);
                _ic.write(sub, tag, this.getId());
            }
        }
    }
}
