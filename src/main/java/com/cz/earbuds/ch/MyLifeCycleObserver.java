package com.cz.earbuds.ch;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cz.earbuds.ch.events.ApplicationStopEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the process lifecycle and posts ApplicationStopEvent when the whole app goes to the
 * background, so the volume halved for a hearing test is put back.
 */
public class MyLifeCycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_STOP posts. ON_START and the other events are ignored, so coming back to the
        // foreground sends nothing, and each later stop posts a new event.
        if (event == Lifecycle.Event.ON_STOP) {
            EventBus.getDefault().post(new ApplicationStopEvent());
        }
    }
}
