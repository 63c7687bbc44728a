/*
 * Drives one MediaPlayer for hearing-test tones, giving the tone to one ear at a dB level and
 * reporting through a listener. startTone and startShortTone each run a background thread that
 * calls generateTone and then setDefaultSoundVolume. generateTone only installs the completion
 * handler. setDefaultSoundVolume turns the dB level into a one-sided player volume and fires
 * onSoundReady. Playback begins only when the caller calls play(). For short tones, the completion
 * handler replays while the shared repeat counter is above zero, then reports onSoundCompleted.
 */
package com.cz.earbuds.ch.heartest.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.cz.earbuds.ch.heartest.SoundFrequencyChanel;

/**
 * Tone player for Hearing Test and Calibration
 */
public class ToneMediaPlayer {

    private static final String TAG = ToneMediaPlayer.class.getSimpleName();

    /**
     * There are seven per-frequency corrections, indexed by SoundFrequencyChanel.getIndex, so that
     * index must lie in 0 to 6.
     */
    private static final double[] AUDIO_CORRECTION_LEFT =
            new double[]{104.0,110.2,111.8,114.3,112.1,109.8,105.6};

    private static final double[] AUDIO_CORRECTION_RIGHT =
            new double[]{104.0,110.2,111.8,114.3,112.1,109.8,105.6};

    private Context context;
    private MediaPlayer mediaPlayer;
    private ToneMediaPlayerListener listener;
    /**
     * This is used as the correction only when the side is neither 0 nor 1.
     */
    private int audioCorrection = 108;
    private double dacGain = -20;
    /**
     * Replays still owed to the current short tone; the completion handler counts it down.
     */
    private int repeat = 0;

    public ToneMediaPlayer(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
    }


    /**
     * Generate tone use defined parameters: frequency, selectedDB, selectedSide.
     *
     * @param mCurrentFrequency
     * @param mSelectedSide
     * @param selectedDB
     */
    public void startTone(final SoundFrequencyChanel mCurrentFrequency, final int mSelectedSide, final float selectedDB) {
        // The player is stopped and reset only while it is playing; an idle player is reused as it
        // is.
        new Thread(() -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            generateTone(mCurrentFrequency, false);
            setDefaultSoundVolume(selectedDB, mSelectedSide, mCurrentFrequency);
        }).start();
    }

    /**
     * Play short tone, repeated the given number of times
     * @param mCurrentFrequency
     * @param mSelectedSide
     * @param selectedDB
     */
    public void startShortTone(final SoundFrequencyChanel mCurrentFrequency, final int mSelectedSide, final float selectedDB, int repeat) {
        // This is set before the worker starts, so a second call overwrites the count of a short
        // tone still repeating.
        this.repeat = repeat;
        new Thread(() -> {
            // Unlike startTone, the player is reset every time here.
            mediaPlayer.reset();
            generateTone(mCurrentFrequency, true);
            setDefaultSoundVolume(selectedDB, mSelectedSide, mCurrentFrequency);
        }).start();
    }

    /**
     * Set volume for selected side from a dB level.
     */
    public void setVolumeFromDB(float mCurrentDB, SoundFrequencyChanel frequency, int mSelectedSide) {
        Log.d(TAG, "db---->" + mCurrentDB);

        int location = frequency.getIndex(frequency);
        double correction = audioCorrection;
        if (mSelectedSide == 0) {
            correction = AUDIO_CORRECTION_LEFT[location];
        } else if (mSelectedSide == 1) {
            correction = AUDIO_CORRECTION_RIGHT[location];
        }

        Log.d(TAG, "correction---->" + correction);
        Log.d(TAG, "dacGain---->" + dacGain);

        // Example for side 0, index 0 and 40 dB: 40 - 104 - (-20) = -44, then -44 / 20 = -2.2, and
        // 10^-2.2 gives a volume of about 0.0063.
        double dbFCorrection = mCurrentDB - correction - dacGain;
        double power = dbFCorrection / 20;
        float volume = (float) Math.pow(10, power);
        System.out.printf("volume---->: %f\n", volume);
        try {
            if (mediaPlayer != null) {
                // Setting the other channel to 0 keeps the tone in one ear; any side other than 0
                // goes to the right.
                if (mSelectedSide == 0) {
                    mediaPlayer.setVolume(volume, 0.0f);
                } else {
                    mediaPlayer.setVolume(0.0f, volume);
                }
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "illegalStateException:" + e.getMessage());
        }

    }

    /**
     * Set audio correction and dac gain
     *
     * @param audioCorrection
     * @param dacGain
     */
    public void setCorrectionAndDacGain(int audioCorrection, int dacGain) {
        this.audioCorrection = audioCorrection;
        this.dacGain = dacGain;
    }

    /**
     * Set listener for reporting event on tone player
     *
     * @param listener
     */
    public void setListener(ToneMediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Listener for sound player
     */
    public interface ToneMediaPlayerListener {
        void onSoundReady();

        void onSoundCompleted();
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

            try {
                mediaPlayer.stop();
                // After this the field is null, and play, stopPlay and setVolumeFromDB skip the
                // player through their null checks.
                mediaPlayer = null;

            } catch (Exception e) {
            }

        }
    }

    private void setDefaultSoundVolume(
            float mCurrentDB, int mSelectedSide, SoundFrequencyChanel mCurrentFrequency) {
        setVolumeFromDB(
                mCurrentDB, mCurrentFrequency, mSelectedSide);
        // onSoundReady fires only after the volume is set; an exception thrown by the listener is
        // logged, not rethrown.
        try {
            if(listener != null)
                listener.onSoundReady();
        } catch (Exception e) {
            Log.e(TAG, "Fail to play test sound:" + e.getMessage());
        }
    }


    private void playShortSound(SoundFrequencyChanel mCurrentFrequency) {
    }

    private void playSound(SoundFrequencyChanel mCurrentFrequency) {
    }

    /**
     * Generate tone and set the completion handling for long or short tone
     */
    private void generateTone(SoundFrequencyChanel frequency, boolean isShortTone) {

        if (!isShortTone) {
            // The long tone releases the player when it completes, and the field is given a new
            // player.
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
                if (mediaPlayer == mp) {
                    mediaPlayer = new MediaPlayer();
                }
            });
            playSound(frequency);
        } else {
            mediaPlayer.setOnCompletionListener(mp -> {
                // Example with repeat set to 2: the caller's play, then replays at 2→1 and 1→0,
                // make three plays before onSoundCompleted.
                if(repeat > 0) {
                    repeat--;
                    play();
                } else if(listener != null) {
                    listener.onSoundCompleted();
                }
            });
            playShortSound(frequency);
        }

    }
}
