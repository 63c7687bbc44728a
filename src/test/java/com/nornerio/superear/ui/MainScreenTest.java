package com.nornerio.superear.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norratix.earbuds.hearclarity.SetLanguageActivity;
import com.norratix.earbuds.hearclarity.SettingActivity;
import com.nornerio.Framework.view.CustomSeekBar;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;

import org.junit.Test;

/** J12: the main screen (CustomFragment tab) on the connected hearing aid. */
public class MainScreenTest extends ProductOneScreens {

    @Test
    public void showsBatteryAndSendsSceneModeLevelsAndLink() {
        openMain();
        View custom = MainActivity.customFragment.getView();
        assertEquals("80%", text(custom, R.id.leftPowerValue));
        assertEquals("70%", text(custom, R.id.rightPowerValue));

        custom.findViewById(R.id.layout_mode3).performClick();
        // the bars show the device's level 2 as step 3; "+" on the left ear steps to 4
        custom.findViewById(R.id.leftBigText).performClick();
        link.run(300);
        assertArrayEquals(new byte[]{2}, read(0x05));
        assertArrayEquals(new byte[]{3, 2}, read(0x1D));

        // linked, dragging the left bar to its top step moves the right one too
        custom.findViewById(R.id.linkButton).performClick();
        CustomSeekBar left = custom.findViewById(R.id.leftCustomSeek);
        left.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 1, 0));
        link.run(300);
        assertArrayEquals(new byte[]{5, 5}, read(0x1D));

        custom.findViewById(R.id.atvSetting).performClick();
        next(SettingActivity.class).findViewById(R.id.atvLanguageSettings).performClick();
        next(SetLanguageActivity.class);
    }
}
