/*
 * Plays test tones through an Android MediaPlayer, turning a requested dB level into a one-sided
 * channel volume from a per-frequency correction table and a DAC gain. startTone and
 * startShortTone each work on a new thread. The player is prepared through generateTone, which
 * installs a completion listener, and then the volume is set and onSoundReady fires. Long tones
 * release the finished player and replace it. Short tones replay through play() until the repeat
 * count is used up, then fire onSoundCompleted.
 */
package com.norratix.earbuds.hearclarity.heartest.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.norratix.earbuds.hearclarity.heartest.SoundFrequencyChanel;

public class ToneMediaPlayer {
    private static final String TAG = ToneMediaPlayer.class.getSimpleName();
    /**
     * Correction in dB indexed by SoundFrequencyChanel.getIndex; both tables hold the same values
     * and need an entry for every index getIndex can return.
     */
    private static final double[] AUDIO_CORRECTION_LEFT = {104, 110.2, 111.8, 114.3, 112.1, 109.8, 105.6};
    private static final double[] AUDIO_CORRECTION_RIGHT = {104, 110.2, 111.8, 114.3, 112.1, 109.8, 105.6};
    /**
     * Used as the correction only when selectedLeftRight is neither 0 nor 1;
     * setCorrectionAndDacGain replaces it and dacGain.
     */
    private int audioCorrection = 108;

    private double dacGain = -20;
    private MediaPlayer mediaPlayer;
    private ToneMediaPlayerListener listener;
    private Context context;
    /**
     * Replays still left for the short tone; set by startShortTone and counted down by the
     * completion listener.
     */
    private int repeat = 0;

    public ToneMediaPlayer(Context context) {
        this.context = context;
        // Create a MediaPlayer instance
        this.mediaPlayer = new MediaPlayer();
    }

    public void startTone(SoundFrequencyChanel frequency, int earSide, float decibel) {
        new Thread(() -> {
            // A player that is still playing is stopped and reset so a new tone can be prepared on
            // it.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            generateTone(frequency, false);
            setDefaultSoundVolume(decibel, earSide, frequency);
        }).start();
    }
    public void startShortTone( SoundFrequencyChanel frequency,int earSide, float decibel,int soundReplayTime ) {
        this.repeat = soundReplayTime;
        new Thread(() -> {
            mediaPlayer.reset();
            generateTone( frequency, true);
            setDefaultSoundVolume(decibel, earSide, frequency);

        }).start();
    }

    /**
     * Volume is 10^((dB - correction - dacGain)/20): 40 dB at index 0 on the left with dacGain -20
     * gives (40 - 104 + 20)/20 = -2.2, about 0.0063, and the other channel is set to 0.
     */
    public void setVolumeFromDB(float audioDB, SoundFrequencyChanel frequency, int selectedLeftRight) {
        Log.d(TAG, "db---->" + audioDB);
        int frequencyIndex = frequency.getIndex(frequency);
        double correction = this.audioCorrection;
        if (selectedLeftRight == 0) {
            correction = AUDIO_CORRECTION_LEFT[frequencyIndex];
        } else if (selectedLeftRight == 1) {
            correction = AUDIO_CORRECTION_RIGHT[frequencyIndex];
        }
        Log.d(TAG, "correction---->" + correction);
        Log.d(TAG, "dacGain---->" + dacGain);

        float currentVolume = (float) (Math.pow(10, (audioDB - correction - dacGain) / 20));
        System.out.printf("volume---->: %f\n", currentVolume);
        // setVolume throws IllegalStateException when the player is in a state that does not allow
        // it; the error is logged and the volume is left as it was.
        try {
            if (mediaPlayer != null) {
                if (selectedLeftRight == 0) {
                    mediaPlayer.setVolume(currentVolume, 0);  // volume for left earpiece (range: 0.0 to 1.0)
                } else {
                    mediaPlayer.setVolume(0, currentVolume);  // volume for right earpiece (range: 0.0 to 1.0)
                }
            }
        } catch (IllegalStateException illegalStateException) {
            Log.e(TAG, "illegalStateException:" + illegalStateException.getMessage());
        }


    }

    public void setCorrectionAndDacGain(int correction, int dacGain) {
        this.audioCorrection = correction;
        this.dacGain = dacGain;
    }

    public void setListener(ToneMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void shutdownTonePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Dropping the reference makes the null checks in stopPlay, play and setVolumeFromDB
            // skip the player.
            mediaPlayer = null;
        }
    }

    /**
     * Volume is applied before onSoundReady fires; an exception from the listener is caught and
     * logged.
     */
    private void setDefaultSoundVolume(float db, int selectedLeftRight, SoundFrequencyChanel frequency) {
        setVolumeFromDB(db, frequency, selectedLeftRight);
        try {
            if (listener != null) {
                listener.onSoundReady();
            }
        } catch (Exception e) {
            Log.e(TAG, "Fail to play test sound:" + e.getMessage());
        }
    }

    private void generateTone(SoundFrequencyChanel frequency, boolean shortFlag) {

        if (!shortFlag) {
            // The finished player is released and, if it is still the current one, replaced by a
            // new MediaPlayer so later calls have an instance.
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
                if (mediaPlayer == mp) {
                    mediaPlayer = new MediaPlayer();
                }
            });
            playSound(frequency);

        } else {
            // Replay the tone until the repeat count runs out, then notify the listener
            mediaPlayer.setOnCompletionListener(mp -> {
                // With repeat 2 the tone plays three times: two completions call play and the
                // third fires onSoundCompleted.
                if (repeat > 0) {
                    repeat--;
                    play();
                } else {
                    if (listener != null) {
                        listener.onSoundCompleted();
                    }
                }
            });
            playShortSound(frequency);

        }
    }

    private void playSound(SoundFrequencyChanel frequency) {
    }

    private void playShortSound(SoundFrequencyChanel frequency) {
    }

    public interface ToneMediaPlayerListener {
        void onSoundReady();
        void onSoundCompleted();
    }
}
