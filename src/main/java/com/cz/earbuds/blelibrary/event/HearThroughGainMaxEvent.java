/*
 * Carries one maximum gain value as a plain int.
 */
package com.cz.earbuds.blelibrary.event;

public class HearThroughGainMaxEvent {
    int gainMax;

    public HearThroughGainMaxEvent(int gainMax) {
        this.gainMax = gainMax;
    }

    public int getGainMax() {
        return gainMax;
    }
}
