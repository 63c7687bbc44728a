/*
 * Shows the device name and the left and right firmware versions. After the user confirms a
 * disconnect warning, it disconnects the device and opens OtaActivity with that device. When
 * OtaActivity returns, with any result, the registered callback calls launchMyDeviceActivity.
 */
package com.cz.earbuds.ch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.ch.databinding.ActivityFirmwareInfo1Binding;

public class FirmwareInfoActivity extends BaseActivity {

    private static final String TAG = FirmwareInfoActivity.class.getSimpleName();

    private BleDeviceManager deviceManager;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        ActivityFirmwareInfo1Binding binding = ActivityFirmwareInfo1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupEssentialComponents(1);
        getDevice(getIntent());
        setActionBarColorToLightGray();

        // The manager is fetched here so launchOtaActivity can disconnect the device before the
        // update screen opens.
        deviceManager = BleDeviceManager.getInstance(this,false);

        customTitleBar.setBackButtonClickListener(()-> finish());

        TextView deviceNameTextView = binding.deviceName;
        TextView deviceNameTextView2 = binding.deviceNameText;
        TextView leftFmVersionTextView=binding.leftFmVersionText;
        TextView rightFmVersionTextView=binding.rightFmVersionText;
        // With no device, the labels keep their layout text.
        if (device!=null){
            deviceNameTextView.setText(device.getDeviceName());
            deviceNameTextView2.setText(device.getDeviceName());
            // Prefixes mark the side, e.g. a left version of 1.2.3 is shown as L_1.2.3.
            leftFmVersionTextView.setText("L_"+device.getVersionLeft());
            rightFmVersionTextView.setText("R_"+device.getVersionRight());
        }

        View btnUpdateFirmware = binding.btnUpdateFirmware;
        btnUpdateFirmware.setOnClickListener(view -> {
            // Cancel only dismisses the dialog; OK dismisses it and then disconnects and launches
            // the update.
            AlertDialog alertDialog = new AlertDialog.Builder(FirmwareInfoActivity.this).create();
            alertDialog.setTitle(getString(R.string.warning_title));
            alertDialog.setMessage(getString(R.string.disconnect_device_message));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok),
                    (dialog, which) -> {
                        dialog.dismiss();
                        launchOtaActivity();

                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        });

        // Registered during onCreate, which the Activity Result API requires before the activity
        // starts.
        activityResultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    launchMyDeviceActivity();
                });
    }

    private void launchOtaActivity() {
        // The disconnect is issued before the update screen starts, as the warning dialog tells
        // the user.
        deviceManager.disconnectDevice(device);
        Intent intent = new Intent(this, OtaActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        activityResultLauncher.launch(intent);
    }

    private void launchMyDeviceActivity() {
    }
}
