/*
 * Edits the personal details, the address and the health answers through list rows and picker
 * dialogs, waits until each value reaches SuperApplication.userInfo, then restarts and checks that
 * freshly built screens show the same values. The choose helper sets a WheelView picker and
 * confirms it; chosen reads back the item the picker highlights and closes the dialog.
 */
package com.nornerio.superear.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nornerio.Framework.view.WheelView;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal details (MeActivity, AddressActivity) and the health answers (InfoActivity)
 * go to the server, and after a restart the screens show them again from the saved session.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    /** Turns the picker dialog's wheel to the item and confirms. */
    private static void choose(int item) {
        Dialog dialog = dialogWith(R.id.wheelView);
        ((WheelView) dialog.findViewById(R.id.wheelView)).setSeletion(item);
        // Confirming with the sure button is what stores the wheel's selection.
        tap(dialog.findViewById(R.id.sureButton));
    }

    /** The item the picker dialog shows as chosen (drawn in the dark colour). */
    private static String chosen() {
        Dialog dialog = dialogWith(R.id.wheelView);
        // The wheel's items are TextViews inside its first child; only the chosen one is drawn in
        // #333333.
        LinearLayout items = (LinearLayout) ((WheelView) dialog.findViewById(R.id.wheelView)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = (TextView) items.getChildAt(i);
            if (item.getCurrentTextColor() == Color.parseColor("#333333")) {
                // The dialog is closed before returning, so the next lookup for a wheel dialog
                // meets the next row's picker rather than this one.
                dialog.dismiss();
                return item.getText().toString();
            }
        }
        // No highlighted item gives null, which makes the caller's assertEquals fail.
        return null;
    }

    @Test
    public void nameSexBirthdayShownAfterRestart() throws Exception {
        loggedIn();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        ListView rows = me.findViewById(R.id.meListView);

        // Rows used: 0 name, 2 sex, 3 birthday.
        tapRow(rows, 0);
        Dialog input = dialogWith(R.id.inputText);
        ((EditText) input.findViewById(R.id.inputText)).setText("Lin");
        tap(input.findViewById(R.id.sureButton));
        await(() -> "Lin".equals(SuperApplication.userInfo.userName));
        tapRow(rows, 2);
        // Wheel item 1 is stored as sex 2 and shown after the restart as female.
        choose(1);
        await(() -> SuperApplication.userInfo.sex == 2);
        tapRow(rows, 3);
        Dialog date = dialogWith(R.id.datePicker);
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(1980, 4, 6);
        tap(date.findViewById(R.id.sureButton));
        await(() -> "1980/5/6".equals(SuperApplication.userInfo.birthday));

        // A new MeActivity is built after the restart, so its rows come from the restored session.
        restart();
        ListView shown = ((MeActivity) Robolectric.buildActivity(MeActivity.class).setup().get()).findViewById(R.id.meListView);
        assertEquals("Lin", rowInfo(shown, 0));
        assertEquals(me.getString(R.string.me_sex_female), rowInfo(shown, 2));
        assertEquals("1980/5/6", rowInfo(shown, 3));
    }

    @Test
    public void addressAndHealthAnswersShownAfterRestart() throws Exception {
        loggedIn();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        tapRow(me.findViewById(R.id.meListView), 4);
        AddressActivity address = next(me, AddressActivity.class);
        ListView rows = address.findViewById(R.id.addressListView);
        // For each of rows 0 to 3, the text expected to be picked and the wheel index that picks
        // it.
        String[] picked = {address.getString(R.string.country_china), "Guangdong", "Shenzhen", "Nanshan"};
        int[] items = {0, 2, 1, 1};
        for (int row = 0; row < 4; row++) {
            tapRow(rows, row);
            choose(items[row]);
            String expected = picked[row];
            // The loop variables are copied to effectively final locals so the lambda can use
            // them.
            int level = row;
            // The array lists the fields in row order (country, province, city, county), so level
            // picks the field this row sets.
            await(() -> expected.equals(new String[]{SuperApplication.userInfo.country, SuperApplication.userInfo.province,
                    SuperApplication.userInfo.city, SuperApplication.userInfo.county}[level]));
        }
        ((EditText) rows.getChildAt(4).findViewById(R.id.inputText)).setText("1 Keyuan Road");
        // The address row has no confirm step; the test waits for userInfo.address to take the
        // typed text.
        await(() -> "1 Keyuan Road".equals(SuperApplication.userInfo.address));

        tapRow(me.findViewById(R.id.meListView), 5);
        InfoActivity info = next(me, InfoActivity.class);
        // Wheel index chosen for each question; each must arrive unchanged in health1 to health6.
        int[] answers = {3, 1, 2, 1, 3, 1};
        for (int row = 0; row < 6; row++) {
            tapRow(info.findViewById(R.id.infoListView), row);
            choose(answers[row]);
            int question = row;
            await(() -> answers[question] == new int[]{SuperApplication.userInfo.health1, SuperApplication.userInfo.health2,
                    SuperApplication.userInfo.health3, SuperApplication.userInfo.health4, SuperApplication.userInfo.health5,
                    SuperApplication.userInfo.health6}[question]);
        }

        restart();
        AddressActivity addressAgain = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView shown = addressAgain.findViewById(R.id.addressListView);
        for (int row = 0; row < 4; row++) {
            assertEquals(picked[row], rowInfo(shown, row));
        }
        assertEquals("1 Keyuan Road", ((EditText) shown.getChildAt(4).findViewById(R.id.inputText)).getText().toString());
        InfoActivity infoAgain = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Option text each answer should show after the restart; questions 2 and 6 were both
        // answered with index 1, so both expect me_info_have.
        String[] options = {infoAgain.getString(R.string.me_info_halfyear), infoAgain.getString(R.string.me_info_have),
                infoAgain.getString(R.string.me_info_oiliness), infoAgain.getString(R.string.me_info_dryness),
                infoAgain.getString(R.string.me_info_hyperlipidemia), infoAgain.getString(R.string.me_info_have)};
        for (int row = 0; row < 6; row++) {
            // Tapping a row opens its picker, which should highlight the saved answer.
            tapRow(infoAgain.findViewById(R.id.infoListView), row);
            assertEquals(options[row], chosen());
        }
    }
}
