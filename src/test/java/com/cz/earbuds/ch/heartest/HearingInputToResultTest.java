/*
 * Checks that an audiogram typed into the hearing-input screen is saved to Realm and shown on the
 * result screen. The test fills fourteen text fields, clicks save, and pumps the main looper until
 * the input activity starts its next screen. It then reads the newest saved record and compares
 * both ears with what was typed. Finally it builds the result activity from the captured intent
 * and checks the shown date and the first chart line against the same record and values.
 */
package com.cz.earbuds.ch.heartest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.helper.Utility;
import com.cz.earbuds.ch.model.BleHearingTestResultModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HearingInputToResultTest {

    /**
     * LEFT_IDS, RIGHT_IDS, LEFT and RIGHT are parallel arrays of seven entries: field LEFT_IDS[i]
     * gets LEFT[i], and RIGHT_IDS[i] gets RIGHT[i].
     */
    private static final int[] LEFT_IDS = {R.id.input_125_left, R.id.input_250_left, R.id.input_500_left,
            R.id.input_1000_left, R.id.input_2000_left, R.id.input_4000_left, R.id.input_8000_left};
    private static final int[] RIGHT_IDS = {R.id.input_125_right, R.id.input_250_right, R.id.input_500_right,
            R.id.input_1000_right, R.id.input_2000_right, R.id.input_4000_right, R.id.input_8000_right};
    /**
     * These are Integer rather than int arrays, so Arrays.asList at 66 yields a List<Integer> to
     * compare with the model's lists; with an int[] it would be a one-element List<int[]>.
     */
    private static final Integer[] LEFT = {10, 15, 20, 30, 40, 50, 60};
    private static final Integer[] RIGHT = {15, 20, 25, 35, 45, 55, 65};

    @Test
    public void typedAudiogramIsSavedAndShown() throws Exception {
        // The cast selects the putExtra(String, Parcelable) overload for the device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HearingInputActivity.class)
                .putExtra("key_device_info", (Parcelable) new BleDevice("HA-1", "00:11:22:33:44:55", -50));
        HearingInputActivity input = Robolectric.buildActivity(HearingInputActivity.class, intent).setup().get();
        for (int i = 0; i < LEFT_IDS.length; i++) {
            ((EditText) input.findViewById(LEFT_IDS[i])).setText(String.valueOf(LEFT[i]));
            ((EditText) input.findViewById(RIGHT_IDS[i])).setText(String.valueOf(RIGHT[i]));
        }

        input.findViewById(R.id.save_button).performClick();
        // The save runs on its own thread; the result screen opens when its event arrives.
        Intent next = null;
        // The loop makes at most 100 rounds with a 20 ms sleep, so it waits about two seconds of
        // real time. Each round idles the main looper so the event posted by the save thread is
        // handled before checking for a started activity.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(input).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(HearingTestResultActivity.class.getName(), next.getComponent().getClassName());

        // The newest record by timestamp is taken, so rows saved earlier in the same Realm do not
        // hide this save.
        BleHearingTestResultModel saved = Realm.getDefaultInstance().where(BleHearingTestResultModel.class)
                .sort("timestamp", Sort.DESCENDING).findFirst();
        assertEquals(Arrays.asList(LEFT), saved.getLeftEarResult());
        assertEquals(Arrays.asList(RIGHT), saved.getRightEarResult());

        // The result screen is built from the captured intent, so it gets the extras the input
        // screen put there.
        HearingTestResultActivity result = Robolectric.buildActivity(HearingTestResultActivity.class, next).setup().get();
        TextView date = result.findViewById(R.id.test_date);
        // The shown date must match Utility.DateInString applied to the saved timestamp.
        assertEquals(Utility.DateInString(result, saved.getTimestamp()), date.getText().toString());
        // The first line of the chart is the left ear, one point per frequency.
        CombinedChart chart = result.findViewById(R.id.combined_chart);
        List<Entry> leftLine = chart.getData().getLineData().getDataSets().get(0).getEntries();
        assertEquals(LEFT.length, leftLine.size());
        for (int i = 0; i < LEFT.length; i++) {
            // The Integer unboxes and widens to float, and a delta of 0 demands an exact match.
            assertEquals(LEFT[i], leftLine.get(i).getY(), 0f);
        }
    }
}
