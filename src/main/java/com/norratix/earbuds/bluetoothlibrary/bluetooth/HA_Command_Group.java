/*
 * Command group codes, plus a check that a byte's low nibble is 0 to 3 and its high nibble is 0, 4
 * or 8.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

public class HA_Command_Group {
    public static final byte COMMAND_GROUP_Device =0x00;
    public static final byte COMMAND_GROUP_DSP = 0x01;
    public static final byte COMMAND_GROUP_HA = 0x02;
    public static final byte COMMAND_GROUP_ZEN = 0x03;
    /**
     * As an unsigned byte this is 0x82.
     */
    public static final byte COMMAND_GROUP_RESTORE_SETTING = -0x7E;


    public static boolean isFirstByte(byte  data){
        byte packageType = (byte) (data & 0x0F);
        byte highNibble = (byte)((data >> 4)&0x0F);
        // 0x82 passes (low nibble 2, high nibble 8). 0x15 fails on its high nibble.
        return (packageType ==0x00 || 0x02==packageType ||0x01==packageType ||0x03==packageType) && (highNibble==0x00 || highNibble==0x04 || highNibble==0x08);
    }
}
