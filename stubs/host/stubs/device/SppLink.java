// Plain stand-in for the earbuds / hearing aid's classic Bluetooth side: paired and connected under Robolectric's Bluetooth shadows, serving the SPP (RFCOMM) socket through HearingAidDevice.
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Looper;
import android.os.ParcelUuid;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The adapter is on, the hearing aid is bonded and connected (the hidden isConnected() of the
 * shadow device), and the RFCOMM socket any app code opens to it is served by the device: each
 * write the app makes is one request frame for HearingAidDevice.answer, and the replies go back
 * into the socket's input stream from one long-lived link thread, in order.
 * <p>
 * Robolectric hands out one RFCOMM socket for every device, so this link serves whichever
 * connector or OTA object opens it; after the app closes a connected socket, the next one it
 * opens is a fresh socket (as the OTA screen does after the control link is dropped).
 */
public class SppLink {
    public static final String NAME = "HA-SE01";
    public static final String ADDRESS = "00:11:22:33:44:66";
    /** The service record the OTA code connects to (the device's first UUID). */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** The link serving Robolectric's one RFCOMM socket (one socket for every device). */
    private static volatile SppLink serving;

    private final HearingAidDevice device;
    /** The test's application: a socket closed after its test has ended is not replaced. */
    private final Application application = RuntimeEnvironment.getApplication();
    private final BluetoothDevice bluetoothDevice;
    private volatile BluetoothSocket socket;
    /** Replies handed to a link thread and not yet written into the app's stream. */
    private final AtomicInteger pending = new AtomicInteger();
    private final List<byte[]> written = new ArrayList<>();
    private volatile boolean busy;

    private SppLink(HearingAidDevice device, String name, String address) throws IOException {
        this.device = device;
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        enable(adapter);
        BluetoothAdapter serviceAdapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (serviceAdapter != adapter) {
            enable(serviceAdapter);
        }

        bluetoothDevice = adapter.getRemoteDevice(address);
        shadowOf(bluetoothDevice).setName(name);
        shadowOf(bluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(bluetoothDevice).setConnected(true);
        shadowOf(bluetoothDevice).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(bluetoothDevice).setUuids(new ParcelUuid[]{new ParcelUuid(SPP_UUID)});
        Set<BluetoothDevice> bonded = new HashSet<>();
        if (adapter.getBondedDevices() != null) {
            bonded.addAll(adapter.getBondedDevices());
        }
        bonded.add(bluetoothDevice);
        shadowOf(adapter).setBondedDevices(bonded);

        socket = open();
    }

    /** Serves SPP at a device another stand-in has set up. */
    private SppLink(HearingAidDevice device, BluetoothDevice bluetoothDevice) throws IOException {
        this.device = device;
        this.bluetoothDevice = bluetoothDevice;
        shadowOf(bluetoothDevice).setUuids(new ParcelUuid[]{new ParcelUuid(SPP_UUID)});
        socket = open();
    }

    /**
     * The RFCOMM socket the app gets next, served by its own link thread: each write is one
     * request frame, and the replies go back from that thread, in order. Once the app has
     * connected and closed it, the device takes a new connection on a fresh socket.
     */
    private BluetoothSocket open() throws IOException {
        BluetoothSocket rfcomm = bluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
        serving = this;
        BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
        ShadowBluetoothSocket shadowSocket = shadowOf(rfcomm);
        shadowSocket.setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                byte[] frame = Arrays.copyOfRange(b, off, off + len);
                synchronized (written) {
                    written.add(frame);
                }
                busy = true;
                List<byte[]> answer = device.answer(frame);
                pending.addAndGet(answer.size());
                replies.addAll(answer);
            }

            @Override
            public void flush() {
            }

            // Closing does nothing here, so the socket and its link thread stay up, whereas
            // closing a real Bluetooth socket's output stream closes the socket.
            @Override
            public void close() {
            }
        });
        PipedOutputStream toApp = shadowSocket.getInputStreamFeeder();
        // One writer thread for the life of the socket: the pipe fails the app's reads once the
        // thread that wrote into it has ended. The pipe itself is never closed.
        Thread link = new Thread(() -> {
            boolean connected = false;
            while (true) {
                try {
                    if (rfcomm.isConnected()) {
                        connected = true;
                    } else if (connected && socket == rfcomm && RuntimeEnvironment.getApplication() == application) {
                        ShadowBluetoothDevice.reset();
                        socket = open();
                    }
                    byte[] reply = replies.poll(50, TimeUnit.MILLISECONDS);
                    if (reply == null) {
                        busy = false;
                        continue;
                    }
                    pending.decrementAndGet();
                    toApp.write(reply);
                    toApp.flush();
                } catch (InterruptedException e) {
                    return;
                } catch (IOException readerGone) {
                    // the app's reader is gone; drop the reply
                }
            }
        }, "spp-link");
        link.setDaemon(true);
        link.start();
        return rfcomm;
    }

    private static void enable(BluetoothAdapter adapter) {
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
    }

    /** The hearing aid NAME at ADDRESS, paired and connected. */
    public static SppLink pair(HearingAidDevice device) {
        return pair(device, NAME, ADDRESS);
    }

    public static SppLink pair(HearingAidDevice device, String name, String address) {
        try {
            return new SppLink(device, name, address);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A dual-mode device takes SPP at its LE address too: the LE device gets the SPP service
     * record, and the socket is served by this test's link, or by a new one when there is none.
     */
    public static SppLink alsoAt(HearingAidDevice device, BluetoothDevice leDevice) {
        SppLink current = serving;
        if (current != null && current.application == RuntimeEnvironment.getApplication()) {
            shadowOf(leDevice).setUuids(new ParcelUuid[]{new ParcelUuid(SPP_UUID)});
            return current;
        }
        try {
            return new SppLink(device, leDevice);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /** The device refuses the RFCOMM connection: the app's connect() throws an IOException. */
    public void refuseConnections() {
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        shadowSocket.setConnectException(new IOException("connection refused"));
        try {
            socket.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every frame the app wrote to the device so far, in order. */
    public List<byte[]> getWrittenFrames() {
        synchronized (written) {
            return new ArrayList<>(written);
        }
    }

    /**
     * Runs the main looper for the given time in 50 ms steps, giving the app's threads and the
     * link thread real time to exchange frames before each step (the app sends queued commands
     * 300 ms apart on the main looper).
     */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 2 s of real time) until every reply is handed over and read. */
    void settle() {
        long end = System.currentTimeMillis() + 2000;
        try {
            do {
                Thread.sleep(20);
            } while ((busy || pending.get() > 0) && System.currentTimeMillis() < end);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
