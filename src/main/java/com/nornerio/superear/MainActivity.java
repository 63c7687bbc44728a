/*
 * Adds the three tab fragments once, or finds them by tag after the activity is recreated, and
 * switches tabs by showing one and hiding the others. It subscribes to the norratix library's
 * EventBus events and creates a DeviceSearchPresenter. onResume checks permissions and starts the
 * scan while the inherited device field is null. Connection, battery, version and disconnect
 * events set or clear device and push updates into the static fragment references, the
 * SuperApplication battery fields and MoreActivity. onDestroy unregisters, stops scanning and
 * clears the static references it owns.
 */
package com.nornerio.superear;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norratix.earbuds.bluetoothlibrary.event.BatteryInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.VersionInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.DeviceClassicConnected;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.presenter.DeviceSearchPresenter;
import com.nornerio.superear.databinding.ActivityMainBinding;
import com.nornerio.superear.ui.CustomFragment;
import com.nornerio.superear.ui.MoreActivity;
import com.nornerio.superear.ui.PersonalFragment;
import com.nornerio.superear.ui.TestFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen of product 1: three tabs (hearing aid control, hearing tests, personal) on the
 * bottom navigation. It connects to the paired hearing aid over classic Bluetooth (SPP) and keeps
 * the tabs and the fine-tuning screen up to date with the connection and battery.
 */
public class MainActivity extends BaseActivity {
    /**
     * One request code serves both permission sets, so onRequestPermissionsResult handles both.
     */
    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 100;
    /**
     * Position here equals position in fragments and the nav index used by showTab: 0 custom, 1
     * test, 2 personal.
     */
    private static final String[] TAGS = {"custom", "test", "personal"};

    /**
     * Set by the fragments and MoreActivity while they exist, so device events reach them.
     */
    public static CustomFragment customFragment;
    public static TestFragment testFragment;
    public static MoreActivity moreActivity;

    private ActivityMainBinding binding;
    private DeviceSearchPresenter presenter;
    private final Fragment[] fragments = new Fragment[3];
    /**
     * Once a request is refused, requestPermission stops asking for this activity instance; only a
     * later granted result clears it.
     */
    private boolean permissionRefused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // the tab pages fill the space above the bottom navigation
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                // A height of 0 with top-to-parent and bottom-to-nav constraints sizes the page to
                // the gap between them. The false argument limits the callback to this manager's
                // own fragments, not nested ones.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToTop = R.id.nav_view;
                v.setLayoutParams(params);
            }
        }, false);

        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            // After recreation the fragment manager restores the tabs itself; finding them by tag
            // avoids adding a second set.
            fragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
        // Only the first tag is checked; the three are always added together in one transaction.
        if (fragments[0] == null) {
            fragments[0] = new CustomFragment();
            fragments[1] = new TestFragment();
            fragments[2] = new PersonalFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < TAGS.length; i++) {
                transaction.add(R.id.container, fragments[i], TAGS[i]);
                if (i > 0) {
                    transaction.hide(fragments[i]);
                }
            }
            // commitNow adds the fragments synchronously, so they exist before any showTab call.
            transaction.commitNow();
        }

        binding.navView.inflateMenu(R.menu.bottom_nav_menu);
        binding.navView.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any item id other than custom or test selects the personal tab.
            showTab(id == R.id.navigation_custom ? 0 : id == R.id.navigation_test ? 1 : 2);
            return true;
        });

        // Enables the @Subscribe methods below; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // classic (SPP) link, as the hearing-aid product of the norratix module uses
        presenter = new DeviceSearchPresenter(getApplicationContext(), false);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // commit is asynchronous; the show/hide takes effect on a later main-loop pass.
        transaction.commit();
    }

    /**
     * Looks for the paired hearing aid whenever the screen comes back without a connection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // device is inherited from BaseActivity; null means no hearing aid is connected.
        if (device == null) {
            requestPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.stopScanning();
        // The static references are cleared only if they still point at this instance's fragments,
        // so a newer MainActivity's fragments are not wiped.
        if (customFragment == fragments[0]) {
            customFragment = null;
        }
        if (testFragment == fragments[1]) {
            testFragment = null;
        }
    }

    /**
     * Bluetooth connect/scan (Android 12+) and fine location, which the bonded-device lookup
     * needs; it starts once they are granted.
     */
    private void requestPermission() {
        // From Android 12 (S), connect and scan are runtime permissions as well; earlier versions
        // need only fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                // After a refusal nothing is requested and no scan starts.
                if (!permissionRefused) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, ACCESS_FINE_LOCATION_REQUEST_CODE);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_FINE_LOCATION_REQUEST_CODE) {
            // An empty result, as for an interrupted request, counts as refused. Example:
            // [granted, denied, granted] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissionRefused = !granted;
            if (granted) {
                presenter.startBluetoothScan();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceClassicConnected(DeviceClassicConnected event) {
        // The connected device comes from the event; both tabs switch to their connected display.
        device = event.getDevice();
        customFragment.updateModeDisplay(true);
        testFragment.updateModeDisplay(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoReceivedEvent(BatteryInfoReceivedEvent event) {
        // Battery levels are kept in SuperApplication's static fields as well as on the current
        // device.
        SuperApplication._battery_level_left = event.getLeftBattery();
        SuperApplication._battery_level_right = event.getRightBattery();
        if (device != null) {
            device.setBatteryLeft(event.getLeftBattery());
            device.setBatteryRight(event.getRightBattery());
        }
        customFragment.updateBatteryInfoDisplay(event.getLeftBattery(), event.getRightBattery());
        // MoreActivity is updated only while its static reference is set.
        if (moreActivity != null) {
            moreActivity.updateInfoDisplay();
        }
    }

    /**
     * The firmware version ends the link's start-up queries (channel, battery, version), so the
     * hearing-aid state is read only now, when no start-up reply can be mistaken for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionInfoReceivedEvent(VersionInfoReceivedEvent event) {
        // A version arriving with no connected device is ignored.
        if (device == null) {
            return;
        }
        device.setVersionLeft(event.getLeftVersion());
        device.setVersionRight(event.getRightVersion());
        customFragment.checkData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDisconnectedEvent(DeviceDisconnectedEvent event) {
        // a link this screen never had (e.g. the one dropped before it opened) changes nothing
        if (device == null) {
            return;
        }
        // Clearing device lets onResume search again as well.
        device = null;
        customFragment.updateModeDisplay(false);
        customFragment.updateInfoDisplay();
        testFragment.updateModeDisplay(false);
        // look for the hearing aid again, so it reconnects when it comes back
        requestPermission();
    }
}
