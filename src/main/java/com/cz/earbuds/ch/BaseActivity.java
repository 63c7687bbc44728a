/*
 * Base class for device screens. On creation it keeps the screen on. It offers helpers to set up
 * the shared title bar, to read the BleDevice from the launching intent and to recolor the status
 * bar. It also has an EventBus subscriber that closes the screen when a DeviceDisconnectedEvent
 * arrives. Subclasses call setupEssentialComponents and getDevice after setContentView.
 */
package com.cz.earbuds.ch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cz.earbuds.blelibrary.event.DeviceDisconnectedEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.blelibrary.others.Constants;
import com.cz.earbuds.ch.custom.CustomTitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    protected BleDevice device;
    protected CustomTitleBar customTitleBar;
    /**
     * Request code that subclasses pass to startActivityForResult.
     */
    protected static final int ACTIVITY_RESULT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This prevents the app from going to sleep mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The layout set by setContentView must hold a CustomTitleBar with id title_bar1. Title and
     * back label start empty, the back button finishes the activity, and appType 1 switches the
     * bar to orange.
     */
    protected void setupEssentialComponents(final int appType) {
        customTitleBar = findViewById(R.id.title_bar1);
        customTitleBar.setTitle("");
        customTitleBar.setBackButton("");
        customTitleBar.setBackButtonClickListener(() -> finish());

        // App type 1 uses the orange theme
        if(appType == 1) {
            customTitleBar.setColorToOrange();
        }
    }

    protected void getDevice(final Intent intent) {
        // If the intent has no such extra, device is left null, so subclasses must check it before
        // use.
        device = intent.getParcelableExtra(Constants.KEY_DEVICE_INFO);
    }

    protected void setActionBarColorToLightGray() {
        Window window = getWindow();
        // Setting this flag is needed before setStatusBarColor has any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getColor(R.color.colorSuperLightGray));
    }

    protected  void setActionBarColorToDarkGray() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getColor(R.color.colorDarkGray));
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so finish() runs there whatever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDisconnectedEvent(final DeviceDisconnectedEvent event) {
        finish();
    }
}
