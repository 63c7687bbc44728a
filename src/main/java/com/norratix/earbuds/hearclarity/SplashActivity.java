/*
 * Shows the splash layout and at once hands off to BeginHaActivity, logging when the splash is
 * created and destroyed.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.boinhear.www.R;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("SplashActivity", "----------------------------------SplashActivity.onCreate----------------------------------");

        setContentView(R.layout.activity_splash);

        launchBeginHaActivity();
    }

    @Override
    protected void onDestroy() {
        Log.d("SplashActivity", "----------------------------------SplashActivity.onDestroy----------------------------------");

        super.onDestroy();
    }

    private void launchBeginHaActivity() {
        startActivity(new Intent(SplashActivity.this, BeginHaActivity.class));
        // Finishing right after starting BeginHaActivity removes the splash from the back stack,
        // so Back does not return to it.
        finish();
    }

}
