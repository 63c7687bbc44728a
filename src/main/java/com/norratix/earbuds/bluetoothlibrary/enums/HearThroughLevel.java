/*
 * Hear-through levels whose codes run in reverse. Level0 carries 7 and Level7 carries 0, so a
 * higher level number means a lower code.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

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
    HearThroughLevel(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Inverts a code back to a level; for example, 2 gives Level5. As an instance method it needs
     * an existing constant to be called on, and out-of-range codes return Level0.
     */
    public HearThroughLevel getType(int type){
        switch(type){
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
            default:
                return Level0;
        }
    }
}
