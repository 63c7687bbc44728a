/*
 * Picks traditional Chinese on the language screen and checks three effects. The choice is stored
 * as 2 under save_language, the app restarts its task, and a newly built screen applies the locale
 * and marks the chosen row. The second activity is built to see what the restarted screen reads
 * from the saved setting when it is created.
 */
package com.norratix.earbuds.hearclarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norratix.earbuds.hearclarity.language.CommSharedUtil;
import com.nornerio.superear.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetLanguageActivityTest {

    @Test
    public void traditionalChineseChoiceIsSavedAndTheNextScreenGetsIt() {
        SetLanguageActivity activity = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();

        activity.findViewById(R.id.rl_traditional_chinese).performClick();

        // getInt falls back to 1 when no value is stored, so reading 2 shows that the click wrote
        // the choice.
        assertEquals(2, CommSharedUtil.getInstance(activity).getInt("save_language", 1));
        // The task is restarted from the launcher screen.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TASK is one bit among the intent's flags, so it is masked out rather
        // than compared.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        SetLanguageActivity next = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        // The new activity must have applied the saved choice to its own resources, with
        // traditional Chinese as the first locale.
        assertEquals(Locale.TRADITIONAL_CHINESE, next.getResources().getConfiguration().getLocales().get(0));
        assertEquals(View.VISIBLE, ((ImageView) next.findViewById(R.id.iv_traditional_chinese)).getVisibility());
        assertEquals(View.GONE, ((ImageView) next.findViewById(R.id.iv_simplified_chinese)).getVisibility());
    }
}
