package com.jalbetix.ota.cmd_const;

// 與firmware對應的
public class OTA_Commands {
    /**
     * These command codes must match the firmware values exactly. Changing a value breaks that
     * match.
     */
    public static final byte CMD_OTA_MODE = (byte) 0x30;
    public static final byte CMD_GET_BATTERY = (byte) 0x31;         // get battery level
    public static final byte CMD_GET_RSSI = (byte) 0x32;         // get rssi
    public static final byte CMD_GET_GRS_STATUS = (byte) 0x33;      // for grs_l, grs_r judgement
    public static final byte CMD_GET_IMAGE_VERSION = (byte) 0x34;   // image same check before grs
    public static final byte CMD_ERASE_LOAD_REGION = (byte) 0x35;   // erase load region, available in ota-mode
    public static final byte CMD_SET_LOAD_INFO = (byte) 0x36;       // send ota/patch image-data info
    public static final byte CMD_LOAD_MORE = (byte) 0x37;
    public static final byte CMD_CALC_LOAD_REGION_CRC = (byte) 0x38;
    public static final byte CMD_UPDATE = (byte) 0x39;
    public static final byte CMD_HANDOVER = (byte) 0x3A;            // receive handover for secondary

    public static final byte CMD_GET_FILESYSTEM_TABLE = (byte) 0x3B;    // get filesystem table for image name, address, encode_image

    public static final byte CMD_REBOOT = (byte) 0x3C;              // reboot
    /**
     * CMD_FACTORY_RESET and CMD_CALC_LOAD_REGION_CRC32 below share the value 0x3D, so a receiver
     * cannot tell them apart by code alone.
     */
    public static final byte CMD_FACTORY_RESET = (byte) 0x3D;       // factory reset

    public static final byte CMD_FACTORY_RESET_EXCEPT_CUSTOMER_DATA = (byte) 0x3E;
    public static final byte CMD_DELETE_AP_PAIRED_INFO = 0x3F;

    // for manufacture
    public static final byte CMD_READ_CUST_INFO = (byte) 0x40;
    public static final byte CMD_REBOOT_AND_POWERON = (byte) 0x42;


    public static final byte CMD_READ_MP_DATA_BY_ID = (byte) 0x43;
    public static final byte CMD_WRITE_MP_DATA_BY_ID = (byte) 0x44;

    public static final byte CMD_CALC_LOAD_REGION_CRC32 = 0x3D;

    /**
     * The codes in this group fall outside the 0x30 to 0x44 range used above.
     */
    public static final byte CMD_MORE_FRAME = 0x24;
    public static final byte CMD_IOCTL = 0x25;
    public static final byte CMD_STORAGE_WRITE = 0x22;
    public static final byte CMD_STORAGE_READ = 0x23;

    // for manufacture
    public static final byte CMD_TEST_MODE = 0x61;
    public static final byte CMD_SET_LED = 0x62;

    public static final byte CMD_ECHO = (byte) 0xFE;
}
