/*
 * Opens product 2 screens that no button leads to, building each with the extras the app uses, a
 * BleDevice and app type 1, after connecting that device through BleDeviceManager. setUp and
 * tearDown clear the EventBus, BleDeviceManager and DevObjHB fields by reflection so each test
 * gets new ones. Actions are a click followed by link.run, and closing and reopening a panel is
 * how a write is read back from the device. The equalizer test calls the seek bar listener
 * directly, and the fit test gives every media source a duration so the played sound can end.
 */
package com.cz.earbuds.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.databinding.ActivityTuning1Binding;
import com.cz.earbuds.ch.tuning.TuningActivity;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.device.GattLink;
import stubs.device.HearingAidDevice;

/**
 * Product 2's screens that no button reaches, started as their intents would start them, on the
 * stand-in hearing aid over GATT.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final HearingAidDevice hearingAid = new HearingAidDevice();
    private GattLink link;
    private BleDevice device;

    /** The bus, the manager and the device object are process-wide: each test has its own. */
    @Before
    public void setUp() throws Exception {
        // Clearing first also removes singletons left by tests that ran earlier in the same
        // process.
        tearDown();
        link = GattLink.install(hearingAid);
        // The address is the link's LE address, so the manager's connect reaches the link's
        // device.
        device = new BleDevice("CZ-R06", link.getLeAddress(), -50);
        BleDeviceManager.getInstance(context, false).connectDevice(device);
        // The connection gets 1000 ms of run before any screen starts.
        link.run(1000);
    }

    @After
    public void tearDown() throws Exception {
        reset(EventBus.class, null, "defaultInstance");
        reset(BleDeviceManager.class, null, "INSTANCE");
        // _bdm is an instance field, so its owner is the object getDevObjHB returns; the other two
        // fields are static and take null.
        reset(DevObjHB.class, DevObjHB.getDevObjHB(null), "_bdm");
    }

    private static void reset(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    private <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(context, screen).putExtra("key_device_info", (Parcelable) device).putExtra("key_app_type", 1);
        // setup runs create, start and resume, so the screen is fully up before the run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 2000 ms lets the screen's first reads reach the device and come back.
        link.run(2000);
        return activity;
    }

    private void click(View view, long millis) {
        view.performClick();
        link.run(millis);
    }

    /** A tap on a CustomSwitch: its container slides the dot and sets the switch when done. */
    private void tap(CustomSwitch customSwitch) {
        // 800 ms covers the slide before the switch state is read.
        click(customSwitch.findViewById(R.id.switch_container), 800);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Each panel shows the device's values; a change is written and read back on reopening. */
    @Test
    public void tuningPanelsReadAndWriteTheDevice() {
        TuningActivity screen = start(TuningActivity.class);
        // The layout's root is the first child of the content frame; binding it gives the
        // generated fields for every panel.
        ActivityTuning1Binding b = ActivityTuning1Binding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));

        // Clicking a bar opens its panel and reads the device; two more clicks close and reopen
        // it, which reads again and shows whether a change was written.
        click(b.barSystem, 500);
        assertEquals("80", text(b.includeViewSystem.editTextBatteryLevelLeft));
        assertEquals("1.2.3", text(b.includeViewSystem.editTextFwVersionRight));
        assertTrue(b.includeViewSystem.switchCustomHaSwitchOn2.isSwitchOn());
        tap(b.includeViewSystem.switchCustomHaSwitchOn2);
        click(b.barSystem, 300);
        click(b.barSystem, 500);
        assertFalse(b.includeViewSystem.switchCustomHaSwitchOn2.isSwitchOn());

        click(b.barVolume, 500);
        assertEquals("5", text(b.includeViewVolume.textViewVolumeIndexLVal));
        // One plus on a left index of 5 writes 6, which the reopen reads back.
        click(b.includeViewVolume.buttonVolumeIndexLPlus, 300);
        click(b.barVolume, 300);
        click(b.barVolume, 500);
        assertEquals("6", text(b.includeViewVolume.textViewVolumeIndexLVal));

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
        // Restore-all undoes the plus above, so the index goes back from 6 to 5.
        click(b.includeViewMpTestRestore.buttonRestoreAll, 300);
        click(b.barVolume, 300);
        click(b.barVolume, 500);
        assertEquals("5", text(b.includeViewVolume.textViewVolumeIndexLVal));

        // each command panel reads the device as its bar opens
        View[] bars = {b.barAfc, b.barInr, b.barMixMode, b.barHaEq, b.barMusicEq, b.barSpeakerReference};
        for (View bar : bars) {
            // 1000 ms per bar gives each panel's read its own time.
            click(bar, 1000);
        }
        assertEquals("110", text(screen.findViewById(R.id.left_1000)));
        CustomSwitch afcLeft = screen.findViewById(R.id.left_reduction_switch);
        CustomSwitch inrLeft = screen.findViewById(R.id.left_ear_switch);
        CustomSwitch mixA2dpLeftDrc = screen.findViewById(R.id.a2dp_left_drc_switch);
        CustomSwitch haEq = screen.findViewById(R.id.custom_ha_eq_switch);
        CompoundButton musicEqCustom = screen.findViewById(R.id.radioButton_dsp_eq_customer);
        // All five start off, so each true below comes from a change this test made.
        assertFalse(afcLeft.isSwitchOn() || inrLeft.isSwitchOn() || mixA2dpLeftDrc.isSwitchOn() || haEq.isSwitchOn() || musicEqCustom.isChecked());
        tap(afcLeft);
        tap(inrLeft);
        tap(mixA2dpLeftDrc);
        // an A2DP gain change is kept when an SCO switch writes the mix next
        click(screen.findViewById(R.id.a2dp_left_gain_plus), 300);
        tap(screen.findViewById(R.id.sco_left_drc_switch));
        tap(haEq);
        click(musicEqCustom, 1000);
        // Each bar is closed, then reopened, to reread its values from the device.
        for (View bar : bars) {
            click(bar, 300);
            click(bar, 1000);
        }
        assertTrue(afcLeft.isSwitchOn());
        assertTrue(inrLeft.isSwitchOn());
        assertTrue(mixA2dpLeftDrc.isSwitchOn());
        // The gain reads 1 after one plus, although the SCO switch wrote the mix after it.
        assertEquals("1", text(screen.findViewById(R.id.a2dp_left_gain_text)));
        assertTrue(haEq.isSwitchOn());
        assertTrue(musicEqCustom.isChecked());
    }

    /** A band let go without moving keeps its own gain, after another band was moved. */
    @Test
    public void equalizerBandLetGoUnmovedKeepsItsGain() {
        EqualizerActivity screen = start(EqualizerActivity.class);
        // The custom equalizer is switched on first, with extra time after the slide.
        tap(screen.findViewById(R.id.custom_eq_on_off));
        link.run(1000);
        SeekBar moved = screen.findViewById(R.id.eq_bar_10);
        SeekBar touched = screen.findViewById(R.id.eq_bar_3);
        SeekBar.OnSeekBarChangeListener movedListener = shadowOf(moved).getOnSeekBarChangeListener();
        // The listener is called by hand around setProgress, in the order a drag would: start,
        // change, stop.
        movedListener.onStartTrackingTouch(moved);
        moved.setProgress(20);
        movedListener.onStopTrackingTouch(moved);
        link.run(500);
        SeekBar.OnSeekBarChangeListener touchedListener = shadowOf(touched).getOnSeekBarChangeListener();
        // A start and stop with no change in between is a touch let go unmoved.
        touchedListener.onStartTrackingTouch(touched);
        touchedListener.onStopTrackingTouch(touched);
        link.run(500);

        byte[] gains = hearingAid.answer(new byte[]{0x01, 0x07, 0x00}).get(0);
        // The gains begin at byte 3 of the reply; eq_bar_10 is gain 9 counting from 0, and
        // progress 20 minus 12 gives 8.
        assertEquals(8, gains[3 + 9]);
        // eq_bar_3 is gain 2 and must still equal its own progress minus 12.
        assertEquals(touched.getProgress() - 12, gains[3 + 2]);
    }

    /** Start, then each ear's result from the device is shown on the result page. */
    @Test
    public void earTipFitTestShowsEachEar() {
        // Every source gets a duration of 1000 ms and no preparation delay, so the sound the
        // screen plays can finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The fit results, left 1 and right 6, are set on the device before the screen starts.
        hearingAid.setFitTest(1, 6);
        EarFitTestActivity screen = start(EarFitTestActivity.class);

        // 2000 ms covers the sound and the device's result replies.
        click(screen.findViewById(R.id.button_play), 2000);

        assertEquals(1, screen.getLeftFitTestResult());
        assertEquals(6, screen.getRightFitTestResult());
        assertTrue(screen.findViewById(R.id.fit_test_result_left).isShown());
        ImageView right = screen.findViewById(R.id.fit_test_result_right);
        // The right ear's result of 6 is drawn with icon_warning.
        assertEquals(R.drawable.icon_warning, shadowOf(right.getDrawable()).getCreatedFromResId());
    }
}
