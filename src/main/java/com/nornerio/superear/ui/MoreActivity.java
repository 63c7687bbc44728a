/*
 * Shows and edits hearing-aid settings for a connected earbud pair: battery levels, a seven-band
 * EQ curve for each ear, and a stepped noise-reduction level on an arc slider. onCreate wires the
 * views and then asks the device for the EQ switch, the user EQ gains and the spec mode table. The
 * EventBus subscribers receive events on the main thread, store the data in static state on
 * SuperApplication and Constants, and redraw. Curve edits go the other way: updateItem turns a
 * 0–100 point into a small signed byte in Constants.HA_EQ_GAIN_LEFT or _RIGHT and sends
 * SET_HA_USEREQ_GAIN, so those arrays serve as the gain buffer in both directions. isLeft picks
 * which ear the single graph shows and edits, and the activity is published through
 * MainActivity.moreActivity until closeActivity clears it.
 */
package com.nornerio.superear.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaUserEqEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaUserEqSwitchEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetSpecModeTableEvent;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.presenter.EqPresenter;
import com.norratix.earbuds.hearclarity.presenter.ModeDetailPresenter;
import com.norratix.earbuds.hearclarity.tuning.CommandOperator;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.view.ArcSeekBar;
import com.nornerio.Framework.view.LineGraphicViewExt;
import com.nornerio.superear.MResource;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, LineGraphicViewExt.OnDataUpdateListener, ArcSeekBar.OnChangeListener {

    private Button backButton;
    /**
     * Set from the spec mode table when the second segment is picked. The first slider change
     * forces it to true, which also switches noise reduction on at the device.
     */
    private boolean isNoiseReductionOn = false;

    private RadioButton radioButtonOne,radioButtonTwo;
    private SegmentedGroup mSegmentedGroup;
    private ImageView rightEarBatteryBar,leftEarBatteryBar;
    private TextView rightEarBatteryText,leftEarBatteryText;

    private Button eqDefaultButton, bathDefaultButton;

    private Button leftButton,rightButton;
    private Switch leftSwitch, rightSwitch;
    private LineGraphicViewExt lineGraphicView;
    /**
     * isLeft picks which ear the graph shows and which switch gates editing; onCreate sets it to
     * true. The other two flags turn true when the spec mode table reply and the EQ switch reply
     * arrive.
     */
    private boolean isLeft, isInitialValueLoaded = false, isEqInitStatusRetrieved = false;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private ArrayList<Integer> yRightList;
    /**
     * Offset of the first of the seven bands in a 17-byte gain buffer whose byte 0 is the overall
     * gain. With 3, the bands are buffer bytes 3–9, which are HA_EQ_GAIN_LEFT/RIGHT indices 2–8.
     * It is 0 until onCreate sets it, so it must be set before any gain is read or written.
     */
    private int _start;

    private ArcSeekBar arcSeekBar;

    private FrameLayout leftView, rightView;

    private CommandOperator commandOperator;
    private ModeDetailPresenter modeDetailPresenter;
    /**
     * Raw status from the last EQ switch event; 0 until one arrives.
     */
    private int eqSwitchStatus = 0;

    private EqPresenter eqPresenter;

    /**
     * Builds the screen in an order the later steps rely on. The device is looked up before
     * CommandOperator and the presenters are handed it, and _start is set before any gain is
     * indexed. It ends by drawing the battery and slider state and requesting the EQ
     * configuration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more);
        // Static handle to this screen for other code; closeActivity sets it back to null.
        MainActivity.moreActivity = MoreActivity.this;

        getDevice(getIntent());

        // Registered before any command goes out, so events that follow the commands sent below
        // can reach the subscribers; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        //  SharedPreferences 객체 얻기
        shared = getSharedPreferences("userInfo", 0);
        //  editor 객체를 이용해서 값 변경
        editor = shared.edit();

        commandOperator = new CommandOperator(this, device);
        modeDetailPresenter = new ModeDetailPresenter(this);

        // The presenter keeps its own EventBus registration, which destroy() releases.
        eqPresenter = new EqPresenter(this, device,false);
        eqPresenter.registerEventBus();

        _start = 3;
        mSegmentedGroup = (SegmentedGroup) findViewById(R.id.mSegmentedGroup);

        radioButtonOne = (RadioButton) findViewById(R.id.radioButtonOne);
        radioButtonOne.setChecked(true);
        radioButtonTwo = (RadioButton) findViewById(R.id.radioButtonTwo);

        mSegmentedGroup.setTintColor(getResources().getColor(R.color.colorPrimary));
        mSegmentedGroup.setOnCheckedChangeListener(this);


        // The left-ear fields are bound to the rightPower views and the right-ear fields to the
        // leftPower views, so the left level appears in the rightPower widgets.
        leftEarBatteryBar = (ImageView) findViewById(R.id.rightPowerImage);
        leftEarBatteryText = (TextView) findViewById(R.id.rightPowerValue1);

        rightEarBatteryBar = (ImageView) findViewById(R.id.leftPowerImage);
        rightEarBatteryText = (TextView) findViewById( R.id.leftPowerValue1);

        leftView = (FrameLayout)findViewById(R.id.leftView);
        rightView = (FrameLayout)findViewById(R.id.rightView);

        arcSeekBar = findViewById(R.id.arcSeekBar);
        arcSeekBar.setOnChangeListener(this);
        // Starts at 0 until updateProgress below, and later the spec mode table reply, set the
        // real level.
        arcSeekBar.updateProgress(0);

        // Seven x labels, one for each of the seven curve points that the loops over i < 7 fill.
        ArrayList<String> xValue = new ArrayList<String>();

        xValue.add("250");
        xValue.add("500");
        xValue.add("1k");
        xValue.add("2k");
        xValue.add("4k");
        xValue.add("6k");
        xValue.add("8k");

        // Eleven y labels from -50% to 50% with 0 in the middle. Stored curve values run 0–100,
        // with 50 meaning zero gain (see updateLineGraphicView).
        ArrayList<String> yName = new ArrayList<String>();
        yName.add("-50%");
        yName.add("");
        yName.add("");
        yName.add("");
        yName.add("");
        yName.add("0");
        yName.add("");
        yName.add("");
        yName.add("");
        yName.add("");
        yName.add("50%");

        yRightList = new ArrayList<Integer>();
        // y轴数据集
        for (int i = 0; i < 7; i++) {
            yRightList.add(0);
        }

        lineGraphicView = (LineGraphicViewExt) findViewById(R.id.lineGraphicView);
        lineGraphicView.isEdit = true;
        lineGraphicView.isShowVertical = false;
        lineGraphicView.isShowRight = false;
        lineGraphicView.lineStrokeWidth = 6;
        lineGraphicView.setMstyle(LineGraphicViewExt.Linestyle.Curve);
        lineGraphicView.setOnDataUpdateListener(this);
        // Shows the left ear's stored curve first, matching the isLeft = true set below.
        lineGraphicView.setData(SuperApplication.eqLeftData, yRightList, xValue, yName, 100, 10);


        leftSwitch = (Switch) findViewById(R.id.leftSwitch);

        leftSwitch.setChecked(false);
        // Each switch changes editing only while its own ear is selected; the ear buttons re-read
        // the switch when the selection changes.
        leftSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLeft) {
                    lineGraphicView.isEdit = leftSwitch.isChecked();
                }
            }
        });

        rightSwitch = (Switch) findViewById(R.id.rightSwitch);
        rightSwitch.setChecked(false);
        rightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLeft) {
                    lineGraphicView.isEdit = rightSwitch.isChecked();
                }
            }
        });

        eqDefaultButton = (Button)findViewById(R.id.eqDefaultButton);
        eqDefaultButton.setOnClickListener(this);
        bathDefaultButton = (Button)findViewById( R.id.bathDefaultButton);
        bathDefaultButton.setOnClickListener(this);

        leftButton = (Button)findViewById(R.id.leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (Button)findViewById( R.id.rightButton);
        rightButton.setOnClickListener(this);

        isLeft = true;
        updateLeftRightStatus();

        // With a device, both switches start checked and enabled; without one, they are unchecked
        // and disabled.
        updateModeDisplay(device != null);
        updateInfoDisplay();

        // These callbacks only log, and each logs the first two bytes of its buffer.
        eqPresenter.setListener(new EqPresenter.EqPresenterListener() {
            @Override
            public void onEqGainReceived(byte[] buffer) {
                Log.d("TAG", "onEqGainReceived====" + buffer[0] + "," + buffer[1]);
            }

            @Override
            public void onEqGlobalGainReceived(byte[] buffer) {
                Log.d("TAG", "onEqGlobalGainReceived====" + buffer[0] + "," + buffer[1]);
            }

            @Override
            public void onStandaloneOnOff(boolean isOn) {
                Log.d("TAG", "onStandaloneOnOff====" + isOn);
            }

            @Override
            public void onResetEqStatusReceived(boolean isReset) {
            }
        });
        updateProgress();

        getHaEqConfig();
    }

    @Override
    public void destroy() {
        eqPresenter.unregisterEventBus();
    }

    /**
     * Sends the three requests as one list. It clears isEqInitStatusRetrieved first, so the flag
     * turns true only after a fresh switch event. Results come back through the EventBus
     * subscribers below, not as a return value.
     */
    public void getHaEqConfig() {
        isEqInitStatusRetrieved = false;
        List<CommandType> commands = new ArrayList<>();
        commands.add(CommandType.GET_HA_USEREQ_SWITCH);
        commands.add(CommandType.GET_HA_USEREQ_GAIN);
        commands.add(CommandType.GET_SPEC_MODE_TABLE);
        commandOperator.sendCommandList(commands);
    }

    /**
     * Swaps the filled and outlined styles so the selected ear's button is highlighted; called
     * after each change of isLeft.
     */
    private void updateLeftRightStatus() {
        if (isLeft) {
            leftButton.setBackgroundResource(R.drawable.rounded_shape3);
            leftButton.setTextColor(getResources().getColor(R.color.text_white));

            rightButton.setBackgroundResource(R.drawable.rounded_shape9);
            rightButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        } else {
            leftButton.setBackgroundResource(R.drawable.rounded_shape9);
            leftButton.setTextColor(getResources().getColor(R.color.colorDarkGray));

            rightButton.setBackgroundResource(R.drawable.rounded_shape3);
            rightButton.setTextColor(getResources().getColor(R.color.text_white));
        }
    }

    public void updateModeDisplay(boolean isOn) {
        if (isOn) {
            leftSwitch.setChecked(true);
            rightSwitch.setChecked(true);
            leftSwitch.setEnabled(true);
            rightSwitch.setEnabled(true);
        } else {
            leftSwitch.setChecked(false);
            rightSwitch.setChecked(false);
            leftSwitch.setEnabled(false);
            rightSwitch.setEnabled(false);
        }
    }

    /**
     * Sizes each battery bar to level * 68 / 100 pixels, rounded. For 75%, 5100 / 100 gives 51 px;
     * for 33%, 22.44 rounds to 22 px. The multiply is int and the divide float, so the fraction
     * survives until rounding. Without a device, both widths and both labels show zero.
     */
    public void updateInfoDisplay() {
        if (device != null) {
            int leftBattery = SuperApplication._battery_level_left;
            float progress1 = leftBattery * 68 / 100f;
            int leftBarWidth = Math.round(progress1);

            int rightBattery = SuperApplication._battery_level_right;
            float progress2 = rightBattery * 68 / 100f;
            int rightBarWidth = Math.round(progress2);

            ViewGroup.LayoutParams layoutParams = leftEarBatteryBar.getLayoutParams();
            layoutParams.width = leftBarWidth;
            leftEarBatteryBar.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = rightEarBatteryBar.getLayoutParams();
            layoutParams2.width = rightBarWidth;
            rightEarBatteryBar.setLayoutParams(layoutParams2);

            leftEarBatteryText.setText(getString(R.string.battery_value,leftBattery));
            rightEarBatteryText.setText(getString(R.string.battery_value,rightBattery));
        } else {
            leftEarBatteryBar.getLayoutParams().width = 0;
            rightEarBatteryBar.getLayoutParams().width = 0;

            leftEarBatteryText.setText("0%");
            rightEarBatteryText.setText("0%");
        }
    }

    private void updateLineGraphicView1() {
        byte gains [] = new byte[10];
        if (isLeft) {
            System.arraycopy(Constants.EQ_GAIN, 0, gains, 0, 10);
        } else {
            System.arraycopy(Constants.EQ_GAIN, 10, gains, 0, 10);
        }
        parseEqGain(gains);
    }

    private void parseEqGain(byte[] gains) {
        int max = 50;
        int min = -50;
        if (isLeft) {
            for (int i = 0; i < 7; i++) {
                float e = Math.round((float) gains[_start + i] / 0.06f);
                e = e > max ? max : e;
                e = e < min ? min : e;
                e = e + 50;

                int gain = Math.round(e);
                SuperApplication.eqLeftData.set(i, gain);
            }
            lineGraphicView.setLeftData(SuperApplication.eqLeftData);
        } else {
            for (int i = 0; i < 7; i++) {
                float e = Math.round((float) gains[_start + i] / 0.06f);
                e = e > max ? max : e;
                e = e < min ? min : e;
                e = e + 50;

                int gain = Math.round(e);
                SuperApplication.eqRightData.set(i, gain);
            }
            lineGraphicView.setLeftData(SuperApplication.eqRightData);
        }

        lineGraphicView.invalidate();
    }

    /**
     * Rebuilds both ears' curves from the device gains. A byte b becomes b / 0.06, clamped to ±50,
     * then plus 50. So 1 gives 16.67 + 50 = 66.67, rounded to 67; 3 or more gives 100; -3 or less
     * gives 0; 0 gives 50. Both stored curves are updated, but only the selected ear is drawn.
     */
    private void updateLineGraphicView() {
        byte[] gainsLeft = new byte[17];
        gainsLeft[0] = Constants.HA_USER_GAIN_OVERALL_LEFT;
        System.arraycopy(Constants.HA_EQ_GAIN_LEFT, 0, gainsLeft, 1, 16);

        byte[] gainsRight = new byte[17];
        gainsRight[0] = Constants.HA_USER_GAIN_OVERALL_RIGHT;
        System.arraycopy(Constants.HA_EQ_GAIN_RIGHT, 0, gainsRight, 1, 16);

        int max = 50;
        int min = -50;

        for (int i = 0; i < 7; i++) {
            float e = (float) gainsLeft[_start + i] / 0.06f;
            e = e > max ? max : e;
            e = e < min ? min : e;
            e = e + 50;

            int gain = Math.round(e);
            SuperApplication.eqLeftData.set(i, gain);
        }

        for (int i = 0; i < 7; i++) {
            float e = (float) gainsRight[_start + i] / 0.06f;
            e = e > max ? max : e;
            e = e < min ? min : e;
            e = e + 50;

            int gain = Math.round(e);
            SuperApplication.eqRightData.set(i, gain);
        }

        if (isLeft) {
            lineGraphicView.setLeftData(SuperApplication.eqLeftData);
        } else {
            lineGraphicView.setLeftData(SuperApplication.eqRightData);
        }

        lineGraphicView.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Drops this activity's subscription, then destroy() drops the presenter's, before the
        // base class tears down.
        EventBus.getDefault().unregister(this);
        destroy();

        super.onDestroy();
    }

    /**
     * The first segment shows the EQ panel and the second the noise-reduction panel. Switching to
     * the second asks the presenter whether noise reduction is on for the current mode index.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButtonOne:
                leftView.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.GONE);
                break;
            case R.id.radioButtonTwo:
                isNoiseReductionOn = modeDetailPresenter.getSpecModeTable(device, SuperApplication._mode_index);
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.VISIBLE);
                break;
            default:
                // Nothing to do
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view inside the debounce window are dropped.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        if(v.getId() == R.id.backButton) {
            closeActivity();
        } else if (v.getId() == R.id.leftButton) {
            // Re-tapping the selected ear does nothing. Otherwise the graph switches ear and takes
            // that ear's switch as its edit flag.
            if (isLeft) return;
            isLeft = true;
            updateLeftRightStatus();
            // Editing follows whether the switch is checked.
            lineGraphicView.isEdit = leftSwitch.isChecked();
            if (isLeft) {
                lineGraphicView.setLeftData(SuperApplication.eqLeftData);
            } else {
                lineGraphicView.setLeftData(SuperApplication.eqRightData);
            }

            lineGraphicView.invalidate();
        } else if (v.getId() == R.id.rightButton) {
            if (!isLeft) return;
            isLeft = false;
            updateLeftRightStatus();
            lineGraphicView.isEdit = rightSwitch.isChecked();
            if (isLeft) {
                lineGraphicView.setLeftData(SuperApplication.eqLeftData);
            } else {
                lineGraphicView.setLeftData(SuperApplication.eqRightData);
            }

            lineGraphicView.invalidate();
        } else if (v.getId() == R.id.eqDefaultButton) {
            // EQ各个滑块默认50
            for (int i = 0; i < 7; i++) {
                SuperApplication.eqLeftData.set(i, 50);
                // A curve value of 50 and a band byte of 0 both mean zero gain, so the curve and
                // the device buffer stay in step. Bytes 2–8 are the slots updateItem writes.
                Constants.HA_EQ_GAIN_LEFT[i + 2] = (byte) 0;
            }

            ((SuperApplication) SuperApplication.getMyApplication()).writeLeftDataValue();

            for (int i = 0; i < 7; i++) {
                SuperApplication.eqRightData.set(i, 50);
                Constants.HA_EQ_GAIN_RIGHT[i + 2] = (byte) 0;
            }

            // One command, sent after both arrays are zeroed, covers both ears.
            commandOperator.sendCommand(CommandType.SET_HA_USEREQ_GAIN);

            ((SuperApplication)SuperApplication.getMyApplication()).writeRightDataValue();
            if(isLeft) {
                lineGraphicView.setLeftData(SuperApplication.eqLeftData);
            } else {
                lineGraphicView.setLeftData(SuperApplication.eqRightData);
            }
            lineGraphicView.invalidate();
        } else if (v.getId() == R.id.bathDefaultButton) {
            // Puts the noise-reduction arc back at its middle.
            arcSeekBar.setProgress(50);
        }
    }

    /**
     * Clears the static handle before finishing so it never points at a finished screen. The back
     * button, the back key and a disconnect all leave through here, with the same slide animation.
     */
    private void closeActivity() {
        MainActivity.moreActivity = null;
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    /**
     * Treats the stored table result as a step out of 6 and turns it into arc percent: 3 gives 50,
     * and 4 gives 66.67, rounded to 67. runOnUiThread keeps the arc update on the main thread
     * whichever thread calls this.
     */
    private void updateProgress() {
        int int_progress = Math.round(modeDetailPresenter.getSpecModeTableResult(SuperApplication._specModeTable) * 100f / 6f);
        runOnUiThread(()-> arcSeekBar.updateProgress(int_progress));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        // Only back is consumed; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the graph when a point moves, with mData on the 0–100 curve scale. It stores and
     * persists the value, then applies the inverse of updateLineGraphicView: (mData - 50) * 0.06,
     * clamped to ±3 and rounded. So 67 gives 1.02, which is 1; 58 gives 0.48, which is 0; and 100
     * gives 3. When read back, a point lands on 0, 17, 33, 50, 67, 83 or 100.
     */
    @Override
    public void updateItem(int index, int mData) {
        int max = 3;
        int min = -3;

        if(isLeft) {
            // An index at or beyond the list size is ignored, but the set command at the end is
            // still sent.
            if (index<SuperApplication.eqLeftData.size()){
                SuperApplication.eqLeftData.set(index, mData);
                ((SuperApplication)SuperApplication.getMyApplication()).writeLeftDataValue();

                float num = (mData - 50) * 0.06f;
                num = num > max ? max : num;
                num = num < min ? min : num;

                int gain = Math.round(num);

                // Point i goes to byte i + 2, the same slot updateLineGraphicView reads it back
                // from.
                Constants.HA_EQ_GAIN_LEFT[index + _start -1] = (byte)gain;
            }
        } else {
            if(index<SuperApplication.eqRightData.size()){
                SuperApplication.eqRightData.set(index, mData);
                ((SuperApplication)SuperApplication.getMyApplication()).writeRightDataValue();

                float num = (mData - 50) * 0.06f;
                num = num > max ? max : num;
                num = num < min ? min : num;

                int gain = Math.round(num);
                Constants.HA_EQ_GAIN_RIGHT[index + _start -1] = (byte)gain;
            }
        }

        commandOperator.sendCommand(CommandType.SET_HA_USEREQ_GAIN);
    }


    /**
     * A disconnect closes this screen at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDisconnectedEvent(DeviceDisconnectedEvent event) {
        closeActivity();
    }

    /**
     * Stores the table on the application, marks the initial value as loaded and hands it to the
     * presenter. updateProgress reads the stored copy, so it must run after the assignment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSpecModeTableEvent(GetSpecModeTableEvent event) {
        SuperApplication._specModeTable = event.getSpecModeTable();

        isInitialValueLoaded = true;
        modeDetailPresenter.setSpecModeTableResult(SuperApplication._specModeTable);

        updateProgress();
    }

    /**
     * Only records the status; the switches on screen are not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHaUserEqSwitchEvent(GetHaUserEqSwitchEvent event) {
        eqSwitchStatus = event.getSwitchStatus();

        isEqInitStatusRetrieved = true;
    }

    /**
     * The reply covers both ears. Byte 0 is the left overall gain and bytes 1–16 the left bands;
     * byte 18 is the right overall gain and bytes 19–34 the right bands. Constants is updated
     * before updateLineGraphicView builds its buffers from it, and the converted curves are
     * persisted afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHaUserEqEvent(GetHaUserEqEvent event) {
        byte[] tmp = event.getEqResult();
        Constants.HA_USER_GAIN_OVERALL_LEFT = tmp[0];
        Constants.HA_USER_GAIN_OVERALL_RIGHT = tmp[18];

        byte[] tmpLeft = new byte[16];
        byte[] tmpRight = new byte[16];

        System.arraycopy(tmp, 1, tmpLeft, 0, 16);
        System.arraycopy(tmp, 19, tmpRight, 0, 16);

        Constants.SetHaUserGainLeft(tmpLeft);
        Constants.SetHaUserGainRight(tmpRight);

        updateLineGraphicView();

        SuperApplication application = (SuperApplication) SuperApplication.getMyApplication();
        application.writeLeftDataValue();
        application.writeRightDataValue();
    }

    /**
     * Acts only on notifications whose first byte has low nibble 0 and whose second byte is 4. Any
     * exception here, such as from a short payload, is logged instead of thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event) {
        try {
            byte[] data = event.getNodifyData();
            byte cmdId = (byte) (data[0] & 0x0F);
            byte dateType = data[1];

            if (cmdId == 0x00 && dateType == 0x04) {
                // Re-read the battery levels on a worker thread, then refresh the display on the
                // main thread
                DevObjHB devObjHB = DevObjHB.getDevObjHB(this);
                new Thread(() -> {
                    // The worker needs its own try, since the outer catch covers only the event
                    // thread. Bytes 3 and 4 of the reply become the left and right levels that
                    // updateInfoDisplay reads.
                    try {
                        byte[] result = devObjHB.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL", (byte) 0x05);
                        SuperApplication._battery_level_left = result[3];
                        SuperApplication._battery_level_right = result[4];

                        runOnUiThread(this::updateInfoDisplay);
                    } catch (Exception e) {
                        Log.e("TAG", e.getMessage(), e);
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.e("TAG", e.getMessage(), e);
        }
    }

    /**
     * Snaps the arc to one of seven steps: progress 40 gives 2.4, which is step 2, shown as (int)
     * 33.33 = 33. Here the percent is truncated, while updateProgress rounds it, so step 4 shows
     * 66 after a drag but 67 after a device reply. max is unused, and progress is read on a 0–100
     * scale. While noise reduction is off, a change first turns it on at the device before the
     * level is sent.
     */
    @Override
    public void onProgressChanged(float progress, float max, boolean fromUser) {
        int int_progress = Math.round(progress * 6 / 100.0f);

        if (!isNoiseReductionOn) {
            isNoiseReductionOn = true;
            modeDetailPresenter.updateNoiseReductionOnOff(device, isNoiseReductionOn);
            modeDetailPresenter.updateNoiseSliderSwitch(isNoiseReductionOn);
        }

        int percent = (int) (int_progress * 100f / 6f);
        runOnUiThread(()-> arcSeekBar.updateProgress(percent));

        modeDetailPresenter.updateNoiseReductionValue(device, int_progress);
    }

    /**
     * Taps and touch tracking need no handling; only progress changes act.
     */
    @Override
    public void onSingleTapUp() {

    }

    @Override
    public void onStartTrackingTouch(boolean start) {

    }

    @Override
    public void onStopTrackingTouch(boolean end) {

    }
}
