/*
 * Synthesizes sine tones into a static stereo AudioTrack, with sound in one channel and silence in
 * the other, then sets the track volume from a dB level using the correction table and DAC gain.
 * startTone (two minutes) and startShortTone (400 ms) each stop the current track on a new thread.
 * They then build a fresh track in generateTone, set the volume, start playback and call
 * onSoundReady. The single audioTrack field is shared by these threads and replaced for every
 * tone.
 */
package com.norratix.earbuds.hearclarity.heartest.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.norratix.earbuds.hearclarity.heartest.SoundFrequencyChanel;

public class TonePlayer {
    private static final String TAG = TonePlayer.class.getSimpleName();
    /**
     * Frames per second; each frame holds one left and one right 16-bit sample.
     */
    private static final int SAMPLE_RATE = 44100;
    private static final double[] AUDIO_CORRECTION_LEFT = {104, 110.2, 111.8, 114.3, 112.1, 109.8, 105.6};
    private static final double[] AUDIO_CORRECTION_RIGHT = {104, 110.2, 111.8, 114.3, 112.1, 109.8, 105.6};
    private static final int SHORT_SOUND_DURATION = 400;
    /**
     * At 44100 Hz stereo the two-minute tone needs 120 * 88200 = 10,584,000 shorts, about 21 MB.
     */
    private static final int SOUND_DURATION = 120000;
    /**
     * Used as the correction only when the ear value is neither 0 nor 1.
     */
    private int audioCorrection = 108;
    private double dacGain = -20;
    private AudioTrack audioTrack;
    private TonePlayerListener listener;

    public void startTone(int frequency, int selectedLeftRight, float db) {
        new Thread(() -> {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.flush();
            }
            // Any ear value other than 0 plays on the right, but a value other than 0 or 1 takes
            // audioCorrection as its correction.
            generateTone(frequency, SOUND_DURATION, selectedLeftRight == 0);
            setDefaultSoundVolume(db, selectedLeftRight, frequency);
        }).start();
    }

    public void startShortTone(int frequency, int ear, float db) {
        new Thread(() -> {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.flush();
            }
            playShortTone(frequency, ear, db);
        }).start();
    }

    private void playShortTone(int frequency, int ear, float db) {
        generateTone(frequency, SHORT_SOUND_DURATION, ear == 0);
        setDefaultSoundVolume(db, ear, frequency);
    }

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
        if (audioTrack != null) {
            // AudioTrack.setVolume scales both channels; the tone stays one-sided because the
            // other channel's samples are all zero.
            audioTrack.setVolume(currentVolume);
        }
    }

    public void setCorrectionAndDacGain(int correction, int dacGain) {
        this.audioCorrection = correction;
        this.dacGain = dacGain;
    }

    public int getPlayerStatus() {
        // audioTrack is null until the first tone is generated, so this needs a started tone.
        return audioTrack.getPlayState();
    }

    public void setListener(TonePlayerListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.flush();
        }
    }

    public void play() {
        if (audioTrack != null) {
            audioTrack.play();
        }
    }

    public void shutdownTonePlayer() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();//release memory
        }
    }

    private void setDefaultSoundVolume(float db, int selectedLeftRight, int frequency) {
        // The int frequency is mapped back to a SoundFrequencyChanel through Level1's lookup to
        // find the correction index; play runs here, so the tone starts before onSoundReady.
        SoundFrequencyChanel freqChannel = SoundFrequencyChanel.Level1.getFrequencyChannel(frequency);
        setVolumeFromDB(db, freqChannel, selectedLeftRight);
        try {
            audioTrack.play();
            if (listener != null) {
                listener.onSoundReady();
            }
        } catch (Exception e) {
            Log.e(TAG, "Fail to play test sound:" + e.getMessage());
        }
    }

    private void generateTone(double freqHz, int durationMs, boolean isLeft) {
        if (freqHz >= 8000) {
            freqHz = 6500;// frequencies of 8 kHz and above are played at 6.5 kHz
        }
        // Shorts for both channels: 400 ms gives 0.4 * 88200 = 35280; & ~1 keeps the length even
        // so every left slot has a right slot.
        int count = (int) ((durationMs / 1000.0) * (2.0 * SAMPLE_RATE));
        short[] samples = new short[count & ~1];

        // Frames per sine cycle, e.g. 44.1 at 1000 Hz.
        double period = (double) SAMPLE_RATE / freqHz;
        // Samples use full scale, so the heard level is set only by setVolume.
        final double MAX_AMP = Short.MAX_VALUE;

        if (isLeft) {
            for (int i = 0; i < samples.length; i += 2) {
                // i counts interleaved slots, so i / 2 is the frame index used for the phase.
                double angle = 2.0 * Math.PI * (i / 2) / period;
                samples[i] = (short) (MAX_AMP * Math.sin(angle));
                samples[i + 1] = 0;
            }
        } else {
            for (int i = 0; i < samples.length; i += 2) {
                double angle = 2.0 * Math.PI * (i / 2) / period;
                short val = (short) (MAX_AMP * Math.sin(angle));
                samples[i] = 0;
                samples[i + 1] = val;
            }
        }
        // The track is created for each tone, with a buffer size fitted to that tone.
        if (audioTrack != null) {
            audioTrack.release();
        }
        // Buffer size is in bytes, two per short; in MODE_STATIC the whole tone is written before
        // setDefaultSoundVolume calls play.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_DEFAULT, (samples.length * 2), AudioTrack.MODE_STATIC);
        audioTrack.write(samples, 0, samples.length);
    }

    /**
     * Called on the background thread that built the tone, after play has been called.
     */
    public interface TonePlayerListener {
        void onSoundReady();
    }
}
