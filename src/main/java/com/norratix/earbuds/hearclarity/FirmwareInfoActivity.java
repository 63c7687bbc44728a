/*
 * Shows the connected device's name and its left and right firmware versions, and starts a
 * firmware update from a confirmation dialog. Confirming disconnects the device and opens
 * OtaActivity with the device attached; when that screen returns with any result,
 * launchMyDeviceActivity is called.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.boinhear.www.R;
import com.nornerio.superear.databinding.ActivityFirmwareInfoBinding;

public class FirmwareInfoActivity extends BaseActivity {
    private static final String TAG = FirmwareInfoActivity.class.getSimpleName();
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private BluetoothDeviceManager deviceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFirmwareInfoBinding binding = ActivityFirmwareInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupEssentialComponents(1);

        getDevice(getIntent());
        setActionBarColorToLightGray();
        deviceManager = BluetoothDeviceManager.getInstance(this, false);
        customTitleBar.setBackButtonClickListener(() -> {
            finish();
        });

        TextView deviceName = binding.deviceName;
        TextView deviceNameText = binding.deviceNameText;
        TextView leftFmVersionText = binding.leftFmVersionText;
        TextView rightFmVersionText = binding.rightFmVersionText;

        // Without a device the text views keep their layout defaults; the L_ and R_ prefixes mark
        // which earbud each version belongs to.
        if (device != null) {
            deviceName.setText(device.getDeviceName());
            deviceNameText.setText(device.getDeviceName());
            leftFmVersionText.setText("L_" + device.getVersionLeft());
            rightFmVersionText.setText("R_" + device.getVersionRight());
        }

        binding.btnUpdateFirmware.setOnClickListener((v) -> {
            AlertDialog alertDialog = new AlertDialog.Builder(FirmwareInfoActivity.this).create();
            alertDialog.setTitle(getString(R.string.warning_title));
            alertDialog.setMessage(getString(R.string.disconnect_device_message));
            // Only the positive button leads to the update; the dialog is dismissed before the
            // device is disconnected.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                launchOtaActivity();
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
            });
            alertDialog.show();
        });

        // Registered during onCreate, as the result API requires, and invoked for every result
        // code.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->  {
            launchMyDeviceActivity();
        });
    }

    private void launchOtaActivity() {
        // The device is disconnected before the update screen starts and is passed to it as a
        // parcelable extra.
        deviceManager.disconnectDevice(device);
        Intent intent = new Intent(FirmwareInfoActivity.this, OtaActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        activityResultLauncher.launch(intent);
    }

    private void launchMyDeviceActivity() {
    }
}
