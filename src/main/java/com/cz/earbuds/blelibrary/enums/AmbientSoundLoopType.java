/*
 * Maps the integer codes 1 to 7 to ambient-sound loop choices and back: getValue gives a
 * constant's code and getType turns a code into a constant.
 */
package com.cz.earbuds.blelibrary.enums;

public enum AmbientSoundLoopType {
    /**
     * Each combined constant's code is the sum of its parts' codes, e.g. OffAndHearThrough 5 = Off
     * 1 + HearThrough 4, and All 7 = 1 + 2 + 4.
     */
    Off(1), 
    AncOn(2),
    OffAndAncOn(3),
    HearThrough(4),
    OffAndHearThrough(5),
    AncOnAndHearThrough(6),
    All(7);

    private final int value;

    private AmbientSoundLoopType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AmbientSoundLoopType getType(int value) {
        switch (value) {
            case 1:
                return Off;
            case 2:
                return AncOn;
            case 3:
                return OffAndAncOn;
            case 4:
                return HearThrough;
            case 5:
                return OffAndHearThrough;
            case 6:
                return AncOnAndHearThrough;
            case 7:
                return All;
        }

        // A code outside 1 to 7, such as 0 or 8, falls back to Off, so a caller cannot tell it
        // from a real code 1.
        return Off;
    }
}
