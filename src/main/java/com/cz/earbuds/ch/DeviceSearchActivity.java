/*
 * Scans for earbuds over Bluetooth and connects to the first device a scan result reports. It then
 * reads battery and version data before opening the settings screen. Permissions are checked on
 * every resume; once they are granted, DeviceSearchPresenter starts the scan and results come back
 * as EventBus events on the main thread. The found-device event starts the connection, a connected
 * event records selectedDevice, the battery event queues a version command for one side, and the
 * version event saves the device and opens DeviceSettingsHaActivity. selectedDevice must be set by
 * a connected event before the battery and version events arrive.
 */
package com.cz.earbuds.ch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.enums.DeviceConnectionType;
import com.cz.earbuds.blelibrary.event.BatteryInfoReceivedEvent;
import com.cz.earbuds.blelibrary.event.BluetoothDeviceFoundEvent;
import com.cz.earbuds.blelibrary.event.ConnectionTimeOutEvent;
import com.cz.earbuds.blelibrary.event.DeviceConnectedEvent;
import com.cz.earbuds.blelibrary.event.SearchListFilteredEvent;
import com.cz.earbuds.blelibrary.event.VersionInfoReceivedEvent;
import com.cz.earbuds.blelibrary.event.ha.DeviceClassicConnected;
import com.cz.earbuds.blelibrary.event.ha.ScanTimeoutEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.adapter.SearchListAdapter;
import com.cz.earbuds.ch.database.BleDeviceOperator;
import com.cz.earbuds.ch.presenter.DeviceSearchPresenter;
import com.cz.earbuds.ch.utils.LogUtil;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能设备搜索设备
 */
public class DeviceSearchActivity extends BaseActivity {
    private static final String TAG = DeviceSearchActivity.class.getSimpleName();
    /**
     * True from connectSelectedDevice until battery info or a connection timeout arrives; it is
     * passed to the adapter as its connecting status.
     */
    private boolean isDeviceConnecting = false;
    /**
     * Set after a permission dialog returns with any denial; while true, requestPermission does
     * not prompt again, so onResume does not reopen the dialog each time. Only the try-again
     * button clears it.
     */
    private boolean permissionRefused;
    /**
     * The connected device, taken from the adapter list by MAC address or straight from the
     * classic-connect event; the battery and version handlers write into it.
     */
    private BleDevice selectedDevice;
    /**
     * A value of 1 selects the HA layout and back behaviour; any other value takes the DC path,
     * where isDC is true.
     */
    private int appType = 0;
    private DeviceSearchPresenter presenter;
    private RecyclerView deviceFoundRecyclerView;
    private SearchListAdapter searchListAdapter;
    private CircularProgressBar progressBarHA;
    private LinearLayout notFoundDevice;
    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "----------------------------------DeviceSearchActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_device_search1);
        // Defaults to 0 when the extra is absent, which counts as non-HA.
        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        customTitleBar.setTitle(getString(R.string.search));
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        boolean isFromLogin = bundle.getBoolean("key_is_from_login");
        // When opened from login, back goes through launchBeginHaActivity for HA, which finishes,
        // or launchBeginActivity otherwise; in all other cases it just finishes.
        customTitleBar.setBackButtonClickListener(() -> {
            if (isFromLogin) {
                if (appType == 1) {
                    launchBeginHaActivity();
                } else {
                    launchBeginActivity();
                }
            } else {
                finish();
            }
        });
        // isDC and isHA are opposites: appType 1 gives isDC false and isHA true, while appType 0
        // gives isDC true and isHA false.
        boolean isDC = (appType != 1);
        presenter = new DeviceSearchPresenter(getApplicationContext(), isDC);
        presenter.disconnectDevice(device);
        presenter.disconnectDevice();
        deviceFoundRecyclerView = findViewById(R.id.device_found_recycler_view);
        deviceFoundRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts empty and hidden, and its item callback does nothing, so scan results
        // drive the connection rather than taps.
        List<BleDevice> bleDeviceList = new ArrayList<>();
        boolean isHA = (appType == 1);
        searchListAdapter = new SearchListAdapter(DeviceSearchActivity.this, bleDeviceList, device -> {
        }, isHA);
        deviceFoundRecyclerView.setAdapter(searchListAdapter);
        deviceFoundRecyclerView.setVisibility(View.GONE);
        progressBarHA = findViewById(R.id.progress_circle_ha);
        notFoundDevice = findViewById(R.id.not_found_device);
        // The HA layout hides the default spinner and search icon, shows progressBarHA instead and
        // restyles the description text.
        if (appType == 1) {
            TextView descriptionText = findViewById(R.id.description_text);
            TextViewCompat.setTextAppearance(descriptionText, R.style.textOrangeLarge);
            CircularProgressBar progressBar = findViewById(R.id.progress_circle);
            progressBar.setVisibility(View.GONE);
            progressBarHA.setVisibility(View.VISIBLE);
            ImageView searchIcon = findViewById(R.id.search_icon);
            searchIcon.setVisibility(View.GONE);
        }
        // Try again reverses the scan-timeout view and clears permissionRefused, so
        // requestPermission can prompt again or start scanning at once if permissions are already
        // granted.
        findViewById(R.id.try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notFoundDevice.setVisibility(View.GONE);
                progressBarHA.setVisibility(View.VISIBLE);
                permissionRefused = false;
                requestPermission();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "----------------------------------DeviceSearchActivity.onResume----------------------------------");
        // Runs on every return to the foreground, including after the permission dialog closes, so
        // scanning restarts each time.
        requestPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(TAG, "----------------------------------DeviceSearchActivity.onPause----------------------------------");
        if (presenter != null) {
            // Scanning stops while the activity is in the background; onResume starts it again.
            presenter.stopScanning();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "----------------------------------DeviceSearchActivity.onDestroy----------------------------------");
        // Pairs with the register call in onCreate, so events stop reaching this instance after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void launchBeginActivity() {
    }

    private void launchBeginHaActivity() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 200 only refreshes the list rows.
        if (requestCode == 200) {
            searchListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On Android 12 (API S) and later, fine location, BLUETOOTH_CONNECT and BLUETOOTH_SCAN must
     * all be granted; on earlier versions only fine location is needed. If the permissions are
     * granted the scan starts; otherwise the dialog is shown unless permissionRefused is set, and
     * its answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                presenter.startBluetoothScan();
            } else {
                if (!permissionRefused) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN}, ACCESS_FINE_LOCATION_REQUEST_CODE);
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!permissionRefused) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            ACCESS_FINE_LOCATION_REQUEST_CODE);
                }
            } else {
                presenter.startBluetoothScan();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_FINE_LOCATION_REQUEST_CODE) {
            // Every requested permission must be granted. On Android 12+ that includes the
            // Bluetooth scan and connect permissions as well as ACCESS_FINE_LOCATION.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissionRefused = !allGranted;
            if (allGranted) {
                presenter.startBluetoothScan();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothDeviceFoundEvent(BluetoothDeviceFoundEvent event) {
        // The adapter list is replaced with the reported list before a connection starts.
        List<BleDevice> bleDeviceList = event.getBluetoothDeviceList();
        updateSearchDeviceList(bleDeviceList);
        // The first device in the reported list is connected without waiting for a user choice.
        BleDevice device = bleDeviceList.get(0);
        connectSelectedDevice(device);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanTimeoutEvent(ScanTimeoutEvent event) {
        LogUtil.d(TAG, "-- onScanTimeoutEvent --");
        // The spinner is swapped for the not-found panel, and the try-again button swaps them
        // back.
        progressBarHA.setVisibility(View.GONE);
        notFoundDevice.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchListFilteredEvent(SearchListFilteredEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConnectedEvent(DeviceConnectedEvent event) {
        LogUtil.d(TAG, "-- device connected --");
        // The event's MAC address is matched against the adapter list; if nothing matches,
        // selectedDevice keeps its previous value.
        List<BleDevice> bleDevices = searchListAdapter.getDeviceList();
        for (BleDevice bleDevice : bleDevices) {
            if (bleDevice.getDeviceAddress().equals(event.getMacAddress())) {
                selectedDevice = bleDevice;
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceClassicConnected(DeviceClassicConnected event) {
        // A classic connection supplies the device object directly, without a list lookup.
        selectedDevice = event.getDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoReceivedEvent(BatteryInfoReceivedEvent event) {
        // The case battery is always stored as 0. If the left battery is above 0, the left
        // sub-image version is requested; otherwise the right one is. For example, left 0 and
        // right 80 sends GET_SUB_IMAGE_VER_RIGHT. setNewCommand(false) is applied before each
        // command.
        selectedDevice.setBatteryLeft(event.getLeftBattery());
        selectedDevice.setBatteryRight(event.getRightBattery());
        selectedDevice.setBatteryCase(0);
        isDeviceConnecting = false;
        if (selectedDevice.getBatteryLeft() > 0) {
            BleDeviceManager.getInstance(this, false).setNewCommand(false);
            BleDeviceManager.getInstance(this, false).setCommand(selectedDevice, CommandType.GET_SUB_IMAGE_VER_LEFT);
        } else {
            BleDeviceManager.getInstance(this, false).setNewCommand(false);
            BleDeviceManager.getInstance(this, false).setCommand(selectedDevice, CommandType.GET_SUB_IMAGE_VER_RIGHT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionInfoReceivedEvent(VersionInfoReceivedEvent event) {
        // Stores both versions, marks the device Connected, saves it locally through
        // BleDeviceOperator, and passes it as a Parcelable under key_device_info. Calling finish
        // afterwards takes the search screen off the back stack.
        selectedDevice.setVersionLeft(event.getLeftVersion());
        selectedDevice.setVersionRight(event.getRightVersion());
        BleDeviceManager.getInstance(this, false).setNewCommand(false);
        LogUtil.d(TAG, "-- device connected 进入设备设置页：" + selectedDevice.toString());
        selectedDevice.setConnectionType(DeviceConnectionType.Connected);
        saveCurrentDevice(selectedDevice);
        Intent intent = new Intent(DeviceSearchActivity.this, DeviceSettingsHaActivity.class);
        intent.putExtra("key_device_info", (Parcelable) selectedDevice);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionTimeOutEvent(ConnectionTimeOutEvent event) {
        LogUtil.d(TAG, "====================onConnectionTimeOutEvent 链接超时==============================");
        // Clears the connecting flag and the adapter status, so the list no longer shows a
        // connection in progress.
        isDeviceConnecting = false;
        if (searchListAdapter != null) {
            searchListAdapter.updateDeviceStatus(false);
        }
    }

    private void saveCurrentDevice(BleDevice bleDevice) {
        BleDeviceOperator operator = new BleDeviceOperator();
        operator.saveDeviceToLocal(bleDevice);
    }

    /**
     * Sets the connecting flag and refreshes the rows, then asks the presenter to connect. Finally
     * it sets setNewCommand(true) on the shared BleDeviceManager; the battery and version handlers
     * set it back to false.
     */
    private void connectSelectedDevice(BleDevice device) {
        isDeviceConnecting = true;
        searchListAdapter.notifyDataSetChanged();
        searchListAdapter.updateDeviceStatus(isDeviceConnecting);
        LogUtil.e(TAG, "connectSelectedDevice() ===点击===连接===");
        presenter.connectDevice(device);
        BleDeviceManager.getInstance(this, false).setNewCommand(true);
    }

    private void updateSearchDeviceList(List<BleDevice> bleDeviceList) {
        // The adapter may still be null if an event arrives before onCreate has built it.
        if (searchListAdapter != null) {
            searchListAdapter.updateDeviceList(bleDeviceList);
        }
    }
}
