/*
 * Base screen for the app's activities. It keeps the screen on, wraps the base context through
 * MultiLanguageUtil so the chosen language applies, and has helpers for subclasses. The helpers
 * wire the shared title bar, read the passed-in Device from the Intent and tint the status bar.
 * Subclasses must call setContentView before setupEssentialComponents, because that method looks
 * up the title bar view.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.bluetoothlibrary.others.Constants;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.norratix.earbuds.hearclarity.language.MultiLanguageUtil;
import com.boinhear.www.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Request code that subclasses pass to startActivityForResult; DeviceSearchActivity checks for
     * it in onActivityResult.
     */
    public static final int ACTIVITY_RESULT = 200;

    protected CustomTitleBar customTitleBar;
    /**
     * Stays null until getDevice runs, and is still null after that if the Intent carried no
     * KEY_DEVICE_INFO extra.
     */
    public Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the screen on all the time
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.e("BaseActivity", "attachBaseContext");
        // The base context is replaced before super is called, so the resources of this activity
        // come from the context MultiLanguageUtil returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
        MultiLanguageUtil.getInstance().setConfiguration(base);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Log.e("BaseActivity", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The default back action finishes the screen, and subclasses may replace it afterwards. An
     * appType of 1 turns the bar orange, and any other value keeps the default colour.
     */
    protected void setupEssentialComponents(int appType) {
        customTitleBar = findViewById(R.id.title_bar);
        CustomTitleBar.BackClickListener backClickListener = () -> finish();
        customTitleBar.setTitle("");
        customTitleBar.setBackButton("");
        customTitleBar.setBackButtonClickListener(backClickListener);
        if (appType == 1) {
            customTitleBar.setColorToOrange();
        }
    }

    protected void getDevice(Intent intent) {
        device = intent.getParcelableExtra(Constants.KEY_DEVICE_INFO);
    }

    /**
     * Status bar colours only show when the window draws the system bar backgrounds, which is why
     * the flag is added before the colour is set.
     */
    protected void setActionBarColorToLightGray() {
        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getColor(R.color.colorSuperLightGray));

    }

    protected void setActionBarColorToDarkGray() {
        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getColor(R.color.colorDarkGray));
    }
}
