/*
 * Tests BluetoothDeviceManager through the search and settings presenters, with an SppLink
 * carrying frames to a HearingAidDevice that answers them. A catch-all subscriber copies every
 * event posted on the default EventBus into a list, and the assertions read the latest event of a
 * given type. The manager is a process-wide singleton, so it is reset before and after each test,
 * and the subscriber is registered only while a test runs. Time on the link is moved forward with
 * link.run in set spans.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.event.BatteryInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceCreateConnectionFailEvent;
import com.norratix.earbuds.bluetoothlibrary.event.VersionInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.DeviceClassicConnected;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetModeIndexEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SoundLevelIndexEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.presenter.DeviceSearchPresenter;
import com.norratix.earbuds.hearclarity.presenter.DeviceSettingsHaPresenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.device.HearingAidDevice;
import stubs.device.SppLink;

/**
 * Product 1 over classic SPP with the stand-in hearing aid, driven as the search and settings
 * screens drive the manager.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list lets events be added while last() iterates over it, even if they are
     * posted from another thread.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final HearingAidDevice hearingAid = new HearingAidDevice();

    /**
     * The Object parameter makes this subscriber receive every event type, because EventBus also
     * delivers an event to subscribers of its supertypes.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The manager is reset before registering, so nothing posted while the old state is torn
        // down ends up in events.
        resetManager();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering comes first for the same reason: the teardown reset adds nothing to the
        // list.
        EventBus.getDefault().unregister(this);
        resetManager();
    }

    /** The manager is a process-wide singleton; each test starts with a new one. */
    private void resetManager() {
        BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(context, false);
        // Scanning is stopped before cleanUp, so no scan is still running while the manager is
        // cleaned up.
        manager.stopScanning();
        manager.cleanUp();
    }

    /**
     * Walks the whole list and keeps the last match. It returns the newest event of that type or a
     * subclass, or null if none arrived.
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

    /** Searches as DeviceSearchActivity does, until the version arrives (its cue to go on). */
    private Device connect(SppLink link) {
        DeviceSearchPresenter presenter = new DeviceSearchPresenter(context, false);
        presenter.startBluetoothScan();
        // Runs up to 40 rounds of 300 ms, 12 s of link time in all, stopping once a version event
        // arrives. If none arrives, the lookup below gets null and throws NullPointerException.
        for (int i = 0; i < 40 && last(VersionInfoReceivedEvent.class) == null; i++) {
            link.run(300);
        }
        presenter.stopScanning();
        return last(DeviceClassicConnected.class).getDevice();
    }

    @Test
    public void connectReadsChannelSettingsBatteryAndVersion() {
        SppLink link = SppLink.pair(hearingAid);

        Device device = connect(link);

        assertEquals(SppLink.ADDRESS, device.getDeviceAddress());
        List<byte[]> sent = link.getWrittenFrames();
        // The first two frames written must be these three-byte commands, in this order.
        assertArrayEquals(new byte[]{0x00, 0x07, 0x00}, sent.get(0));
        assertArrayEquals(new byte[]{0x00, 0x05, 0x00}, sent.get(1));
        // a GRS pair reports each bud's battery; a stereo device would report the left one twice
        BatteryInfoReceivedEvent battery = last(BatteryInfoReceivedEvent.class);
        // The left and right levels are different numbers, so a mix-up between the two sides shows
        // up.
        assertEquals(80, battery.getLeftBattery());
        assertEquals(70, battery.getRightBattery());
        VersionInfoReceivedEvent version = last(VersionInfoReceivedEvent.class);
        assertEquals("1.2.3", version.getLeftVersion());
        assertEquals("1.2.3", version.getRightVersion());
    }

    @Test
    public void levelAndSceneModeAreReadBackFromTheDevice() {
        SppLink link = SppLink.pair(hearingAid);
        Device device = connect(link);
        DeviceSettingsHaPresenter presenter = new DeviceSettingsHaPresenter(context);

        presenter.setSoundLevel(device, 4, 5);
        presenter.setModeIndex(device, 3);
        // The two writes get 300 ms to be answered. The read-back then gets 2000 ms so that all
        // its replies arrive before the checks.
        link.run(300);
        presenter.getSettings(device);
        link.run(2000);

        SoundLevelIndexEvent level = last(SoundLevelIndexEvent.class);
        assertEquals(4, level.getLeftIndex());
        assertEquals(5, level.getRightIndex());
        assertEquals(3, last(GetModeIndexEvent.class).getModeIndex());
    }

    @Test
    public void refusedSocketPostsConnectionFail() {
        SppLink link = SppLink.pair(hearingAid);
        // With connections refused, the socket connect fails, and connectDevice must report a
        // failure rather than a connection.
        link.refuseConnections();

        // The connect uses a Device built from the link's name and address, so no scan is
        // involved.
        new DeviceSearchPresenter(context, false).connectDevice(new Device(SppLink.NAME, SppLink.ADDRESS));
        link.run(300);

        assertNotNull(last(DeviceCreateConnectionFailEvent.class));
        // Even after the failure, no connected event may appear.
        assertNull(last(DeviceClassicConnected.class));
    }
}
