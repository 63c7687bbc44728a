/*
 * Scans for Bluetooth earbuds, lists them and connects the one the user taps. Device events from
 * the library arrive through EventBus on the main thread. A found event fills the list, and a
 * connected or classic-connected event picks selectedDevice. Later battery and version events fill
 * in its details. The version event is the last step: on app type 1 it saves the device and opens
 * the settings screen, and otherwise it opens DeviceConnectedActivity. Scanning starts in onResume
 * once the permissions are granted, and it stops in onPause.
 */
package com.norratix.earbuds.hearclarity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;
import com.norratix.earbuds.bluetoothlibrary.event.BatteryInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.BluetoothDeviceFoundEvent;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceConnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.SearchListFilteredEvent;
import com.norratix.earbuds.bluetoothlibrary.event.VersionInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.DeviceClassicConnected;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.bluetoothlibrary.others.Constants;
import com.norratix.earbuds.hearclarity.adapter.SearchListAdapter;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.norratix.earbuds.hearclarity.database.DeviceOperator;
import com.norratix.earbuds.hearclarity.presenter.DeviceSearchPresenter;
import com.boinhear.www.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSearchActivity extends BaseActivity {

    private static final String TAG = DeviceSearchActivity.class.getSimpleName();

    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 100;

    private DeviceSearchPresenter presenter;
    private SearchListAdapter searchListAdapter;
    private RecyclerView deviceFoundRecyclerView;
    private Device selectedDevice;
    private CircularProgressBar progressBarHA;

    /**
     * True from the first tap on a device until the version info arrives, so more taps do not
     * start a second connection.
     */
    private boolean isDeviceConnecting = false;
    /**
     * The permission dialog pauses and resumes this screen, and onResume asks again. This flag,
     * set after a denial, stops the request from reopening in a loop.
     */
    private boolean permissionRefused;

    private int appType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "----------------------------------DeviceSearchActivity.onCreate----------------------------------");

        setContentView(R.layout.activity_device_search);

        appType = getIntent().getIntExtra("key_app_type", 0);

        setupEssentialComponents(appType);
        // The screen stays registered from creation to destruction, so events that arrive while it
        // is paused still update selectedDevice.
        EventBus.getDefault().register(this);

        // getExtras() must not be null here; BeginHaActivity always supplies these extras.
        boolean isFromLogin = getIntent().getExtras().getBoolean("key_is_from_login");

        // This replaces the plain finish listener set by setupEssentialComponents.
        CustomTitleBar.BackClickListener backButtonOnClickListener = () -> {
            if (isFromLogin) {
                if (appType == 1) {
                    launchBeginHaActivity();
                } else {
                    launchBeginActivity();
                }
            } else {
                finish();
            }
        };
        customTitleBar.setBackButtonClickListener(backButtonOnClickListener);

        presenter = new DeviceSearchPresenter(getApplicationContext(), appType != 1);

        deviceFoundRecyclerView = findViewById(R.id.device_found_recycler_view);

        deviceFoundRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<Device> deviceList = new ArrayList<>();

        // The first tap sets the guard flag, refreshes the rows and asks the presenter to connect;
        // later taps are ignored until onVersionInfoReceivedEvent clears the flag.
        searchListAdapter = new SearchListAdapter(this, deviceList, device -> {
            if (!isDeviceConnecting) {
                isDeviceConnecting = true;
                searchListAdapter.notifyDataSetChanged();
                connectSelectedDevice(device);
            }
        }, appType == 1);
        deviceFoundRecyclerView.setAdapter(searchListAdapter);

        progressBarHA = findViewById(R.id.progress_circle_ha);

        // The orange layout hides the title and the plain spinner and shows the HA spinner and
        // search icon instead. That spinner stays up until the first found event.
        if (appType == 1) {
            findViewById(R.id.title_text).setVisibility(View.GONE);
            findViewById(R.id.progress_circle).setVisibility(View.GONE);
            progressBarHA.setVisibility(View.VISIBLE);
            findViewById(R.id.search_icon).setVisibility(View.VISIBLE);
            TextViewCompat.setTextAppearance(findViewById(R.id.description_text), R.style.textOrangeLarge);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "----------------------------------DeviceSearchActivity.onResume----------------------------------");
        // Scanning starts here and stops in onPause, so it runs only while the screen is in front.
        requestPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "----------------------------------DeviceSearchActivity.onPause----------------------------------");
        presenter.stopScanning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "----------------------------------DeviceSearchActivity.onDestroy----------------------------------");
        EventBus.getDefault().unregister(this);
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                // After a refusal, neither a new request nor a scan happens until the permissions
                // are granted outside this screen.
                if (!permissionRefused) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, ACCESS_FINE_LOCATION_REQUEST_CODE);
                }
            } else {
                presenter.startBluetoothScan();
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!permissionRefused) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION_REQUEST_CODE);
                }
            } else {
                presenter.startBluetoothScan();
            }
        }
    }

    private void updateSearchDeviceList(List<Device> deviceList) {
        // A found event can arrive before the adapter exists, so this check guards it.
        if (searchListAdapter != null) {
            searchListAdapter.updateDeviceList(deviceList);
        }
    }

    private void connectSelectedDevice(Device device) {
        Log.d(TAG, "connectSelectedDevice()");
        presenter.connectDevice(device);
    }

    private void launchBeginActivity() {
    }

    private void launchBeginHaActivity() {
        Intent intent = new Intent(this, BeginHaActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When the started screen returns, the rows are redrawn so they show any change in
            // connection state.
            case ACTIVITY_RESULT: {
                searchListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void saveCurrentDevice(Device device) {
        DeviceOperator deviceOperator = new DeviceOperator();
        deviceOperator.saveDeviceToLocal(device);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCESS_FINE_LOCATION_REQUEST_CODE:
                // Every requested permission must be granted before scanning starts.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    allGranted &= result == PackageManager.PERMISSION_GRANTED;
                }
                permissionRefused = !allGranted;
                if (allGranted) {
                    presenter.startBluetoothScan();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothDeviceFoundEvent(BluetoothDeviceFoundEvent bluetoothDeviceFoundEvent) {
        List<Device> deviceList = bluetoothDeviceFoundEvent.getBluetoothDeviceList();
        updateSearchDeviceList(deviceList);

        // The HA spinner is hidden on the first found event and stays hidden after that.
        if (progressBarHA.getVisibility() == View.VISIBLE) {
            progressBarHA.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConnectedEvent(DeviceConnectedEvent deviceConnectedEvent) {
        Log.d(TAG, "-- device connected --");

        String macAddress = deviceConnectedEvent.getMacAddress();

        // The device is matched by address against the rows shown now; if none matches,
        // selectedDevice keeps its old value.
        for (Device device : searchListAdapter.getDeviceList()) {
            if (device.getDeviceAddress().equals(macAddress)) {
                selectedDevice = device;
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchListFilteredEvent(SearchListFilteredEvent searchListFilteredEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceClassicConnected(DeviceClassicConnected deviceClassicConnected) {
        selectedDevice = deviceClassicConnected.getDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoReceivedEvent(BatteryInfoReceivedEvent batteryInfoReceivedEvent) {
        // This needs selectedDevice to be set already by a connected or classic-connected event.
        // The case battery is always set to 0 here.
        selectedDevice.setBatteryLeft(batteryInfoReceivedEvent.getLeftBattery());
        selectedDevice.setBatteryRight(batteryInfoReceivedEvent.getRightBattery());
        selectedDevice.setBatteryCase(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionInfoReceivedEvent(VersionInfoReceivedEvent versionInfoReceivedEvent) {
        selectedDevice.setVersionLeft(versionInfoReceivedEvent.getLeftVersion());
        selectedDevice.setVersionRight(versionInfoReceivedEvent.getRightVersion());

        // App type 1 marks the device connected, saves it locally, opens the settings screen and
        // closes this one. Other types open the connected screen and keep this one on the stack.
        if (appType == 1) {

            Log.d(TAG, "=================================onVersionInfoReceivedEvent=================================");

            selectedDevice.setConnectionType(DeviceConnectionType.Connected);
            saveCurrentDevice(selectedDevice);

            // go to device settings activity
            Intent intent = new Intent(this, DeviceSettingsHaActivity.class);
            intent.putExtra(Constants.KEY_DEVICE_INFO, (Parcelable) selectedDevice);
            startActivityForResult(intent, ACTIVITY_RESULT);
            this.finish();

        } else {
            Intent intent = new Intent(this, DeviceConnectedActivity.class);
            intent.putExtra(Constants.KEY_DEVICE_INFO, (Parcelable) selectedDevice);
            startActivityForResult(intent, ACTIVITY_RESULT);
        }

        // Clearing the flag lets the user tap a device in the list again.
        isDeviceConnecting = false;

    }
}
