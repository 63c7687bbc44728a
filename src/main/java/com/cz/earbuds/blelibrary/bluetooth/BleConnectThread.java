/*
 * Performs the blocking connect of a Bluetooth socket off the caller's thread and reports the
 * outcome once through the listener, on this worker thread. A null socket or a failed connect
 * reports failure; an already connected socket skips connect and reports success.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

class BleConnectThread extends Thread {
    private static final String TAG = BleConnectThread.class.getSimpleName();

    interface IBluetoothConnect {
        void OnBluetoothClassicConnected();

        void OnBluetoothClassicConnectFailed();

    }

    private final BluetoothSocket socket;
    private final IBluetoothConnect listener;

    public BleConnectThread(BluetoothSocket socket, IBluetoothConnect listener) {
        this.listener = listener;
        this.socket = socket;
    }

    @Override
    public void run() {
        if (socket == null) {
            dispatchConnectFail();
            return;
        }
        try {
            if (!socket.isConnected()) {
                socket.connect();
            }
        } catch (IOException connectException) {
            try {
                Log.e(TAG, "cloud not connect socket:" + connectException.getMessage(), connectException);
                // The socket is closed after a failed connect, and failure is reported whether or
                // not that close succeeds.
                socket.close();
                dispatchConnectFail();
            } catch (IOException closeException) {
                Log.e(TAG, "Could not close the client socket", closeException);
                dispatchConnectFail();
            }
            return;
        }
        if (listener != null) {
            listener.OnBluetoothClassicConnected();
        }
    }

    /**
     * Closing the socket from another thread aborts a connect still blocking in run, which then
     * reports failure.
     */
    public void cancel() {
        try {
            this.socket.close();
        } catch (IOException e) {
            Log.e(TAG, "Could not close the client socket", e);
        }
    }

    private void dispatchConnectFail() {
        if (listener != null) {
            listener.OnBluetoothClassicConnectFailed();
        }
    }
}
