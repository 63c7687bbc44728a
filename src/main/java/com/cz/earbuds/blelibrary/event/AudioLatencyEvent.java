/*
 * Carries two buffer times, one for music and one for gaming, so both settings arrive together.
 */
package com.cz.earbuds.blelibrary.event;

public class AudioLatencyEvent {
    private int musicBufferTime;
    private int gamingBufferTime;

    /**
     * Argument order matters: music comes first and gaming second, and swapping them mixes up the
     * two without any error.
     */
    public AudioLatencyEvent(int musicBufferTime, int gamingBufferTime) {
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
