package com.nornerio.superear.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norratix.earbuds.hearclarity.SetLanguageActivity;
import com.norratix.earbuds.hearclarity.SettingActivity;
import com.nornerio.Framework.view.CustomSeekBar;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.Test;

import stubs.device.SppLink;

/** The main screen (CustomFragment tab) on the connected hearing aid. */
public class MainScreenTest extends ProductOneScreens {

    @Test
    public void showsBatteryAndSendsSceneModeLevelsAndLink() throws Exception {
        // level and volume indexes apart; the bars (device index 1) show and set the volume index
        hearingAid.answer(new byte[]{(byte) 0x82, 0x01, 0x02, 1, 4});
        // Volume indexes: left 3, right 5.
        hearingAid.answer(new byte[]{(byte) 0x82, 0x1D, 0x02, 3, 5});
        MainActivity main = openMain();
        View custom = MainActivity.customFragment.getView();
        assertEquals("80%", text(custom, R.id.leftPowerValue));
        assertEquals("70%", text(custom, R.id.rightPowerValue));

        custom.findViewById(R.id.layout_mode3).performClick();
        // the bars show volume 3 as step 4; "+" on the left ear steps to 5
        custom.findViewById(R.id.leftBigText).performClick();
        link.run(300);
        // layout_mode3 is scene 2 on the device.
        assertArrayEquals(new byte[]{2}, read(0x05));
        // The left ear goes from volume 3 to 4; the right stays at 5.
        assertArrayEquals(new byte[]{4, 5}, read(0x1D));

        // after the link drops and the screen reconnects, the bar reads the same level back
        SuperApplication._level_count = 0;
        shadowOf(link.getBluetoothDevice().createRfcommSocketToServiceRecord(SppLink.SPP_UUID))
                .getInputStreamFeeder().close();
        waitFor(() -> SuperApplication._level_count > 0 && main.device != null);
        CustomSeekBar left = custom.findViewById(R.id.leftCustomSeek);
        // Step 5 on the bar is volume index 4, as read back.
        assertEquals(5, left.currentSelectIndex);

        // linked, dragging the left bar to its top step moves the right one too
        custom.findViewById(R.id.linkButton).performClick();
        // The touch ends at y = 1, the top of the bar.
        left.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 1, 0));
        link.run(300);
        assertArrayEquals(new byte[]{5, 5}, read(0x1D));

        custom.findViewById(R.id.atvSetting).performClick();
        next(SettingActivity.class).findViewById(R.id.atvLanguageSettings).performClick();
        next(SetLanguageActivity.class);
    }
}
