/*
 * Wraps a list of HearingTestResult objects set once in the constructor; the getter returns that
 * same list reference, not a copy, so every caller shares it.
 */
package com.norratix.earbuds.hearclarity.events;

import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;

import java.util.List;

public class OnLocalAudiogramListFoundEvent {
    private List<HearingTestResult> localAudiograms;

    public OnLocalAudiogramListFoundEvent(List<HearingTestResult> localAudiograms){
        this.localAudiograms = localAudiograms;
    }

    public List<HearingTestResult> getLocalAudiograms() {
        return localAudiograms;
    }
}
