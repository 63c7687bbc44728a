package com.nornerio.superear.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/**
 * A model posts its JSON through loopj's AsyncHttpClient to the server stand-in (reached by its
 * host name through the test hosts file) and its handler, on the main looper, parses the reply
 * and hands it to the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckMobileModelTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, stopped again after it.
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void unregisteredMobileReplyReachesListenerOnMainLooper() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckMobileModel model = new CheckMobileModel(activity);
        List<JSONObject> replies = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        model.addResponseListener((url, json, data) -> {
            replies.add(json);
            threads.add(Thread.currentThread());
        });

        // The server starts empty, so any mobile number is unregistered.
        model.checkMobile("13800000000");
        // At most 200 rounds of 25 ms, about 5 s. The sleep lets loopj's thread finish the
        // request, and the idle runs the handler it posted.
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(ApiServer.NOT_REGISTERED, replies.get(0).getInt("errorCode"));
        assertEquals(ApiServer.NOT_REGISTERED, model.responseStatus.errorCode);
        // The listener must run on the main looper's thread, not on loopj's.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
