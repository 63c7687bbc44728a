/*
 * Event carrying two hear-through gain indices, gain0 and gain1, copied unchanged from the
 * constructor's index0 and index1.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class HearThroughGainIndexEvent {
    int gain0;
    int gain1;
    public HearThroughGainIndexEvent(int index0, int index1){
        this.gain0= index0;
        this.gain1 = index1;
    }

    public int getGain0() {
        return gain0;
    }

    public int getGain1() {
        return gain1;
    }
}
