/*
 * Connects to a Bluetooth device over an RFCOMM socket and acts as the byte link for the OTA base
 * class it extends. The constructor connects, opens both streams and starts a thread on run(),
 * which keeps reading and hands each chunk to onDataReceived. write() passes the bytes to
 * setTransmission and then sends them through the output stream. close() clears the read flag and
 * closes the socket, which ends the reader thread.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class DevObjSPP extends DevObjOTA implements Runnable {

    String TAG = "aw_ota";
    private BluetoothDevice _device;
    private BluetoothSocket _socket;
    private InputStream _is;
    private OutputStream _os;
    private boolean _isReading = true;

    public DevObjSPP(BluetoothAdapter adapter, BluetoothDevice device) throws Exception {
        try {
            super._is_using_buffer = true;
            super._isLogTxRx = false;

            this._device = device;
            super._block_size = 248;

            // The service UUID is the first one the device reports. If it reports none, the
            // failure lands in the catch below and surfaces as "Connect Fail".
            _socket = device.createRfcommSocketToServiceRecord(UUID.fromString(device.getUuids()[0].toString()));

            Log.i(TAG, "socket created");

            // connect() blocks until the link is up or fails, so the constructor holds the calling
            // thread for that whole time.
            _socket.connect();
            Log.i(TAG, "socket connect");

            _is = _socket.getInputStream();
            _os = _socket.getOutputStream();

            Log.i(TAG, "socket open stream ok");


            // The reader thread starts only after both streams are set, since run() reads _is on
            // its first pass.
            Thread t = new Thread(this);
            t.start();
        } catch (Exception err) {
            Log.e(TAG, err.getMessage(), err);

            if (_socket != null) {
                try {
                    _socket.close();
                } catch (IOException closeErr) {
                    Log.e(TAG, "socket close " + closeErr.getMessage());
                }
                _socket = null;
            }

            // Any half-open socket has already been closed above, so a caller that gets this
            // exception has no socket to release.
            throw new Exception("Connect Fail :" + err.getMessage());
        }
    }

    public BluetoothDevice getDevice() {
        return _device;
    }

    @Override
    public void write(byte[] data, String description) throws Exception {
        super.setTransmission(data);
        this._os.write(data);

        if (_isLogTxRx) {
            System.out.println(TAG + "[TX]" + Utils.toHexString(data, -1) + "[" + description + "]");
        }
    }

    public void close() throws Exception {
        // Closing the socket makes a blocked read in run() throw, and that IOException ends the
        // read loop.
        this._isReading = false;

        if (_socket != null) {
            _socket.close();
            _socket = null;
            Log.i(TAG, "SPP socket closed");
        }
    }

    public boolean isScoket() {
        // This returns false when there is no socket and also when isConnected throws.
        if(_socket==null) return false;
        boolean isScoket=false;
        try {
            isScoket=_socket.isConnected();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isScoket;
    }

    @Override
    public void run() {
        int cnt;
        byte[] buf = new byte[256];
        while (this._isReading) {
            try {
                // A read of zero or -1 is skipped. Only the first cnt bytes are copied on, so a
                // 10-byte read passes a 10-byte array, not the 256-byte buffer.
                cnt = _is.read(buf);
                if (cnt <= 0) {
                    continue;
                }
                super.onDataReceived(Arrays.copyOf(buf, cnt));
            } catch (IOException err) {
                Log.e(TAG, "run() read " + err.getMessage());
                err.printStackTrace();
                break;
            }
        }

        this._isReading = false;
    }

}
