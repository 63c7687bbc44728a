/*
 * Carries two gain index values, gain0 and gain1, stored unchanged in constructor order.
 */
package com.cz.earbuds.blelibrary.event;

public class HearThroughGainIndexEvent {
    int gain0;
    int gain1;

    public HearThroughGainIndexEvent(int gain0, int gain1) {
        this.gain0 = gain0;
        this.gain1 = gain1;
    }

    public int getGain0() {
        return gain0;
    }

    public int getGain1() {
        return gain1;
    }
}
