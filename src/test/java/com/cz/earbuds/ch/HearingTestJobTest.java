/*
 * Walks the hearing-test flow from the home: the saved audiogram, the test description, a noise
 * check, then a quick or in-depth test whose thresholds are charted, with the quick test's result
 * written to the hearing aid. openNoiseCheck is the shared path to the noise check, and charted
 * reads back the values the result chart plots for one ear. The last test starts the description
 * screen straight from an intent and installs no link, so its waitFor only idles the main looper.
 */
package com.cz.earbuds.ch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.custom.CustomSlider;
import com.cz.earbuds.ch.database.BleHearingTestResultOperator;
import com.cz.earbuds.ch.heartest.DualTestActivity;
import com.cz.earbuds.ch.heartest.HearTestDescriptionActivity;
import com.cz.earbuds.ch.heartest.HearingInputActivity;
import com.cz.earbuds.ch.heartest.HearingTestResultActivity;
import com.cz.earbuds.ch.heartest.InDepthTestActivity;
import com.cz.earbuds.ch.heartest.InDepthTestDescriptionActivity;
import com.cz.earbuds.ch.heartest.NoiseDetectionActivity;
import com.cz.earbuds.ch.heartest.ResultApplyActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.norratix.earbuds.hearclarity.heartest.LocalComputeEQ;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The hearing tests from the hearing-aid home, their saved result charted, and the result
 * applied to the stand-in hearing aid.
 */
public class HearingTestJobTest extends ProductTwoScreens {

    /** From the home through the applied audiogram to the noise check of the given test. */
    private NoiseDetectionActivity openNoiseCheck(int testButton) {
        // RECORD_AUDIO is granted before the screens open, so the noise check finds the microphone
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openHome().findViewById(R.id.go_to_audiograme).performClick();
        next(HearingTestResultActivity.class).findViewById(R.id.ha_update_audiogram).performClick();
        next(HearTestDescriptionActivity.class).findViewById(testButton).performClick();
        NoiseDetectionActivity noise = next(NoiseDetectionActivity.class);
        // 1500 ms lets the check measure and read the hearing aid before the level text is
        // checked.
        link.run(1500);
        assertEquals("40.00 dB", ((TextView) noise.findViewById(R.id.sound_db)).getText().toString());
        // the tones need the hearing aid's loudest output, read before continue is enabled
        assertTrue(noise.findViewById(R.id.continue_btn).isEnabled());
        return noise;
    }

    /** The thresholds the result chart shows for one ear (line 0 left, line 1 right). */
    private static int[] charted(HearingTestResultActivity result, int ear) {
        List<Entry> line = ((CombinedChart) result.findViewById(R.id.combined_chart)).getData().getLineData().getDataSets().get(ear).getEntries();
        int[] thresholds = new int[line.size()];
        for (int i = 0; i < thresholds.length; i++) {
            // The cast drops any fraction of the y value, so 55.0 becomes 55.
            thresholds[i] = (int) line.get(i).getY();
        }
        return thresholds;
    }

    @Test
    public void quickTestIsChartedAndAppliedToTheHearingAid() {
        openNoiseCheck(R.id.quick_test_button).findViewById(R.id.continue_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.left_ear).performClick();
        DualTestActivity quick = next(DualTestActivity.class);
        link.run(300);
        // From index 1 each value is 50 − 5i: one to six mute taps from a start of 50 give 45 down
        // to 20; index 0 is 55.
        int[] heard = {55, 45, 40, 35, 30, 25, 20};
        for (int i = 0; i < 7; i++) {
            // each step down is 5 dB quieter; the tone is played on the hearing aid at each step
            for (int step = 0; step < i; step++) {
                quick.findViewById(R.id.icon_mute).performClick();
            }
            // The sliders are looked up by resource name, slider0 to slider6.
            CustomSlider slider = quick.findViewById(quick.getResources().getIdentifier("slider" + i, "id", quick.getPackageName()));
            if (i == 0) {
                // 60 dB is more than the hearing aid plays at 125 Hz: the slider shows the 55 played
                quick.findViewById(R.id.icon_max).performClick();
                quick.findViewById(R.id.icon_max).performClick();
                assertEquals("55", ((TextView) slider.findViewById(R.id.textView_slider_no)).getText().toString());
            }
            slider.findViewById(R.id.okay_button).performClick();
            link.run(300);
        }
        quick.findViewById(R.id.next_button).performClick();
        // waitFor keeps running the link until the result screen's start is seen.
        waitFor(() -> hasStarted(HearingTestResultActivity.class));
        HearingTestResultActivity result = next(HearingTestResultActivity.class);
        assertArrayEquals(heard, charted(result, 0));

        result.findViewById(R.id.continue_btn).performClick();
        ResultApplyActivity apply = next(ResultApplyActivity.class);
        link.run(200);
        // leaving is asked about first, and the dialog's save applies the result
        View leave = apply.findViewById(R.id.no_btn);
        // isShown holds only if the view and each of its parents are visible.
        assertTrue(leave.isShown());
        leave.performClick();
        link.run(1000);
        View save = apply.findViewById(R.id.save_button);
        assertTrue(save.isShown());
        save.performClick();
        waitFor(() -> hasStarted(DeviceSettingsHaActivity.class));
        // the level and 16 gains the app computes from the left ear's thresholds
        LocalComputeEQ expected = new LocalComputeEQ(heard);
        assertEquals(expected.getLevel(), read(0x01)[0]);
        byte[] userEq = read(0x0D);
        for (int i = 0; i < 16; i++) {
            // Gain i sits at 1 + i, after the first data byte; the (byte) cast keeps the low eight
            // bits, so negative gains compare as signed bytes.
            assertEquals((byte) expected.getGainsComputed()[i], userEq[1 + i]);
        }
    }

    @Test
    public void inDepthTestOfTheRightEarIsSavedAndCharted() {
        openNoiseCheck(R.id.in_depth_test_button).findViewById(R.id.continue_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_ear).performClick();
        next(InDepthTestDescriptionActivity.class).findViewById(R.id.start_button).performClick();
        InDepthTestActivity inDepth = next(InDepthTestActivity.class);
        // never heard: each frequency climbs to what the hearing aid can play, or to 90 after
        // four tones
        View notHeard = inDepth.findViewById(R.id.not_hear_button);
        // The loop stops as soon as continue is enabled, however many presses that takes.
        while (!inDepth.findViewById(R.id.continue_button).isEnabled()) {
            notHeard.performClick();
        }
        inDepth.findViewById(R.id.continue_button).performClick();
        waitFor(() -> hasStarted(HearingTestResultActivity.class));
        HearingTestResultActivity result = next(HearingTestResultActivity.class);
        assertArrayEquals(new int[]{55, 80, 90, 90, 90, 90, 80}, charted(result, 1));
        assertEquals(0, charted(result, 0).length);
    }

    @Test
    public void typedValueOutOfRangeIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HearTestDescriptionActivity.class);
        // The Parcelable cast picks the putExtra overload that stores the device as a parcel.
        intent.putExtra("key_device_info", (Parcelable) new BleDevice("CZ-R06", "00:11:22:34:44:55", -50));
        intent.putExtra("key_app_type", 1);
        open(Robolectric.buildActivity(HearTestDescriptionActivity.class, intent)).findViewById(R.id.input_audiogram_btn).performClick();
        HearingInputActivity input = next(HearingInputActivity.class);
        for (int i = 0; i < 14; i++) {
            ((EditText) input.findViewById(R.id.input_container).findViewWithTag(String.valueOf(i))).setText(i == 5 ? "101" : "30");
        }
        input.findViewById(R.id.save_button).performClick();
        waitFor(() -> input.findViewById(R.id.info_dialog).getVisibility() == View.VISIBLE);
        // The store was emptied before the test, so null means the save wrote no result.
        assertNull(new BleHearingTestResultOperator().getLatestTestResult());
    }
}
