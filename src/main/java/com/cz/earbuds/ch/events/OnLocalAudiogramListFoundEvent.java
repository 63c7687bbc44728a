/*
 * Event carrying a list of HearingTestResult audiograms; the constructor keeps the caller's list
 * reference, which getLocalAudiograms returns as is.
 */
package com.cz.earbuds.ch.events;

import com.cz.earbuds.ch.heartest.model.HearingTestResult;

import java.util.List;

public class OnLocalAudiogramListFoundEvent
{
    private List<HearingTestResult> localAudiograms;

    public OnLocalAudiogramListFoundEvent(List<HearingTestResult> audiograms)
    {
        localAudiograms = audiograms;
    }

    public List<HearingTestResult> getLocalAudiograms() {
        return localAudiograms;
    }
}
