/*
 * Sets up process-wide behaviour: a lifecycle observer on the whole process, an event-bus
 * subscription that restores the music volume, and the app's language configuration.
 * reduceVolumeToHalf saves the current music volume before lowering it, and an
 * ApplicationStopEvent puts the saved value back. The language setting is applied when the base
 * context is attached and again after every configuration change.
 */
package com.norratix.earbuds.hearclarity;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.norratix.earbuds.hearclarity.events.ApplicationStopEvent;
import com.norratix.earbuds.hearclarity.language.MultiLanguageUtil;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyApplication extends Application {
    private int originalSoundVolume = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MyLifeCycleObserver());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        Realm.getDefaultInstance().close();
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    public void reduceVolumeToHalf() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        originalSoundVolume =  audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer division happens before rounding, so a maximum of 15 gives 7, not 8.
        int volume  = Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void restoreVolume() {
        // Restores only a saved volume above zero, so nothing happens if reduceVolumeToHalf was
        // never called or the saved volume was 0.
        if (originalSoundVolume > 0) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalSoundVolume, 0);
        }
    }

    @Subscribe
    public void OnApplicationStopEvent(ApplicationStopEvent applicationStopEvent) {
        restoreVolume();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.e("MyApplication", "attachBaseContext");
        // The system language is saved from the base context before it is attached, and the app
        // configuration is applied only after super.attachBaseContext.
        MultiLanguageUtil.getInstance().saveSystemCurrentLanguage(base);
        super.attachBaseContext(base);
        MultiLanguageUtil.getInstance().setConfiguration(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("MyApplication", "onConfigurationChanged");
        // Reapplies the app's language after a system configuration change, which would otherwise
        // revert the locale.
        MultiLanguageUtil.getInstance().setConfiguration(getApplicationContext());
    }
}
