/*
 * Shows a stored hearing test result as an audiogram chart and offers the next steps. onCreate
 * reads the app type and audiogram type from the intent, sets up buttons and styling, configures
 * the chart axes, registers on EventBus and then asks BleHearingTestResultOperator for the result.
 * The result arrives as OnTestResultFoundEvent on the main thread, and drawResult turns it into
 * line, scatter and filled zone data sets. With audiogram type 0 the screen also sends saved
 * device settings back to the earbuds and draws per-frequency output limit lines for each ear.
 */
package com.cz.earbuds.ch.heartest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.ModelInitUtils;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.database.BleHearingTestResultOperator;
import com.cz.earbuds.ch.events.OnTestResultFoundEvent;
import com.cz.earbuds.ch.heartest.model.HearingTestResult;
import com.cz.earbuds.ch.helper.Utility;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hearing Test Result Activity
 */
public class HearingTestResultActivity extends BaseActivity {

    private static final String TAG = HearingTestResultActivity.class.getSimpleName();

    /**
     * Read from "key_app_type"; 1 switches buttons and text to the orange styles and, when the
     * audiogram type is not 0, shows the update audiogram button.
     */
    private int appType;
    private CombinedChart combinedChart;
    private TextView testResultDate;
    private BleHearingTestResultOperator testResultFinder;
    /**
     * Labels looked up by x position: x 0 is "0", x 1 to 7 are 125 to 8K, where drawResult puts
     * its points, and x 8 is "16K".
     */
    private List<String> xAxisValues = new ArrayList<>(Arrays.asList("0", "125","250","500","1K","2K","4K","8K", "16K"));

    /**
     * 0 selects the hearing test result layout plus the limit lines; any other value selects the
     * applied audiogram layout.
     */
    private int audiogramType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------HearingTestResultActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_test_result1);

        getDevice(getIntent());
        // Missing extras default to 0, so an intent without them gets the hearing test result
        // layout.
        appType = getIntent().getIntExtra("key_app_type", 0);
        audiogramType = getIntent().getIntExtra("key_audiogram_type", 0);

        combinedChart = findViewById(R.id.combined_chart);
        testResultDate = findViewById(R.id.test_date);

        LinearLayout hearingTestButtonsLayout = findViewById(R.id.hearing_test_buttons);
        LinearLayout buttonsLayout = findViewById(R.id.settins_buttons);
        TextView hearingTestTitle = findViewById(R.id.hearing_test_title);
        RelativeLayout retestButton = findViewById(R.id.test_again_btn);
        RelativeLayout resultApplyButton = findViewById(R.id.continue_btn);
        RelativeLayout backButton = findViewById(R.id.back_to_personal_settings_button);
        // This test_again_button opens the noise detection flow; the retest button is
        // test_again_btn.
        RelativeLayout noiseDetectionButton = findViewById(R.id.test_again_button);

        backButton.setOnClickListener(view -> {
            finish();
        });
        noiseDetectionButton.setOnClickListener(view -> {
            launchNoiseDetectionActivity();
        });
        retestButton.setOnClickListener(view -> {
            launchReTest();
        });
        resultApplyButton.setOnClickListener(view -> {
            launchResultApplyActivity();
        });

        // Only when both the audiogram type and the app type are 0 are the saved hear-through and
        // surround settings sent back to the device.
        if (audiogramType == 0) {
            if (appType == 0) {
                BleDeviceManager deviceManager = BleDeviceManager.getInstance(this, true);
                // When a key is absent, hear-through counts as off and the surround option as 0.
                SharedPreferences sharedPreferences = getSharedPreferences("com.norratix.earbuds.ch", MODE_PRIVATE);
                boolean isHearThroughOn = sharedPreferences.getBoolean("key_ht_is_on", false);
                int surroundSoundOption = sharedPreferences.getInt("key_surround_sound_option", 0);
                if (isHearThroughOn) {
                    // Sent at once, so it goes out 700 ms before the surround command below.
                    deviceManager.setCommand(device, CommandType.SET_HA_SWITCH_ON);
                }
                // restore the surround sound option after a short delay
                new Handler().postDelayed(() -> {
                    // Runs 700 ms later on the looper of the thread that made the Handler, here
                    // the main thread; option 1 or 2 sends the matching command, and any other
                    // value sends nothing.
                    if (surroundSoundOption == 1) {
                        deviceManager.setCommand(device, CommandType.SET_SURROUND_1);
                    } else if (surroundSoundOption == 2) {
                        deviceManager.setCommand(device, CommandType.SET_SURROUND_2);
                    }
                }, 700L);
            }
            buttonsLayout.setVisibility(View.GONE);
            hearingTestButtonsLayout.setVisibility(View.VISIBLE);
            hearingTestTitle.setText(getString(R.string.hearing_test_result));
            // restoreVolume is called only on this hearing test result path.
            ModelInitUtils.getInstance().restoreVolume();
        } else {
            hearingTestButtonsLayout.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
            hearingTestTitle.setText(getString(R.string.audiogram_applied));
            if (appType == 1) {
                // setupEssentialComponents is called only for app type 1 on the applied audiogram
                // path; the other layouts never call it.
                setupEssentialComponents(appType);
                backButton.setVisibility(View.GONE);
                noiseDetectionButton.setVisibility(View.GONE);
                RelativeLayout updateAudiogramButton = findViewById(R.id.ha_update_audiogram);
                updateAudiogramButton.setVisibility(View.VISIBLE);
                // Opens the same description screen as the noise detection button, which is hidden
                // on this path.
                updateAudiogramButton.setOnClickListener(view -> {
                    launchNoiseDetectionActivity();
                });
            }
        }

        // Applied after the branch, so app type 1 gets the orange styles in both layouts.
        if (appType == 1) {
            retestButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rectangle_orange));
            noiseDetectionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rectangle_orange));
            TextViewCompat.setTextAppearance(findViewById(R.id.test_again_text), R.style.textOrangeMidLarge);
            TextViewCompat.setTextAppearance(findViewById(R.id.test_again_text_long), R.style.textOrangeMidLarge);
            resultApplyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            backButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }

        // The chart is configured before the query starts, so the data drawn later uses these
        // axes.
        initializeChart();

        // Registering before queryTestResult means an OnTestResultFoundEvent posted during or
        // after the query reaches onTestResultFound.
        EventBus.getDefault().register(this);

        testResultFinder = new BleHearingTestResultOperator();
        testResultFinder.queryTestResult();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "----------------------------------HearingTestResultActivity.onStart----------------------------------");
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the event bus keeps no reference to this activity and delivers no more
        // results after destruction.
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "----------------------------------HearingTestResultActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    /**
     * Fixed audiogram axes: both Y axes span -10 to 110 and are inverted, so larger values are
     * drawn lower, and the X axis spans 0 to 8 and shows the xAxisValues labels.
     */
    private void initializeChart() {
        // disable scaling
        combinedChart.setScaleEnabled(false);

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setAxisMaximum(110f);
        leftAxis.setAxisMinimum(-10f);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setInverted(true);

        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setAxisMaximum(110f);
        rightAxis.setAxisMinimum(-10f);
        rightAxis.setInverted(true);
        rightAxis.setGranularityEnabled(false);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // The formatter picks labels by x index, so x 4 shows "1K".
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));

        // enable dragging
        combinedChart.setDragEnabled(true);
        // enable pinch zoom
        combinedChart.setPinchZoom(true);

        combinedChart.getDescription().setEnabled(false);
        combinedChart.getLegend().setEnabled(false);
    }

    /**
     * Output limit for one ear at one frequency: the device max sound minus the RETSPL level for
     * that frequency, capped at 90. For example, a max of 105 and a level of 11 give 94, returned
     * as 90; a max of 80 and a level of 10 give 70.
     */
    private float calculateDBHLMaxValue(boolean isLeftEar, int frequency) {
        // Frequencies up to 8000 fit in a short without change.
        int maxVolume = BleDeviceManager.getMaxSound((short)frequency, isLeftEar);
        int RetsplLevel = BleDeviceManager.getRETSPLLevel((short)frequency);

        maxVolume = maxVolume - RetsplLevel;

        if (maxVolume > 90) {
            maxVolume = 90;
        }
        return maxVolume;
    }

    /**
     * Builds every chart data set and gives the chart new data; runOnUiThread runs the block at
     * once when called on the main thread, as it is from onTestResultFound.
     */
    private void drawResult(RealmList<Integer> leftResult, RealmList<Integer> rightResult, Long timestamp) {
        runOnUiThread(() -> {
            // A timestamp of 0 marks no stored result, so the date text keeps whatever it already
            // shows.
            if (timestamp != 0) {
                String dateText = Utility.DateInString(getApplicationContext(), timestamp);
                testResultDate.setText(dateText);
            }

            // BEGIN: -----------line chart for left ear ---------------
            List<Entry> userAnswersListLeft = new ArrayList<>();
            // x is incremented before each add, so the first answer sits at x 1 ("125") and the
            // seventh at x 7 ("8K").
            int x = 0;
            for (int answerValueLeft : leftResult) {
                x++;
                userAnswersListLeft.add(new Entry(x, answerValueLeft));
            }
            LineDataSet lineDataSet1 = new LineDataSet(userAnswersListLeft, getString(R.string.left_ear));
            lineDataSet1.setDrawIcons(false);
            lineDataSet1.setColor(Color.BLUE);
            lineDataSet1.setLineWidth(2f);
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setDrawValues(false);

            // Shares the left-ear entries, adding an X marker at each point of the blue line; the
            // right ear gets circles on its own line instead.
            ScatterDataSet scatterDataSet1 = new ScatterDataSet(userAnswersListLeft, "");
            scatterDataSet1.setScatterShape(ScatterChart.ScatterShape.X);
            scatterDataSet1.setColor(Color.BLUE);
            scatterDataSet1.setScatterShapeSize(20f);
            scatterDataSet1.setDrawIcons(true);
            scatterDataSet1.setScatterShapeHoleColor(Color.BLUE);
            scatterDataSet1.setDrawValues(false);


            // BEGIN: ------------line chart for right ear --------------------
            List<Entry> userAnswersListRight = new ArrayList<>();
            x = 0;
            for (int answerValue : rightResult) {
                x++;
                userAnswersListRight.add(new Entry(x, answerValue));
            }
            // Right ear: a red line with red circles of radius 5 at each answer.
            LineDataSet lineDataSet2 = new LineDataSet(userAnswersListRight, getString(R.string.right_ear));
            lineDataSet2.setDrawIcons(false);
            lineDataSet2.setColor(Color.RED);
            lineDataSet2.setCircleColor(Color.RED);
            lineDataSet2.setLineWidth(2f);
            lineDataSet2.setCircleRadius(5f);
            lineDataSet2.setDrawCircleHole(true);
            lineDataSet2.setDrawValues(false);

            // BEGIN: ------------------WHO Green zone (normal audio zone)------------------------
            List<Entry> whoGreenUserAnswersList = new ArrayList<>();
            // Each zone is a horizontal line from x 0 to 16000, far past the axis maximum of 8, so
            // it spans the full chart width.
            Entry whoGreenUserAnswersList0 = new Entry(0, 40f);
            Entry whoGreenUserAnswersList1 = new Entry(16000, 40f);
            whoGreenUserAnswersList.add(whoGreenUserAnswersList0);
            whoGreenUserAnswersList.add(whoGreenUserAnswersList1);

            LineDataSet whoGreenLineDataSet = new LineDataSet(whoGreenUserAnswersList, "");
            whoGreenLineDataSet.setDrawIcons(false);
            whoGreenLineDataSet.setDrawCircles(false);
            whoGreenLineDataSet.setDrawValues(false);

            whoGreenLineDataSet.setDrawFilled(true);
            whoGreenLineDataSet.setFillColor(getColor(R.color.colorWhoGreen));
            // The fill runs between the line and the value returned here, so green covers 26 to
            // 40, yellow 40 to 60, orange 60 to 80 and red 80 to 110.
            whoGreenLineDataSet.setFillFormatter((dataSet, dataProvider) -> 26);

            // BEGIN: ------------------WHO Yellow zone------------------------
            List<Entry> whoYellowUserAnswersList = new ArrayList<>();
            Entry whoYellowUserAnswersList0 = new Entry(0, 60f);
            Entry whoYellowUserAnswersList1 = new Entry(16000, 60f);
            whoYellowUserAnswersList.add(whoYellowUserAnswersList0);
            whoYellowUserAnswersList.add(whoYellowUserAnswersList1);

            LineDataSet whoYellowLineDataSet = new LineDataSet(whoYellowUserAnswersList, "");
            whoYellowLineDataSet.setDrawIcons(false);
            whoYellowLineDataSet.setDrawCircles(false);
            whoYellowLineDataSet.setDrawValues(false);

            whoYellowLineDataSet.setDrawFilled(true);
            whoYellowLineDataSet.setFillColor(getColor(R.color.colorWhoYellow));
            whoYellowLineDataSet.setFillFormatter((dataSet, dataProvider) -> 40);

            // BEGIN: ------------------WHO Orange zone------------------------
            List<Entry> whoOrangeUserAnswersList = new ArrayList<>();
            Entry whoOrangeUserAnswersList0 = new Entry(0, 80f);
            Entry whoOrangeUserAnswersList1 = new Entry(16000, 80f);
            whoOrangeUserAnswersList.add(whoOrangeUserAnswersList0);
            whoOrangeUserAnswersList.add(whoOrangeUserAnswersList1);

            LineDataSet whoOrangeLineDataSet = new LineDataSet(whoOrangeUserAnswersList, "");
            whoOrangeLineDataSet.setDrawIcons(false);
            whoOrangeLineDataSet.setDrawCircles(false);
            whoOrangeLineDataSet.setDrawValues(false);

            whoOrangeLineDataSet.setDrawFilled(true);
            whoOrangeLineDataSet.setFillColor(getColor(R.color.colorWhoOrange));
            whoOrangeLineDataSet.setFillFormatter((dataSet, dataProvider) -> 60);

            // BEGIN: ------------------WHO Red zone------------------------
            List<Entry> whoRedUserAnswersList = new ArrayList<>();
            Entry whoRedUserAnswersList0 = new Entry(0, 110f);
            Entry whoRedUserAnswersList1 = new Entry(16000, 110f);
            whoRedUserAnswersList.add(whoRedUserAnswersList0);
            whoRedUserAnswersList.add(whoRedUserAnswersList1);

            LineDataSet whoRedLineDataSet = new LineDataSet(whoRedUserAnswersList, "");
            whoRedLineDataSet.setDrawIcons(false);
            whoRedLineDataSet.setDrawCircles(false);
            whoRedLineDataSet.setDrawValues(false);

            whoRedLineDataSet.setDrawFilled(true);
            whoRedLineDataSet.setFillColor(getColor(R.color.colorWhoRed));
            whoRedLineDataSet.setFillFormatter((dataSet, dataProvider) -> 80);

            // BEGIN: ------------- combine chart data sets ------------------
            CombinedData data = new CombinedData();

            LineData lineData;
            ScatterData scatterData;

            // Only for audiogram type 0 are black limit lines added, one point per frequency from
            // 125 to 8000 at the same x positions as the answers.
            if (audiogramType == 0) {
                List<Entry> leftThresholdAnswersList = new ArrayList<>();
                leftThresholdAnswersList.add(new Entry(1, calculateDBHLMaxValue(true, 125)));
                leftThresholdAnswersList.add(new Entry(2, calculateDBHLMaxValue(true, 250)));
                leftThresholdAnswersList.add(new Entry(3, calculateDBHLMaxValue(true, 500)));
                leftThresholdAnswersList.add(new Entry(4, calculateDBHLMaxValue(true, 1000)));
                leftThresholdAnswersList.add(new Entry(5, calculateDBHLMaxValue(true, 2000)));
                leftThresholdAnswersList.add(new Entry(6, calculateDBHLMaxValue(true, 4000)));
                leftThresholdAnswersList.add(new Entry(7, calculateDBHLMaxValue(true, 8000)));

                LineDataSet lineDataSetThresholdLeft = new LineDataSet(leftThresholdAnswersList, "");
                lineDataSetThresholdLeft.setDrawIcons(false);
                lineDataSetThresholdLeft.setColor(Color.BLACK);
                lineDataSetThresholdLeft.setLineWidth(2f);
                lineDataSetThresholdLeft.setDrawCircles(false);
                lineDataSetThresholdLeft.setDrawValues(false);

                // The left limit line gets X markers and the right one circles, matching the
                // styles of the left and right ear lines.
                ScatterDataSet scatterDataSetThresholdLeft = new ScatterDataSet(leftThresholdAnswersList, "");
                scatterDataSetThresholdLeft.setScatterShape(ScatterChart.ScatterShape.X);
                scatterDataSetThresholdLeft.setColor(Color.BLACK);
                scatterDataSetThresholdLeft.setScatterShapeSize(20f);
                scatterDataSetThresholdLeft.setDrawIcons(true);
                scatterDataSetThresholdLeft.setScatterShapeHoleColor(Color.BLACK);
                scatterDataSetThresholdLeft.setDrawValues(false);

                List<Entry> rightThresholdAnswersList = new ArrayList<>();
                rightThresholdAnswersList.add(new Entry(1, calculateDBHLMaxValue(false, 125)));
                rightThresholdAnswersList.add(new Entry(2, calculateDBHLMaxValue(false, 250)));
                rightThresholdAnswersList.add(new Entry(3, calculateDBHLMaxValue(false, 500)));
                rightThresholdAnswersList.add(new Entry(4, calculateDBHLMaxValue(false, 1000)));
                rightThresholdAnswersList.add(new Entry(5, calculateDBHLMaxValue(false, 2000)));
                rightThresholdAnswersList.add(new Entry(6, calculateDBHLMaxValue(false, 4000)));
                rightThresholdAnswersList.add(new Entry(7, calculateDBHLMaxValue(false, 8000)));

                LineDataSet lineDataSetThresholdRight = new LineDataSet(rightThresholdAnswersList, "");
                lineDataSetThresholdRight.setDrawIcons(false);
                lineDataSetThresholdRight.setColor(Color.BLACK);
                lineDataSetThresholdRight.setCircleColor(Color.BLACK);
                lineDataSetThresholdRight.setLineWidth(2f);
                lineDataSetThresholdRight.setCircleRadius(5f);
                lineDataSetThresholdRight.setDrawCircleHole(true);
                lineDataSetThresholdRight.setDrawValues(false);

                lineData = new LineData(lineDataSet1, lineDataSet2, lineDataSetThresholdLeft, lineDataSetThresholdRight, whoGreenLineDataSet, whoYellowLineDataSet, whoOrangeLineDataSet, whoRedLineDataSet);
                scatterData = new ScatterData(scatterDataSet1, scatterDataSetThresholdLeft);
            } else {
                lineData = new LineData(lineDataSet1, lineDataSet2, whoGreenLineDataSet, whoYellowLineDataSet, whoOrangeLineDataSet, whoRedLineDataSet);
                scatterData = new ScatterData(scatterDataSet1);
            }

            // CombinedData keeps line data and scatter data apart, so the second setData call adds
            // the scatter data without replacing the line data.
            data.setData(lineData);
            data.setData(scatterData);

            // Replaces any data the chart already holds, so a later result event draws from
            // scratch.
            combinedChart.setData(data);
        });
    }

    /**
     * Passes the device, the date text shown on screen and the app type, with request code 200;
     * without a stored result the date is whatever the view already held.
     */
    private void launchResultApplyActivity(){
        Intent resultApplyIntent = new Intent(HearingTestResultActivity.this, ResultApplyActivity.class);
        resultApplyIntent.putExtra("key_device_info", (Parcelable) device);
        resultApplyIntent.putExtra("key_test_date", testResultDate.getText().toString());
        resultApplyIntent.putExtra("key_app_type", appType);
        startActivityForResult(resultApplyIntent, 200);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if HearTestDescriptionActivity is already in the task, the
     * activities above it are closed and it is brought forward; finish() closes this screen in the
     * other case too.
     */
    private void launchReTest(){
        Intent intent= new Intent(HearingTestResultActivity.this, HearTestDescriptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_app_type", appType);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the same description screen as a retest, but keeps this screen on the stack, adds no
     * clear-top flag and uses request code 200.
     */
    private void launchNoiseDetectionActivity(){
        Intent intent = new Intent(this, HearTestDescriptionActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_app_type", appType);
        startActivityForResult(intent, 200);
    }

    /**
     * A null result draws empty answer lists with timestamp 0, so the chart shows only the zones,
     * plus the limit lines for audiogram type 0, and the date text is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestResultFound(OnTestResultFoundEvent event){
        HearingTestResult testResult = event.hearingTestResult;
        if (testResult == null) {
            drawResult(new RealmList<>(), new RealmList<>(), (long)0);
        } else {
            drawResult(testResult.leftResult, testResult.rightResult, testResult.timestamp);
        }
    }
}
