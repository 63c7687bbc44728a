/*
 * Runs a blocking read loop on an already connected Bluetooth socket and hands each chunk of
 * received bytes to a listener. Meanwhile, write sends raw command bytes on the caller's thread. A
 * read error or end of stream ends the loop, calls onSocketDisconnected and posts a
 * DeviceDisconnectedEvent with a null argument on the default EventBus. cancel closes the socket,
 * which unblocks a pending read and ends the thread by that same path.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.cz.earbuds.blelibrary.event.DeviceDisconnectedEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

class BleCommandThread extends Thread {

    private static final String TAG = BleCommandThread.class.getSimpleName();

    interface IBluetoothCommand {
        void onBluetoothCommandResult(byte[] commandResult);
        void onSocketDisconnected();
    }

    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private final IBluetoothCommand listener;

    public BleCommandThread(BluetoothSocket socket, IBluetoothCommand listener) {
        this.socket = socket;
        this.listener = listener;
        InputStream tempIn = null;
        OutputStream tempOut = null;

        try {
            tempIn = socket.getInputStream();
        } catch (Exception e) {
            Log.e(TAG, "Error occurred when creating input stream", e);
        }
        // Failing to get the output stream is treated as a disconnect, while failing to get the
        // input stream is only logged.
        try {
            tempOut = socket.getOutputStream();
        } catch (Exception e) {
            if(null != listener)
                listener.onSocketDisconnected();
            Log.e(TAG, "Error occurred when creating output stream", e);
        }

        inputStream = tempIn;
        outputStream = tempOut;
    }
    @Override
    public void run() {
        // One read returns at most 256 bytes, so a longer response arrives over several callbacks,
        // and one chunk need not be one whole message.
        byte[] buffer = new byte[256];
        int bytes = 0;
        byte[] realBuffer;
        while (socket.isConnected()) {
            try {
                bytes = inputStream.read(buffer);
                // End of stream means the device closed the link.
                if (bytes < 0) {
                    throw new IOException("end of stream");
                }
                // The buffer is trimmed to the bytes actually read.
                realBuffer = Arrays.copyOf(buffer, bytes);
                if (null != listener) {
                    listener.onBluetoothCommandResult(realBuffer);
                }
            } catch (IOException e) {
                if(null != listener)
                    listener.onSocketDisconnected();
                Log.d(TAG, "Input stream was disconnected", e);
                EventBus.getDefault().post(new DeviceDisconnectedEvent(null));
                break;
            }
        }
        Log.d(TAG, "====================================RX_read_socket_end====================================");
    }

    /**
     * Runs on the caller's thread while run is reading. A write failure notifies the listener but
     * does not stop the read loop.
     */
    public void write(byte[] command) {
        try {
            outputStream.write(command);
        } catch (IOException e) {
            if(null != listener)
                listener.onSocketDisconnected();
            Log.e(TAG, "Error occurred when sending data", e);
        }
    }

    public void cancel() {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "Could not close the connect socket", e);
        }
    }
}
