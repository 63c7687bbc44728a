/*
 * Pairs each combination of ambient-sound modes with an integer code and converts codes back to
 * constants. The codes add up like bits: OffAndHearThrough is 5, which is Off at 1 plus
 * HearThrough at 4, and All is 7.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum AmbientSoundLoopType {
    Off(1),
    AncOn(2),
    OffAndAncOn(3),
    HearThrough(4),
    OffAndHearThrough(5),
    AncOnAndHearThrough(6),
    All(7);

    private final int value;
    AmbientSoundLoopType(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Turns a code from 1 to 7 back into its constant. Any other value, such as 0 or 8, falls back
     * to Off instead of failing.
     */
    public static AmbientSoundLoopType getType(int type){
        switch (type){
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
            default:
                return Off;
        }
    }
}
