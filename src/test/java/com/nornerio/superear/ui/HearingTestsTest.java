/*
 * Runs each of the three hearing tests on the main screen's test tab end to end: a button on the
 * static test fragment opens it, answers are fed in, and the ear arrays in the "bundle" extra that
 * the audiogram screen receives are checked. The classic test runs logged in, so its result is
 * also written to the device, saved, and its record id and left-ear list checked. The precise test
 * checks the slider levels per ear and the tone frames it sends, and the typed test checks how
 * input is validated. Between steps, link.run advances time so delayed work and device replies
 * happen in order.
 */
package com.nornerio.superear.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norratix.earbuds.hearclarity.heartest.LocalComputeEQ;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The three hearing tests of the test tab, each ending on the audiogram. */
public class HearingTestsTest extends ProductOneScreens {
    /**
     * Seven entry fields, one per test frequency, in the same order as the values in the ear
     * arrays checked below.
     */
    private static final int[] EDIT_TEXTS = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4,
            R.id.editText5, R.id.editText6, R.id.editText7};

    private void tapTest(int button) {
        // The fragment and its view exist only after openMain has built the main screen, so every
        // test calls that first.
        MainActivity.testFragment.getView().findViewById(button).performClick();
    }

    private static int[] ear(Bundle bundle, String key) {
        return bundle.getIntArray(key);
    }

    @Test
    public void classicTestAppliesTheAudiogramToTheDeviceAndSavesIt() throws Exception {
        MainActivity main = openMain();
        login(main);
        tapTest(R.id.classicButton);
        ClassicActivity classic = next(ClassicActivity.class);
        for (int side = 0; side < 2; side++) {
            // 250 Hz is not heard at 10 dB but at 20 dB; every other tone at once
            classic.findViewById(R.id.leftButton).performClick();
            // Seven "heard" taps, one per tone; the first tone has already risen once from 10 dB,
            // which gives the 20 followed by six 10s asserted below.
            for (int i = 0; i < 7; i++) {
                classic.findViewById(R.id.rightButton).performClick();
            }
        }
        AudiogramActivity audiogram = next(AudiogramActivity.class);
        // Both ears got the same answers, so this one array is the expected right ear here and the
        // left-ear list checked at the end.
        int[] heard = {20, 10, 10, 10, 10, 10, 10};
        assertArrayEquals(heard, ear(audiogram.getIntent().getBundleExtra("bundle"), "rightEar"));

        audiogram.findViewById(R.id.nextButton).performClick();
        // The dialog appears only after asynchronous work, so waitFor polls until it exists before
        // the link is advanced.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        link.run(1000);
        // Expected values come from LocalComputeEQ on the same audiogram, so the test checks that
        // the app carries them to the device unchanged, not the EQ maths itself.
        LocalComputeEQ eq = new LocalComputeEQ(heard);
        // The 0x01 frame holds the computed level twice, one byte per ear.
        assertArrayEquals(new byte[]{(byte) eq.getLevel(), (byte) eq.getLevel()}, read(0x01));
        byte[] gains = read(0x0D);
        // In the 0x0D frame the 16 gains appear twice: bytes 1 to 16 for one ear and bytes 19 to
        // 34 for the other.
        for (int i = 0; i < 16; i++) {
            assertEquals((byte) eq.getGainsComputed()[i], gains[1 + i]);
            assertEquals((byte) eq.getGainsComputed()[i], gains[19 + i]);
        }
        // the server's reply carries the new record's id
        assertEquals(1, SuperApplication.current_id);

        // Confirming the dialog and then advancing the link lets the app store the left-ear values
        // that the last line checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        link.run(100);
        assertEquals(Arrays.asList(20, 10, 10, 10, 10, 10, 10), SuperApplication.leftEar);
    }

    @Test
    public void preciseTestSendsEachEarsSliderLevels() {
        openMain();
        tapTest(R.id.seniorButton);
        HighActivity high = next(HighActivity.class);
        int[] bars = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4, R.id.seekBar5, R.id.seekBar6, R.id.seekBar7};
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 7; i++) {
                ((SeekBar) high.findViewById(bars[i])).setProgress(30 + side * 10 + i);
                high.findViewById(buttons[i]).performClick();
            }
        }
        AudiogramActivity audiogram = next(AudiogramActivity.class);
        Bundle bundle = audiogram.getIntent().getBundleExtra("bundle");
        assertArrayEquals(new int[]{30, 31, 32, 33, 34, 35, 36}, ear(bundle, "leftEar"));
        assertArrayEquals(new int[]{40, 41, 42, 43, 44, 45, 46}, ear(bundle, "rightEar"));

        // logged out, the saved dialog comes 3 s after "next"; a screen left before then shows none
        audiogram.findViewById(R.id.nextButton).performClick();
        audiogram.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 3.5 s runs past the 3 s delay, so the dialog would already be showing had the left
        // screen still posted it.
        link.run(3500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Switching ears mid-test starts the other ear at the first tone; the back key stops the tone. */
    @Test
    public void preciseTestRestartsAtTheFirstToneAndBackStopsIt() {
        openMain();
        tapTest(R.id.seniorButton);
        HighActivity high = next(HighActivity.class);
        high.findViewById(R.id.button1).performClick();
        high.findViewById(R.id.button2).performClick();
        // Two tones were confirmed on the left ear; after switching, the tone sent must be back at
        // the first frequency, 250 Hz.
        high.findViewById(R.id.rightButton).performClick();
        link.run(500);
        byte[] tone = read(0x0F);
        // The frequency is a little-endian 16-bit value in bytes 3 and 4; masking with 0xFF keeps
        // bytes above 127 from being sign-extended.
        assertEquals(250, (tone[3] & 0xFF) | (tone[4] & 0xFF) << 8);
        // the generator plays on the right ear only
        assertEquals(2, tone[6]);

        high.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        link.run(500);
        // Byte 6 selects the ear: 2 meant right, and 0 after the back key means no ear plays.
        assertEquals(0, read(0x0F)[6]);
    }

    @Test
    public void typedTestRefusesAnEmptyValueAndClampsOneOutOfRange() {
        openMain();
        tapTest(R.id.manualButton);
        LeftEarActivity leftEar = next(LeftEarActivity.class);
        // Only six of the seven fields get values (0, 10, ..., 50); the last stays empty, so
        // "next" must refuse.
        for (int i = 0; i < 6; i++) {
            ((EditText) leftEar.findViewById(EDIT_TEXTS[i])).setText(String.valueOf(10 * i));
        }
        leftEar.findViewById(R.id.nextButton).performClick();
        // Nothing was started: the empty field stops the flow before any intent is sent.
        assertNull(lastStarted());
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(leftEar.getString(R.string.add_data_valid), ((TextView) toast.findViewById(R.id.toast_text)).getText().toString());

        ((EditText) leftEar.findViewById(EDIT_TEXTS[6])).setText("120");
        leftEar.findViewById(R.id.nextButton).performClick();
        RightEarActivity rightEar = next(RightEarActivity.class);
        for (int i = 0; i < 7; i++) {
            ((EditText) rightEar.findViewById(EDIT_TEXTS[i])).setText("35");
        }
        // a second tap on a "next" within 0.8 s counts as a double tap
        link.run(1000);
        rightEar.findViewById(R.id.nextButton).performClick();
        Bundle bundle = next(AudiogramActivity.class).getIntent().getBundleExtra("bundle");
        assertArrayEquals(new int[]{0, 10, 20, 30, 40, 50, 100}, ear(bundle, "leftEar"));
        assertArrayEquals(new int[]{35, 35, 35, 35, 35, 35, 35}, ear(bundle, "rightEar"));
    }
}
