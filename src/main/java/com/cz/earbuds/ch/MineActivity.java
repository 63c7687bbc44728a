/*
 * Settings page that shows the device model, the device firmware version and the app version. It
 * hides the privacy and agreement rows and offers a restore entry that sends a restore command to
 * the device. All three clickable rows share one listener that dispatches by view id.
 */
package com.cz.earbuds.ch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.enums.CommandType;

public class MineActivity extends BaseActivity {
    private static final String TAG = MineActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        setContentView(R.layout.activity_mine1);
        setupEssentialComponents(1);
        customTitleBar.setTitle(getString(R.string.mine));

        // get rid of privacy policy and user agreement
        findViewById(R.id.privacy_policy).setVisibility(View.GONE);
        findViewById(R.id.user_agreement).setVisibility(View.GONE);

        getDevice(getIntent());
        TextView modelTextView = findViewById(R.id.device_model_text);
        if(device != null){
            modelTextView.setText(device.getDeviceName());
        }else {
            modelTextView.setText("--");
        }

        TextView versionTextView = findViewById(R.id.device_version_text);
        if(device != null){
            if(device.getVersionLeft().equals("0.0.0.0") || device.getVersionLeft().equals("0.0.0")){
               versionTextView.setText("v1.0.10");
            }else {
                versionTextView.setText("v"+device.getVersionLeft());
            }
        }else {
            versionTextView.setText("1.0.10");
        }

        TextView appversionTextView = findViewById(R.id.app_version_text);
        // Empty unless something has called ModelInitUtils.setAppVersion before this screen opens.
        appversionTextView.setText(ModelInitUtils.getInstance().getAppVersion());

        // Listeners are attached to the hidden rows too, but a GONE view receives no clicks.
        findViewById(R.id.privacy_policy).setOnClickListener(listener);
        findViewById(R.id.user_agreement).setOnClickListener(listener);
        findViewById(R.id.restore_initial).setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.privacy_policy) {
                Intent intent = new Intent(MineActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            } else if (id == R.id.user_agreement) {
                Intent intent = new Intent(MineActivity.this, AgreementActivity.class);
                startActivity(intent);
            }else if (id == R.id.restore_initial){
                send_command_restore(true);
            }

        }
    };

    /**
     * The side byte is 0x00 when isLeft is true and 0x01 otherwise; it is sent after two fixed
     * bytes. The toast appears only if sendCommand returns without throwing, and any exception is
     * only printed.
     */
    void send_command_restore(boolean isLeft){
        byte side=0x01;
        if (isLeft){
            side=0x00;
        }
        try {
            BleDeviceManager.getInstance(this,false)
                    .sendCommand(device, CommandType.SET_HA_RESTORE_SETTING, false,
                            (byte)0x82, (byte) 0x13,side);
            Toast.makeText(this,R.string.command_restore,Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
