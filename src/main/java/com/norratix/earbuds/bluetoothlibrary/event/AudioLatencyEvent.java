/*
 * Event carrying two buffer times at once, one for music and one for gaming.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class AudioLatencyEvent {
    private int musicBufferTime;
    private int gamingBufferTime;
    /**
     * Both values are stored exactly as received, with no unit conversion or bounds check, so
     * their meaning depends on whoever builds the event.
     */
    public AudioLatencyEvent(int musicBufferTime, int gamingBufferTime)
    {
        this.musicBufferTime = musicBufferTime;
        this.gamingBufferTime = gamingBufferTime;
    }

    public int getMusicBufferTime() {
        return musicBufferTime;
    }

    public int getGamingBufferTime() {
        return gamingBufferTime;
    }

}
