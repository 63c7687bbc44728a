/*
 * Shows and controls HA levels and modes for a connected device, keeping the values in static
 * fields of SuperApplication that this screen both reads and writes. checkData queries the device
 * through BluetoothDeviceManager, stores the replies in those fields, then calls
 * updateInfoDisplay, which draws battery bars, positions the step sliders and highlights the mode
 * tile. User input travels the other way: mode tile clicks and slider steps update the static
 * fields and send them out through DeviceSettingsHaPresenter or a direct command. Most actions
 * check whether mainActivity.device is null first, and the SuperApplication.linkButton flag makes
 * a step on one side copy to the other side.
 */
package com.nornerio.superear.ui;

import static com.nornerio.superear.SuperApplication._battery_level_left;
import static com.nornerio.superear.SuperApplication._battery_level_right;
import static com.nornerio.superear.SuperApplication._device_index;
import static com.nornerio.superear.SuperApplication._is_ha_switch_on;
import static com.nornerio.superear.SuperApplication._is_level_sync_switch;
import static com.nornerio.superear.SuperApplication._level_count;
import static com.nornerio.superear.SuperApplication._level_index_left;
import static com.nornerio.superear.SuperApplication._level_index_right;
import static com.nornerio.superear.SuperApplication._mode_count;
import static com.nornerio.superear.SuperApplication._mode_index;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.hearclarity.BeginHaActivity;
import com.norratix.earbuds.hearclarity.DeviceSettingsHaActivity;
import com.norratix.earbuds.hearclarity.SettingActivity;
import com.norratix.earbuds.hearclarity.heartest.HearTestDescriptionActivity;
import com.norratix.earbuds.hearclarity.heartest.HearingTestResultActivity;
import com.norratix.earbuds.hearclarity.presenter.DeviceSettingsHaPresenter;
import com.norratix.earbuds.hearclarity.tuning.TuningActivity;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.view.CustomSeekBar;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

/**
 * The fragment itself is the listener for view clicks, SeekBar drags and CustomSeekBar step
 * changes. Every view field is assigned in onCreateView, so the public update methods called from
 * outside need the view to be created first.
 */
public class CustomFragment extends Fragment implements View.OnClickListener,SeekBar.OnSeekBarChangeListener, CustomSeekBar.OnProgressListener {

    private ImageView statusImageView;
    private TextView statusView;
    private ImageView leftPower;
    private TextView leftPowerValue;
    private ImageView rightPower;
    private TextView rightPowerValue;

    /**
     * Both bars get the range 0 to 3 in onCreateView. Their progress is read only in
     * setHASoundLevel, when a drag ends.
     */
    private SeekBar leftSeekBar;
    private SeekBar rightSeekBar;
    private LinearLayout statusLayout;
    private LinearLayout volumeStatus;
    private LinearLayout volumeSet;
    private LinearLayout soundSet;
    private LinearLayout moreLayout;
    private TextView syncStatus;
    private Button linkButton;

    private TextView leftBigText;
    private TextView leftSmallText;
    private CustomSeekBar leftCustomSeek;
    private TextView rightBigText;
    private TextView rightSmallText;
    private CustomSeekBar rightCustomSeek;

    /**
     * Four mode tiles that match mode indices 0 to 3. updateModeStatus highlights one of them, and
     * onClick maps each tile to its index.
     */
    private LinearLayout layout_mode1;
    private LinearLayout layout_mode2;
    private LinearLayout layout_mode3;
    private LinearLayout layout_mode4;
    private ImageView mode1, mode2, mode3, mode4;
    private ImageView mode1_arrow, mode2_arrow, mode3_arrow, mode4_arrow;
    private TextView mode_title1, mode_title2, mode_title3, mode_title4;

    private Switch leftSwitch;
    private Switch rightSwitch;

    private ImageView rightPowerImage;
    private TextView rightPowerValue1;
    private ImageView leftPowerImage;
    private TextView leftPowerValue1;

    private DeviceSettingsHaPresenter presenter;
    private MainActivity mainActivity;

    private float maxLevelCount = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_custom, container, false);

        // The cast requires the host to be MainActivity. Storing this instance in MainActivity's
        // static field lets the activity call the public update methods on it.
        mainActivity = (MainActivity)getActivity();
        MainActivity.customFragment = this;
        presenter = new DeviceSettingsHaPresenter(getActivity());

        statusImageView = root.findViewById(R.id.statusImageView);
        statusView = root.findViewById(R.id.statusView);
        leftPower = root.findViewById(R.id.leftPower);
        leftPowerValue = root.findViewById(R.id.leftPowerValue);
        rightPower = root.findViewById(R.id.rightPower);
        rightPowerValue = root.findViewById(R.id.rightPowerValue);

        leftSeekBar = root.findViewById(R.id.leftSeekBar);
        leftSeekBar.setOnSeekBarChangeListener(this);
        // Progress 0 is inside any range, so calling this before setMax(3) still leaves the bar at
        // 0. This two-argument setProgress needs API level 24 or higher.
        leftSeekBar.setProgress(0,true);
        leftSeekBar.setMax(3);

        rightSeekBar = root.findViewById(R.id.rightSeekBar);
        rightSeekBar.setOnSeekBarChangeListener(this);
        rightSeekBar.setProgress(0,true);
        rightSeekBar.setMax(3);

        statusLayout = root.findViewById(R.id.statusLayout);
        statusLayout.setVisibility(View.VISIBLE);

        // The volume panels start hidden. soundSet has a click listener but is GONE, so it cannot
        // receive clicks until something makes it visible.
        volumeStatus = root.findViewById(R.id.volumeStatus);
        volumeStatus.setVisibility(View.GONE);

        volumeSet = root.findViewById(R.id.volumeSet);
        volumeSet.setVisibility(View.GONE);

        soundSet = root.findViewById(R.id.soundSet);
        soundSet.setOnClickListener(this);
        soundSet.setVisibility(View.GONE);

        moreLayout = root.findViewById(R.id.moreLayout);
        moreLayout.setOnClickListener(this);

        syncStatus = root.findViewById(R.id.syncStatus);

        linkButton = root.findViewById(R.id.linkButton);
        linkButton.setOnClickListener(this);

        // Must come after linkButton and syncStatus are looked up, because it writes to both
        // views.
        updateLinkButtonStatus();

        // A click on the big text steps the left slider up one index and a click on the small text
        // steps it down. updateModeDisplay toggles whether these views are clickable.
        leftBigText = root.findViewById(R.id.leftBigText);
        leftBigText.setClickable(true);
        leftBigText.setOnClickListener(this);
        leftSmallText = root.findViewById(R.id.leftSmallText);
        leftSmallText.setClickable(true);
        leftSmallText.setOnClickListener(this);
        leftCustomSeek = root.findViewById(R.id.leftCustomSeek);
        leftCustomSeek.setOnProgressListener(this);

        rightBigText = root.findViewById(R.id.rightBigText);
        rightBigText.setClickable(true);
        rightBigText.setOnClickListener(this);
        rightSmallText = root.findViewById(R.id.rightSmallText);
        rightSmallText.setClickable(true);
        rightSmallText.setOnClickListener(this);
        rightCustomSeek = root.findViewById(R.id.rightCustomSeek);
        rightCustomSeek.setOnProgressListener(this);

        // Both sliders start at index 0. updateInfoDisplay at the end of this method moves them to
        // the stored levels.
        leftCustomSeek.setCurrentSelectIndex(0);
        rightCustomSeek.setCurrentSelectIndex(0);

        layout_mode1 = root.findViewById(R.id.layout_mode1);
        layout_mode1.setOnClickListener(this);
        layout_mode2 = root.findViewById(R.id.layout_mode2);
        layout_mode2.setOnClickListener(this);
        layout_mode3 = root.findViewById(R.id.layout_mode3);
        layout_mode3.setOnClickListener(this);
        layout_mode4 = root.findViewById(R.id.layout_mode4);
        layout_mode4.setOnClickListener(this);
        mode1 = root.findViewById(R.id.mode1);
        mode2 = root.findViewById(R.id.mode2);
        mode3 = root.findViewById(R.id.mode3);
        mode4 = root.findViewById(R.id.mode4);

        mode_title1 = root.findViewById(R.id.mode_title1);
        mode_title2 = root.findViewById(R.id.mode_title2);
        mode_title3 = root.findViewById(R.id.mode_title3);
        mode_title4 = root.findViewById(R.id.mode_title4);
        // The arrows get this fragment as click listener but stay invisible. onClick has no branch
        // for their ids, so a click on one would fall through every branch and do nothing.
        mode1_arrow = root.findViewById(R.id.mode1_arrow);
        mode1_arrow.setOnClickListener(this);
        mode1_arrow.setVisibility(View.INVISIBLE);
        mode2_arrow = root.findViewById(R.id.mode2_arrow);
        mode2_arrow.setOnClickListener(this);
        mode2_arrow.setVisibility(View.INVISIBLE);
        mode3_arrow = root.findViewById(R.id.mode3_arrow);
        mode3_arrow.setOnClickListener(this);
        mode3_arrow.setVisibility(View.INVISIBLE);
        mode4_arrow = root.findViewById(R.id.mode4_arrow);
        mode4_arrow.setOnClickListener(this);
        mode4_arrow.setVisibility(View.INVISIBLE);

        leftSwitch = root.findViewById(R.id.leftSwitch);
        leftSwitch.setChecked(false);
        // A checked switch enables its side's slider, except on device type 2, where the slider
        // stays disabled. The switch is set to GONE right after, so in practice only
        // updateModeDisplay changes its state.
        leftSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(_device_index== 2){
                    leftCustomSeek.setEnabled(false);
                }else {
                    leftCustomSeek.setEnabled(leftSwitch.isChecked());
                }

            }
        });
        leftSwitch.setVisibility(View.GONE);

        rightSwitch = root.findViewById(R.id.rightSwitch);
        rightSwitch.setChecked(false);
        rightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_device_index== 2){
                    rightCustomSeek.setEnabled(false);
                }else {
                    rightCustomSeek.setEnabled(rightSwitch.isChecked());
                }
            }
        });
        rightSwitch.setVisibility(View.GONE);

        rightPowerImage = root.findViewById(R.id.rightPowerImage);
        rightPowerValue1 = root.findViewById(R.id.rightPowerValue1);

        leftPowerImage = root.findViewById(R.id.leftPowerImage);
        leftPowerValue1 = root.findViewById(R.id.leftPowerValue1);

        // Sets the connection icon, the status text and which controls are enabled before
        // updateInfoDisplay fills in the values.
        if(mainActivity.device!=null){
            updateModeDisplay(true);
        }
        else{
            updateModeDisplay(false);
        }

        updateInfoDisplay();


        // Opens SettingActivity whether or not a device is connected.
        View setting =  (View)root.findViewById(R.id.atvSetting);
        setting.setOnClickListener( v -> {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        });
        return root;
    }

    /**
     * Sends a fixed series of GET commands in order, and each call returns that command's reply
     * array. Values are read at fixed offsets: byte 4, and byte 5 for a second value. If any call
     * throws, for example because a reply is shorter than 5 or 6 bytes, the rest of the series is
     * skipped. Fields already read keep their new values, later fields keep their old ones, and
     * the finally block redraws in every case.
     */
    public void checkData(){
        try{
            BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(getActivity(), false);

            byte[] data1 = manager.sendCommand("GET_HA_LEVEL_MODE_MAXCOUNT", false, (byte) 0x02, (byte) 0x08);
            // Java bytes are signed, so a reply byte above 127 is stored as a negative count.
            _level_count = data1[4];
            _mode_count = data1[5];

            data1 = manager.sendCommand("GET_HA_MODE_INDEX", false, (byte) 0x02, (byte) 0x05);
            // The mode index is stored as received. updateModeStatus highlights a tile only for
            // values 0 to 3.
            _mode_index = data1[4];

            data1 = manager.sendCommand("GET_HA_LEVEL_INDEX", false, (byte) 0x02, (byte) 0x01);
            _level_index_left = data1[4];
            _level_index_right = data1[5];
            // Device type 1 sets its levels as the volume index (see setSoundLevel), so that
            // reply overwrites the level values just read.
            if(_device_index== 1){
                data1 = manager.sendCommand("GET_HA_VOLUME_INDEX", false, (byte) 0x02, (byte) 0x1d);
                _level_index_left = data1[4];
                _level_index_right = data1[5];
            }

            data1 = manager.sendCommand("GET_HA_LEVEL_SYNC_SWITCH", false, (byte) 0x02, (byte) 0x04);
            // Only a positive byte counts as on. A byte of 0, or one of 128 or more (negative in
            // Java), reads as off.
            _is_level_sync_switch = data1[4] > 0;

            data1 = manager.sendCommand("GET_HA_SWITCH", false, (byte) 0x02, (byte) 0x15);
            // This is the only reply whose length is checked. A reply shorter than 5 bytes leaves
            // _is_ha_switch_on unchanged and does not abort the series.
            if(data1.length>=5)
                _is_ha_switch_on = data1[4] > 0;

            // The reply is not read here.
            manager.sendCommand("GET_HA_CUSTOMER_INFO", false, (byte) 0x02, (byte) 0x16);
        }catch (Exception ex){

        }
        finally {
            // Runs after success or after an exception. If the device is null at that point,
            // updateInfoDisplay takes its disconnected branch and zeroes the display.
            updateInfoDisplay();
        }
    }

    /**
     * Draws from the percentages passed in rather than the static battery fields, otherwise using
     * the same steps as the connected branch of updateInfoDisplay. For example, 45% gives 45*68 =
     * 3060, divided by 100.0 is 30.6, which rounds to a width of 31.
     */
    public void updateBatteryInfoDisplay(int leftPowerSize,int rightPowerSize){

        // battery bars are 68 wide at 100%
        int leftPowerImageSize1 = Math.round(leftPowerSize * 68 / 100.0F);
        int rightPowerImageSize1 = Math.round(rightPowerSize * 68 / 100.0F);

        // Edits the params object the view already holds without calling setLayoutParams, so the
        // zero width takes effect at the next layout pass.
        ViewGroup.LayoutParams params = leftPower.getLayoutParams();
        params.width = 0;

        params= rightPower.getLayoutParams();
        params.width = 0;

        // R.string.battery_value is formatted with the integer percentage.
        leftPowerValue.setText(getString(R.string.battery_value, leftPowerSize));
        rightPowerValue.setText(getString(R.string.battery_value, rightPowerSize));

        params = rightPowerImage.getLayoutParams();
        params.width = leftPowerImageSize1;
        // setLayoutParams requests a layout, so the new bar width shows right away.
        rightPowerImage.setLayoutParams(params);

        params = leftPowerImage.getLayoutParams();
        params.width = rightPowerImageSize1;
        leftPowerImage.setLayoutParams(params);

        rightPowerValue1.setText(getString(R.string.battery_value, leftPowerSize));
        leftPowerValue1.setText(getString(R.string.battery_value, rightPowerSize));
    }

    /**
     * The connected branch turns the static battery percentages into bar widths; for example, 100%
     * gives 68. The disconnected branch zeroes every bar and label and resets the mode. Both
     * branches then position the sliders from the stored level indices and highlight the current
     * mode tile.
     */
    public void updateInfoDisplay(){

        int leftPowerImageSize = 0;
        int rightPowerImageSize = 0;

        int leftPowerSize = 0, rightPowerSize=0;

        if(mainActivity.device!=null){
            leftPowerSize = _battery_level_left;
            leftPowerImageSize = Math.round(leftPowerSize * 68 / 100.0F);

            rightPowerSize = _battery_level_right;
            rightPowerImageSize = Math.round(rightPowerSize * 68 / 100.0F);

            ViewGroup.LayoutParams params = leftPower.getLayoutParams();
            params.width = 0;

            params= rightPower.getLayoutParams();
            params.width = 0;

            leftPowerValue.setText(getString(R.string.battery_value, leftPowerSize));
            rightPowerValue.setText(getString(R.string.battery_value, rightPowerSize));

            params = rightPowerImage.getLayoutParams();
            params.width = leftPowerImageSize;
            rightPowerImage.setLayoutParams(params);

            params = leftPowerImage.getLayoutParams();
            params.width = rightPowerImageSize;
            leftPowerImage.setLayoutParams(params);

            rightPowerValue1.setText(getString(R.string.battery_value, leftPowerSize));
            leftPowerValue1.setText(getString(R.string.battery_value, rightPowerSize));
        }else{

            // Writing the shared mode index means tile 1 is highlighted while disconnected, and it
            // is also the value later passed to MoreActivity. The level indices are not reset, so
            // the sliders keep the last known levels.
            _mode_index = 0;

            ViewGroup.LayoutParams params = leftPower.getLayoutParams();
            params.width = 0;

            params= rightPower.getLayoutParams();
            params.width = 0;

            leftPowerValue.setText("0%");
            rightPowerValue.setText("0%");

            // The SeekBars are reset to 0 only here. The connected branch does not touch them.
            leftSeekBar.setProgress(0);
            rightSeekBar.setProgress(0);

            params = rightPowerImage.getLayoutParams();
            params.width = 0;
            rightPowerImage.setLayoutParams(params);

            params = leftPowerImage.getLayoutParams();
            params.width = 0;
            leftPowerImage.setLayoutParams(params);

            rightPowerValue1.setText("0%");
            leftPowerValue1.setText("0%");
        }

        // Both branches reach these two calls, so sliders and mode tiles match the static fields
        // after every call.
        updateSliderValue( _level_index_left,  _level_index_right);
        updateModeStatus(_mode_index);
    }

    /**
     * The step handlers in onClick return early for a disabled slider, so disabling it here also
     * blocks its big and small text buttons.
     */
    public void updateCustomSeekStatus(boolean bEnable){
        leftCustomSeek.setEnabled(bEnable);
        rightCustomSeek.setEnabled(bEnable);
    }
    public void updateLinkSwitchStatus(boolean bEnable){

    }

    /**
     * When connected, both sliders are enabled, except on device type 2, where they stay disabled
     * and the step texts do nothing even though they are clickable. When disconnected, every
     * control here is disabled.
     */
    public void updateModeDisplay(boolean isConnect){
        if(isConnect) {
            statusImageView.setImageResource(R.drawable.icon_bluetooth_hot);
            statusView.setText(getString(R.string.connected));
            statusView.setTextColor(getResources().getColor(R.color.colorPrimary));
            leftSwitch.setChecked(true);
            rightSwitch.setChecked(true);
            leftSwitch.setEnabled(true);
            rightSwitch.setEnabled(true);
            if(_device_index== 2){
                leftCustomSeek.setEnabled(false);
                rightCustomSeek.setEnabled(false);
            }else {
                leftCustomSeek.setEnabled(true);
                rightCustomSeek.setEnabled(true);
            }
            // Clickable decides whether the text views take clicks at all. onClick then also
            // checks that the slider is enabled.
            leftSmallText.setClickable(true);
            leftBigText.setClickable(true);
            rightSmallText.setClickable(true);
            rightBigText.setClickable(true);
        }
        else{
            statusImageView.setImageResource(R.drawable.icon_bluetooth);
            statusView.setText(getString(R.string.connect_status_fail));
            statusView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            leftSwitch.setChecked(false);
            rightSwitch.setChecked(false);
            leftSwitch.setEnabled(false);
            rightSwitch.setEnabled(false);
            leftCustomSeek.setEnabled(false);
            rightCustomSeek.setEnabled(false);
            leftSmallText.setClickable(false);
            leftBigText.setClickable(false);
            rightSmallText.setClickable(false);
            rightBigText.setClickable(false);
        }
    }

    /**
     * Shows the app-wide link flag as icon, label and colour. It is called once on creation and
     * after each toggle in onClick.
     */
    private void updateLinkButtonStatus() {
        if(SuperApplication.linkButton) {
            linkButton.setBackgroundResource(R.drawable.icon_device_link);
            syncStatus.setText(R.string.custom_lf_sync);
            syncStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            linkButton.setBackgroundResource(R.drawable.icon_link_grey);
            syncStatus.setText(R.string.custom_lf_async);
            syncStatus.setTextColor(getResources().getColor(R.color.colorDarkGray));
        }
    }

    /**
     * Each tile compares against its own index, so values 0 to 3 highlight exactly one tile. Any
     * other value, such as 4 or a negative byte from checkData, leaves all four tiles plain.
     */
    public void updateModeStatus(int modeIndex){
        //modeIndex= 0-3
        if(modeIndex==0){
            layout_mode1.setBackgroundResource(R.drawable.rounded_shape7);
            mode1.setImageResource(R.drawable.mode_indooractivities1);
            mode_title1.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            layout_mode1.setBackgroundResource(R.drawable.rounded_shape8);
            mode1.setImageResource(R.drawable.mode_indoor1);
            mode_title1.setTextColor(getResources().getColor(R.color.colorDarkGray));
        }

        if(modeIndex==1){
            layout_mode2.setBackgroundResource(R.drawable.rounded_shape7);
            mode2.setImageResource(R.drawable.mode_outdooractivities2);
            mode_title2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            layout_mode2.setBackgroundResource(R.drawable.rounded_shape8);
            mode2.setImageResource(R.drawable.mode_outdoor2);
            mode_title2.setTextColor(getResources().getColor(R.color.colorDarkGray));
        }

        if(modeIndex==2){
            layout_mode3.setBackgroundResource(R.drawable.rounded_shape7);
            mode3.setImageResource(R.drawable.mode_massactivities3);
            mode_title3.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            layout_mode3.setBackgroundResource(R.drawable.rounded_shape8);
            mode3.setImageResource(R.drawable.mode_mass3);
            mode_title3.setTextColor(getResources().getColor(R.color.colorDarkGray));
        }

        if(modeIndex==3){
            layout_mode4.setBackgroundResource(R.drawable.rounded_shape7);
            mode4.setImageResource(R.drawable.mode_publicactivities4);
            mode_title4.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            layout_mode4.setBackgroundResource(R.drawable.rounded_shape8);
            mode4.setImageResource(R.drawable.mode_public4);
            mode_title4.setTextColor(getResources().getColor(R.color.colorDarkGray));
        }
    }

    /**
     * Routes each click by view id. Mode tiles and the more entry need a connected device and show
     * a centred toast otherwise. The step texts move a slider one index, copy it to the other side
     * when linked, and send the levels.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The debounce is keyed by view id. A rejected click returns before any branch runs.
        if (CommonUtils.isFastDoubleClick(id)) return;

        SuperApplication myapp = (SuperApplication)SuperApplication.getMyApplication();
        if (id == R.id.soundSet) {
            launchHearingDeviceSettingsHaActivity();
        }
        else if(id== R.id.linkButton) {
            // The flag belongs to the whole app. Toggling it only changes the label, and it
            // affects later steps; the two sliders are not brought into line at the moment of
            // toggling.
            SuperApplication.linkButton = !SuperApplication.linkButton;
            updateLinkButtonStatus();
        }
        else if(id== R.id.moreLayout) {
            if( mainActivity.device!=null) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                // The device is passed as a Parcelable together with the current mode index, and
                // the activity is started for a result with request code 200.
                intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
                intent.putExtra("key_ha_scene_mode", _mode_index);

                startActivityForResult(intent, 200);
                // Looks up the two anim resources by name at run time for the slide-in transition.
                getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
            }else {
                ToastView toastView = new ToastView(getActivity(), getString(R.string.device_connect));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }
        }
        else if(id== R.id.layout_mode1) {
            if( mainActivity.device==null) {
                ToastView toastView = new ToastView(getActivity(), getString(R.string.device_connect));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            // The static value is set first so that updateModeStatus, which takes the same field,
            // draws the new tile.
            _mode_index = 0;
            presenter.setModeIndex( mainActivity.device, _mode_index);
            updateModeStatus(_mode_index);
        }
        else if(id== R.id.layout_mode2) {
            if( mainActivity.device==null) {
                ToastView toastView = new ToastView(getActivity(), getString(R.string.device_connect));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            _mode_index = 1;
            presenter.setModeIndex( mainActivity.device, _mode_index);
            updateModeStatus(_mode_index);
        }
        else if(id== R.id.layout_mode3) {
            if( mainActivity.device==null) {
                ToastView toastView = new ToastView(getActivity(), getString(R.string.device_connect));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            _mode_index = 2;
            presenter.setModeIndex( mainActivity.device, _mode_index);
            updateModeStatus(_mode_index);
        }
        else if(id== R.id.layout_mode4) {
            if( mainActivity.device==null) {
                ToastView toastView = new ToastView(getActivity(), getString(R.string.device_connect));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            _mode_index = 3;
            presenter.setModeIndex( mainActivity.device, _mode_index);
            updateModeStatus(_mode_index);
        }
        else if(id== R.id.leftBigText) {
            if(!leftCustomSeek.isEnabled())
                return;

            // Steps up one index and clamps the result to minStep..maxStep. For example, if
            // maxStep is 5 and the current index is 5, the result 6 is clamped back to 5, so a
            // step beyond the limit leaves the index unchanged but still resends the levels.
            int left_index = leftCustomSeek.currentSelectIndex + 1;

            if (left_index > leftCustomSeek.maxStep) left_index = Math.round(leftCustomSeek.maxStep);
            if (left_index < leftCustomSeek.minStep) left_index = Math.round(leftCustomSeek.minStep);

            leftCustomSeek.setCurrentSelectIndex(left_index);

            // When linked, the right slider gets the same absolute index, not the same change.
            if(SuperApplication.linkButton)
                rightCustomSeek.setCurrentSelectIndex(left_index);
            // setSoundLevel reads both sliders, so it must run after both have been set.
            setSoundLevel();
        }
        else if(id== R.id.leftSmallText) {

            if(!leftCustomSeek.isEnabled())
                return;

            // Steps down one index. At minStep the result is clamped back to minStep.
            int left_index = leftCustomSeek.currentSelectIndex - 1;

            if (left_index > leftCustomSeek.maxStep) left_index = Math.round(leftCustomSeek.maxStep);
            if (left_index < leftCustomSeek.minStep) left_index = leftCustomSeek.minStep;

            leftCustomSeek.setCurrentSelectIndex(left_index);

            if(SuperApplication.linkButton)
                rightCustomSeek.setCurrentSelectIndex(left_index);
            setSoundLevel();
        }
        else if(id== R.id.rightBigText) {

            if(!rightCustomSeek.isEnabled())
                return;

            // Same as the left step up, with the roles of the two sides swapped.
            int right_index = rightCustomSeek.currentSelectIndex + 1;

            if (right_index > rightCustomSeek.maxStep) right_index = rightCustomSeek.maxStep;
            if (right_index < rightCustomSeek.minStep) right_index = rightCustomSeek.minStep;

            rightCustomSeek.setCurrentSelectIndex(right_index);

            if(SuperApplication.linkButton)
                leftCustomSeek.setCurrentSelectIndex(right_index);
            setSoundLevel();
        }
        else if(id== R.id.rightSmallText) {

            if(!rightCustomSeek.isEnabled())
                return;

            // Same as the left step down, with the roles of the two sides swapped.
            int right_index = rightCustomSeek.currentSelectIndex - 1;

            if (right_index > rightCustomSeek.maxStep) right_index = rightCustomSeek.maxStep;
            if (right_index < rightCustomSeek.minStep) right_index = rightCustomSeek.minStep;

            rightCustomSeek.setCurrentSelectIndex(right_index);
            if(SuperApplication.linkButton)
                leftCustomSeek.setCurrentSelectIndex(right_index);
            setSoundLevel();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    /**
     * Stored levels start at zero, while slider indices start at minStep. For example, with
     * minStep 1, a level of 2 puts the slider at index 3. setSoundLevel does the reverse
     * subtraction.
     */
    public void updateSliderValue(int left_index, int right_index){
        int left_index1 = left_index + leftCustomSeek.minStep;

        leftCustomSeek.setCurrentSelectIndex(left_index1);

        int right_index1 = right_index + rightCustomSeek.minStep;

        rightCustomSeek.setCurrentSelectIndex(right_index1);
    }

    /**
     * Stores the count, then redraws the sliders from the stored level indices.
     */
    public void updateSliderMaxLevelCount(int maxLevelCount){
        this.maxLevelCount = maxLevelCount;

        updateSliderValue(_level_index_left, _level_index_right);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Levels are sent once, when a drag ends, not on every progress change.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        setHASoundLevel();
    }

    /**
     * Sends the raw 0..3 progress of both SeekBars, with no minStep offset.
     */
    private void setHASoundLevel() {
        if(presenter!=null){
            presenter.setSoundLevel(mainActivity.device,leftSeekBar.getProgress(),rightSeekBar.getProgress());
        }
    }

    /**
     * Converts slider indices back to zero-based levels; for example, index 3 with minStep 1 sends
     * 1. Device type 1 gets a direct SET_HA_VOLUME_INDEX command with both values cast to byte,
     * and all other types go through the presenter. If presenter is null, nothing is sent on
     * either path.
     */
    private void setSoundLevel() {
        if(presenter!=null) {
            int  left_index =  leftCustomSeek.currentSelectIndex - leftCustomSeek.minStep;
            int  right_index =  rightCustomSeek.currentSelectIndex - rightCustomSeek.minStep;

            if(_device_index== 1) {
                try {
                    BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(getActivity(), false);
                    manager.sendCommand("SET_HA_VOLUME_INDEX", true, (byte) 0x02, (byte) 0x1d, (byte) left_index, (byte) right_index);

                    // Set only when sendCommand returned without throwing. A failure keeps the
                    // previous levels and is logged.
                    _level_index_left = left_index;
                    _level_index_right = right_index;
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage(), e);
                }
            }else {
                presenter.setSoundLevel(mainActivity.device, left_index, right_index);
                // Updated right after the presenter call, without any result check.
                _level_index_left = left_index;
                _level_index_right = right_index;
            }
        }
    }

    /**
     * Opened from soundSet. When disconnected it does nothing.
     */
    private void launchHearingDeviceSettingsHaActivity() {
        if (mainActivity.device != null) {
                Intent intent = new Intent(getActivity(), DeviceSettingsHaActivity.class);
                intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
                intent.putExtra("key_app_type", 1);
                startActivityForResult(intent, 200);
                getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        }
    }

    /**
     * When connected, opens the test description with the device. Otherwise it opens
     * BeginHaActivity without any extras.
     */
    private void launchHearingTestDescription() {
        if (mainActivity.device != null) {
            Intent intent = new Intent(getActivity(), HearTestDescriptionActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            intent.putExtra("key_app_type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        }
        else {
            Intent intent = new Intent(getActivity(), BeginHaActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        }
    }

    /**
     * Like the other launchers, but also marks the audiogram type as 1. It does nothing without a
     * device.
     */
    private void launchAudiogram() {
        if (mainActivity.device != null) {
            Intent intent = new Intent(getActivity(), HearingTestResultActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            intent.putExtra("key_audiogram_type", 1);
            intent.putExtra("key_app_type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        }
    }

    /**
     * Opens tuning with the device. When disconnected it does nothing.
     */
    private void launchTuningActivity() {
        if (mainActivity.device != null) {
            Intent intent = new Intent(getActivity(), TuningActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            intent.putExtra("key_app_type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getActivity().getApplication(), "anim", "k_push_right_out"));
        }
    }

    @Override
    public void onProgressNumber(CustomSeekBar mCustomSeekbar, int number) {

    }

    /**
     * Both sliders register this callback in onCreateView. When linked, the slider that did not
     * fire copies the index of the one that did, chosen by view id, and then the levels are sent.
     */
    @Override
    public void onProgress(CustomSeekBar mCustomSeekbar, int number) {
        if(SuperApplication.linkButton){
            if(mCustomSeekbar.getId()== R.id.leftCustomSeek){
                // Copies the slider's currentSelectIndex field rather than the number argument.
                rightCustomSeek.setCurrentSelectIndex(leftCustomSeek.currentSelectIndex);
            }else{
                leftCustomSeek.setCurrentSelectIndex(rightCustomSeek.currentSelectIndex);
            }
        }
        setSoundLevel();
    }
}
