/*
 * Start screen of the orange (app type 1) flow. It draws under a transparent status bar and shows
 * the app version. It asks for location and, on newer Android, Bluetooth permissions at creation.
 * Every time it becomes visible it disconnects any Bluetooth device. Its start button opens
 * DeviceSearchActivity with extras that keep that screen on the orange path and make its back
 * button return here.
 */
package com.norratix.earbuds.hearclarity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.boinhear.www.R;

public class BeginHaActivity extends AppCompatActivity {

    private static final String TAG = BeginHaActivity.class.getSimpleName();

    /**
     * The same code value is used by DeviceSearchActivity for its own permission request.
     */
    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 100;

    private RelativeLayout emailNotVerifyDialog;

    private Context root;

    private String userId;
    private String userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_ha);

        Log.d(TAG, "----------------------------------BeginHaActivity.onCreate----------------------------------");

        View decorView = getWindow().getDecorView();

        Window window = getWindow();
        // The translucent flag is cleared and system bar backgrounds are drawn so that the
        // transparent colour set below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The flags are built up from 0, so any system UI flags set before are replaced, not
        // merged.
        int flags = 0;
        // Status bar icons are drawn dark for a light background
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Layout is visible behind the status bar
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(flags);

        window.setStatusBarColor(Color.TRANSPARENT);

        root = this;

        RelativeLayout startButton = findViewById(R.id.start_button);
        LinearLayout loginButton = findViewById(R.id.login_button);
        RelativeLayout reSendButton = findViewById(R.id.resent_button);
        emailNotVerifyDialog = findViewById(R.id.email_not_verified_dialog);

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // For a versionName of "1.2" and a versionCode of 5, this gives "1.2(5)", which is
            // then put into the version string resource.
            String version = info.versionName + "(" + info.versionCode + ")";
            TextView versionInfo = findViewById(R.id.versionInfo);
            versionInfo.setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "cannot get version name:" + e);
        }

        startButton.setOnClickListener(view -> launchDeviceSearchActivity());

        // The email dialog, the "already with us" text and the login button are hidden, so the
        // start button is the only action left on screen.
        emailNotVerifyDialog.setVisibility(View.GONE);
        findViewById(R.id.tv_already_with_us).setVisibility(View.GONE);
        findViewById(R.id.login_button).setVisibility(View.GONE);

        requestPermission();
    }

    private void requestPermission() {
        // From Android 12 (API 31), Bluetooth connect and scan are runtime permissions, so all
        // three are asked for together if any is missing. Older versions ask only for fine
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, ACCESS_FINE_LOCATION_REQUEST_CODE);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d(TAG, "----------------------------------BeginHaActivity.onStart----------------------------------");

        // let the window extend outside the screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // disconnect device
        BluetoothDeviceManager.getInstance(this, false).disconnectDevice(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "----------------------------------BeginHaActivity.onStop----------------------------------");
        // The email dialog is hidden again whenever the screen stops, so it is never visible when
        // the user returns.
        emailNotVerifyDialog.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------BeginHaActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    /**
     * The key_app_type value 1 keeps DeviceSearchActivity in the orange style, and
     * key_is_from_login true makes its back button come back to this screen instead of just
     * closing.
     */
    private void launchDeviceSearchActivity() {
        Intent intent = new Intent(this, DeviceSearchActivity.class);
        intent.putExtra("key_is_device_list_empty", true);
        intent.putExtra("key_is_from_login", true);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
    }
}
