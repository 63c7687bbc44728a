/*
 * Checks that when the whole app goes to the background, the music volume goes back to its value
 * from before SuperApplication halved it. ProcessLifecycleOwner is started by hand, and one
 * activity is brought up so the process counts as started. The volume is then halved. Stopping
 * that activity and idling the main looper lets the owner's delayed ON_STOP fire, which restores
 * the volume.
 */
package com.norratix.earbuds.hearclarity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.cz.earbuds.ch.AgreementActivity;
import com.nornerio.superear.SuperApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyLifeCycleObserverTest {

    @Test
    public void appStopRestoresTheHalvedVolume() {
        // lifecycle-process starts ProcessLifecycleOwner from its provider, which Robolectric does
        // not create by itself.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SuperApplication app = (SuperApplication) RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // 12 is the volume to restore. It is set before halving so that the value after the stop
        // can be compared with it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        // A running activity moves the process lifecycle to started. Without one there would be no
        // stop to report.
        ActivityController<AgreementActivity> screen = Robolectric.buildActivity(AgreementActivity.class).setup();

        app.reduceVolumeToHalf();
        // Halving is based on the stream's maximum, not on the current 12, and uses integer
        // division: a maximum of 15 gives 7.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The last screen leaves the foreground: ProcessLifecycleOwner reports ON_STOP after its
        // 700 ms delay.
        screen.pause().stop();
        // Robolectric's main looper does not move time forward by itself. Idling it for 1 s runs
        // the stop message that is posted 700 ms after the activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(12, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
