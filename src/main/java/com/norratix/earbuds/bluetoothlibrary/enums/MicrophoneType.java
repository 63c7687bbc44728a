/*
 * Microphone selection modes with codes 1 to 3, with Automatic as 1.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum MicrophoneType {
    Automatic(1),
    AlwaysLeft(2),
    AlwaysRight(3);

    private final int value;
    MicrophoneType(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Maps a code back to its mode. It is an instance method, so it needs a constant to call it
     * on, and unknown codes give Automatic.
     */
    public MicrophoneType getType(int type){
        switch (type){
            case 1:
                return Automatic;
            case 2:
                return AlwaysLeft;
            case 3:
                return AlwaysRight;
            default:
                return Automatic;
        }
    }
}
