/*
 * Drives the hearing-record list for a logged-in user: two records are saved through the app's own
 * save model, the list is opened from the test tab, the top row's use button sends that record's
 * computed levels to the hearing aid, and its delete button removes it after the confirm dialog. A
 * second test checks that a logged-out user is sent to the login screen instead.
 */
package com.nornerio.superear.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.norratix.earbuds.hearclarity.heartest.LocalComputeEQ;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.SaveAudioDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The hearing records of the logged-in user (FileActivity from the test tab). */
public class FileActivityTest extends ProductOneScreens {

    /**
     * Adds the header count so position 0 is the first record, not a header; the row comes
     * straight from the adapter, so the list need not be laid out.
     */
    private View row(FileActivity file, int position) {
        ListView list = file.findViewById(R.id.fileListView);
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void listsRecordsUsesOneOnTheDeviceAndDeletesOne() throws Exception {
        // The main screen comes first: it serves as the context for login, and openMain waits
        // until the hearing aid's state has been read.
        MainActivity main = openMain();
        login(main);
        // two records, saved as the audiogram screen saves them; the newest is listed first
        List<JSONObject> saved = new ArrayList<>();
        SaveAudioDataModel save = new SaveAudioDataModel(main);
        save.addResponseListener((url, json, data) -> saved.add(json));
        // Waiting after each save keeps the two requests in order, so the second one gets the
        // later id (2) that the use and delete steps check.
        save.saveAudioData("10,20,30,40,50,60,70", "10,20,30,40,50,60,70", SuperApplication.mobile, SuperApplication.token);
        waitFor(() -> saved.size() == 1);
        save.saveAudioData("30,30,40,50,60,70,80", "20,20,30,40,50,60,70", SuperApplication.mobile, SuperApplication.token);
        waitFor(() -> saved.size() == 2);

        MainActivity.testFragment.getView().findViewById(R.id.fileButton).performClick();
        FileActivity file = next(FileActivity.class);
        // The screen fills SuperApplication.audioLists from the server; both records must be there
        // before row 0 is used.
        waitFor(() -> SuperApplication.audioLists.size() == 2);

        row(file, 0).findViewById(R.id.useButton).performClick();
        // Gives the app time to send the chosen levels over the device link.
        link.run(1000);
        // Expected bytes are the levels LocalComputeEQ derives from the newest record's left and
        // right thresholds.
        int left = new LocalComputeEQ(new int[]{30, 30, 40, 50, 60, 70, 80}).getLevel();
        int right = new LocalComputeEQ(new int[]{20, 20, 30, 40, 50, 60, 70}).getLevel();
        assertArrayEquals(new byte[]{(byte) left, (byte) right}, read(0x01));
        // Using record 2 makes it current both in memory and in the userInfo preferences.
        assertEquals(2, SuperApplication.current_id);
        assertEquals(2, file.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("current_id", -1));

        // Deleting row 0 removes record 2, so only the first saved record, id 1, is left.
        row(file, 0).findViewById(R.id.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sureButton).performClick();
        waitFor(() -> SuperApplication.audioLists.size() == 1);
        assertEquals(1, SuperApplication.audioLists.get(0).id);
    }

    @Test
    public void recordsAskForLoginWhenLoggedOut() {
        // Opened without login, so no server is started.
        open(Robolectric.buildActivity(MainActivity.class));

        MainActivity.testFragment.getView().findViewById(R.id.fileButton).performClick();

        // The file button starts the login screen rather than FileActivity.
        assertEquals(LoginActivity.class.getName(), lastStarted().getComponent().getClassName());
    }
}
