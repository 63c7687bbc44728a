package com.nornerio.superear.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Device info and the factory reset, both from the personal tab. */
public class DeviceActivityTest extends ProductOneScreens {

    @Test
    public void showsNameAndVersionAndInitializeRestoresTheDefaultLevels() {
        // level and volume indexes away from the factory values (2 and 4)
        hearingAid.answer(new byte[]{(byte) 0x82, 0x01, 0x02, 5, 6});
        hearingAid.answer(new byte[]{(byte) 0x82, 0x1D, 0x02, 1, 1});
        MainActivity main = openMain();
        // _level_index_left follows the 0x1D reply (1), not the 5 answered for 0x01.
        assertEquals(1, SuperApplication._level_index_left);
        View personal = main.getSupportFragmentManager().findFragmentByTag("personal").getView();

        personal.findViewById(R.id.deviceButton).performClick();
        DeviceActivity info = next(DeviceActivity.class);
        // Gives the info screen time to read the name and version from the hearing aid before the
        // labels are checked.
        link.run(300);
        assertEquals(info.getString(R.string.device_names) + "HA-SE01", text(info.getWindow().getDecorView(), R.id.nameLabel));
        assertEquals(info.getString(R.string.device_version) + "1.2.3.4",
                text(info.getWindow().getDecorView(), R.id.versionLabel));

        personal.findViewById(R.id.updateButton).performClick();
        // Confirming resets the device: both ears return to level 2 and volume 4.
        clickText(ShadowDialog.getLatestDialog(), main.getString(R.string.ok));
        assertArrayEquals(new byte[]{2, 2}, read(0x01));
        // the bars of the main screen (device index 1) take the volume index read back
        assertArrayEquals(new byte[]{4, 4}, read(0x1D));
        assertEquals(4, SuperApplication._level_index_left);
        assertEquals(4, SuperApplication._level_index_right);
        // The reset also leaves no record in use (-1).
        assertEquals(-1, SuperApplication.current_id);
    }
}
