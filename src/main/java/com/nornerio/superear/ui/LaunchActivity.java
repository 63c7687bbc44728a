/*
 * Splash screen that waits three seconds, then opens PlanAcitivty if the userInfo preference
 * "agree" is non-zero, or StartActivity otherwise, and finishes itself. Back during the wait
 * closes the screen and drops the pending route. It also holds a helper that requests fine
 * location, plus Bluetooth connect and scan on Android 12 and later, when any of them is missing.
 */
package com.nornerio.superear.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

public class LaunchActivity extends AppCompatActivity {
        /**
         * Request code 100 tags the permission request made in requestPermission; it is used for
         * all three permissions, not just location.
         */
        private static final int ACCESS_FINE_LOCATION_REQUEST_CODE=100;
        private TextView ipc_tv;
        private SharedPreferences shared;
        private SharedPreferences.Editor editor;
        private Handler handler;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_launch);
            ipc_tv=findViewById(R.id.ipc_tv);
            ipc_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            shared=getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
            editor=shared.edit();
            // Delay in milliseconds before routing.
            Integer time = 3000;
            // The delayed task is cancelled in closeActivity if the user leaves with Back during
            // the wait.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // A missing "agree" key reads as 0, so a first launch goes to StartActivity;
                    // any non-zero value skips it.
                    if(Integer.valueOf(shared.getInt("agree", 0)) != 0) {
                        startActivity(new Intent(LaunchActivity.this, PlanAcitivty.class));
                    } else {
                        Intent intent = new Intent(LaunchActivity.this, StartActivity.class);
                        // CLEAR_TOP closes activities above an existing StartActivity in the task
                        // instead of stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    // Finishing removes the splash from the back stack, so Back on the next screen
                    // does not return here.
                    finish();
                }
            }, time);
        }

        /*动态申请需要的权限*/
        private void requestPermission(){
            // From Android 12 (API level S), Bluetooth connect and scan are runtime permissions,
            // so all three are requested together if any one is not granted; older versions need
            // only fine location.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, ACCESS_FINE_LOCATION_REQUEST_CODE);
                }
            }else{
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION_REQUEST_CODE);
                }
            }
        }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("TAG", "----------------------------------BeginHaActivity.onStart----------------------------------");
        // 允许窗口延伸到屏幕之外
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void closeActivity() {
        // A null token removes every pending callback on this handler, including the delayed
        // route, so no next screen opens after the splash has been closed.
        handler.removeCallbacksAndMessages(null);
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_no_anim"), MResource.getIdByName(getApplication(), "anim", "k_push_top_out"));
    }

    /**
     * 手机中的实体返回键触发的函数
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;// 拦截操作
        }
        // Only Back is consumed; it closes with a no-motion enter animation and a push-top exit.
        return super.onKeyDown(keyCode, event);
    }
}
