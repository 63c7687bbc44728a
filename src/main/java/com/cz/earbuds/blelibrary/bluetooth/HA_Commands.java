/*
 * Command codes for the second byte of a packet. Each code has meaning only together with its
 * group from HA_Command_Group, because values repeat: 0x01 serves GET_DEVICE_FW_VERSION and
 * HA_LEVEL_INDEX, and 0x04 serves GET_DEVICE_CONN_STATUS and HA_LEVEL_SYNC_SWITCH. A reply's
 * command byte therefore identifies a command only together with its group nibble.
 */
package com.cz.earbuds.blelibrary.bluetooth;

public class HA_Commands {

    /**
     * init_command sends this same value as the literal 0x01 in the device group.
     */
    public static final byte GET_DEVICE_FW_VERSION = 0x01;

    public static final byte SET_HA_LEVEL_UP = 0x02;

    public static final byte SET_HA_LEVEL_DOWN = 0x03;

    public static final byte HA_LEVEL_INDEX = 0x01;

    public static final byte HA_LEVEL_SYNC_SWITCH = 0x04;

    /**
     * init_command sends this same value as the literal 0x04 for its status query.
     */
    public static final byte GET_DEVICE_CONN_STATUS = 0x04;

    public static final byte GET_DEVICE_BATTERY_LEVEL = 0x05;

    public static final byte GET_DEVICE_CHANNEL_SETTINGS = 0x07;

    public static final byte HA_SPECIFIC_MODE_TABLE = 0x09;

    public static final byte GET_HA_CUSTOMER_INFO = 0x16;

    public static final byte GET_HA_FEEDBACK_DETECTION = 0x18;

    public static final byte HA_AFC_CONFIG = 0x0A;

    public static final byte HA_INR_CONFIG = 0x0B;

    public static final byte HA_USEREQ_GAIN = 0x0D;

    public static final byte HA_USEREQ_SWITCH = 0x0C;

    public static final byte HA_SWITCH = 0x15;

    public static final byte HA_MPTESTMODE_SWITCH = 0x12;
    public static final byte DSP_EQ_STANDALONE_ONOFF = 0x06;

    public static final byte DSP_EQ_STANDALONE_GAIN = 0x07;

    public static final byte DSP_EQ_SA_GLOBAL_GAIN = 0x08;
    public static final byte GET_HA_LEVEL_MODE_MAXCOUNT = 0x08;

    public static final byte DSP_EQ_CUSTOM = 0x03;
    public static final byte DSP_EQ_SWITCH = 0x09;

    public static final byte HA_PURETONE_GENERATOR = 0x0F;

    public static final byte HA_MODE_INDEX = 0x05;

    public static final byte SET_HA_MODE_UP = 0x06;

    public static final byte SET_HA_MODE_DOWN = 0x07;

    public static final byte AEA_CONFIGURATION = 0x1A;

    /**
     * These negative literals are the unsigned byte values 0xC1 here and 0x80 for
     * DEVICE_GAMING_MODE. They still equal the matching signed bytes read from a reply.
     */
    public static final byte SET_DEVICE_TRIGGER_SEC_ADC = -0x3F;

    /**
     * DevObjHB.notifyFuncKey matches byte 1 of an ack against this value, and init_command sends
     * the same value as 0x1B.
     */
    public static final byte GET_HA_SYSTEM_FKEY = 0x1B;

    public static final byte GET_HA_SPEAKER_REFERENCE = 0x0E;

    public static final byte BEAMFORMING_SETTINGS = 0x1C;

    public static final byte HA_VOLUME_SYNC_SWITCH = 0x20;

    public static final byte HA_VOLUME_INDEX = 0x1D;

    public static final byte HA_WNR_SWITCH = 0x19;

    public static final byte HA_HEARINGTUNINGMODE_SWITCH = 0x11;

    public static final byte SET_HA_RESTORE_SETTING = 0x13;

    public static final byte HA_USER_PEQ_GAIN = 0x17;

    public static final byte HA_MIC_CHANNEL = 0x25;

    public static final byte HA_MIXMODE_TOTALSETTING = 0x10;

    public static final byte DEVICE_GAMING_MODE = -0x80;
    public static final byte EAR_DETECTION_SWITCH = 0x21;

    public static final byte AUTO_POWER_OFF_SETTINGS = 0x24;
}
