/*
 * Shows and edits a connected earbud's hearing-aid settings: the mode, the left and right sound
 * levels, left/right level sync and the hearing-aid on/off switch. onCreate reads the current
 * values from the device with Bluetooth commands whose replies come back directly, and init_ui
 * then writes them into the views. isInitialValueLoaded stays false until that is done, so the
 * view listeners do not send values back to the device while the screen is being filled. User
 * changes go to the device through the presenter, or for the HA switch straight through
 * BluetoothDeviceManager. EventBus handlers on the main thread later refresh the sliders, switches
 * and mode list, and onResume re-reads the HA switch each time the screen returns.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaMaxLevel;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetModeIndexEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SoundLevelIndexEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SoundLevelSyncEvent;
import com.norratix.earbuds.hearclarity.custom.CustomModeSelection;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.norratix.earbuds.hearclarity.database.HearingTestResultOperator;
import com.norratix.earbuds.hearclarity.events.OnTestResultFoundEvent;
import com.norratix.earbuds.hearclarity.heartest.HearTestDescriptionActivity;
import com.norratix.earbuds.hearclarity.heartest.HearingTestResultActivity;
import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;
import com.norratix.earbuds.hearclarity.helper.Utility;
import com.norratix.earbuds.hearclarity.presenter.DeviceSettingsHaPresenter;
import com.norratix.earbuds.hearclarity.tuning.TuningActivity;
import com.norratix.network.events.GetProductModeEvent;
import com.norratix.network.retrofit.model.Mode;
import com.jalbetix.ota.util.Utils;
import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingsHaActivity extends BaseActivity {
    private static final String TAG = DeviceSettingsHaActivity.class.getSimpleName();
    private DeviceSettingsHaPresenter presenter;
    private Slider leftSlider;
    private Slider rightSlider;
    private CustomModeSelection modeSelector;
    private List<Mode> modeList;
    /**
     * Holds the activity so the anonymous mode listener can use it as the Intent context, since
     * there "this" is the listener.
     */
    private DeviceSettingsHaActivity root;
    private boolean isFromOtherActivity = false;

    /**
     * Gate for the slider, sync-switch and HA-switch listeners, which do nothing while it is
     * false. It becomes true in onCreate's finally block, in onSoundLevelIndexEvent, and again
     * after onResume syncs the switch.
     */
    private boolean isInitialValueLoaded = false;

    private LinearLayout loadingSettingsLayout;
    private CustomSwitch customSwitch;

    private TextView lastAudiogramDate;

    private CustomSwitch haSwitch;

    /**
     * Raw values read from the device in onCreate and used by init_ui; any read that fails leaves
     * its value at 0 or false.
     */
    int _level_count = 0;
    int _mode_count = 0;
    int _mode_index = 0;
    int _level_index_left = 0;
    int _level_index_right = 0;
    boolean _is_level_sync_switch = false;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Log.d( TAG, "----------------------------------DeviceSettingsHaActivity.onCreate----------------------------------" );
        setContentView( R.layout.activity_ha_device_settings );
        getDevice( getIntent() );
        setupEssentialComponents( 1 );
        setActionBarColorToLightGray();
        customTitleBar.setBackButtonClickListener( this::handleBackClicked );
        EventBus.getDefault().register( this );
        root = this;
        modeList = new ArrayList<>();
        presenter = new DeviceSettingsHaPresenter( this );

        // Replaces the back listener set above, so when not logged in the title-bar back button
        // also disconnects the device before closing.
        if(!presenter.isLoggedIn()) {
            customTitleBar.setBackButtonClickListener(()->{
                presenter.disconnect(device);
                finish();
            });
        }
        lastAudiogramDate = findViewById( R.id.audiograme_date );

        loadingSettingsLayout = findViewById( R.id.loading_device_settings );
        loadingSettingsLayout.setVisibility( View.GONE );

        LinearLayout mode_button_more = findViewById(R.id.btn_more);
        mode_button_more.setVisibility( View.GONE );
        modeSelector = findViewById( R.id.mode_selector );
        modeSelector.setListener( new CustomModeSelection.OnModeSelected() {
            @Override
            public void onModeSelected (Mode mode, int i) {
                // The list position i is sent as the device's mode index.
                presenter.setModeIndex( device, i );
            }

            @Override
            public void onDetailButtonClicked (Mode mode,int i) {
                Intent intent = new Intent( root, ModeDetailActivity.class );
                intent.putExtra( "key_ha_scene_mode", i );
                intent.putExtra( "key_device_info", (Parcelable) device );
                startActivity( intent );
            }
        } );

        customSwitch = findViewById( R.id.level_on_off_switch );
        customSwitch.setSwitchToOrange();
        // Each toggle goes through setHASoundSync, which ignores it until the initial values are
        // loaded.
        customSwitch.setSwitchClickListener( isChecked -> setHASoundSync( isChecked ) );


        haSwitch = findViewById( R.id.ha_switch );
        haSwitch.setSwitchToOrange();
        haSwitch.setSwitchClickListener( isChecked ->
        {
            try {
                if(isInitialValueLoaded) {
                    // The payload is 1 or 0, taken from the switch state at click time; a failure
                    // is only logged and the switch is not turned back.
                    BluetoothDeviceManager.getInstance( this ,false).sendCommand( "SET_HA_SWITCH" ,true,(byte) 0x02 , (byte) 0x15,(byte) (haSwitch.isSwitchOn() ? 1 : 0));
                }
            } catch ( Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

        } );


        leftSlider = findViewById( R.id.left_slider );
        rightSlider = findViewById( R.id.right_slider );

        // With sync on, a change on either slider is copied to the other, so both ears show the
        // same level. This is skipped during loading so that each ear's value read from the device
        // is not overwritten.
        Slider.OnChangeListener leftToRight = ( slider, value, fromUser ) -> {
            if(isInitialValueLoaded && customSwitch.isSwitchOn()) {
                rightSlider.setValue( slider.getValue() );
            }
        };

        Slider.OnChangeListener rightToLeft = ( slider, value, fromUser ) -> {
            if(isInitialValueLoaded && customSwitch.isSwitchOn()) {
                leftSlider.setValue( slider.getValue() );
            }
        };

        leftSlider.addOnChangeListener( leftToRight );
        rightSlider.addOnChangeListener( rightToLeft );

        // Levels are sent only when the finger is lifted, not on every drag step, and both
        // sliders' values go out together.
        leftSlider.addOnSliderTouchListener( new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch (@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch (@NonNull Slider slider) {
                setHASoundLevel();
            }
        } );

        rightSlider.addOnSliderTouchListener( new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch (@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch (@NonNull Slider slider) {
                setHASoundLevel();
            }
        } );


        TextView deviceName = findViewById( R.id.device_name );
        TextView batteryLeft = findViewById( R.id.left_battery_text );
        TextView batteryRight = findViewById( R.id.right_battery_text );
        TextView batteryCase = findViewById( R.id.case_battery_text );

        batteryLeft.setText( getString( R.string.battery_value, device.getBatteryLeft() ) );
        batteryRight.setText( getString( R.string.battery_value, device.getBatteryRight() ) );
        batteryCase.setText( "---" );
        deviceName.setText( device.getDeviceName() );

        LinearLayout goToAudiograme = findViewById( R.id.go_to_audiograme );
        LinearLayout goToTuning = findViewById( R.id.go_to_tuning );
        RelativeLayout goToHearingTest = findViewById( R.id.go_to_hearing_test );
        goToHearingTest.setOnClickListener( ( v ) -> launchHearingTestDescription() );
        goToAudiograme.setOnClickListener( ( v ) -> launchAudiogram() );
        goToTuning.setOnClickListener( ( v ) -> launchTuningActivity() );


        //hide
        goToHearingTest.setVisibility( View.GONE );
        // The audiogram date is shown later by onTestResultFound, when an OnTestResultFoundEvent
        // arrives.
        new HearingTestResultOperator().queryTestResult();



        try
        {
            BluetoothDeviceManager bluetoothDeviceManager = BluetoothDeviceManager.getInstance( this ,false);
            // Bytes 4 and 5 of the reply hold the level count and the mode count. A reply too
            // short for an index throws, the catch below handles it, and every later field keeps
            // its default.
            byte[] ret = bluetoothDeviceManager.sendCommand( "GET_HA_LEVEL_MODE_MAXCOUNT",false,(byte) 0x02,(byte) 0x08);
            _level_count = (int)ret[4];
            _mode_count = (int)ret[5];
            ret = bluetoothDeviceManager.sendCommand( "GET_HA_MODE_INDEX",false ,(byte) 0x02,(byte) 0x05);
            _mode_index = (int)ret[4];
            ret = bluetoothDeviceManager.sendCommand( "GET_HA_LEVEL_INDEX" ,false ,(byte) 0x02,(byte) 0x01);
            _level_index_left = (int) ret[4];
            _level_index_right = (int) ret[5];

            ret = bluetoothDeviceManager.sendCommand( "GET_HA_LEVEL_SYNC_SWITCH",false,(byte) 0x02,(byte) 0x04);
            // Any positive byte counts as on.
            _is_level_sync_switch = (int)ret[4] > 0;
            ret = bluetoothDeviceManager.sendCommand( "GET_HA_SWITCH",false,(byte) 0x02,(byte) 0x15);
            // Only this reply is length-checked before byte 4 is read.
            if(ret.length >= 5)
            {
                _is_ha_switch_on = (int)ret[4] > 0;
            }
            Log.i(TAG ,"_level_count=" + _level_count);
            Log.i(TAG ,"_mode_count=" + _mode_count);
            Log.i(TAG ,"_mode_index=" + _mode_index);
            Log.i(TAG ,"_level_index_left=" + _level_index_left);
            Log.i(TAG ,"_level_index_right=" + _level_index_right);
            Log.i(TAG,"_is_level_sync_switch=" + _is_level_sync_switch);
            Log.i(TAG,"_is_ha_switch_on=" + _is_ha_switch_on);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
        finally
        {
            // The finally block runs even after a failure, so the screen is always built. For
            // example, if the first command throws, there are zero modes and the slider ranges
            // stay as in the layout. The flag is set only after init_ui, so listeners fired by
            // init_ui's own setValue and switch calls are ignored.
            init_ui();
            isInitialValueLoaded = true;
        }
    }

    void init_ui()
    {
        try {
            modeList = new ArrayList<>();
            // Ids start at 0 and names at 1: a count of 3 gives ids 0, 1 and 2 named Mode 1, Mode
            // 2 and Mode 3.
            for (int i = 0; i < _mode_count; ++i) {
                Mode mode = new Mode();
                mode.id = i;
                mode.name = "Mode " + (i + 1);
                modeList.add(mode);
            }
            modeSelector.setupModeList(modeList);

            // A new Mode carrying only the device's mode index as its id is passed as the
            // selection.
            Mode modeToSelect = new Mode();
            modeToSelect.id = _mode_index;
            modeSelector.setSelectMode(modeToSelect);

            // A level count N gives a top index of N-1, so 8 gives 7. It is applied only when it
            // exceeds valueFrom, which keeps valueTo above valueFrom; with valueFrom 0, a count of
            // 0 or 1 leaves the layout's bound.
            if (_level_count - 1 > leftSlider.getValueFrom()) {
                leftSlider.setValueTo(_level_count - 1);
            }

            if (_level_count - 1 > rightSlider.getValueFrom()) {
                rightSlider.setValueTo(_level_count - 1);
            }

            // The ranges are set first so an index above the layout's original upper bound is
            // accepted; an index out of range leaves the slider unchanged.
            setLevelInRange(leftSlider, _level_index_left);
            setLevelInRange(rightSlider, _level_index_right);
            if(_is_level_sync_switch) {
                customSwitch.setSwitchToOn();
            }
            else {
                customSwitch.setSwitchToOff();
            }

            if(_is_ha_switch_on) {
                haSwitch.setSwitchToOn();
            }
            else {
                haSwitch.setSwitchToOff();
            }
        } catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * HA on/off state, written in onCreate and onResume and read by init_ui.
     */
    boolean _is_ha_switch_on = false;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d( TAG, "----------------------------------DeviceSettingsHaActivity.onResume----------------------------------" );
        try
        {
            // Uses a different helper from onCreate's read of the same state. Byte 4 carries the
            // state, and a reply shorter than 5 bytes leaves the switch untouched.
            byte[] ret = DevObjHB.getDevObjHB(this).send_HA_HA_command("GET_HA_SWITCH", false,(byte) 0x15);
            Log.i(TAG, "Get_HA_SWITCH=" + Utils.toHexString(ret));
            if(ret.length >= 5) {
                _is_ha_switch_on = ret[4] > 0;
                // suppress the switch listener while syncing the state from the device
                isInitialValueLoaded = false;
                haSwitch.setChecked(_is_ha_switch_on);
                isInitialValueLoaded = true;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }

    }

    @Override
    protected void onDestroy() {
        Log.d( TAG, "----------------------------------DeviceSettingsHaActivity.onDestroy----------------------------------" );
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handleBackClicked();
    }

    private void goToMyDeviceActivity() {
        finish();
    }

    private void launchHearingTestDescription() {
        Intent intent = new Intent( this, HearTestDescriptionActivity.class );
        intent.putExtra( "key_device_info", (Parcelable) device );
        intent.putExtra( "key_app_type", 1 );
        startActivity( intent );
    }

    private void launchAudiogram() {
        Intent intent = new Intent( this, HearingTestResultActivity.class );
        intent.putExtra( "key_device_info", (Parcelable) device );
        intent.putExtra( "key_audiogram_type", 1 );
        intent.putExtra( "key_app_type", 1 );
        startActivity( intent );
    }

    private void launchTuningActivity() {
        Intent intent = new Intent( this, TuningActivity.class );
        intent.putExtra( "key_device_info", (Parcelable) device );
        intent.putExtra( "key_app_type", 1 );
        startActivity( intent );
    }

    private void setHASoundLevel() {
        // The float slider values are passed as they are, left first.
        presenter.setSoundLevel( device, leftSlider.getValue(), rightSlider.getValue() );
    }

    private void setHASoundSync( boolean isSynced ) {
        if(isInitialValueLoaded)
            presenter.setSoundLevelSync( device, isSynced );
    }


    private void handleBackClicked() {
        finish();
    }


    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onTestResultFound( OnTestResultFoundEvent event ) {
        HearingTestResult testResult = event.hearingTestResult;
        // A null result leaves the date text as it was.
        if(testResult!=null) {
            long timestamp = testResult.timestamp;
            lastAudiogramDate.setText( Utility.DateInString( getApplicationContext(), timestamp ) );
        }


    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onSoundLevelSyncEvent( SoundLevelSyncEvent event ) {
        // 0 means not synced; any other value means synced.
        if( event.getIsLeftRightSynced() == 0 ) {
            customSwitch.setSwitchToOff();
        } else {
            customSwitch.setSwitchToOn();
        }
    }

    /**
     * Values outside valueFrom..valueTo are dropped silently: with a range of 0..7, an index of 9
     * leaves the slider as it is.
     */
    private void setLevelInRange( Slider slider, int index ) {
        if( index >= slider.getValueFrom() && index <= slider.getValueTo() ) {
            slider.setValue( index );
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onSoundLevelIndexEvent( SoundLevelIndexEvent event ) {

        int leftVal = event.getLeftIndex();
        int rightVal = event.getRightIndex();
        setLevelInRange( leftSlider, leftVal );
        setLevelInRange( rightSlider, rightVal );
        // This also opens the listener gate, whatever its state before.
        isInitialValueLoaded = true;
        Log.d( TAG,"onSoundLevelIndexEvent==================isInitialValueLoaded="+isInitialValueLoaded);

    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onGetModeIndexEvent( GetModeIndexEvent event ) {
        // The index is a position in modeList; an empty list or an index at or past its size is
        // ignored.
        int currentModeIndex = event.getModeIndex();
        if( modeList.size() > 0 ) {
            if( currentModeIndex < modeList.size() ) {
                Mode currentMode = modeList.get( currentModeIndex );
                modeSelector.setSelectMode( currentMode );
            }
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onGetProductModeEvent( GetProductModeEvent event ) {
        // The server's modes replace the list before settings are requested, so a mode index that
        // arrives afterward is looked up in this list.
        modeList = event.getModeList();
        modeSelector.setupModeList( modeList );
        presenter.getSettings( device );
    }

    /**
     * The upper bound changes only when it exceeds valueFrom; a value above it is lowered to it.
     */
    private void setLevelCeiling( Slider slider, int ceiling ) {
        // With valueFrom 0, a value of 10 and a ceiling of 7, the value drops to 7 first and then
        // valueTo becomes 7. Lowering the value first keeps it inside the range at every step.
        if( ceiling > slider.getValueFrom() ) {
            if( slider.getValue() > ceiling ) {
                slider.setValue( ceiling );
            }
            slider.setValueTo( ceiling );
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onGetHaMaxLevel( GetHaMaxLevel event ) {
        int levelCount = event.getMaxLevelCount();
        setLevelCeiling( leftSlider, levelCount - 1 );
        setLevelCeiling( rightSlider, levelCount - 1 );


        // The generated "Mode n" list replaces any list from GetProductModeEvent, and the current
        // selection is not reapplied here.
        int modeCount = event.getMaxModeCount();
        modeList = new ArrayList<>();
        for( int i = 0; i < modeCount; i++ ) {
            Mode mode = new Mode();
            mode.id = i;
            mode.name = "Mode " + ( i + 1 );
            modeList.add( mode );
        }
        modeSelector.setupModeList( modeList );
    }
}
