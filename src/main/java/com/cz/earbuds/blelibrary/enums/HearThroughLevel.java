/*
 * Hear-through levels whose codes run in reverse, so Level0 carries 7 and Level7 carries 0.
 */
package com.cz.earbuds.blelibrary.enums;

public enum HearThroughLevel {
    Level0(7),
    Level1(6),
    Level2(5),
    Level3(4),
    Level4(3),
    Level5(2),
    Level6(1),
    Level7(0);

    private final int value;

    private HearThroughLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the constant whose getValue equals the code, e.g. 2 gives Level5; being an instance
     * method, it is called on some constant, and that receiver does not affect the result.
     */
    public HearThroughLevel getType(int value) {
        switch (value) {
            case 0:
                return Level7;
            case 1:
                return Level6;
            case 2:
                return Level5;
            case 3:
                return Level4;
            case 4:
                return Level3;
            case 5:
                return Level2;
            case 6:
                return Level1;
            case 7:
                return Level0;
        }

        // Codes outside 0 to 7 fall back to Level0, the same result as code 7.
        return Level0;
    }
}
