/*
 * Holds byte constants naming earbud commands and settings, in blank-line groups whose values
 * restart, so one byte value can carry several names. Nothing in the class sends or parses
 * anything; it only supplies the values.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

public class HA_Commands {
    /**
     * The values in this group are not in numeric order (0x07 is listed before 0x04), so look a
     * value up by its name, not by its position.
     */
    public static final byte  GET_DEVICE_FW_VERSION                          =(byte)0x01;
    public static final byte  GET_DEVICE_CHANNEL_SETTINGS                    =(byte)0x07;
    public static final byte  GET_DEVICE_CONN_STATUS                         =(byte)0x04;
    public static final byte  GET_DEVICE_BATTERY_LEVEL                       =(byte)0x05;

    /**
     * 0xC1 is 193, which does not fit a signed byte, so the cast is needed and the stored value is
     * -63; compare received bytes with it as bytes, not as ints from 0 to 255.
     */
    public static final byte  SET_DEVICE_TRIGGER_SEC_ADC                     =(byte)0xC1;

    public static final byte  GET_HA_LEVEL_MODE_MAXCOUNT                     =(byte)0x08;

    /**
     * A new group restarts at 0x01, so HA_LEVEL_INDEX equals GET_DEVICE_FW_VERSION; since switch
     * case labels must differ, constants from different groups cannot share one switch.
     */
    public static final byte  HA_LEVEL_INDEX                                 =(byte)0x01;
    public static final byte  SET_HA_LEVEL_UP                                =(byte)0x02;
    public static final byte  SET_HA_LEVEL_DOWN                              =(byte)0x03;
    public static final byte  HA_LEVEL_SYNC_SWITCH                           =(byte)0x04;
    public static final byte  HA_MODE_INDEX                                  =(byte)0x05;
    public static final byte  SET_HA_MODE_UP                                 =(byte)0x06;
    public static final byte  SET_HA_MODE_DOWN                               =(byte)0x07;
    public static final byte  HA_SPECIFIC_MODE_TABLE                         =(byte)0x09;
    public static final byte  HA_AFC_CONFIG                                  =(byte)0x0A;
    public static final byte  HA_INR_CONFIG                                  =(byte)0x0B;
    public static final byte  HA_USEREQ_SWITCH                               =(byte)0x0C;
    public static final byte  HA_USEREQ_GAIN                                 =(byte)0x0D;
    public static final byte  HA_MIXMODE_TOTALSETTING                        =(byte)0x10;
    public static final byte  HA_HEARINGTUNINGMODE_SWITCH                    =(byte)0x11;
    public static final byte  HA_MPTESTMODE_SWITCH                           =(byte)0x12;
    public static final byte  SET_HA_RESTORE_SETTING                         =(byte)0x13;
    public static final byte  HA_SWITCH                                      =(byte)0x15;
    public static final byte  GET_CUSTOMER_INFO                              =(byte)0x26;
    public static final byte  HA_USER_PEQ_GAIN                               =(byte)0x17;

    public static final byte  GET_HA_SPEAKER_REFERENCE                       =(byte)0x0E;
    public static final byte  HA_PURETONE_GENERATOR                          =(byte)0x0F;
    public static final byte  HA_VOLUME_INDEX                                =(byte)0x1D;
    public static final byte  HA_VOLUME_SYNC_SWITCH                          =(byte)0x20;
    public static final byte  EAR_DETECTION_SWITCH                           =(byte)0x21;
    public static final byte  HA_MIC_CHANNEL                                 =(byte)0x25;

    public static final byte  AUTO_POWER_OFF_SETTINGS                        =(byte)0x24;

    public static final byte  GET_HA_FEEDBACK_DETECTION                      =(byte)0x18;
    public static final byte  HA_WNR_SWITCH                                  =(byte)0x19;
    public static final byte  GET_HA_CUSTOMER_INFO                           =(byte)0x16;

    public static final byte  BEAMFORMING_SETTINGS                           =(byte)0x1C;

    /**
     * 0x80 is 128, so after the cast this constant is -128, the smallest byte value.
     */
    public static final byte  DEVICE_GAMING_MODE                             =(byte)0x80;

    public static final byte  GET_CUSTOMER_INFO_R                            =(byte)0x27;
    public static final byte  GET_HA_SYSTEM_FKEY                             =(byte)0x1b;
    public static final byte  AEA_CONFIGURATION                              =(byte)0x1a;
    /**
     * The DSP EQ values restart low and collide with earlier names: DSP_EQ_STANDALONE_GAIN equals
     * SET_HA_MODE_DOWN and GET_DEVICE_CHANNEL_SETTINGS (0x07), and DSP_EQ_CUSTOM equals
     * SET_HA_LEVEL_DOWN (0x03).
     */
    public static final byte  DSP_EQ_STANDALONE_ONOFF                        =(byte)0x06;
    public static final byte  DSP_EQ_STANDALONE_GAIN                         =(byte)0x07;
    public static final byte  DSP_EQ_CUSTOM                                  =(byte)0x03;
    public static final byte  DSP_EQ_SWITCH                                  =(byte)0x09;

    public static final byte  DSP_EQ_SA_GLOBAL_GAIN                          =(byte)0x08;
}
