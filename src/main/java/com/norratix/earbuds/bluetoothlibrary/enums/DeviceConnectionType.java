/*
 * Connection states of a device, paired with codes 1 to 4. getValue gives the code and getType
 * maps it back.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum DeviceConnectionType {
    Connected(1),
    Connecting(2),
    Disconnected(3),
    Selected(4);

    private final int value;
    DeviceConnectionType(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Unknown codes such as 0 default to Connected, so a caller cannot tell an invalid code from a
     * real connected state.
     */
    public static DeviceConnectionType getType(int type){
        switch (type){
            case 1:
                return Connected;
            case 2:
                return Connecting;
            case 3:
                return Disconnected;
            case 4:
                return Selected;
            default:
                return Connected;
        }
    }
}
