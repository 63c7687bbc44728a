package com.cz.earbuds.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.ch.model.BleDeviceModel;
import com.cz.earbuds.ch.model.BleHearingTestResultModel;
import com.nornerio.superear.ui.PlanAcitivty;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import stubs.device.GattLink;
import stubs.device.HearingAidDevice;

/**
 * Product 2 as the user meets it: the stand-in hearing aid answers over GATT, and each screen is
 * opened from the intent the screen before it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProductTwoScreens {
    final HearingAidDevice hearingAid = new HearingAidDevice();
    GattLink link;
    private final Deque<ActivityController<?>> screens = new ArrayDeque<>();

    /** The in-memory store outlives the app between tests: each test starts with none saved. */
    @Before
    public void clearStore() throws Exception {
        resetManager();
        // Both tables are emptied in one transaction.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(BleHearingTestResultModel.class);
            realm.delete(BleDeviceModel.class);
        });
    }

    @After
    public void closeScreens() throws Exception {
        while (!screens.isEmpty()) {
            ActivityController<?> screen = screens.pop();
            // A screen the app has already destroyed is not destroyed a second time.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        // Reset after the screens are destroyed, so their teardown runs against the manager they
        // were opened with.
        resetManager();
    }

    /**
     * The manager is a process-wide singleton, and DevObjHB keeps the first one it was given; each
     * test (this class's or another's before it) starts with a new one.
     */
    private static void resetManager() throws Exception {
        Field instance = BleDeviceManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        Field bound = DevObjHB.class.getDeclaredField("_bdm");
        bound.setAccessible(true);
        bound.set(DevObjHB.getDevObjHB(null), null);
    }

    /** The search screen, from the product picker's second product. */
    DeviceSearchActivity openSearch() {
        open(Robolectric.buildActivity(PlanAcitivty.class)).findViewById(com.nornerio.superear.R.id.product2).performClick();
        return next(DeviceSearchActivity.class);
    }

    /** Searches, connects and opens the hearing-aid home once its read chain is done. */
    DeviceSettingsHaActivity openHome() {
        link = GattLink.install(hearingAid);
        openSearch();
        waitFor(() -> hasStarted(DeviceSettingsHaActivity.class));
        DeviceSettingsHaActivity home = next(DeviceSettingsHaActivity.class);
        // Time for the home's read chain to finish before the test looks at it.
        link.run(1500);
        return home;
    }

    <T extends Activity> T open(ActivityController<T> controller) {
        screens.push(controller);
        // setup takes the screen through create, start and resume, as the app would on a start.
        return controller.setup().get();
    }

    /** Opens the screen the app started last, which must be of the given type. */
    <T extends Activity> T next(Class<T> type) {
        // An intent drained by hasStarted is kept here and used first; otherwise only the newest
        // started intent counts, and any earlier ones are dropped.
        Intent intent = lastStarted;
        lastStarted = null;
        if (intent == null) {
            intent = drainStarted();
        }
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, intent));
    }

    private Intent lastStarted;

    boolean hasStarted(Class<?> type) {
        Intent intent = drainStarted();
        if (intent != null) {
            lastStarted = intent;
        }
        // True only when the newest started screen is of this type.
        return lastStarted != null && lastStarted.getComponent().getClassName().equals(type.getName());
    }

    private Intent drainStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent last = null;
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            last = intent;
        }
        return last;
    }

    /** Lets the app, its worker threads and the device link run until done holds (at most 20 s). */
    void waitFor(BooleanSupplier done) {
        // 100 rounds of 200 ms allow at most 20 s of simulated time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            if (link != null) {
                link.run(200);
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
                // With no link, worker threads get a short real-time sleep each round, since
                // idling the main looper does not run them.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Checked once more, so a condition met on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The data the hearing aid returns for an HA-group read, after the side byte. */
    byte[] read(int command) {
        byte[] reply = hearingAid.answer(new byte[]{0x02, (byte) command, 0x00}).get(0);
        // The first 4 reply bytes are dropped: a 5-byte reply gives 1 data byte, and a reply
        // shorter than 4 bytes throws.
        byte[] data = new byte[reply.length - 4];
        System.arraycopy(reply, 4, data, 0, data.length);
        return data;
    }
}
