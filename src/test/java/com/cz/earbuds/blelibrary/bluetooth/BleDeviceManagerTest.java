/*
 * Drives BleDeviceManager through the same presenter calls that the device search and hearing-aid
 * settings screens make, against a hearingAid model reached over a GattLink installed in each
 * test. Every test gathers the events posted on the EventBus into one list and asserts on the
 * latest event of each type. setUp and tearDown drop the singleton manager so that no state
 * carries between tests. After requests, link.run is called before replies are checked, except in
 * the timeout test, which advances the main looper clock instead.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.BatteryInfoReceivedEvent;
import com.cz.earbuds.blelibrary.event.BluetoothDeviceFoundEvent;
import com.cz.earbuds.blelibrary.event.VersionInfoReceivedEvent;
import com.cz.earbuds.blelibrary.event.ha.GetHaUserEqEvent;
import com.cz.earbuds.blelibrary.event.ha.GetHaUserEqSwitchEvent;
import com.cz.earbuds.blelibrary.event.ha.ScanTimeoutEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.blelibrary.model.Command;
import com.cz.earbuds.ch.presenter.DeviceSearchPresenter;
import com.cz.earbuds.ch.presenter.DeviceSettingsHaPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.GattLink;
import stubs.device.HearingAidDevice;

/**
 * Product 2 over GATT with the stand-in hearing aid, driven as the search and settings screens
 * drive the manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleDeviceManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because subscribers may add events from whichever thread posts them while last
     * iterates. Iteration works on a snapshot, so it never throws ConcurrentModificationException.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final HearingAidDevice hearingAid = new HearingAidDevice();

    @Subscribe
    public void on(BluetoothDeviceFoundEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(ScanTimeoutEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(BatteryInfoReceivedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(VersionInfoReceivedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(GetHaUserEqSwitchEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(GetHaUserEqEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The manager is reset before registering, so a manager left over from elsewhere cannot
        // feed events into this list.
        resetManager();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        resetManager();
    }

    /** The manager is a process-wide singleton; each test starts with a new one. */
    private static void resetManager() throws Exception {
        Field instance = BleDeviceManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Returns the most recent matching event, since later matches overwrite found, or null when
     * none arrived. Tests rely on that null to assert that an event is absent.
     */
    private <T> T last(Class<T> type) {
        T found = null;
        for (Object event : events) {
            if (type.isInstance(event)) {
                found = type.cast(event);
            }
        }
        return found;
    }

    /** Scans and connects to the first device found, as DeviceSearchActivity does. */
    private BleDevice scanAndConnect(GattLink link) {
        DeviceSearchPresenter presenter = new DeviceSearchPresenter(context, false);
        presenter.startBluetoothScan();
        // Fails the test right here if the scan posted no found event or an empty list.
        BleDevice device = last(BluetoothDeviceFoundEvent.class).getBluetoothDeviceList().get(0);
        presenter.connectDevice(device);
        // Called before returning so the connection exchange has run over the link by the time
        // callers assert on it.
        link.run(500);
        return device;
    }

    @Test
    public void scanConnectReadsBatteryAndSubImageVersion() {
        // The battery values are set before the link is installed. They are then asserted right
        // after connecting with no battery request, so the connect sequence itself must bring
        // them.
        hearingAid.setBattery(55, 65);
        GattLink link = GattLink.install(hearingAid);

        BleDevice device = scanAndConnect(link);
        assertEquals(link.getLeAddress(), device.getDeviceAddress());
        BatteryInfoReceivedEvent battery = last(BatteryInfoReceivedEvent.class);
        assertEquals(55, battery.getLeftBattery());
        assertEquals(65, battery.getRightBattery());

        BleDeviceManager.getInstance(context, false).setCommand(device, CommandType.GET_SUB_IMAGE_VER_LEFT);
        link.run(1000);
        assertEquals("1.2.3.4", last(VersionInfoReceivedEvent.class).getLeftVersion());
        // the protocol version queried after the version reply picks the commands the app sends
        assertEquals(0x10, BleDeviceManager.getInstance(context, false).getAWCSMajorVersion());
    }

    @Test
    public void levelAndSceneModeAreReadBackFromTheDevice() {
        GattLink link = GattLink.install(hearingAid);
        BleDevice device = scanAndConnect(link);

        DeviceSettingsHaPresenter presenter = new DeviceSettingsHaPresenter(context);
        // The values are written through the presenter and then read back with direct sendCommand
        // calls, so the assertions check the device's replies.
        presenter.setSoundLevel(device, 4, 6);
        presenter.setModeIndex(device, 2);
        link.run(500);

        BleDeviceManager manager = BleDeviceManager.getInstance(context, false);
        byte[] level = manager.sendCommand(device, CommandType.GET_HA_LEVEL_INDEX, false, (byte) 2, (byte) 29);
        // Bytes 4 and 5 of the level reply carry the two levels written above (4 and 6), and byte
        // 4 of the mode reply carries index 2.
        assertEquals(4, level[4]);
        assertEquals(6, level[5]);
        byte[] mode = manager.sendCommand(device, CommandType.GET_HA_MODE_INDEX, false, (byte) 2, (byte) 5);
        assertEquals(2, mode[4]);
    }

    /** A command list, as the tuning screens send it: each command goes out after the reply before it. */
    @Test
    public void commandListReachesTheDeviceInTurn() {
        GattLink link = GattLink.install(hearingAid);
        BleDevice device = scanAndConnect(link);

        List<Command> commands = new ArrayList<>();
        for (CommandType type : new CommandType[]{CommandType.GET_HA_USEREQ_SWITCH, CommandType.GET_HA_USEREQ_GAIN}) {
            Command command = new Command();
            command.device = device;
            command.commandType = type;
            commands.add(command);
        }
        BleDeviceManager.getInstance(context, false).setCommandList(commands);
        link.run(1000);

        assertTrue(last(GetHaUserEqSwitchEvent.class) != null);
        assertEquals(36, last(GetHaUserEqEvent.class).getEqResult().length);
        // An empty queue after both replies shows that each command was taken off in turn, with
        // none left waiting.
        assertTrue(BleDeviceManager.getInstance(context, false).isCommandQueueEmpty());
    }

    @Test
    public void scanWithoutDevicePostsScanTimeout() {
        // The device is present but never advertises, so the scan finds nothing.
        GattLink.installNotAdvertising(hearingAid);

        new DeviceSearchPresenter(context, false).startBluetoothScan();
        // Moves the main looper clock 30 seconds ahead and runs the tasks due by then, so the scan
        // timeout fires without real waiting; it must be scheduled within those 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);

        assertTrue(last(ScanTimeoutEvent.class) != null);
        assertEquals(null, last(BluetoothDeviceFoundEvent.class));
    }
}
