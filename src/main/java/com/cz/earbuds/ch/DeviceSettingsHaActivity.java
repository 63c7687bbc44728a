/*
 * Runs the settings screen of a hearing-aid earbud: it reads the device's counts, mode, volume
 * indices and switch states over BLE, shows them in a mode selector, two volume sliders and two
 * switches, and sends user changes back. onCreate builds the views and posts the first query 10 ms
 * later. Each reply that arrives in onDataByTypeReceivedEvent stores its values in the underscore
 * fields, sends the next query and reruns init_ui, which copies those fields into the views.
 * isInitialValueLoaded is cleared while the handlers set the switches from device data, so those
 * updates are not sent back to the device. Unsolicited device notifications arrive through
 * onNotify and the other EventBus subscribers and update the same views.
 */
package com.cz.earbuds.ch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cz.earbuds.blelibrary.ByteUtil;
import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.blelibrary.event.ha.DataByTypeReceivedEvent;
import com.cz.earbuds.blelibrary.event.ha.GetHaMaxLevel;
import com.cz.earbuds.blelibrary.event.ha.GetModeIndexEvent;
import com.cz.earbuds.blelibrary.event.ha.SoundLevelIndexEvent;
import com.cz.earbuds.blelibrary.event.ha.SoundLevelSyncEvent;
import com.cz.earbuds.ch.custom.CustomModeSelection;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.cz.earbuds.ch.database.BleHearingTestResultOperator;
import com.cz.earbuds.ch.events.OnTestResultFoundEvent;
import com.cz.earbuds.ch.heartest.HearTestDescriptionActivity;
import com.cz.earbuds.ch.heartest.HearingTestResultActivity;
import com.cz.earbuds.ch.heartest.model.HearingTestResult;
import com.cz.earbuds.ch.helper.Utility;
import com.cz.earbuds.ch.presenter.DeviceSettingsHaPresenter;
import com.cz.earbuds.ch.tuning.TuningActivity;
import com.cz.earbuds.ch.utils.LogUtil;
import com.cz.network.events.GetProductModeEvent;
import com.cz.network.retrofit.model.Mode;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingsHaActivity extends BaseActivity {
    private static final String TAG = "DeviceSettingsHaActivity";
    private DeviceSettingsHaPresenter presenter;
    private boolean isFromOtherActivity = false;
    private boolean isInitialValueLoaded = false;   // Guards BLE commands until the initial values are set
    /**
     * Kept so the anonymous mode listener can pass this activity as the Intent context, because
     * inside that listener `this` is the listener object.
     */
    private DeviceSettingsHaActivity root;
    private CustomModeSelection modeSelector;
    private Slider leftSlider;
    private TextView leftSliderTextView;
    private Slider rightSlider;
    private TextView rightSliderTextView;
    private CustomSwitch haSwitch;
    private CustomSwitch customSwitch; // Left/right volume level sync switch
    private List<Mode> modeList; // List to hold the modes for the product
    private LinearLayout loadingSettingsLayout;  // Loading overlay for device settings
    private TextView lastAudiogramDate;

    /**
     * Set from byte 4 of the max-count reply and only logged here.
     */
    int _level_count = 0;
    /**
     * Number of Mode entries that init_ui and the max-count handler build; 0 leaves the selector
     * with an empty list.
     */
    int _mode_count = 0;
    int _mode_index = 0;         // Current mode index

    int _volume_count = 0;       // Number of volume steps; the slider ceiling is one less
    int _level_index_left = 0;   // Current left channel volume index
    int _level_index_right = 0;  // Current right channel volume index

    boolean _is_level_sync_switch = false; // Whether left/right volume sync is enabled
    boolean _is_ha_switch_on = false;      // Whether hearing aid switch is on

    /**
     * Slider labels show the zero-based index plus one, so a slider value of 4.0 is labelled 5.
     */
    LabelFormatter labelFormatter = value -> String.valueOf(Math.round(value + 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "----------------------------------DeviceSettingsHaActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_ha_device_settings1);
        // Must run before anything that reads device, such as the name lookup, the battery refresh
        // and every BLE command issued below.
        getDevice(getIntent());
        setupEssentialComponents(1);
        setActionBarColorToLightGray();
        // The title-bar back arrow and the hardware back key both go through handleBackClicked,
        // which disconnects before finishing.
        customTitleBar.setBackButtonClickListener(() -> {
            handleBackClicked();
        });
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only between the two calls.
        EventBus.getDefault().register(this);
        root = this;

        modeList = new ArrayList<>();
        presenter = new DeviceSettingsHaPresenter(this);

        if (!presenter.isLoggedIn()) {
            // When the user is not logged in, this listener replaces the one set above and
            // disconnects and finishes directly.
            customTitleBar.setBackButtonClickListener(() -> {
                presenter.disconnect(device);
                finish();
            });
            customTitleBar.hideBackButton();
        }

        customTitleBar.hideBackButton();

        lastAudiogramDate = (TextView) findViewById(R.id.audiograme_date);
        loadingSettingsLayout = (LinearLayout) findViewById(R.id.loading_device_settings);
        loadingSettingsLayout.setVisibility(View.GONE);

        LinearLayout ivMore = (LinearLayout) findViewById(R.id.btn_more);
        ivMore.setVisibility(View.GONE);

        modeSelector = (CustomModeSelection) findViewById(R.id.mode_selector);
        // Picking a mode stores its id in _mode_index and pushes it to the device. The detail
        // button opens ModeDetailActivity with the mode id and the device.
        modeSelector.setListener(new CustomModeSelection.OnModeSelected() {
            @Override
            public void onModeSelected(Mode mode, int modeId) {
                _mode_index = modeId;
                presenter.setModeIndex(device, modeId);
            }

            @Override
            public void onDetailButtonClicked(Mode mode, int modeId) {
                Intent intent = new Intent(root, ModeDetailActivity.class);
                intent.putExtra("key_ha_scene_mode", modeId);
                intent.putExtra("key_device_info", (Parcelable) device);
                startActivity(intent);
            }
        });

        customSwitch = (CustomSwitch) findViewById(R.id.level_on_off_switch);
        customSwitch.setSwitchToOrange();
        // Whether the sync change reaches the device depends on isInitialValueLoaded; see
        // setHASoundSync.
        customSwitch.setSwitchClickListener(isSync -> {
            setHASoundSync(isSync);
        });

        haSwitch = (CustomSwitch) findViewById(R.id.ha_switch);
        haSwitch.setSwitchToOrange();
        // Sends the hearing aid switch state to the device once the initial values are loaded
        haSwitch.setSwitchClickListener(isOn -> {
            try {
                LogUtil.i(TAG, "onCreate   setSwitchClickListener isInitialValueLoaded:" + isInitialValueLoaded);
                if (isInitialValueLoaded) {
                    BleDeviceManager bleDeviceManager = BleDeviceManager.getInstance(this, false);
                    // Sends 1 or 0 from haSwitch.isSwitchOn() rather than the callback argument,
                    // after the same two leading bytes (2, 21) that the GET_HA_SWITCH query uses
                    // in sendCMDByType.
                    bleDeviceManager.sendCommand(device, CommandType.SET_HA_SWITCH, true, (byte) 2, (byte) 21, (haSwitch.isSwitchOn() ? (byte) 1 : (byte) (0)));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }

        });

        leftSlider = (Slider) findViewById(R.id.left_slider);
        leftSliderTextView = (TextView) findViewById(R.id.left_slider_text_view);
        rightSlider = (Slider) findViewById(R.id.right_slider);
        rightSliderTextView = (TextView) findViewById(R.id.right_slider_text_view);

        // Only user drags write _level_index_left here. Once loading is done and sync is on, the
        // right slider and its label follow this one. For example, dragging left to index 4 sets
        // both indices to 4 and both labels to 5.
        leftSlider.addOnChangeListener((slider, value, fromUser) -> {
            if (fromUser) _level_index_left = (int) value;
            if (isInitialValueLoaded) {
                if (customSwitch.isSwitchOn()) { // If the switch is on, update both sliders value
                    _level_index_left = _level_index_right = (int) slider.getValue();
                    rightSlider.setValue(slider.getValue());
                    rightSliderTextView.setText(String.valueOf(((int) slider.getValue()) + 1));
                }
            }
            leftSliderTextView.setText(String.valueOf(((int) slider.getValue()) + 1));
        });

        // Mirrors the left listener: while sync is on, the left slider follows this one.
        rightSlider.addOnChangeListener((slider, value, fromUser) -> {
            if (fromUser) _level_index_right = (int) value;
            if (isInitialValueLoaded) {
                if (customSwitch.isSwitchOn()) { // If the switch is on, update both sliders value
                    _level_index_left = _level_index_right = (int) slider.getValue();
                    leftSlider.setValue(slider.getValue());
                    leftSliderTextView.setText(String.valueOf((int) slider.getValue() + 1));
                }
            }
            rightSliderTextView.setText(String.valueOf(((int) slider.getValue()) + 1));
        });

        // The volume is sent only when a drag ends, not on every change, so one touch gives one
        // command. The boolean tells setHASoundLevel which ear moved.
        leftSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                setHASoundLevel(true);
            }
        });

        rightSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                setHASoundLevel(false);
            }
        });
        leftSlider.setLabelFormatter(labelFormatter);
        rightSlider.setLabelFormatter(labelFormatter);
        TextView deviceName = (TextView) findViewById(R.id.device_name);
        // device must be non-null here; the name shown is the one stored on the device object.
        deviceName.setText(device.getDeviceName());
        deviceBattery();

        // The audiogram row opens the hearing-test result screen. The last test date shown beside
        // it is filled in by onTestResultFound.
        LinearLayout goToAudiogram = (LinearLayout) findViewById(R.id.go_to_audiograme);
        LinearLayout goToTuning = (LinearLayout) findViewById(R.id.go_to_tuning);
        goToAudiogram.setOnClickListener(v -> {
            launchAudiogram();
        });

        goToTuning.setOnClickListener(v -> {
            Intent intent = new Intent(this, MineActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            startActivity(intent);
        });
        BleHearingTestResultOperator bleHearingTestResultOperator = new BleHearingTestResultOperator();
        bleHearingTestResultOperator.queryTestResult();

        try {
            BleDeviceManager bleDeviceManager = BleDeviceManager.getInstance(this, false);
            // Posted to the main looper 10 ms later, so the command goes out after onCreate
            // returns. Its reply is handled by the GET_HA_LEVEL_MODE_MAXCOUNT case, which starts
            // the chain of queries.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleDeviceManager.setCommand(device, CommandType.GET_HA_LEVEL_MODE_MAXCOUNT);//init task
                }
            }, 10);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            // The finally block runs at once, before the posted command, so init_ui first shows
            // the zero defaults. isInitialValueLoaded becomes true even if getInstance threw.
            init_ui();
            isInitialValueLoaded = true;
        }
    }

    /**
     * Sets the ear battery icons from the percentages stored on the device object. Nothing is
     * drawn while the device name is null. In both branches the case battery text is shown and the
     * case icon is hidden.
     */
    private void deviceBattery() {
        ImageView ivLeftBattery = (ImageView) findViewById(R.id.left_ivBattery);
        ImageView ivRightBattery = (ImageView) findViewById(R.id.right_ivBattery);
        ImageView ivCaseBattery = (ImageView) findViewById(R.id.case_ivBattery);
        TextView caseBatteryLevel = (TextView) findViewById(R.id.case_battery_text);

        if (device.getDeviceName() != null) {
            if (device.getDeviceName().equals("CZ-T01") || device.getDeviceName().equals("CZ-T02")) {
                refreshBattery(ivLeftBattery, device.getBatteryLeft());
                refreshBattery(ivRightBattery, device.getBatteryLeft());
                caseBatteryLevel.setVisibility(View.VISIBLE);
                ivCaseBattery.setVisibility(View.GONE);
            } else {
                refreshBattery(ivLeftBattery, device.getBatteryLeft());
                refreshBattery(ivRightBattery, device.getBatteryRight());
                caseBatteryLevel.setVisibility(View.VISIBLE);
                ivCaseBattery.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Initialize UI components such as volume sliders and mode selector based on received data.
     * Updates slider ranges and values according to device capabilities and current settings.
     */
    void init_ui() {
        try {
            // Builds modes named "Mode 1" to "Mode N" from _mode_count. Because every handled BLE
            // reply ends in init_ui, a list set by onGetProductModeEvent is replaced the next time
            // a reply arrives.
            modeList = new ArrayList<Mode>();
            for (int i = 0; i < _mode_count; ++i) {
                Mode mode = new Mode();
                mode.id = i;
                mode.name = "Mode" + " " + (i + 1);
                modeList.add(mode);
            }

            modeSelector.setupModeList(modeList);
            // Only the id is filled in on this Mode, taken from _mode_index.
            Mode activeMode = new Mode(); //find active mode from id
            activeMode.id = _mode_index;
            modeSelector.setSelectMode(activeMode);
            // The maximum is only raised above valueFrom. With a count of 0 or 1 the slider
            // keeps its layout range, because a range where valueTo <= valueFrom would be rejected
            // by the Slider.
            if (_volume_count - 1 > leftSlider.getValueFrom()) {
                leftSlider.setValueTo(_volume_count - 1);
            }
            if (_volume_count - 1 > rightSlider.getValueFrom())
                rightSlider.setValueTo(_volume_count - 1);

            // showLevel skips an index outside the new range, so a stored index above the new
            // maximum leaves that slider where it was.
            showLevel(leftSlider, leftSliderTextView, _level_index_left);
            showLevel(rightSlider, rightSliderTextView, _level_index_right);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Moves the slider and sets its one-based label only when index is within [valueFrom,
     * valueTo]. With a range of 0..9, index 9 is shown as 10, while 10 or -1 change nothing.
     */
    private void showLevel(Slider slider, TextView sliderTextView, int index) {
        if (index >= slider.getValueFrom() && index <= slider.getValueTo()) {
            slider.setValue(index);
            sliderTextView.setText(String.valueOf(index + 1));
        }
    }

    /**
     * Maps a percentage to one of four icons: below 26, 26 to 50, 51 to 75, and 76 to 100. For
     * example, 60 gives batery_3. Values above 100 leave the icon unchanged, and negatives get the
     * first icon. The update is posted through runOnUiThread, so callers on any thread can use it.
     */
    private void refreshBattery(ImageView ivBattery, int battery) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (battery < 26) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.batery_1));
                } else if (battery >= 26 && battery < 51) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.batery_2));
                } else if (battery >= 51 && battery < 76) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.batery_3));
                } else if (battery >= 76 && battery <= 100) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.batery_4));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "----------------------------------DeviceSettingsHaActivity.onResume----------------------------------");
    }

    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "----------------------------------DeviceSettingsHaActivity.onDestroy----------------------------------");
        // Unregistered before super.onDestroy so no subscriber runs against a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; handleBackClicked finishes the activity itself.
        handleBackClicked();
    }

    // -------------------------------------------------------------------------
    // Navigation / helper launchers
    // -------------------------------------------------------------------------

    private void launchHearingTestDescription() {
        // Opens the hearing-test description screen for this device with app type 1.
        Intent intent = new Intent(this, HearTestDescriptionActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
    }

    private void launchAudiogram() {
        // Passes the device together with audiogram type 1 and app type 1 to the result screen.
        Intent intent = new Intent(this, HearingTestResultActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_audiogram_type", 1);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
    }

    private void launchTuningActivity() {
        // Opens the tuning screen for this device with app type 1.
        Intent intent = new Intent(this, TuningActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
    }

    /**
     * Send per-ear volume index changes to the device.
     * CZ-R06 devices with a left firmware version other than the listed older ones use
     * setSoundLevelNew; all others fall back to setSoundLevel.
     */
    private void setHASoundLevel(boolean isLeft) {
        LogUtil.w(TAG, "APP 设置调节音量 setHASoundLevel leftSlider:" + leftSlider.getValue() + " rightSlider:" + rightSlider.getValue() + " device:" + device.toString());
        // The version check below reads getVersionLeft only; getVersionRight is not consulted.
        if (device != null) {
            if (device.getDeviceName().equals("CZ-R06")) {
                if (device.getVersionLeft().equals("0.0.0.0") || device.getVersionLeft().equals("1.0.10") || device.getVersionLeft().equals("1.0.0.1")) {
                    // Both slider values are passed as they stand, as zero-based floats.
                    presenter.setSoundLevel(device, leftSlider.getValue(), rightSlider.getValue());
                } else {
                    // The newer call also passes which ear moved and whether the sync switch is
                    // on.
                    presenter.setSoundLevelNew(device, leftSlider.getValue(), rightSlider.getValue(), isLeft, customSwitch.isSwitchOn());
                }
            } else {
                presenter.setSoundLevel(device, leftSlider.getValue(), rightSlider.getValue());
            }
        }
    }


    private void setHASoundSync(boolean isSync) {
        LogUtil.w(TAG, "setHASoundSync isSync:" + isSync);
        // Nothing is sent while isInitialValueLoaded is false. The GET_HA_LEVEL_SYNC_SWITCH
        // handler clears the flag around its setChecked call, so any switch callback raised there
        // sends nothing.
        if (isInitialValueLoaded) {
            presenter.setSoundLevelSync(device, isSync);
        }
    }

    /**
     * Disconnects the device through the presenter, then finishes this activity.
     */
    private void handleBackClicked() {
        if (!presenter.isLoggedIn()) {
            presenter.disconnect(device);
        }

        if (presenter != null) {
            presenter.disconnect(device);
        }
        finish();
    }

    // -------------------------------------------------------------------------
    // EventBus subscribers — BLE callback bus for device settings
    // -------------------------------------------------------------------------


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestResultFound(OnTestResultFoundEvent event) {
        HearingTestResult hearingTestResult = event.hearingTestResult;
        // A null result leaves the date text unchanged; otherwise the timestamp is formatted by
        // Utility.DateInString.
        if (hearingTestResult != null) {
            long timestamp = hearingTestResult.timestamp;
            lastAudiogramDate.setText(Utility.DateInString(getApplicationContext(), timestamp));
        }
    }

    /**
     * Handle left/right volume sync switch updates from the device
     * by turning the sync switch on or off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundLevelSyncEvent(SoundLevelSyncEvent e) {
        // 0 means off; any other value turns the switch on.
        if (e.getIsLeftRightSynced() == 0) {
            customSwitch.setSwitchToOff();
        } else {
            customSwitch.setSwitchToOn();
        }
    }

    /**
     * Handle command responses received from the device via BLE.
     * Processes command responses and updates UI accordingly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataByTypeReceivedEvent(DataByTypeReceivedEvent event) {
        CommandType currentCommandType = event.getCurrentCommandType();
        byte[] data = event.getData();
        LogUtil.d(TAG, " onDataByTypeReceivedEvent ========== currentCommandType: " + currentCommandType.toString() + " result:" + ByteUtil.bytesToHex(data));
        // Replies to the sync-switch set command return here, before the switch, so init_ui is not
        // rerun for them.
        if (currentCommandType.equals(CommandType.SET_HA_SOUND_LEVEL_SYNC_ON_OFF)) {
            return;
        }
        switch (currentCommandType) {
            // Each query's reply sends the next query, in this order: max counts, mode index,
            // level indices, sync switch, HA switch, then channel settings. A reply type without a
            // case only reruns init_ui.
            case GET_HA_LEVEL_MODE_MAXCOUNT: {
                if (data.length > 4) {
                    LogUtil.i(TAG, "result.length 2 =" + data.length);
                    // Reply bytes 4 to 6 carry the level count, the mode count and the volume
                    // count. The guard only checks length > 4, so a five-byte reply reaches
                    // data[5] and throws ArrayIndexOutOfBoundsException out of this subscriber.
                    _level_count = data[4];
                    _mode_count = data[5];
                    // init_ui sets the slider maximum to _volume_count - 1, so a value of 10 gives
                    // slider indices 0..9, shown as 1..10.
                    _volume_count = data[6];

                    // This is the same numbered list that init_ui builds; init_ui rebuilds it
                    // again at the end of this method.
                    modeList = new ArrayList<Mode>();
                    for (int i = 0; i < _mode_count; ++i) {
                        Mode mode = new Mode();
                        mode.id = i;
                        mode.name = "Mode" + " " + (i + 1);
                        modeList.add(mode);
                    }
                    modeSelector.setupModeList(modeList);

                    LogUtil.i(TAG, "_level_count=" + _level_count);
                    LogUtil.i(TAG, "_mode_count=" + _mode_count);
                    //get index of the mode
                    sendCMDByType(CommandType.GET_HA_MODE_INDEX);
                }
                break;
            }
            case GET_HA_MODE_INDEX: {
                // Expects the mode index in byte 4 of the reply; the slider values are requested
                // next.
                _mode_index = data[4];
                LogUtil.i(TAG, "_mode_index=" + _mode_index);
                sendCMDByType(CommandType.GET_HA_LEVEL_INDEX);
                break;
            }
            case GET_HA_LEVEL_INDEX: {
                // Only a reply of six bytes or more updates the indices. A shorter one keeps the
                // previous values but still moves on to the sync query.
                if (data.length > 5) {
                    _level_index_left = data[4];
                    _level_index_right = data[5];
                    LogUtil.i(TAG, "_level_index_left=" + _level_index_left);
                    LogUtil.i(TAG, "_level_index_right=" + _level_index_right);

                }
                //get the level sync switch state
                sendCMDByType(CommandType.GET_HA_LEVEL_SYNC_SWITCH);
                break;
            }
            case GET_HA_LEVEL_SYNC_SWITCH: {
                // The flag is false while the switch is set from device data, so setHASoundSync
                // sends nothing back. It is true again before leaving the case.
                isInitialValueLoaded = false;
                // Any positive byte 4 counts as on. A byte of 0x80 or above is negative as a Java
                // byte, so it counts as off.
                _is_level_sync_switch = data[4] > 0 ? true : false;
                customSwitch.setChecked(_is_level_sync_switch);
                LogUtil.d(TAG, " onDataByTypeReceivedEvent ========== GET_HA_LEVEL_SYNC_SWITCH  _is_level_sync_switch: " + _is_level_sync_switch + " result:" + ByteUtil.bytesToHex(data));
                sendCMDByType(CommandType.GET_HA_SWITCH);
                isInitialValueLoaded = true;
                break;
            }
            case GET_HA_SWITCH: {
                // A reply shorter than five bytes keeps the previous _is_ha_switch_on, but the
                // switch is still set and the next query is still sent.
                isInitialValueLoaded = false;
                if (data.length >= 5) {
                    _is_ha_switch_on = (data[4] > 0 ? true : false);
                }
                LogUtil.d(TAG, " onDataByTypeReceivedEvent ========== GET_HA_SWITCH  _is_ha_switch_on: " + _is_ha_switch_on + " result:" + ByteUtil.bytesToHex(data));
                haSwitch.setChecked(_is_ha_switch_on);
                isInitialValueLoaded = true;
                // No case below handles this reply type, so its reply only reruns init_ui.
                sendCMDByType(CommandType.GET_DEVICE_CHANNEL_SETTINGS);
                break;
            }
            case SET_HA_SOUND_LEVEL_SYNC_ON_OFF: {
                LogUtil.d(TAG, " onDataByTypeReceivedEvent ========== SET_HA_SOUND_LEVEL_SYNC_ON_OFF");
                break;
            }
            case GET_DEVICE_BATTERY_LEVEL:
                LogUtil.d(TAG, " onDataByTypeReceivedEvent ========== GET_DEVICE_BATTERY_LEVEL");
                // Percentages are read from bytes 3 and 4 and stored on the device before
                // deviceBattery redraws both icons.
                byte batteryLeft = data[3];
                byte batteryRight = data[4];

                device.setBatteryLeft(batteryLeft);
                device.setBatteryRight(batteryRight);

                deviceBattery();
                break;
        }
        // Runs after every handled reply. For example, after a level reply of left 3 and right 5,
        // the sliders move to 3 and 5 and are labelled 4 and 6, if within range.
        init_ui();
    }


    private void sendCMDByType(CommandType currentCommandType) {
        // The manager is fetched on each call; the false flag matches the other getInstance calls
        // in this class.
        BleDeviceManager bleDeviceManager = BleDeviceManager.getInstance(this, false);
        LogUtil.d(TAG, " sendCMDByType ========== currentCommandType: " + currentCommandType.toString());
        // The five HA queries go through sendCommand with false and two leading bytes. Battery
        // level and channel settings use setCommand. Any other type sends nothing.
        switch (currentCommandType) {
            case GET_HA_LEVEL_MODE_MAXCOUNT:
                bleDeviceManager.sendCommand(device, CommandType.GET_HA_LEVEL_MODE_MAXCOUNT, false, (byte) 2, (byte) 8);
                break;
            case GET_HA_MODE_INDEX:
                bleDeviceManager.sendCommand(device, CommandType.GET_HA_MODE_INDEX, false, (byte) 2, (byte) 5);
                break;
            case GET_HA_LEVEL_INDEX:
                bleDeviceManager.sendCommand(device, CommandType.GET_HA_LEVEL_INDEX, false, (byte) 2, (byte) 29);
                break;
            case GET_HA_LEVEL_SYNC_SWITCH:
                bleDeviceManager.sendCommand(device, CommandType.GET_HA_LEVEL_SYNC_SWITCH, false, (byte) 2, (byte) 4);
                break;
            case GET_HA_SWITCH:
                bleDeviceManager.sendCommand(device, CommandType.GET_HA_SWITCH, false, (byte) 2, (byte) 21);
                break;
            case GET_DEVICE_BATTERY_LEVEL:
                bleDeviceManager.setCommand(device, CommandType.GET_DEVICE_BATTERY_LEVEL);
                break;
            case GET_DEVICE_CHANNEL_SETTINGS:
                bleDeviceManager.setCommand(device, CommandType.GET_DEVICE_CHANNEL_SETTINGS);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundLevelIndexEvent(SoundLevelIndexEvent event) {
        // Shows the indices reported by the device, and showLevel skips values out of range.
        // _level_index_left and _level_index_right are not updated, so the next init_ui reapplies
        // the stored values.
        int leftValue = event.getLeftIndex();
        int rightValue = event.getRightIndex();
        LogUtil.w(TAG, "音量改变通知 onSoundLevelIndexEvent leftValue:" + leftValue + " rightValue:" + rightValue);
        showLevel(leftSlider, leftSliderTextView, leftValue);
        showLevel(rightSlider, rightSliderTextView, rightValue);
        // Arriving here also marks loading as done, which enables the sync-driven mirroring in the
        // slider listeners.
        isInitialValueLoaded = true;
        LogUtil.d(TAG, "onSoundLevelIndexEvent==================isInitialValueLoaded=" + isInitialValueLoaded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetModeIndexEvent(GetModeIndexEvent event) {
        // The index must be below the current list size: with three modes, index 3 is ignored.
        // _mode_index is not changed.
        int modeIndex = event.getModeIndex();
        if (modeList.size() > 0 && modeIndex < modeList.size()) {
            Mode selectedMode = modeList.get(modeIndex);
            modeSelector.setSelectMode(selectedMode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProductModeEvent(GetProductModeEvent event) {
        LogUtil.d(TAG, "onGetProductModeEvent");

        // Replaces the list with the event's modes and asks the presenter for the device settings.
        modeList = event.getModeList();
        modeSelector.setupModeList(modeList);
        presenter.getSettings(device);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHaMaxLevel(GetHaMaxLevel event) {
        event.getMaxLevelCount();
        event.getMaxModeCount();
    }

    /**
     * Handle device notifications (battery changes, mode/level updates) from BLE.
     * Updates local state and UI based on the received notification data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event) {
        try {
            byte[] data = event.getNodifyData();
            // The low nibble of byte 0 selects the group: 0 is battery and 2 is mode or volume.
            // Other groups are ignored. For example, 0x32 gives group 2.
            byte group_id = (byte) (data[0] & 0x0F);
            LogUtil.d(TAG, "onNotify  设备通知 data：" + ByteUtil.bytesToHex(data) + "  group_id:" + group_id);
            if (group_id == 0) {//电池信息
                if (data[1] == 4) {
                    DevObjHB devObjHB = DevObjHB.getDevObjHB(this);
                    // The battery level is read again from the device on a worker thread, not
                    // parsed out of the notification; the labels are set back on the UI thread.
                    // At least five bytes are needed to read indices 3 and 4.
                    new Thread(() -> {
                        try {
                            // This call blocks on the worker thread; a null or short reply leaves
                            // the battery text unchanged.
                            byte[] btyData = devObjHB.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL", (byte) 5);
                            if (btyData != null && btyData.length > 4) {
                                byte batteryLeft = btyData[3];
                                byte batteryRight = btyData[4];
                                runOnUiThread(() -> {
                                    TextView leftBatteryText = findViewById(R.id.left_battery_text);
                                    TextView rightBatteryText = findViewById(R.id.right_battery_text);
                                    // The signed bytes are widened to int for the battery_value
                                    // format string.
                                    leftBatteryText.setText(getString(R.string.battery_value, (int) batteryLeft));
                                    rightBatteryText.setText(getString(R.string.battery_value, (int) batteryRight));
                                });
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }).start();
                }
            } else if (group_id == 2) {//模式
                // A byte 1 of 5, 6 or 7 carries a mode index in byte 3. With four modes, 2 selects
                // "Mode 3", and an index beyond the list only updates _mode_index.
                if (data[1] == 5 || data[1] == 6 || data[1] == 7) {
                    _mode_index = data[3];
                    LogUtil.d(TAG, "onSoundLevelIndexEvent设备通知 切换场景模式index=" + _mode_index);
                    if (modeList.size() > 0 && _mode_index < modeList.size()) {
                        Mode selectedMode = modeList.get(_mode_index);
                        modeSelector.setSelectMode(selectedMode);
                    }
                } else if (data[2] == (byte) 2 || data[2] == (byte) 3) {//音量 左， 右
                    _level_index_left = data[3];
                    _level_index_right = data[4];
                    LogUtil.w(TAG, "onSoundLevelIndexEvent设备通知 音量变化 _level_index_left：" + _level_index_left + " _level_index_right:" + _level_index_right);
                    // The sync switch is shown as off for every volume notification.
                    customSwitch.setChecked(false);
                    // This uses the same range check as showLevel; an index out of range is only
                    // logged, while the stored field keeps the new value.
                    if (_level_index_left >= leftSlider.getValueFrom() && _level_index_left <= leftSlider.getValueTo()) {
                        leftSlider.setValue(_level_index_left);
                        leftSliderTextView.setText(String.valueOf((_level_index_left) + 1));

                        LogUtil.w(TAG, "onSoundLevelIndexEvent设备通知 leftSlider getValueFrom 777777777 _level_index_left:" + _level_index_left);
                    } else {
                        LogUtil.w(TAG, "onSoundLevelIndexEvent设备通知 leftSlider getValueFrom 888888888");
                    }
                    if (_level_index_right >= rightSlider.getValueFrom() && _level_index_right <= rightSlider.getValueTo()) {
                        rightSlider.setValue(_level_index_right);
                        rightSliderTextView.setText(String.valueOf((_level_index_right) + 1));
                        LogUtil.w(TAG, "onSoundLevelIndexEvent设备通知 rightSlider getValueFrom 444444 _level_index_right:" + _level_index_right);
                    } else {
                        LogUtil.w(TAG, "onSoundLevelIndexEvent设备通知 rightSlider getValueFrom 333333");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }
}
