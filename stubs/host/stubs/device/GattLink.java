// Plain stand-in for the hearing aid's BLE side: advertises, takes a GATT connection under Robolectric's Bluetooth shadows and answers each write through HearingAidDevice as notifications.
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.cz.earbuds.blelibrary.bluetooth.Constants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The hearing aid is paired and connected over classic Bluetooth (the bonded address) and
 * advertises its LE side at an address that differs in the fourth octet. A GATT connection to the
 * LE side goes through the real callback order: connected, services discovered (the control
 * service of Constants, with its write and notify characteristics), descriptor written, MTU. Every
 * frame written to the write characteristic is handed to HearingAidDevice.answer, and each reply
 * frame comes back as onCharacteristicChanged of the notify characteristic. Callbacks run on one
 * link thread, as the Bluetooth stack's binder thread would run them. Being dual-mode, the device
 * also takes SPP (the OTA service) at its LE address, through SppLink.
 */
public class GattLink {
    /** CCCD, the descriptor a client writes to turn notifications on. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final HearingAidDevice device;
    private final BluetoothDevice classicDevice;
    private final BluetoothDevice leDevice;
    /** Its SPP side at the LE address (the OTA service). */
    private final SppLink spp;
    private final ExecutorService linkThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "gatt-link");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean responding = true;
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;

    private GattLink(HearingAidDevice device, String name, String classicAddress, String leAddress, boolean advertising) {
        this.device = device;
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);

        classicDevice = adapter.getRemoteDevice(classicAddress);
        shadowOf(classicDevice).setName(name);
        shadowOf(classicDevice).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(classicDevice).setConnected(true);
        Set<BluetoothDevice> bonded = new HashSet<>();
        if (adapter.getBondedDevices() != null) {
            bonded.addAll(adapter.getBondedDevices());
        }
        bonded.add(classicDevice);
        shadowOf(adapter).setBondedDevices(bonded);

        leDevice = adapter.getRemoteDevice(leAddress);
        shadowOf(leDevice).setName(name);
        shadowOf(leDevice).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(leDevice).setGattConnectionInterceptor(this::onNewGattConnection);
        spp = SppLink.alsoAt(device, leDevice);
        if (advertising) {
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(leDevice, null, -50, 0L));
        }
    }

    /** The hearing aid "CZ-R06", paired and connected as 00:11:22:33:44:55, advertising its LE side as 00:11:22:34:44:55. */
    public static GattLink install(HearingAidDevice device) {
        return new GattLink(device, "CZ-R06", "00:11:22:33:44:55", "00:11:22:34:44:55", true);
    }

    /** The same hearing aid, paired and connected, but out of LE range: no scan finds it. */
    public static GattLink installNotAdvertising(HearingAidDevice device) {
        return new GattLink(device, "CZ-R06", "00:11:22:33:44:55", "00:11:22:34:44:55", false);
    }

    public String getLeAddress() {
        return leDevice.getAddress();
    }

    /**
     * While false the device takes no GATT connection (the app's connect times out) and answers
     * no write.
     */
    public void setResponding(boolean responding) {
        this.responding = responding;
    }

    /** The device goes away: the GATT link reports STATE_DISCONNECTED and the classic link drops. */
    public void dropConnection() {
        linkThread.execute(() -> {
            shadowOf(classicDevice).setConnected(false);
            BluetoothGatt current = gatt;
            if (current != null) {
                shadowOf(current).notifyDisconnection(leDevice.getAddress());
                gatt = null;
            }
        });
        awaitLink();
    }

    /**
     * Runs the main looper for the given time in 50 ms steps, letting the link thread deliver what
     * each step wrote (the app's queued commands go out 300 ms apart on the main looper), then
     * lets the SPP side hand over its replies.
     */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            awaitLink();
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        awaitLink();
        spp.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the action while the link is busy, so what the app writes meanwhile is answered only
     * after it returns, as over a radio link slower than the app (e.g. a screen's onCreate and
     * onStart). The action must not wait for an answer.
     */
    public void whileBusy(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        linkThread.execute(() -> {
            try {
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            action.run();
        } finally {
            done.countDown();
        }
        awaitLink();
    }

    /** Waits until the link thread has delivered everything handed to it so far. */
    public void awaitLink() {
        try {
            linkThread.submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("GATT link stuck", e);
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        if (!responding) {
            return;
        }
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Relay());
        gatt = newGatt;
        linkThread.execute(() -> {
            // The app calls discoverServices from this callback; the services are found after it
            // returns, as on a real stack.
            shadowGatt.notifyConnection(leDevice.getAddress());
        });
        linkThread.execute(() -> {
            shadowGatt.addDiscoverableService(controlService());
            newGatt.discoverServices();
        });
    }

    private BluetoothGattService controlService() {
        BluetoothGattService service = new BluetoothGattService(Constants.NORRATIX_BLE_CONTROL_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(Constants.NORRATIX_WRITE_WITH_RESPONSE_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(Constants.NORRATIX_NOTIFY_CONFIG_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        notifyCharacteristic = notify;
        return service;
    }

    private void answer(BluetoothGatt target, byte[] request) {
        if (!responding || target != gatt) {
            return;
        }
        List<byte[]> replies = device.answer(request);
        for (byte[] reply : replies) {
            notifyCharacteristic.setValue(reply);
            appCallback.onCharacteristicChanged(target, notifyCharacteristic);
        }
    }

    /**
     * Passes every callback on to the app; a characteristic write is also queued on the link
     * thread to be answered.
     */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
            }
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] request = characteristic.getValue().clone();
            appCallback.onCharacteristicWrite(g, characteristic, status);
            linkThread.execute(() -> answer(g, request));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            appCallback.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            appCallback.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            appCallback.onMtuChanged(g, mtu, status);
        }
    }
}
