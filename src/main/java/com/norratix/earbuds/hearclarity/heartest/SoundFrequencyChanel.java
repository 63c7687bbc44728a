/*
 * Names the seven hearing test frequencies in hertz, from 250 to 8000. getValue gives the
 * frequency, getIndex gives a 0 to 6 position, and getFrequencyChannel maps a frequency back to
 * its constant.
 */
package com.norratix.earbuds.hearclarity.heartest;

public enum SoundFrequencyChanel {
    Level1(250),
    Level2(500),
    Level3(1000),
    Level4(2000),
    Level5(4000),
    Level6(6000),
    Level7(8000);

    private final int value;
    private SoundFrequencyChanel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The result depends only on the argument, not on the receiver; Level1 falls to the default of
     * 0, so each index equals the declaration position. For example, Level5 (4000 Hz) gives 4.
     */
    public int getIndex(SoundFrequencyChanel channel) {
        switch (channel) {
            case Level2:
                return 1;
            case Level3:
                return 2;
            case Level4:
                return 3;
            case Level5:
                return 4;
            case Level6:
                return 5;
            case Level7:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * The inverse of getValue; frequencies that are not listed return null.
     */
    public SoundFrequencyChanel getFrequencyChannel(int frequency) {
        // Only exact matches resolve; for example, 3000 falls through to null.
        switch (frequency) {
            case 250:
                return Level1;
            case 500:
                return Level2;
            case 1000:
                return Level3;
            case 2000:
                return Level4;
            case 4000:
                return Level5;
            case 6000:
                return Level6;
            case 8000:
                return Level7;
        }

        return null;
    }
}
