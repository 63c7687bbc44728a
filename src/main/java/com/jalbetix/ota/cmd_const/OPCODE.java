package com.jalbetix.ota.cmd_const;

/**
 * The sub-command byte after CMD_GET_IMAGE_VERSION (0x34). The firmware values are not in the
 * code; they are fixed here and the device follows them.
 */
public enum OPCODE {
    Image_version(0x00),
    Customer_Defined_Version(0x01);

    private final int value;

    OPCODE(int value) {
        this.value = value;
    }

    public int getValue() {
        // This is the byte sent after CMD_GET_IMAGE_VERSION; compare by value, not by ordinal.
        return value;
    }
}
