/*
 * Owns one connected Bluetooth socket: the constructor takes its streams, run loops on the reader
 * thread passing each chunk read to the listener, and write sends bytes on the caller's thread.
 * Any read failure or end of stream notifies the listener, posts a DeviceDisconnectedEvent with no
 * device and ends the loop. cancel closes the socket, which makes a blocked read fail and so ends
 * run the same way.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

class BluetoothCommandThread extends Thread {
    private static final String TAG = BluetoothCommandThread.class.getSimpleName();

    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private final IBluetoothCommand listener;

    public BluetoothCommandThread(BluetoothSocket socket, IBluetoothCommand listener) {
        this.socket = socket;
        this.listener = listener;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        try {
            // A failure here is only logged, whereas a failed output stream below also reports the
            // socket as disconnected.
            tmpIn = socket.getInputStream();
        } catch (Exception exception) {
            Log.e(TAG, "Error occurred when creating input stream", exception);
        }

        try {
            tmpOut = socket.getOutputStream();
        } catch (Exception exception) {
            if (this.listener != null) {
                this.listener.onSocketDisconnected();
            }
            Log.e(TAG, "Error occurred when creating output stream", exception);
        }
        inputStream = tmpIn;
        outputStream = tmpOut;
    }

    public void run() {
        // Each pass reads into a fresh 256-byte buffer; bytes are passed on as the stream delivers
        // them, with no framing, so one reply may span several callbacks or several replies may
        // arrive in one.
        while (socket.isConnected()) {
            byte[] readBuffer = new byte[256];
            try {
                int r = inputStream.read(readBuffer);
                // Trims to the bytes read, e.g. 7 bytes gives a 7-byte array. A read of -1 at end
                // of stream is handled as a lost connection.
                if (r < 0) throw new IOException("end of stream");
                readBuffer = Arrays.copyOf(readBuffer, r);
                if (listener != null) {
                    listener.onBluetoothCommandResult(readBuffer);
                }
            } catch (IOException e) {
                if (this.listener != null) {
                    this.listener.onSocketDisconnected();
                }
                Log.d(TAG, "Input stream was disconnected", e);
                EventBus.getDefault().post(new DeviceDisconnectedEvent(null));
                break;
            }
        }
        Log.d(TAG, "====================================RX_read_socket_end====================================");
    }

    public void write(byte[] bytes) {
        try {
            // Errors are reported to the listener and logged, not thrown, so callers get no
            // failure signal from write.
            outputStream.write(bytes);
        } catch (IOException e) {
            if (this.listener != null) {
                this.listener.onSocketDisconnected();
            }
            Log.e(TAG, "Error occurred when sending data", e);
        }
    }

    // Closes the socket to shut down the connection.
    public void cancel() {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "Could not close the connect socket", e);
        }
    }

    /**
     * Callbacks run on the reader thread, or on the caller's thread for failures in the
     * constructor or in write.
     */
    interface IBluetoothCommand {
        void onBluetoothCommandResult(byte[] value);

        void onSocketDisconnected();
    }
}
