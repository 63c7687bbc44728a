/*
 * Event carrying the maximum hear-through gain as a single integer, stored as given.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class HearThroughGainMaxEvent {
    int gainMax;
    public HearThroughGainMaxEvent(int max)
    {
        this.gainMax = max;
    }

    public int getGainMax() {
        return gainMax;
    }
}
