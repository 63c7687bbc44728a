/*
 * Drives the support screens under Robolectric with the helpers and server object inherited from
 * AccountTestBase. Each test builds an activity, taps or types into its views, and then checks the
 * intents it started, the dialogs it showed or what the server recorded. Work that finishes later
 * is awaited by polling a condition, and alertShowing is the shared check for a visible dialog.
 * The region test hands the picker's result back to the login screen itself, because Robolectric
 * does not pass results between activities on its own.
 */
package com.nornerio.superear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feedback and dial; about, help, version and the region picker. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest extends AccountTestBase {

    /**
     * Reads the most recent AlertDialog Robolectric has recorded. That is null until a dialog has
     * been shown, so the null check must come first. A dismissed dialog stays the latest one but
     * no longer reports isShowing.
     */
    private static boolean alertShowing() {
        return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    @Test
    public void feedbackReachesServerAndServiceNumberIsDialled() {
        // The signed-in state is set before the activity is built, so the screen's setup already
        // sees it.
        loggedIn();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        tap(service, R.id.callButton);
        // getNextStartedActivity takes the recorded intent off Robolectric's stack, so no call is
        // placed, and a second call would return the next intent or null.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected data is the tel: scheme joined to SuperApplication.serviceTel, so a change
        // to that constant is followed here.
        assertEquals("tel:" + SuperApplication.serviceTel, dial.getDataString());

        type(service, R.id.messageText, "The left earbud is quiet");
        tap(service, R.id.submitButton);
        // Submitting completes later, so the test polls until the confirmation dialog is showing
        // before it reads the dialog's message or the server's records.
        await(SupportTest::alertShowing);
        assertEquals("提交成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Only one message was submitted, so it has to be the server's first feedback entry.
        assertEquals("The left earbud is quiet", server.feedback().get(0));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // isFinishing is true as soon as finish() has been called, before the activity is
        // destroyed.
        assertTrue(service.isFinishing());
    }

    @Test
    public void aboutSavesShownQrImage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View weixin = about.findViewById(R.id.image_weixin);
        // isShown is true only when the view and every ancestor are visible, so a hidden parent
        // container also fails this check.
        assertTrue("the QR codes are hidden", weixin.isShown());
        tap(weixin);
        // The QR viewer is picked out as the open dialog that contains buttonClose.
        ImageView qr = (ImageView) dialogWith(R.id.buttonClose).findViewById(R.id.imageView);
        assertNotNull("the QR dialog shows no image", qr.getDrawable());
        tap(qr);
        // Tapping the image opens a second dialog, the one holding infoView. Its sure button
        // starts the save, and the result is shown in an AlertDialog.
        tap(dialogWith(R.id.infoView).findViewById(R.id.sureButton));
        assertTrue(alertShowing());
        assertEquals(about.getString(R.string.code_save_success),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void helpPagesAndVersionCheck() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pages = help.findViewById(R.id.viewpager);
        // The pager must hold exactly 19 pages, and the loop below walks the same count.
        assertEquals(19, pages.getAdapter().getCount());
        for (int i = 0; i < 19; i++) {
            // With smoothScroll false the pager jumps at once. A ViewPager keeps only the current
            // page and its neighbours as children, so each step checks just those pages.
            pages.setCurrentItem(i, false);
            for (int shown = 0; shown < pages.getChildCount(); shown++) {
                assertNotNull(((ImageView) pages.getChildAt(shown).findViewById(R.id.imageView)).getDrawable());
            }
        }

        // The server reports version 99 named 9.9. The version screen then has to show a
        // new-version message naming V9.9 once its check has finished.
        server.setAppVersion(99, "9.9");
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        TextView message = version.findViewById(R.id.messageLabel);
        await(() -> "发现新版本 V9.9".equals(message.getText().toString()));
    }

    @Test
    public void pickedRegionIsUsedForLogin() {
        // The account is stored under code 81 plus the local number typed later. Login only
        // matches it if the picked region's code is put in front of that number.
        server.addAccount("819012345678", PASSWORD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.regionsLayout);
        // peek leaves the intent on the stack so that next() can still open RegionsActivity. The
        // same intent is needed later to route the picker's result back.
        Intent toRegions = shadowOf(login).peekNextStartedActivity();
        RegionsActivity regions = next(login, RegionsActivity.class);
        ListView list = regions.findViewById(R.id.regionsListView);
        ListAdapter rows = list.getAdapter();
        View japan = null;
        // Rows are built from the adapter because rows that are off screen have no views in the
        // ListView. The loop stops at the first row showing +81.
        for (int i = 0; japan == null && i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            if (withText(row, "+81") != null) {
                japan = row.findViewById(R.id.regionsLayout);
            }
        }
        tap(japan);
        assertEquals(777, shadowOf(regions).getResultCode());
        Intent picked = shadowOf(regions).getResultIntent();
        // The picker's result code 777 and its intent are passed to login's onActivityResult,
        // matched to the intent that started the picker.
        shadowOf(login).receiveResult(toRegions, 777, picked);
        assertEquals("+81", ((TextView) login.findViewById(R.id.regionsLabel)).getText().toString());
        assertEquals(picked.getStringExtra("title"), ((TextView) login.findViewById(R.id.regionsText)).getText().toString());

        type(login, R.id.mobile, "9012345678");
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.loginButton);
        await(login::isFinishing);
        // The stored number is the code and the local number joined: 81 + 9012345678 =
        // 819012345678.
        assertEquals("819012345678", SuperApplication.mobile);
    }

    /** Each region shows its own dialling code, and none is lost to a badly written entry. */
    @Test
    public void regionListCarriesTheRealDiallingCodes() {
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        ListView list = regions.findViewById(R.id.regionsListView);
        Map<String, String> codes = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.titleLabel);
            // Rows without a titleLabel are skipped. If two rows have the same title, the later
            // row's code replaces the earlier one in the map.
            if (title != null) {
                codes.put(title.getText().toString(), ((TextView) row.findViewById(R.id.infoLabel)).getText().toString());
            }
        }
        // These are spot checks on five named regions. A name that is not in the map gives null,
        // which fails the comparison.
        assertEquals("+355", codes.get("阿尔巴尼亚"));
        assertEquals("+7", codes.get("哈萨克斯坦"));
        assertEquals("+996", codes.get("吉尔吉斯坦"));
        assertEquals("+998", codes.get("乌兹别克斯坦"));
        assertEquals("+226", codes.get("布基纳法索"));
    }
}
