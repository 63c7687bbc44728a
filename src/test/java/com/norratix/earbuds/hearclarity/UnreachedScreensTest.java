/*
 * Starts screens that no button reaches straight from intents that carry a connected Device, and
 * drives them against the hearing aid joined by an SPP link, or by a GATT link for the LE screens,
 * checking what each screen reads from and writes to the device. Each test records every EventBus
 * event in events, and last returns the newest event of a type, which is how connect learns the
 * connected device and its versions. The default EventBus, DevObjHB's manager field and the
 * Bluetooth manager are static, so they are cleared before and after each test and the Realm
 * tables emptied afterwards. Time passes only when link.run or gatt.run is called, so each step
 * that waits for a reply advances the link.
 */
package com.norratix.earbuds.hearclarity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.boinhear.www.R;
import com.cz.earbuds.ch.model.DeviceModel;
import com.cz.earbuds.ch.model.HearingTestResultModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.slider.Slider;
import com.jalbetix.ota.ImageStruct;
import com.nornerio.superear.databinding.ActivityTuningBinding;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.event.OtaProgressEvent;
import com.norratix.earbuds.bluetoothlibrary.event.VersionInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.DeviceClassicConnected;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.heartest.DualTestActivity;
import com.norratix.earbuds.hearclarity.heartest.HearTestDescriptionActivity;
import com.norratix.earbuds.hearclarity.heartest.HearingTestResultActivity;
import com.norratix.earbuds.hearclarity.heartest.NoiseDetectionActivity;
import com.norratix.earbuds.hearclarity.heartest.ResultApplyActivity;
import com.norratix.earbuds.hearclarity.presenter.DeviceSearchPresenter;
import com.norratix.earbuds.hearclarity.tuning.TuningActivity;

import io.realm.Realm;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.GattLink;
import stubs.device.HearingAidDevice;
import stubs.device.OtaResponder;
import stubs.device.SppLink;

/**
 * Product 1's screens that no button reaches, started as their intents would start them, on the
 * stand-in hearing aid (SPP; its LE side for the earbud screens).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list lets on append while last iterates, without a
     * ConcurrentModificationException.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final HearingAidDevice hearingAid = new HearingAidDevice();
    /**
     * earbudOta is attached to the hearing aid in setUp; firmware tests read the images it
     * received and can set its battery level.
     */
    private final OtaResponder earbudOta = new OtaResponder();
    private SppLink link;

    /**
     * Subscribing on Object receives every event posted on the default bus once this test is
     * registered; each is kept in arrival order.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    /** The bus, the manager and the device object are process-wide: each test has its own. */
    @Before
    public void setUp() throws Exception {
        // Clearing comes first so that pairing and registering below use fresh instances, not ones
        // left by an earlier test.
        resetProcessState();
        hearingAid.setOta(earbudOta);
        link = SppLink.pair(hearingAid);
        // Registers on the bus that EventBus.getDefault creates after the reset; registering
        // earlier would attach to an instance that is then thrown away.
        EventBus.getDefault().register(this);
    }

    /** The in-memory store outlives the app too: the devices and results saved here go with the test. */
    @After
    public void tearDown() throws Exception {
        resetProcessState();
        // Realm only allows deletes inside a write transaction, hence executeTransaction.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(HearingTestResultModel.class);
            realm.delete(DeviceModel.class);
        });
    }

    private void resetProcessState() throws Exception {
        // With defaultInstance set to null, EventBus.getDefault builds a new bus on its next call.
        reset(EventBus.class, null, "defaultInstance");
        // getDevObjHB(null) supplies the instance whose _bdm field is cleared.
        reset(DevObjHB.class, DevObjHB.getDevObjHB(null), "_bdm");
        BluetoothDeviceManager.getInstance(context, false).cleanUp();
    }

    /**
     * Clears a private field by reflection; owner is null for a static field.
     */
    private static void reset(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    /**
     * Scans every event and keeps the last match, so it returns the newest event of that type, or
     * null if none arrived.
     */
    private <T> T last(Class<T> type) {
        T found = null;
        for (Object event : events) {
            if (type.isInstance(event)) found = type.cast(event);
        }
        return found;
    }

    /** Connects as the search screen does: the connected device, with the versions it reports. */
    private Device connect() {
        DeviceSearchPresenter presenter = new DeviceSearchPresenter(context, false);
        presenter.startBluetoothScan();
        // Polls in 300 ms steps, at most 40 times (12 s of link time), and stops as soon as the
        // versions arrive.
        for (int i = 0; i < 40 && last(VersionInfoReceivedEvent.class) == null; i++) {
            link.run(300);
        }
        presenter.stopScanning();
        // If no connection event came, last returns null and this line throws, failing the test
        // here.
        Device device = last(DeviceClassicConnected.class).getDevice();
        // The reported versions are copied onto the device so that screens started with it can
        // show them.
        device.setVersionLeft(last(VersionInfoReceivedEvent.class).getLeftVersion());
        device.setVersionRight(last(VersionInfoReceivedEvent.class).getRightVersion());
        return device;
    }

    private <T extends Activity> T start(Class<T> screen, Device device) {
        // The screens read the device from "key_device_info"; every screen started here is given
        // app type 1.
        Intent intent = new Intent(context, screen).putExtra("key_device_info", (Parcelable) device).putExtra("key_app_type", 1);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 500 ms of link time lets the screen's opening requests get their replies before the
        // caller checks it.
        link.run(500);
        return activity;
    }

    private void click(View view, long millis) {
        view.performClick();
        link.run(millis);
    }

    /** A tap on a CustomSwitch: its container slides the dot and sets the switch when done. */
    private void tap(CustomSwitch customSwitch) {
        // 800 ms covers the dot's slide, after which the switch sets its state.
        click(customSwitch.findViewById(R.id.switch_container), 800);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static CharSequence dialogMessage() {
        // Reads the message text of the latest dialog through the platform message id; the OTA
        // results are shown this way.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText();
    }

    /** Each panel shows the device's values; a change is written and read back on reopening. */
    @Test
    public void tuningPanelsReadAndWriteTheDevice() {
        TuningActivity screen = start(TuningActivity.class, connect());
        // An extra 1.5 s for the screen's first reads before any panel is opened.
        link.run(1500);
        // The generated binding is bound onto the first child of the content frame, the layout the
        // activity set, to reach its views by field.
        ActivityTuningBinding b = ActivityTuningBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));

        // Opening a bar's panel reads its values from the device.
        click(b.barSystem, 500);
        assertEquals("80", text(b.includeViewSystem.editTextBatteryLevelLeft));
        assertEquals("1.2.3", text(b.includeViewSystem.editTextFwVersionRight));
        assertTrue(b.includeViewSystem.switchCustomHaSwitchOn2.isSwitchOn());
        tap(b.includeViewSystem.switchCustomHaSwitchOn2);
        // The bar is clicked twice, once to fold and once to unfold, so the panel reads the device
        // again and the assertion sees the written value rather than the view's own state.
        click(b.barSystem, 300);
        click(b.barSystem, 500);
        assertFalse(b.includeViewSystem.switchCustomHaSwitchOn2.isSwitchOn());

        click(b.barVolume, 500);
        assertEquals("5", text(b.includeViewVolume.textViewVolumeIndexLVal));
        // The plus button raises the left index from 5 to 6, which the reread shows below.
        click(b.includeViewVolume.buttonVolumeIndexLPlus, 300);
        click(b.barVolume, 300);
        click(b.barVolume, 500);
        assertEquals("6", text(b.includeViewVolume.textViewVolumeIndexLVal));

        // Checked before clicking, since a disabled bar would ignore the click.
        assertTrue(b.barAea.isEnabled());
        click(b.barAea, 500);
        assertTrue(b.includeViewAea.checkBoxAeaSwitch.isChecked());
        assertEquals("5", text(b.includeViewAea.editTextNumberAeaDetectionPeriod));
        click(b.includeViewAea.checkBoxAeaNrSwitch, 300);
        click(b.barAea, 300);
        click(b.barAea, 500);
        assertTrue(b.includeViewAea.checkBoxAeaNrSwitch.isChecked());

        click(b.barWnrBeamforming, 500);
        assertFalse(b.includeViewWnrBeamforming.checkBoxWnrSwitch.isChecked());
        click(b.includeViewWnrBeamforming.checkBoxWnrSwitch, 300);
        click(b.barWnrBeamforming, 300);
        click(b.barWnrBeamforming, 500);
        assertTrue(b.includeViewWnrBeamforming.checkBoxWnrSwitch.isChecked());

        // restoring everything brings the volume back to the factory level
        click(b.barMpTestRestore, 500);
        click(b.includeViewMpTestRestore.buttonRestoreAll, 300);
        click(b.barVolume, 300);
        click(b.barVolume, 500);
        assertEquals("5", text(b.includeViewVolume.textViewVolumeIndexLVal));

        // the seven command panels load together
        click(b.foldUnfoldBtn, 5000);
        assertEquals("110", text(screen.findViewById(R.id.left_1000)));
        CustomSwitch afcLeft = screen.findViewById(R.id.left_reduction_switch);
        CustomSwitch inrLeft = screen.findViewById(R.id.left_ear_switch);
        CustomSwitch mixA2dpLeftDrc = screen.findViewById(R.id.a2dp_left_drc_switch);
        CustomSwitch haEq = screen.findViewById(R.id.custom_ha_eq_switch);
        CompoundButton musicEqCustom = screen.findViewById(R.id.radioButton_dsp_eq_customer);
        // All five controls start off, so each true seen after the reread below comes from the
        // taps.
        assertFalse(afcLeft.isSwitchOn() || inrLeft.isSwitchOn() || mixA2dpLeftDrc.isSwitchOn() || haEq.isSwitchOn() || musicEqCustom.isChecked());
        tap(afcLeft);
        tap(inrLeft);
        tap(mixA2dpLeftDrc);
        tap(haEq);
        click(musicEqCustom, 500);
        // Folding and unfolding again makes the panels read the device afresh.
        click(b.foldUnfoldBtn, 300);
        click(b.foldUnfoldBtn, 5000);
        assertTrue(afcLeft.isSwitchOn());
        assertTrue(inrLeft.isSwitchOn());
        assertTrue(mixA2dpLeftDrc.isSwitchOn());
        assertTrue(haEq.isSwitchOn());
        // The music EQ panel is folded and reopened, with 1 s for its read.
        click(b.barMusicEq, 300);
        click(b.barMusicEq, 1000);
        assertTrue(musicEqCustom.isChecked());

        // the pure tone generator plays the chosen tone on the left ear
        tap(screen.findViewById(R.id.left_pure_tone_on_off));
        click(screen.findViewById(R.id.left_btn_freq_2000), 300);
        List<byte[]> sent = link.getWrittenFrames();
        // The last frame written carries the tone: byte 0 is 0x82 and byte 1 the 0x0F command.
        byte[] tone = sent.get(sent.size() - 1);
        assertEquals((byte) 0x82, tone[0]);
        assertEquals(0x0F, tone[1]);
        // The frequency sits in bytes 4 and 5, low byte first: 2000 is 0xD0, 0x07.
        assertEquals(2000, (tone[4] & 0xFF) | (tone[5] & 0xFF) << 8);
    }

    /** The earbuds over LE, connected as the app-type-0 search does, through the LE manager. */
    private Device connectEarbuds(GattLink gatt) {
        // getInstance with true gives the LE manager, which connects to the GATT side's address; 1
        // s lets the connection finish.
        Device device = new Device("CZ-R06", gatt.getLeAddress());
        BluetoothDeviceManager.getInstance(context, true).connectDevice(device);
        gatt.run(1000);
        return device;
    }

    /** Starts the screen while the link is slower than its start, as a radio link is. */
    private static <T extends Activity> ActivityController<T> startOver(GattLink gatt, Class<T> screen, Intent intent) {
        List<ActivityController<T>> started = new ArrayList<>();
        // Setup runs inside gatt.whileBusy, so the activity finishes starting before any reply is
        // delivered; the list carries the controller out of the lambda.
        gatt.whileBusy(() -> started.add(Robolectric.buildActivity(screen, intent).setup()));
        // 3 s then lets the held replies through.
        gatt.run(3000);
        return started.get(0);
    }

    /** The custom EQ preset is switched on and a band moved; both are read back from the device. */
    @Test
    public void equalizerPresetAndBandsReachTheDevice() {
        GattLink gatt = GattLink.install(hearingAid);
        Device device = connectEarbuds(gatt);
        // No app type extra is given to this screen.
        Intent intent = new Intent(context, EqualizerActivity.class).putExtra("key_device_info", (Parcelable) device);
        ActivityController<EqualizerActivity> first = startOver(gatt, EqualizerActivity.class, intent);
        EqualizerActivity screen = first.get();
        CustomSwitch preset = screen.findViewById(R.id.custom_eq_on_off);
        assertFalse(preset.isSwitchOn());

        // The switch sends both commands when its slide ends; over the radio link both are written
        // before the first reply comes back.
        gatt.whileBusy(() -> {
            preset.findViewById(R.id.switch_container).performClick();
            // Advancing the main looper 800 ms inside whileBusy ends the slide, so both commands
            // are written before any reply.
            shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
        });
        gatt.run(3000);
        SeekBar band3 = screen.findViewById(R.id.eq_bar_3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eq_container).getVisibility());
        // The listener is taken from the shadow and driven by hand, start, progress 18, stop, as a
        // user's drag would be.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(band3).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(band3);
        band3.setProgress(18);
        drag.onStopTrackingTouch(band3);
        gatt.run(500);

        // The first screen is torn down before a second is started, so only the new one talks to
        // the link while it reads the values back.
        first.pause().stop().destroy();
        EqualizerActivity again = startOver(gatt, EqualizerActivity.class, intent).get();
        assertTrue(((CustomSwitch) again.findViewById(R.id.custom_eq_on_off)).isSwitchOn());
        assertEquals(18, ((SeekBar) again.findViewById(R.id.eq_bar_3)).getProgress());
    }

    /** The earbuds search (app type 0) finds the LE side, connects on a tap and shows it connected. */
    @Test
    public void earbudsSearchShowsTheConnectedEarbuds() {
        GattLink gatt = GattLink.install(hearingAid);
        Intent intent = new Intent(context, DeviceSearchActivity.class).putExtra("key_is_from_login", false);
        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class, intent).setup().get();
        // 4 s of link time lets the scan find the LE side.
        gatt.run(4000);
        RecyclerView found = search.findViewById(R.id.device_found_recycler_view);
        // RecyclerView makes no item views until it is measured and laid out; the 0 specs and a
        // 1000 by 1000 layout give it children to tap.
        found.measure(0, 0);
        found.layout(0, 0, 1000, 1000);
        click(found.getChildAt(0), 0);
        gatt.run(2000);

        ActivityController<DeviceConnectedActivity> shown = Robolectric.buildActivity(DeviceConnectedActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        DeviceConnectedActivity connected = shown.get();
        assertEquals("CZ-R06", text(connected.findViewById(R.id.device_name)));
        assertEquals("L 80% (1.2.3) · R 70% (1.2.3) · Case 0%", text(connected.findViewById(R.id.battery_status)));

        // turning the screen recreates it on the same link; leaving it disconnects
        shown.recreate();
        gatt.run(1000);
        // After recreate the LE manager still reports the same address: the new instance carries
        // on over the same link.
        assertEquals(gatt.getLeAddress(), BluetoothDeviceManager.getInstance(context, true).getConnectedDevice().getAddress());
        shown.pause().stop().destroy();
        gatt.run(1000);
        // Destroying the screen leaves the manager with no connected device.
        assertNull(BluetoothDeviceManager.getInstance(context, true).getConnectedDevice());
    }

    /** Splash, begin and search screens connect into the hearing-aid home, which reads and sets the device. */
    @Test
    public void searchConnectsIntoTheHearingAidHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity begin = Robolectric.buildActivity(BeginHaActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        click(begin.findViewById(R.id.start_button), 0);
        Activity search = Robolectric.buildActivity(DeviceSearchActivity.class, shadowOf(begin).getNextStartedActivity()).setup().get();
        // Polls 300 ms at a time, up to 20 times (6 s), until the search starts the next screen;
        // peek leaves the intent for the get below.
        for (int i = 0; i < 20 && shadowOf(search).peekNextStartedActivity() == null; i++) {
            link.run(300);
        }
        Intent homeIntent = shadowOf(search).getNextStartedActivity();
        DeviceSettingsHaActivity home = Robolectric.buildActivity(DeviceSettingsHaActivity.class, homeIntent).setup().get();
        link.run(500);

        // battery_value formatted with 80, the level the device reports.
        assertEquals(context.getString(R.string.battery_value, 80), text(home.findViewById(R.id.left_battery_text)));
        assertEquals(2f, ((Slider) home.findViewById(R.id.left_slider)).getValue(), 0);
        CustomSwitch haSwitch = home.findViewById(R.id.ha_switch);
        assertTrue(haSwitch.isSwitchOn());
        tap(haSwitch);
        ViewGroup modes = home.findViewById(R.id.mode_container);
        // Four modes are shown; the third (index 2) is selected, then its detail button opens that
        // mode's screen.
        assertEquals(4, modes.getChildCount());
        click(modes.getChildAt(2), 500);
        click(modes.getChildAt(2).findViewById(R.id.scene_detail_btn), 0);
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        // The mode index travels as the "key_ha_scene_mode" int extra; -1 would mean it was
        // missing.
        assertEquals(2, detailIntent.getIntExtra("key_ha_scene_mode", -1));

        // the mode's settings are read and changed on the device
        ModeDetailActivity detail = Robolectric.buildActivity(ModeDetailActivity.class, detailIntent).setup().get();
        link.run(1000);
        CustomSwitch mfaLeft = detail.findViewById(R.id.mfa_left_switch);
        assertFalse(mfaLeft.isSwitchOn());
        tap(mfaLeft);
        // A second detail screen built from the same intent reads the mode settings back from the
        // device.
        ModeDetailActivity again = Robolectric.buildActivity(ModeDetailActivity.class, detailIntent).setup().get();
        link.run(1000);
        assertTrue(((CustomSwitch) again.findViewById(R.id.mfa_left_switch)).isSwitchOn());

        // the home screen reads the switch and mode back from the device
        DeviceSettingsHaActivity back = Robolectric.buildActivity(DeviceSettingsHaActivity.class, homeIntent).setup().get();
        link.run(500);
        // The switch was tapped off earlier, and mode 2 was the one selected.
        assertFalse(((CustomSwitch) back.findViewById(R.id.ha_switch)).isSwitchOn());
        assertEquals(2, back._mode_index);
    }

    /** The quick hearing test, from the description and noise check, is charted and applied to the device. */
    @Test
    public void quickHearingTestIsChartedAndApplied() {
        // The noise check needs microphone access; granting it on the shadow application avoids a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        HearTestDescriptionActivity description = start(HearTestDescriptionActivity.class, connect());
        click(description.findViewById(R.id.quick_test_button), 0);
        NoiseDetectionActivity noise = Robolectric.buildActivity(NoiseDetectionActivity.class, shadowOf(description).getNextStartedActivity()).setup().get();
        link.run(1000);
        // After 1 s of link time the noise check has enabled the continue button.
        assertTrue(noise.findViewById(R.id.continue_btn).isEnabled());
        click(noise.findViewById(R.id.continue_btn), 0);

        Intent next = shadowOf(noise).getNextStartedActivity();
        // Runs twice, once per ear: the first test is built from the noise screen's intent, the
        // second from the intent the first test started, and the result screen from the last.
        for (int ear = 0; ear < 2; ear++) {
            DualTestActivity test = Robolectric.buildActivity(DualTestActivity.class, next).setup().get();
            link.run(500);
            for (int i = 0; i < 7; i++) {
                // Sliders slider0 to slider6 are looked up by name through getIdentifier.
                View slider = test.findViewById(test.getResources().getIdentifier("slider" + i, "id", test.getPackageName()));
                if (i == 0) {
                    // step 16 (85 dB) is more than the hearing aid plays at 250 Hz: the slider shows step 15, the 80 played
                    for (int step = 0; step < 7; step++) {
                        click(test.findViewById(R.id.icon_max), 0);
                    }
                    assertEquals("15", ((TextView) slider.findViewById(R.id.textView_slider_no)).getText().toString());
                }
                // Each tone is confirmed with 500 ms for the device exchange.
                click(slider.findViewById(R.id.okay_button), 500);
            }
            click(test.findViewById(R.id.next_button), 1000);
            next = shadowOf(test).getNextStartedActivity();
        }

        HearingTestResultActivity result = Robolectric.buildActivity(HearingTestResultActivity.class, next).setup().get();
        link.run(500);
        CombinedChart chart = result.findViewById(R.id.combined_chart);
        // Labels 1 and 7 are the first and last test frequencies.
        assertEquals("250", chart.getXAxis().getFormattedLabel(1));
        assertEquals("8K", chart.getXAxis().getFormattedLabel(7));
        click(result.findViewById(R.id.continue_btn), 0);
        // The result screen starts the apply screen for a result, so its intent comes from the
        // for-result record.
        ResultApplyActivity apply = Robolectric.buildActivity(ResultApplyActivity.class, shadowOf(result).getNextStartedActivityForResult().intent).setup().get();
        link.run(1000);
        // Frames written before "yes" are counted, so that only frames sent by applying are
        // checked below.
        int sent = link.getWrittenFrames().size();
        assertTrue(apply.findViewById(R.id.yes_btn).isShown());
        click(apply.findViewById(R.id.yes_btn), 2000);

        // the hearing-aid level (82 01 ..), then the 16 user EQ gains per ear (82 0D ..)
        List<byte[]> frames = link.getWrittenFrames().subList(sent, link.getWrittenFrames().size());
        assertEquals(0x01, frames.get(0)[1]);
        assertEquals(0x0D, frames.get(1)[1]);
    }

    /** Versions shown; an image file is picked, written to the earbud with progress, then the completed dialog. */
    @Test
    public void firmwareUpdateWritesTheImage() throws Exception {
        OtaActivity ota = openOtaScreen();
        assertTrue(ota.findViewById(R.id.firmware_update_button).isEnabled());
        byte[] file = codeImage(3000);
        pickFile(ota, file);
        assertEquals("Left ear: fw.bin", text(ota.findViewById(R.id.left_image_text)));

        click(ota.findViewById(R.id.firmware_update_button), 300);
        // Polls up to 50 times at 200 ms (10 s) until the earbud side has an image, then waits 1 s
        // more for the completed dialog.
        for (int i = 0; i < 50 && earbudOta.getImages().isEmpty(); i++) {
            link.run(200);
        }
        link.run(1000);

        assertEquals(1, earbudOta.getImages().size());
        // The written image must equal the picked file byte for byte.
        assertArrayEquals(file, earbudOta.getImages().get(0));
        assertTrue(last(OtaProgressEvent.class) != null);
        assertEquals(context.getString(R.string.fw_update_completed_description), dialogMessage());
    }

    @Test
    public void firmwareUpdateStopsOnLowBattery() throws Exception {
        // With this battery level set on the earbud side, the update stops at the low-battery
        // dialog and no image is written.
        earbudOta.setBatteryLevel(2900);
        OtaActivity ota = openOtaScreen();
        pickFile(ota, codeImage(3000));
        click(ota.findViewById(R.id.firmware_update_button), 1000);

        assertEquals(context.getString(R.string.ota_fail_low_battery), dialogMessage());
        assertTrue(earbudOta.getImages().isEmpty());
    }

    @Test
    public void badImageFileShowsItsFailure() throws Exception {
        OtaActivity ota = openOtaScreen();
        byte[] file = codeImage(3000);
        // Flips one bit inside the body (the header is 48 bytes) after the checksum was computed,
        // so the picked image no longer checks.
        file[1000] ^= 1;
        pickFile(ota, file);

        assertEquals(context.getString(R.string.ota_fail_selected_image_invalid), dialogMessage());
    }

    /** Firmware info with the connected device, then its update button as the user confirms it. */
    private OtaActivity openOtaScreen() {
        FirmwareInfoActivity info = start(FirmwareInfoActivity.class, connect());
        assertEquals("L_1.2.3", text(info.findViewById(R.id.left_fm_version_text)));
        info.findViewById(R.id.btn_update_firmware).performClick();
        // Confirming the dialog starts the OTA screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE), 300);
        Intent next = shadowOf(info).getNextStartedActivity();
        OtaActivity ota = Robolectric.buildActivity(OtaActivity.class, next).setup().get();
        // 3.5 s for the OTA screen's first exchanges with the device.
        link.run(3500);
        return ota;
    }

    private void pickFile(OtaActivity ota, byte[] content) throws Exception {
        Uri uri = Uri.parse("content://downloads/fw.bin");
        // The shadow content resolver serves these bytes for the uri that the picker result
        // returns.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        // With no image chosen yet, the update button starts the file picker for a result.
        ota.findViewById(R.id.firmware_update_button).performClick();
        Intent picker = shadowOf(ota).getNextStartedActivityForResult().intent;
        shadowOf(ota).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // The picked file is read while time runs: each round sleeps 50 ms of real time and
        // advances the link 50 ms, 20 rounds in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            link.run(50);
        }
    }

    /** A CRC16 code image ("PXAT", MCU signature "MC", version 1.2.4) with a body of n bytes. */
    private static byte[] codeImage(int n) throws Exception {
        // A 48-byte little-endian header, then n body bytes.
        ByteBuffer b = ByteBuffer.allocate(48 + n).order(ByteOrder.LITTLE_ENDIAN);
        // The header puts add up to 48 bytes (4+4+2+2+1+1+2+8+2+6+4+4+4+2+2), matching the 48
        // written as its size; n is written as the body length.
        b.put("PXAT".getBytes()).putInt(48).putShort((short) 1).putShort((short) 0).put((byte) 0).put((byte) 0)
                .putShort((short) 0).put("UUID0001".getBytes()).put("MC".getBytes()).put(new byte[]{1, 2, 4, 0, 0, 0})
                .putInt(0).putInt(0).putInt(n).putShort((short) 0).putShort((short) 0);
        // i * 7 truncated to a byte gives the body a varying pattern.
        for (int i = 0; i < n; i++) b.put((byte) (i * 7));
        // The array returned by computeCRC_IMG_CODE is used as the file, so the checksum it writes
        // is what the OTA screen checks.
        return ImageStruct.computeCRC_IMG_CODE(b.array(), true);
    }
}
