/*
 * Runs product 2's hearing-aid screens in Robolectric against the HearingAidDevice object, which
 * answers the app through a GattLink. Most tests open the home with the base class's openHome, tap
 * real views, then call link.run for a span of time so the app's writes reach the device before
 * its state is checked with read or answer. Later screens come from next, which opens the intent
 * the app started last, so each click has to come before its matching next. The timeout test
 * replaces the link before searching: first with a device that does not advertise, then with one
 * that takes no connection.
 */
package com.cz.earbuds.ch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cz.earbuds.ch.custom.CustomSwitch;
import com.google.android.material.slider.Slider;
import com.jalbetix.ota.OtaUpdateTest;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.device.GattLink;
import stubs.device.OtaResponder;

/**
 * Search, connect, the hearing-aid home with its mode detail, and the mine screen, on
 * the stand-in hearing aid; and what these screens do when it does not answer or goes away;
 * the firmware update of the device the search connected.
 */
public class HearingAidHomeTest extends ProductTwoScreens {

    /** A finger put down at the start of the slider and lifted at once. */
    private static void tapStart(Slider slider) {
        // Half the height puts the touch on the track's vertical centre, inside the slider; x of 0
        // is the start of the track, its lowest value.
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        // The lift 50 ms later at the same point makes a tap with no movement for the slider to
        // follow.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, y, 0));
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.custom_title)).getText().toString();
    }

    @Test
    public void searchConnectsAndHomeSetsTheHearingAid() {
        // The battery levels are set before openHome so the first read chain reports them; only
        // the right ear's icon is checked.
        hearingAid.setBattery(90, 30);
        DeviceSettingsHaActivity home = openHome();

        assertEquals("CZ-R06", ((TextView) home.findViewById(R.id.device_name)).getText().toString());
        ImageView battery = home.findViewById(R.id.right_ivBattery);
        // getCreatedFromResId gives the drawable resource the ImageView was set from.
        assertEquals(R.mipmap.batery_2, shadowOf(battery.getDrawable()).getCreatedFromResId());
        // the read chain: volume 4 of 8 per ear, sync and hearing aid on, four modes
        Slider left = home.findViewById(R.id.left_slider);
        // A valueTo of 7 gives eight steps, 0 to 7, and the label counts from one, so index 4 is
        // shown as "5".
        assertEquals(7f, left.getValueTo(), 0f);
        assertEquals("5", ((TextView) home.findViewById(R.id.left_slider_text_view)).getText().toString());
        assertTrue(((CustomSwitch) home.findViewById(R.id.level_on_off_switch)).isSwitchOn());
        assertTrue(((CustomSwitch) home.findViewById(R.id.ha_switch)).isSwitchOn());
        LinearLayout modes = home.findViewById(R.id.mode_container);
        assertEquals(4, modes.getChildCount());

        // The tap moves the left slider to 0; with sync on, both bytes of the 0x1D read are
        // expected to be 0.
        tapStart(left);
        link.run(500);
        assertEquals(0, read(0x1D)[0]);
        assertEquals(0, read(0x1D)[1]);

        // A CustomSwitch reacts to clicks on its inner switch_container, not on the switch view
        // itself.
        home.findViewById(R.id.level_on_off_switch).findViewById(R.id.switch_container).performClick();
        home.findViewById(R.id.ha_switch).findViewById(R.id.switch_container).performClick();
        // Child 2 is the third mode; one run of 1000 ms covers the writes of all three clicks.
        modes.getChildAt(2).performClick();
        link.run(1000);
        assertArrayEquals(new byte[]{0}, read(0x04));
        assertArrayEquals(new byte[]{0}, read(0x15));
        assertArrayEquals(new byte[]{2}, read(0x05));

        // mode detail: the device's table for mode 3 is shown, and a switch changes it
        modes.getChildAt(2).findViewById(R.id.scene_detail_btn).performClick();
        // next builds the detail from the intent the detail button started, and the run lets it
        // read the mode's table.
        ModeDetailActivity detail = next(ModeDetailActivity.class);
        link.run(500);
        CustomSwitch mfaLeft = detail.findViewById(R.id.mfa_left_switch);
        assertTrue(((CustomSwitch) detail.findViewById(R.id.reduce_noise_switch)).isSwitchOn());
        mfaLeft.findViewById(R.id.switch_container).performClick();
        link.run(500);
        // answer returns the device's reply frames for a raw request; the first frame holds the
        // table.
        byte[] table = hearingAid.answer(new byte[]{0x02, 0x09, 0x01, 0x02}).get(0);
        // Shift binds tighter than |, so the expected byte is 0x10 | 0x60 | 0x01 = 0x71, that is
        // 113; the & 0xFF compares table[4] as unsigned.
        assertEquals(0x10 | 3 << 5 | 0x01, table[4] & 0xFF);
    }

    @Test
    public void mineShowsVersionsRestoresTheHearingAidAndOpensPolicies() {
        DeviceSettingsHaActivity home = openHome();
        ((LinearLayout) home.findViewById(R.id.mode_container)).getChildAt(3).performClick();
        link.run(500);
        // Mode index 3 is chosen first, so the restore below has a non-zero value to bring back to
        // 0.
        assertArrayEquals(new byte[]{3}, read(0x05));
        // go_to_tuning starts MineActivity, as next checks.
        home.findViewById(R.id.go_to_tuning).performClick();
        MineActivity mine = next(MineActivity.class);
        assertEquals("CZ-R06", ((TextView) mine.findViewById(R.id.device_model_text)).getText().toString());
        assertEquals("v1.2.3.4", ((TextView) mine.findViewById(R.id.device_version_text)).getText().toString());
        assertEquals("v2.0.2", ((TextView) mine.findViewById(R.id.app_version_text)).getText().toString());

        // Both the toast and the mode read are checked with no link.run after the click.
        mine.findViewById(R.id.restore_initial).performClick();
        assertEquals(mine.getString(R.string.command_restore), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{0}, read(0x05));

        // the rows are hidden on this screen, but keep their targets
        mine.findViewById(R.id.privacy_policy).performClick();
        PrivacyPolicyActivity policy = next(PrivacyPolicyActivity.class);
        assertEquals(mine.getString(R.string.privacy_policy_t), title(policy));
        String body = ((TextView) policy.findViewById(R.id.privacy_policy)).getText().toString();
        // contains lets the body hold other text around the app_privacy_policy string.
        assertTrue(body.contains(mine.getString(R.string.app_privacy_policy)));
        mine.findViewById(R.id.user_agreement).performClick();
        assertEquals(mine.getString(R.string.user_agreement), title(next(AgreementActivity.class)));
    }

    /** Firmware info, then the update over SPP at the address the search connected over LE. */
    @Test
    public void firmwareUpdateOfTheSearchedDeviceWritesTheImage() throws Exception {
        OtaResponder ota = new OtaResponder();
        // The responder is set before openHome, and it keeps each image it receives.
        hearingAid.setOta(ota);
        DeviceSettingsHaActivity home = openHome();
        // putExtras copies the home's extras, which carry the connected device, into the firmware
        // info intent.
        Intent intent = new Intent(home, FirmwareInfoActivity.class).putExtras(home.getIntent());
        FirmwareInfoActivity info = open(Robolectric.buildActivity(FirmwareInfoActivity.class, intent));
        info.findViewById(R.id.btn_update_firmware).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        link.run(300);
        OtaActivity update = next(OtaActivity.class);
        // 3500 ms of run pass before the update button is checked as enabled.
        link.run(3500);
        assertTrue(update.findViewById(R.id.firmware_update_button).isEnabled());

        // one image with no ear setting is taken for both ears
        byte[] file = OtaUpdateTest.codeImage(3000);
        Uri uri = Uri.parse("content://downloads/fw.bin");
        // Registering the stream on the shadow content resolver makes the app's open of this uri
        // return the file's bytes.
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file));
        update.findViewById(R.id.firmware_update_button).performClick();
        // The update button starts an activity for a result; receiveResult answers it with
        // RESULT_OK and the uri, as a file chooser would.
        shadowOf(update).receiveResult(shadowOf(update).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The text turning to ota_start shows the file was taken; the second click starts the
        // write, and done marks its end.
        waitFor(() -> ((TextView) update.findViewById(R.id.ota_button_text)).getText().equals(update.getString(R.string.ota_start)));
        update.findViewById(R.id.firmware_update_button).performClick();
        waitFor(() -> ((TextView) update.findViewById(R.id.ota_button_text)).getText().equals(update.getString(R.string.done)));

        // A single image equal to the file shows it was sent once and whole.
        assertEquals(1, ota.getImages().size());
        assertArrayEquals(file, ota.getImages().get(0));
    }

    @Test
    public void searchAndConnectTimeOutWhenNoHearingAidAnswers() {
        // The link is replaced before openSearch, so the search runs against a device that does
        // not advertise.
        link = GattLink.installNotAdvertising(hearingAid);
        DeviceSearchActivity search = openSearch();
        // After 30 s of run the search has given up: not-found shows and the spinner is hidden.
        link.run(30_000);
        assertEquals(View.VISIBLE, search.findViewById(R.id.not_found_device).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.progress_circle_ha).getVisibility());

        // back in range but taking no connection: the attempt is given up after 15 s
        link = GattLink.install(hearingAid);
        // setResponding(false) keeps the device in range but silent to the connection.
        link.setResponding(false);
        search.findViewById(R.id.try_again).performClick();
        // try_again hides not-found at once, before any run.
        assertEquals(View.GONE, search.findViewById(R.id.not_found_device).getVisibility());
        link.run(15_000);
        // The first BluetoothGatt made for the device's LE address is the attempt; closed means
        // the app gave up on it.
        BluetoothGatt attempt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(link.getLeAddress())).getBluetoothGatts().get(0);
        assertTrue(shadowOf(attempt).isClosed());
        // hasStarted drains the started intents, and the last one is not the home.
        assertFalse(hasStarted(DeviceSettingsHaActivity.class));
    }

    @Test
    public void lostConnectionClosesTheDeviceScreens() {
        DeviceSettingsHaActivity home = openHome();
        ((LinearLayout) home.findViewById(R.id.mode_container)).getChildAt(0).findViewById(R.id.scene_detail_btn).performClick();
        ModeDetailActivity detail = next(ModeDetailActivity.class);
        // dropConnection ends the link from the device side; 100 ms of run lets the app see it.
        link.dropConnection();
        link.run(100);
        // Both screens finish: the detail on top and the home beneath it.
        assertTrue(detail.isFinishing());
        assertTrue(home.isFinishing());
    }
}
