/*
 * Drives the app's start-up flow under Robolectric, building each screen from the intent the
 * previous one started and checking where it leads. With no consent stored, the splash opens the
 * consent screen; the first test follows its privacy link into the web page activity, agrees,
 * picks the first product and checks the main screen's tabs and fragments. The second test writes
 * the consent flag to the "userInfo" preferences first, so the same splash goes straight to the
 * picker. Both tests rely on passSplash, which must move the main looper's clock past the splash
 * delay before any next activity exists.
 */
package com.nornerio.superear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornerio.Framework.activity.Html5Activity;
import com.nornerio.superear.ui.LaunchActivity;
import com.nornerio.superear.ui.PlanAcitivty;
import com.nornerio.superear.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * From the launcher through the splash, the consent screen and the product picker into the
 * main screen; a later start goes straight to the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /** Starts the launcher activity and passes its 3 s splash; returns the screen it opens. */
    private Intent passSplash() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Robolectric's paused main looper runs delayed tasks only when its clock is moved;
        // advancing it 3 s fires the splash's delayed start, and without it getNextStartedActivity
        // would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity removes the intent it returns, so each call to passSplash sees
        // only its own launch's result.
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentThenPickerOpensMainScreen() {
        Intent next = passSplash();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The consent screen is built from the exact intent the splash started, so any extras it
        // carried reach the screen as they would in the app.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();

        // the privacy link opens the policy page
        TextView info = start.findViewById(R.id.tv);
        Spanned text = (Spanned) info.getText();
        // A tap position cannot be aimed at text here, so the first clickable span over the whole
        // text is taken as the policy link and its onClick is called directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(info);
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), web.getComponent().getClassName());
        // The page address travels in a bundle extra named "bundle", under the key "url".
        assertEquals("https://www.vendor.example/secret.html", web.getBundleExtra("bundle").getString("url"));
        // a page in it that asks for the location is not given it
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, web).setup().get();
        // The WebView has no id of its own here; it is the first child of the web_layout frame, so
        // it is reached by position.
        WebView view = (WebView) ((FrameLayout) page.findViewById(R.id.web_layout)).getChildAt(0);
        // One-element array so the lambda can write back the granted flag; it starts true, so the
        // assertion only passes if the callback is really invoked with false.
        boolean[] allowed = {true};
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://www.vendor.example/", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);

        start.findViewById(R.id.agreeButton).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // getInt's default of 0 stands for no consent; 1 is also the value laterStartSkipsConsent
        // writes to skip the consent screen.
        assertEquals(1, app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("agree", 0));
        Intent plan = shadowOf(start).getNextStartedActivity();
        assertEquals(PlanAcitivty.class.getName(), plan.getComponent().getClassName());

        PlanAcitivty picker = Robolectric.buildActivity(PlanAcitivty.class, plan).setup().get();
        picker.findViewById(R.id.product1).performClick();
        Intent main = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        BottomNavigationView tabs = mainActivity.findViewById(R.id.nav_view);
        assertEquals(3, tabs.getMenu().size());
        // customFragment and testFragment are static fields on MainActivity, so they are checked
        // to be attached to this instance rather than left over from another test.
        assertSame(mainActivity, MainActivity.customFragment.getActivity());
        assertSame(mainActivity, MainActivity.testFragment.getActivity());
        // the second tab shows the hearing tests in place of the hearing-aid page
        tabs.setSelectedItemId(tabs.getMenu().getItem(1).getItemId());
        // The tab switch's fragment transaction is posted to the main looper; idling it lets it
        // commit before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.customFragment.isHidden());
        assertTrue(MainActivity.testFragment.isVisible());
    }

    @Test
    public void laterStartSkipsConsent() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the splash reads it.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putInt("agree", 1).commit();
        assertEquals(PlanAcitivty.class.getName(), passSplash().getComponent().getClassName());
    }
}
