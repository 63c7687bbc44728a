package com.nornerio.superear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.LoginModel;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import stubs.device.HearingAidDevice;
import stubs.device.SppLink;
import stubs.server.ApiServer;

/**
 * Product 1 as the user meets it: MainActivity connects to the paired stand-in hearing aid, the
 * server stand-in runs when a test logs in, and each screen is opened from the intent the previous
 * one started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProductOneScreens {
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "secret1";

    final HearingAidDevice hearingAid = new HearingAidDevice();
    SppLink link;
    ApiServer server;
    /**
     * Every screen opened by a test, destroyed newest first after it.
     */
    private final Deque<ActivityController<?>> screens = new ArrayDeque<>();

    @Before
    public void startStandIns() throws Exception {
        resetManager();
        link = SppLink.pair(hearingAid);
        // Statics outlive the app between tests: SuperApplication.init appends to these lists at
        // every start, and checkData is seen done when it has read the level count.
        for (List<Integer> list : Arrays.asList(SuperApplication.eqLeftData, SuperApplication.eqRightData,
                SuperApplication.leftEar, SuperApplication.rightEar)) {
            // SuperApplication.init appends seven values at each start; dropping from the front
            // keeps the newest seven.
            while (list.size() > 7) {
                list.remove(0);
            }
        }
        SuperApplication.audioLists.clear();
        // Cleared so openMain waits for this test's read, not the previous one's.
        SuperApplication._level_count = 0;
        SuperApplication.linkButton = false;
        // Records a click on no view, so a test's first tap is not taken as a double tap of an
        // earlier one.
        CommonUtils.isFastDoubleClick(View.NO_ID);
    }

    @After
    public void stopStandIns() {
        while (!screens.isEmpty()) {
            screens.pop().destroy();
        }
        // A static that would otherwise still point at the previous test's screen.
        MainActivity.moreActivity = null;
        resetManager();
        if (server != null) {
            server.stop();
        }
    }

    /** The manager is a process-wide singleton; each test starts with a new one. */
    private static void resetManager() {
        BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(RuntimeEnvironment.getApplication(), false);
        manager.stopScanning();
        manager.cleanUp();
    }

    /** The main screen, once it has connected and read the hearing aid's state. */
    MainActivity openMain() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        // main.device is checked only after the hearing aid's state has been read.
        waitFor(() -> SuperApplication._level_count > 0);
        assertNotNull(main.device);
        return main;
    }

    <T extends Activity> T open(ActivityController<T> controller) {
        screens.push(controller);
        return controller.setup().get();
    }

    /** Opens the screen the app started last, which must be of the given type. */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = lastStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, intent));
    }

    /** The intent of the last screen started since the previous call, or null. */
    Intent lastStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent last = null;
        // Drains the queue, so only screens started since the previous call are seen, and the last
        // of them wins.
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            last = intent;
        }
        return last;
    }

    /** Logs in through the app's own login model, with the server stand-in started. */
    void login(Activity context) throws Exception {
        server = ApiServer.start();
        server.addAccount(MOBILE, PASSWORD);
        new LoginModel(context).login(MOBILE, PASSWORD, "", 1, "", "", 2);
        waitFor(() -> SuperApplication.login);
    }

    /** Lets the app, the device link and the server run until done holds (at most 20 s). */
    void waitFor(BooleanSupplier done) {
        // 100 rounds of 200 ms is 20 s of link time; the check runs before each round, so an
        // already-met condition costs nothing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            link.run(200);
        }
        // Checked again so a timeout fails here and not at a later assertion.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The data the hearing aid returns for an HA-group read, after the side byte. */
    byte[] read(int command) {
        // Sends the read with no data; the reply's first 4 bytes, the three-byte header and the
        // side byte, are dropped.
        byte[] reply = hearingAid.answer(new byte[]{0x02, (byte) command, 0x00}).get(0);
        return Arrays.copyOfRange(reply, 4, reply.length);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view in the dialog that shows exactly this text. */
    static void clickText(Dialog dialog, String text) {
        View found = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        found.performClick();
    }

    /**
     * Depth first; the first view whose whole text matches wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
