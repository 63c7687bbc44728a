package com.nornerio.superear.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.event.ha.DeviceClassicConnected;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.device.SppLink;

/** Fine tuning (MoreActivity) from the main screen's "more". */
public class MoreActivityTest extends ProductOneScreens {
    /**
     * Events may arrive on the thread that posts them, not the one waiting.
     */
    private final List<DeviceClassicConnected> reconnected = new CopyOnWriteArrayList<>();

    private MoreActivity openMore() {
        openMain();
        MainActivity.customFragment.getView().findViewById(R.id.moreLayout).performClick();
        MoreActivity more = next(MoreActivity.class);
        // Lets the screen read the device's EQ and settings before the test acts on it.
        link.run(2000);
        return more;
    }

    @Test
    public void readsTheDeviceAndSendsBothEarCurvesDefaultsAndNoiseReduction() {
        // the device's user EQ: left 1 kHz band (shown third) at +3; scene 0 noise reduction off
        byte[] userEq = new byte[36];
        // Left-ear bands start at byte 1; shown band i is device band 2 + i, so 1 kHz (shown
        // third) is byte 1 + 4.
        userEq[1 + 4] = 3;
        hearingAid.answer(concat(new byte[]{(byte) 0x82, 0x0D, 36}, userEq));
        hearingAid.answer(new byte[]{(byte) 0x82, 0x09, 0x02, 0x00, 0x00});

        MoreActivity more = openMore();
        // A height of 50 is gain 0, and +3 shows as 100.
        assertEquals(Arrays.asList(50, 50, 100, 50, 50, 50, 50), SuperApplication.eqLeftData);

        // a drag on the curve reports the band and its new height
        more.updateItem(0, 100);
        more.findViewById(R.id.rightButton).performClick();
        more.updateItem(6, 0);
        link.run(300);
        byte[] eq = read(0x0D);
        assertEquals(3, eq[1 + 2]);
        // Shown band 6 of the right ear is byte 19 + 8; height 0 is gain -3.
        assertEquals(-3, eq[19 + 8]);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("eqRightData", "").endsWith(",0"));

        more.findViewById(R.id.eqDefaultButton).performClick();
        // the noise reduction page reads the current scene's table; its "default" is level 3
        more.findViewById(R.id.radioButtonTwo).performClick();
        link.run(300);
        more.findViewById(R.id.bathDefaultButton).performClick();
        link.run(300);
        // The EQ default writes zero to all 36 bytes.
        assertArrayEquals(new byte[36], read(0x0D));
        // scene 0: noise reduction on (bit 4) at level 3 (bits 5-7)
        assertEquals(0x70, hearingAid.answer(new byte[]{0x02, 0x09, 0x01, 0x00}).get(0)[4]);
    }

    @Test
    public void closesWhenTheLinkDropsMidScreenAndTheMainScreenReconnects() throws Exception {
        MoreActivity more = openMore();
        MainActivity main = (MainActivity) MainActivity.customFragment.getActivity();
        // Unregistered in finally so later tests do not post to this instance.
        EventBus.getDefault().register(this);
        try {
            // the open link ends (the app's reader sees the end of the stream)
            shadowOf(link.getBluetoothDevice().createRfcommSocketToServiceRecord(SppLink.SPP_UUID))
                    .getInputStreamFeeder().close();
            // The screen closes as soon as the link drops.
            waitFor(more::isFinishing);

            // the main screen looks for the hearing aid again
            waitFor(() -> !reconnected.isEmpty() && main.device != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onConnected(DeviceClassicConnected event) {
        reconnected.add(event);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
