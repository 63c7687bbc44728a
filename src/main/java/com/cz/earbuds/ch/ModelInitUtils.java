/*
 * Process-wide singleton that holds the application context, an app version string and a saved
 * music volume. register must run first, since it stores the context that the volume methods use.
 * It also subscribes to EventBus, so an ApplicationStopEvent puts back the volume saved by
 * reduceVolumeToHalf.
 */
package com.cz.earbuds.ch;

import android.content.Context;
import android.media.AudioManager;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.cz.earbuds.ch.events.ApplicationStopEvent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModelInitUtils {
    private static final ModelInitUtils INSTANCE=new ModelInitUtils();
    /**
     * Static and null until register is called; reduceVolumeToHalf and restoreVolume dereference
     * it.
     */
    private static Context mContext;
    private ModelInitUtils(){
    }
    public static ModelInitUtils getInstance(){
        return INSTANCE;
    }
    public void register(Context context){
        ModelInitUtils.mContext=context;
        // Each call adds another observer, and EventBus rejects registering the same subscriber
        // twice, so register is meant to be called once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MyLifeCycleObserver());
        EventBus.getDefault().register(this);

    }
    public void unregister(){
        // Closes the default Realm instance obtained just here, then drops the EventBus
        // subscription.
        Realm db = Realm.getDefaultInstance();
        db.close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Zero means nothing saved, and restoreVolume then does nothing.
     */
    private int originalSoundVolume=0;

    public void reduceVolumeToHalf(){
        AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        //store the original volume
        int streamType = AudioManager.STREAM_MUSIC;
        originalSoundVolume=audioManager.getStreamVolume(streamType);
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        // Integer division happens before Math.round, e.g. a maximum of 15 gives 7; flag 0 changes
        // the volume without showing volume UI.
        int soundVolume=Math.round(maxVolume/2);
        audioManager.setStreamVolume(streamType,soundVolume,0);
    }
    public void restoreVolume(){
        // A saved volume of 0, a muted stream, is also skipped, so the stream keeps the halved
        // level.
        if (originalSoundVolume>0){
            AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            int streamType = AudioManager.STREAM_MUSIC;
            audioManager.setStreamVolume(streamType, originalSoundVolume,0);
        }
    }
    /**
     * Default thread mode, so this runs on the thread that posts the event.
     */
    @Subscribe
    public void OnApplicationStopEvent(ApplicationStopEvent event){
        restoreVolume();
    }

    private String appVersion="";

    public String getAppVersion() {
        return appVersion;
    }
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
