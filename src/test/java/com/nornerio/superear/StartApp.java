/*
 * Starts the app from its launcher intent and lets 3 seconds of main-looper time pass, so the
 * splash's delayed work can run. It then follows the first activity the launch screen started, or
 * stays on the launch screen if none was started. It prints the class name and every visible
 * non-empty text, then draws the window's decor view into a PNG file. The screenshot directory
 * comes from the screenshot.dir system property and defaults to "target".
 */
package com.nornerio.superear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornerio.superear.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.device.HearingAidDevice;
import stubs.device.SppLink;
import stubs.server.ApiServer;

/**
 * The start command (README): starts the app from its launcher intent under Robolectric, with the
 * backend stand-in running and the stand-in hearing aid paired, lets the splash pass, prints the
 * screen it reaches and saves a screenshot of it. Run it with -Dtest=StartApp (it is no test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        SppLink.pair(new HearingAidDevice());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.nornerio.superear", LaunchActivity.class.getName());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // idleFor advances the looper's clock, so messages posted with delays of up to 3 seconds
        // are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(launch).getNextStartedActivity();
        // The next screen's class is loaded by name from the started intent and built with that
        // intent, so it sees the same extras.
        Activity screen = next == null ? launch
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
        // Work posted while the new screen was being set up is run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getClass().getName() + texts);

        // The bitmap takes the decor view's laid-out size, so the PNG matches the screen as
        // measured under Robolectric.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target"), "start.png");
        // The directory is created first, so the default "target" or a configured path need not
        // exist beforehand.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Each found text goes on its own indented line after the screen
        // name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
