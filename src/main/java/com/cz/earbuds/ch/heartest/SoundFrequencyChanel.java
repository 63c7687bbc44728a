/*
 * Lists the seven test frequencies from 125 to 8000 in ascending order, each double the last, with
 * lookups between a frequency, its constant and its position.
 */
package com.cz.earbuds.ch.heartest;

public enum SoundFrequencyChanel {
    Level1(125),
    Level2(250),
    Level3(500),
    Level4(1000),
    Level5(2000),
    Level6(4000),
    Level7(8000);

    private final int value;

    SoundFrequencyChanel(int i) {
        this.value = i;
    }

    public int getValue(){
        return value;
    }

    /**
     * Ignores the receiver and indexes the argument instead; a null argument throws
     * NullPointerException.
     */
    public int getIndex(SoundFrequencyChanel channel) {
        switch (channel) {
            default:
            case Level1: return 0;
            case Level2: return 1;
            case Level3: return 2;
            case Level4: return 3;
            case Level5: return 4;
            case Level6: return 5;
            case Level7: return 6;
        }
    }

    /**
     * Any value other than the seven listed frequencies, such as 3000, returns null.
     */
    public SoundFrequencyChanel getFrequencyChannel(int frequency) {
        switch (frequency) {
            case 125: return Level1;
            case 250: return Level2;
            case 500: return Level3;
            case 1000: return Level4;
            case 2000: return Level5;
            case 4000: return Level6;
            case 8000: return Level7;
        }
        return null;
    }
}
