/*
 * Performs the blocking socket.connect on its own thread and reports the result to an optional
 * listener: connected when the socket already was connected or connect succeeds, failed when the
 * socket is null or connect throws an IOException, whether or not closing the socket afterwards
 * works. cancel closes the socket from another thread.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

/**
 * This thread class is used to connect the target bluetooth device
 */
class BluetoothConnectThread extends Thread {

    private static final String TAG = BluetoothConnectThread.class.getSimpleName();
    private final BluetoothSocket socket;
    private final IBluetoothConnect listener;

    public BluetoothConnectThread(BluetoothSocket socket, IBluetoothConnect listener) {
        this.listener = listener;
        this.socket = socket;
    }

    public void run() {
        if (socket == null) {
            dispatchConnectFail();
            return;
        }
        try {
            // An already connected socket skips connect and goes straight to the connected
            // callback.
            if (socket.isConnected() == false) {
                socket.connect();
            }
        } catch (IOException connectException) {
            try {
                Log.e(TAG, "cloud not connect socket:"+connectException.getMessage(), connectException);
                // The socket is closed before the failure is reported, so the listener is told
                // only after the close was tried.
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

    // Closes the client socket and causes the thread to finish.
    public void cancel() {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "Could not close the client socket", e);
        }
    }

    private void dispatchConnectFail() {
        if (listener != null) {
            listener.OnBluetoothClassicConnectFailed();
        }
    }



    interface IBluetoothConnect {
        void OnBluetoothClassicConnected();

        void OnBluetoothClassicConnectFailed();
    }
}
