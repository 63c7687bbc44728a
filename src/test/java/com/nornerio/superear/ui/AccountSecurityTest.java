/*
 * Each test first logs in through the login screen with the base class's loggedIn. It then drives
 * a screen with tap and tapRow and waits with await until server replies have been handled on the
 * main looper. The checks cover both the static SuperApplication state and the stored preferences,
 * and for deletion the server's answer to a second login.
 */
package com.nornerio.superear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Logging out from the personal tab, deleting the account and setting an avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends AccountTestBase {

    @Test
    public void logoutFromPersonalTabOpensLogin() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_personal);
        View personal = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        Button button = personal.findViewById(R.id.loginButton);
        // The button reads login_exit only while logged in, which confirms the starting state
        // before the tap.
        assertEquals(main.getString(R.string.login_exit), button.getText().toString());
        tap(button);

        assertFalse(SuperApplication.login);
        // The default "x" is returned if the key is missing, so only a stored empty token passes.
        assertEquals("", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("token", "x"));
        assertEquals(main.getString(R.string.login_btn), button.getText().toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletedAccountIsLoggedOutAndGone() {
        loggedIn();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Row 3 of the account list starts the deletion and opens a confirm dialog. The OK button
        // is found by its text in that dialog's views.
        tapRow(account.findViewById(R.id.accountListView), 3);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), account.getString(R.string.ok)));
        await(account::isFinishing);

        assertFalse(SuperApplication.login);
        assertEquals("", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("token", "x"));
        // A second login with the same credentials must give the login_no_account toast, which
        // shows that the server dropped the account.
        LoginActivity login = submitLogin(MOBILE, PASSWORD);
        await(() -> login.getString(R.string.login_no_account).equals(toast()));
    }

    @Test
    public void pickedImageBecomesShownAvatar() throws Exception {
        loggedIn();
        File picked = new File(app.getCacheDir(), "face.png");
        // The odd 37 by 23 size lets 591 recognise the picked image by its dimensions once it is
        // shown.
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", picked);
        // The media permissions are granted before the screen is built, and 584 expects the avatar
        // row to start the image picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ListView rows = account.findViewById(R.id.accountListView);

        tapRow(rows, 0);
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        // The picker's result is faked as OK with the file's URI, and the screen then uploads it.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload counts as done once the user's head image URL starts with the server's
        // "/upload/head/" path.
        await(() -> SuperApplication.userInfo.headImgUrl.startsWith("/upload/head/"));

        // the avatar row loads the image back from the server
        await(() -> {
            // getChildAt(0) is the row actually on screen, unlike the rows that tapRow builds
            // through the adapter.
            Drawable shown = ((ImageView) rows.getChildAt(0).findViewById(R.id.headImageView)).getDrawable();
            return shown != null && shown.getIntrinsicWidth() == 37 && shown.getIntrinsicHeight() == 23;
        });
    }
}
