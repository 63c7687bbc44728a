package com.nornerio.superear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

/**
 * The account screens against the server stand-in: each test gets a fresh server and drives the
 * screens as a user does; replies arrive from loopj's and okhttp's threads on the main looper.
 */
public abstract class AccountTestBase {
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "secret1";

    protected ApiServer server;
    protected SuperApplication app;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        app = (SuperApplication) RuntimeEnvironment.getApplication();
        // the image loader is a singleton only the first test's application set up: set it up
        // again for this one (init appends to the ear lists, so they are emptied first)
        ImageLoader.getInstance().destroy();
        SuperApplication.eqLeftData.clear();
        SuperApplication.eqRightData.clear();
        SuperApplication.leftEar.clear();
        SuperApplication.rightEar.clear();
        // init rebuilds the application state against this test's server.
        app.init(app);
        // the double-tap guard is static too: forget the taps of earlier tests
        CommonUtils.isFastDoubleClick(0);
    }

    @After
    public void stopServer() {
        // server is null when start() threw in the @Before method.
        if (server != null) {
            server.stop();
        }
    }

    /** A new start of the app: the session is read back from what was saved. */
    protected void restart() throws Exception {
        // Without userInfo, init must rebuild the session from the saved preferences.
        SuperApplication.userInfo = null;
        app.init(app);
    }

    /** Runs the main looper until the condition holds (30 s: loopj retries a refused connection). */
    protected static void await(BooleanSupplier done) {
        // At most 1200 rounds of 25 ms, about 30 s. The sleep lets the network threads run, and
        // idle delivers their replies.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent early exit.
                throw new AssertionError(e);
            }
        }
        // A toast is often the only visible sign of a failed request, so the last one goes into
        // the message.
        assertTrue("timed out; last toast: " + toast(), done.getAsBoolean());
    }

    /** A tap, after the screens' double-tap guard has let go. */
    protected static void tap(View view) {
        // Advancing the looper clock by 1 s takes the double-tap guard past its window, so the
        // click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tapRow(ListView list, int position) {
        // A fresh row view is built for the click, and the position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String rowInfo(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.infoLabel)).getText().toString();
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's own view (R.id.toast_text); a toast without that view
        // would throw here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The newest dialog is checked first, and dismissed ones are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The view under root showing this text, or null. */
    protected static View withText(View root, String text) {
        // contentEquals compares the characters only, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen the activity started last, checking it is the expected one. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is null when nothing was started, and the test fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills in and sends the login form; the reply is still to come. */
    protected static LoginActivity submitLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, password);
        tap(login, R.id.loginButton);
        return login;
    }

    /** A registered user logged in through the login screen. */
    protected void loggedIn() {
        // The account lives only on this test's server, which is new for every test.
        server.addAccount(MOBILE, PASSWORD);
        LoginActivity login = submitLogin(MOBILE, PASSWORD);
        // The login screen finishes once the server accepts the login.
        await(login::isFinishing);
    }
}
