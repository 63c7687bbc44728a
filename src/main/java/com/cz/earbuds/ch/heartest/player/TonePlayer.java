package com.cz.earbuds.ch.heartest.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.cz.earbuds.ch.heartest.SoundFrequencyChanel;

/**
 * Tone player for Hearing Test and Calibration
 */
public class TonePlayer {

    private static final String TAG = TonePlayer.class.getSimpleName();

    /**
     * Output is interleaved 16-bit stereo at 44100 Hz, so one second is 88200 shorts.
     */
    private static final int SAMPLE_RATE = 44100;
    /**
     * Duration in milliseconds: 120 s for the long tone, 400 ms for the short one.
     */
    private static final int SOUND_DURATION = 120000;
    private static final int SHORT_SOUND_DURATION = 400;
    private AudioTrack audioTrack;
    private TonePlayerListener listener;
    private int audioCorrection = 108;
    private double dacGain = -20;

    private static final double[] AUDIO_CORRECTION_LEFT =
            new double[]{104.0,110.2,111.8,114.3,112.1,109.8,105.6};

    private static final double[] AUDIO_CORRECTION_RIGHT =
            new double[]{104.0,110.2,111.8,114.3,112.1,109.8,105.6};

    public void startTone(final int mCurrentFrequency, final int mSelectedSide, final float selectedDB) {
        new Thread(() -> {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.flush();
            }
            generateTone(mCurrentFrequency, SOUND_DURATION, mSelectedSide == 0);
            setDefaultSoundVolume(selectedDB, mSelectedSide, mCurrentFrequency);
        }).start();
    }

    /**
     * Play short tone which has duration in 400ms
     * @param mCurrentFrequency
     * @param mSelectedSide
     * @param selectedDB
     */
    public void startShortTone(final int mCurrentFrequency, final int mSelectedSide, final float selectedDB) {
        new Thread(() -> {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.flush();
            }
            playShortTone(mCurrentFrequency, mSelectedSide, selectedDB);
        }).start();
    }

    private void playShortTone(int mCurrentFrequency, int mSelectedSide, float selectedDB) {
        generateTone(mCurrentFrequency, SHORT_SOUND_DURATION, mSelectedSide == 0);
        setDefaultSoundVolume(selectedDB, mSelectedSide, mCurrentFrequency);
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

        double dbFCorrection = mCurrentDB - correction - dacGain;
        double power = dbFCorrection / 20;
        float volume = (float) Math.pow(10, power);
        System.out.printf("volume---->: %f\n", volume);
        if (audioTrack != null) {
            audioTrack.setVolume(volume);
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
     * Get current player status
     * @return player's status
     */
    public int getPlayerStatus() {
        // Throws if no tone has been generated yet, because audioTrack is still null.
        return audioTrack.getPlayState();
    }

    /**
     * Set listener for reporting event on tone player
     *
     * @param listener
     */
    public void setListener(TonePlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Listener for sound player
     */
    public interface TonePlayerListener {
        void onSoundReady();
    }


    public void stop() {
        if(audioTrack != null) {
            audioTrack.stop();
            audioTrack.flush();
        }

    }

    public void play() {
        if(audioTrack != null)  {
            audioTrack.play();
        }

    }

    public void shutdownTonePlayer() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();
        }
    }

    private void setDefaultSoundVolume(
            float mCurrentDB, int mSelectedSide, int mCurrentFrequency) {
        setVolumeFromDB(
                mCurrentDB, SoundFrequencyChanel.Level1.getFrequencyChannel(mCurrentFrequency),
                mSelectedSide);
        try {
            // play() comes after write() because a MODE_STATIC track can only play data that is
            // already loaded.
            audioTrack.play();
            if(listener != null)
                listener.onSoundReady();
        } catch (Exception e) {
            Log.e(TAG, "Fail to play test sound:" + e.getMessage());
        }
    }

    /**
     * Generate tone, including length and frequencies of the tone
     * @param toneFreq
     * @param audioDuration
     * @param isLeft true for the left channel
     */
    private void generateTone(double toneFreq, int audioDuration, boolean isLeft) {
        int bufferSize;

        // Frequencies of 8000 Hz and above are played at 6500 Hz.
        if (toneFreq >= 8000) {
            toneFreq = 6500;
        }

        if (isLeft) {

            // generate a sine wave sample
            bufferSize =
                    ((int) ((audioDuration / 1000.0) * (SAMPLE_RATE * 2))) & ~1;
            final short[] buffer = new short[bufferSize];
            for (int i = 0; i < buffer.length; i += 2) {
                // The phase uses the frame index i / 2, so each frame moves the phase forward by
                // one sample.
                buffer[i] = (short) (Math.sin((i / 2) * Math.PI * 2 / (SAMPLE_RATE / toneFreq)) *
                        Short.MAX_VALUE);
                buffer[i + 1] = 0;
            }

            // The track is made anew for each buffer and sized by it, so every write fits the
            // MODE_STATIC track.
            if (audioTrack != null) {
                audioTrack.release();
            }
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_DEFAULT, bufferSize *
                    Short.SIZE / 8, AudioTrack.MODE_STATIC);
            audioTrack.write(buffer, 0, bufferSize);// write can be used after creating audio track
        } else {
            bufferSize =
                    ((int) ((audioDuration / 1000.0) * (SAMPLE_RATE * 2))) & ~1;
            final short[] buffer = new short[bufferSize];

            for (int i = 0; i < buffer.length; i += 2) {
                short sample =
                        (short) (Math.sin((i / 2) * Math.PI * 2 / (SAMPLE_RATE / toneFreq)) *
                                Short.MAX_VALUE);
                // Right channel only: the even (left) slots stay silent.
                buffer[i] = 0;
                buffer[i + 1] = sample;
            }

            if (audioTrack != null) {
                audioTrack.release();
            }
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_DEFAULT, bufferSize *
                    Short.SIZE / 8, AudioTrack.MODE_STATIC);
            audioTrack.write(buffer, 0, bufferSize); // write can be used after creating audio track
        }
    }
}
