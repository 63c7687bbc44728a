package com.cz.earbuds.blelibrary.bluetooth;

import com.cz.earbuds.blelibrary.enums.CommandType;

import java.util.UUID;

/**
 * Request frames for every command type, the GATT service and characteristics, and the values the
 * set-commands carry. A frame is [group | 0x80 for a write, command, payload length, payload...];
 * groups are Device 0x00, DSP 0x01 and HA 0x02. The setters only store a value; it goes to the
 * device with the next frame built for its command type.
 */
public class Constants {

    /**
     * The hearing aid's control service: commands are written to the write characteristic and
     * every reply comes back as a notification of the notify characteristic.
     */
    public static final UUID NORRATIX_BLE_CONTROL_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NORRATIX_WRITE_WITH_RESPONSE_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NORRATIX_NOTIFY_CONFIG_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    public static final byte[] GET_DEVICE_CHANNEL_SETTINGS = {0x00, 0x07, 0x00};
    public static final byte[] GET_DEVICE_BATTERY_LEVEL = {0x00, 0x05, 0x00};

    /**
     * Music EQ gains: indexes 0-9 are the left ear's ten bands, 10-19 the right ear's.
     */
    public static byte[] EQ_GAIN = new byte[20];

    /**
     * Hearing-aid user EQ: 16 band gains and an overall gain for each ear.
     */
    public static byte[] HA_EQ_GAIN_LEFT = new byte[16];
    public static byte[] HA_EQ_GAIN_RIGHT = new byte[16];
    public static byte HA_USER_GAIN_OVERALL_LEFT = 0;
    public static byte HA_USER_GAIN_OVERALL_RIGHT = 0;

    /**
     * Tuner tone switch: bit 0 is the left ear, bit 1 the right ear.
     */
    public static byte HA_PURE_TONE_GENERATOR_ON_OFF = 0;

    private static byte haSpecModeIndex = 0;
    private static byte[] haSpecModeTable = new byte[2];
    private static byte haSoundLeft = 0;
    private static byte haSoundRight = 0;
    private static byte haSoundSync = 0;
    private static byte haLevelLeft = 0;
    private static byte haLevelRight = 0;
    private static byte haUserGainSwitch = 0;
    private static byte[] inr = new byte[4];
    private static byte[] haMix = new byte[9];
    /**
     * AFC config: 0x0C with bit 0 set for the left ear's noise reduction and bit 1 for the right.
     */
    private static byte haNoiseReduction = 0x0C;
    private static byte htGainLeft = 0;
    private static byte htGainRight = 0;
    private static byte ancMicGain = 0;
    private static byte eqGlobalGainLeft = 0;
    private static byte eqGlobalGainRight = 0;
    private static int haFrequencyLeft = 0;
    private static int haFrequencyRight = 0;
    private static byte haTargetToneLeft = 0;
    private static byte haTargetToneRight = 0;
    private static byte[] haPureToneRetrievedValue = new byte[6];

    /**
     * Returns a new array each time, so a caller that rewrites bytes (the pure-tone level) does
     * not change later frames. A type with no frame gives an empty array.
     */
    public static byte[] GetCommandBaseOnCommandType(CommandType commandType) {
        switch (commandType) {
            // Device group
            case GET_DEVICE_FW_VERSION:
                return new byte[]{0x00, 0x01, 0x00};
            case GET_DEVICE_PROTOCOL_VERSION:
                return new byte[]{0x00, 0x02, 0x00};
            case GET_SUB_IMAGE_VER_LEFT:
                return new byte[]{0x00, 0x03, 0x01, 0x00};
            case GET_SUB_IMAGE_VER_RIGHT:
                return new byte[]{0x00, 0x03, 0x01, 0x01};
            case GET_DEVICE_BATTERY_LEVEL:
                // Cloned so a caller writing into the returned frame leaves the shared public
                // array unchanged.
                return GET_DEVICE_BATTERY_LEVEL.clone();
            case GET_DEVICE_CHANNEL_SETTINGS:
                return GET_DEVICE_CHANNEL_SETTINGS.clone();
            case PLAY_PAUSE_TOGGLE:
                return new byte[]{(byte) 0x80, 0x10, 0x00};
            case GET_DEVICE_GAMING_MODE:
                return new byte[]{0x00, (byte) 0x80, 0x00};
            case SET_DEVICE_GAMING_MODE_ON:
                return new byte[]{(byte) 0x80, (byte) 0x80, 0x01, 0x01};
            case SET_DEVICE_GAMING_MODE_OFF:
                return new byte[]{(byte) 0x80, (byte) 0x80, 0x01, 0x00};

            // DSP group
            case GET_DSP_CUSTOM_EQ_ONOFF:
                return new byte[]{0x01, 0x03, 0x00};
            case GET_DSP_EQ_STANDALONE_ONOFF:
                return new byte[]{0x01, 0x06, 0x00};
            case SET_DSP_EQ_STANDALONE_ON:
                return new byte[]{(byte) 0x81, 0x06, 0x01, 0x01};
            case SET_DSP_EQ_STANDALONE_OFF:
                return new byte[]{(byte) 0x81, 0x06, 0x01, 0x00};
            case GET_DSP_EQ_STANDALONE_GAIN:
                return new byte[]{0x01, 0x07, 0x00};
            case SET_EQ_STANDALONE_GAIN:
                // EQ_GAIN is copied into the frame at build time: its 20 bytes give 81 07 14
                // followed by the gains.
                return withPayload((byte) 0x81, (byte) 0x07, EQ_GAIN);
            case GET_DSP_EQ_SA_GLOBAL_GAIN:
                return new byte[]{0x01, 0x08, 0x00};
            case SET_DSP_EQ_SA_GLOBAL_GAIN:
                // Two-byte payload, left then right.
                return new byte[]{(byte) 0x81, 0x08, 0x02, eqGlobalGainLeft, eqGlobalGainRight};
            case GET_DSP_EQ_PRESET:
                return new byte[]{0x01, 0x09, 0x00};
            // 0x10 in the preset byte means the custom EQ is on.
            case SET_DSP_EQ_PRESET_CUSTOM_EQ_ON:
                return new byte[]{(byte) 0x81, 0x09, 0x01, 0x10};
            case SET_DSP_EQ_PRESET_CUSTOM_EQ_OFF:
                return new byte[]{(byte) 0x81, 0x09, 0x01, 0x00};
            case SET_DSP_HT_ON:
                return new byte[]{(byte) 0x81, 0x10, 0x01, 0x01};
            case SET_DSP_HT_OFF:
                return new byte[]{(byte) 0x81, 0x10, 0x01, 0x00};
            case SET_DSP_HT_GAIN:
                // HT gain and HT gain index both carry htGainLeft and htGainRight; only the
                // command byte differs.
                return new byte[]{(byte) 0x81, 0x11, 0x02, htGainLeft, htGainRight};
            case SET_DSP_HT_GAIN_INDEX:
                return new byte[]{(byte) 0x81, 0x12, 0x02, htGainLeft, htGainRight};
            case SET_DSP_HT_NR_NATURE:
                return new byte[]{(byte) 0x81, 0x13, 0x01, 0x01};
            case SET_DSP_HT_NR_VOCAL:
                return new byte[]{(byte) 0x81, 0x13, 0x01, 0x00};
            case SET_DSP_ANC_PROFILE_INDOOR:
                return new byte[]{(byte) 0x81, 0x21, 0x01, 0x00};
            case SET_DSP_ANC_PROFILE_OUTDOOR:
                return new byte[]{(byte) 0x81, 0x21, 0x01, 0x01};
            case SET_DSP_ANC_PROFILE_COMMUTE:
                return new byte[]{(byte) 0x81, 0x21, 0x01, 0x02};
            case SET_DSP_ANC_ADAPTIVE_MODE_ON:
                return new byte[]{(byte) 0x81, 0x22, 0x01, 0x01};
            case SET_DSP_ANC_ADAPTIVE_MODE_OFF:
                return new byte[]{(byte) 0x81, 0x22, 0x01, 0x00};
            case SET_DSP_ANC_FF_MIC_GAIN:
                return new byte[]{(byte) 0x81, 0x23, 0x01, ancMicGain};
            case SET_SURROUND_OFF:
                return new byte[]{(byte) 0x81, 0x30, 0x01, 0x00};
            case SET_SURROUND_1:
                return new byte[]{(byte) 0x81, 0x30, 0x01, 0x01};
            case SET_SURROUND_2:
                return new byte[]{(byte) 0x81, 0x30, 0x01, 0x02};
            // The device answers a fit test with the notifications 41 61 02 L R and 41 62 00.
            case TRIGGER_FIT_TEST:
                return new byte[]{(byte) 0x81, 0x61, 0x00};
            case SET_FIT_TEST_MODE:
                return new byte[]{(byte) 0x81, 0x62, 0x01, 0x01};
            case STOP_FIT_TEST:
                return new byte[]{(byte) 0x81, 0x62, 0x01, 0x00};

            // HA group
            case SET_HA_LEVEL_INDEX:
                return new byte[]{(byte) 0x82, HA_Commands.HA_LEVEL_INDEX, 0x02, haLevelLeft, haLevelRight};
            case GET_SOUND_LEVEL_SYNC:
                return new byte[]{0x02, HA_Commands.HA_LEVEL_SYNC_SWITCH, 0x00};
            case SET_HA_SOUND_LEVEL_SYNC_ON_OFF:
                return new byte[]{(byte) 0x82, HA_Commands.HA_LEVEL_SYNC_SWITCH, 0x01, haSoundSync};
            case GET_MODE_INDEX:
            // Both mode-index reads use the same frame.
            case GET_HA_MODE_INDEX:
                return new byte[]{0x02, HA_Commands.HA_MODE_INDEX, 0x00};
            case SET_MODE_INDEX:
                return new byte[]{(byte) 0x82, HA_Commands.HA_MODE_INDEX, 0x01, haSpecModeIndex};
            case GET_HA_LEVEL_MODE_MAXCOUNT:
                return new byte[]{0x02, HA_Commands.GET_HA_LEVEL_MODE_MAXCOUNT, 0x00};
            case GET_SPEC_MODE_TABLE:
                // A read that still carries a payload: the mode index whose table is wanted.
                return new byte[]{0x02, HA_Commands.HA_SPECIFIC_MODE_TABLE, 0x01, haSpecModeIndex};
            case SET_SPEC_MODE_TABLE:
                // Length 3: the mode index, then the two bytes stored by SetHASpecModeTable.
                return new byte[]{(byte) 0x82, HA_Commands.HA_SPECIFIC_MODE_TABLE, 0x03, haSpecModeIndex, haSpecModeTable[0], haSpecModeTable[1]};
            case GET_AFC_CONFIG:
                return new byte[]{0x02, HA_Commands.HA_AFC_CONFIG, 0x00};
            case SET_HA_NOISE_REDUCTION:
                // Left only gives 0x0D, right only 0x0E, both 0x0F, neither 0x0C.
                return new byte[]{(byte) 0x82, HA_Commands.HA_AFC_CONFIG, 0x01, haNoiseReduction};
            case GET_INR:
                return new byte[]{0x02, HA_Commands.HA_INR_CONFIG, 0x00};
            case SET_INR:
                // inr always holds four bytes, so the length byte is 04.
                return withPayload((byte) 0x82, HA_Commands.HA_INR_CONFIG, inr);
            case GET_HA_USEREQ_SWITCH:
                return new byte[]{0x02, HA_Commands.HA_USEREQ_SWITCH, 0x00};
            case SET_HA_USEREQ_SWITCH:
                return new byte[]{(byte) 0x82, HA_Commands.HA_USEREQ_SWITCH, 0x01, haUserGainSwitch};
            case GET_HA_USEREQ_GAIN:
                return new byte[]{0x02, HA_Commands.HA_USEREQ_GAIN, 0x00};
            case SET_HA_USEREQ_GAIN:
                // The 36-byte payload gives a length byte of 0x24.
                return withPayload((byte) 0x82, HA_Commands.HA_USEREQ_GAIN, userEqGainPayload());
            case GET_HA_SPEAKER_REFERENCE:
                return new byte[]{0x02, HA_Commands.GET_HA_SPEAKER_REFERENCE, 0x00};
            case GET_HA_PURE_TONE_GENERATOR:
                return new byte[]{0x02, HA_Commands.HA_PURETONE_GENERATOR, 0x00};
            case SET_HA_PURE_TONE_GENERATOR_LEFT:
            // The DBFS_MUTE types build the same frame as the plain ear types.
            case SET_HA_PURE_TONE_GENERATOR_LEFT_DBFS_MUTE:
                // onOff 0x01 turns on only the left ear; the right frequency and level go out as
                // zero.
                return pureTone((byte) 0x01, haFrequencyLeft, haTargetToneLeft, 0, (byte) 0);
            case SET_HA_PURE_TONE_GENERATOR_RIGHT:
            case SET_HA_PURE_TONE_GENERATOR_RIGHT_DBFS_MUTE:
                return pureTone((byte) 0x02, 0, (byte) 0, haFrequencyRight, haTargetToneRight);
            case SET_HA_PURE_TONE_GENERATOR_OFF:
                return pureTone((byte) 0x00, 0, (byte) 0, 0, (byte) 0);
            case SET_HA_PURE_TONE_GENERATOR:
                // Both ears carry their stored values; which ones play is set by bits 0 and 1 of
                // HA_PURE_TONE_GENERATOR_ON_OFF.
                return pureTone(HA_PURE_TONE_GENERATOR_ON_OFF, haFrequencyLeft, haTargetToneLeft, haFrequencyRight, haTargetToneRight);
            case GET_MIX:
                return new byte[]{0x02, HA_Commands.HA_MIXMODE_TOTALSETTING, 0x00};
            case SET_MIX:
                // haMix always holds nine bytes, so the length byte is 09.
                return withPayload((byte) 0x82, HA_Commands.HA_MIXMODE_TOTALSETTING, haMix);
            case GET_HA_SWITCH:
                return new byte[]{0x02, HA_Commands.HA_SWITCH, 0x00};
            case SET_HA_SWITCH_ON:
                return new byte[]{(byte) 0x82, HA_Commands.HA_SWITCH, 0x01, 0x01};
            case SET_HA_SWITCH_OFF:
                return new byte[]{(byte) 0x82, HA_Commands.HA_SWITCH, 0x01, 0x00};
            case GET_HA_CUSTOMER_INFO:
                return new byte[]{0x02, HA_Commands.GET_HA_CUSTOMER_INFO, 0x00};
            // The sound level is the volume index (0x1D), the value GET_HA_LEVEL_INDEX reads back.
            case GET_SOUND_LEVEL_INDEX:
            case GET_HA_LEVEL_INDEX:
                return new byte[]{0x02, HA_Commands.HA_VOLUME_INDEX, 0x00};
            case SET_HA_SOUND:
                return new byte[]{(byte) 0x82, HA_Commands.HA_VOLUME_INDEX, 0x02, haSoundLeft, haSoundRight};
            case GET_HA_LEVEL_SYNC_SWITCH:
                return new byte[]{0x02, HA_Commands.HA_LEVEL_SYNC_SWITCH, 0x00};
            default:
                // An empty frame has no group or command byte, so a caller must not assume the
                // three header bytes are there.
                return new byte[0];
        }
    }

    /**
     * payload must not be null; the length byte holds payload.length, so more than 127 bytes reads
     * negative and more than 255 wraps.
     */
    private static byte[] withPayload(byte group, byte command, byte[] payload) {
        byte[] frame = new byte[3 + payload.length];
        frame[0] = group;
        frame[1] = command;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        return frame;
    }

    /**
     * 82 0F 07 onOff, left frequency (low byte first), left level, right frequency, right level.
     */
    private static byte[] pureTone(byte onOff, int frequencyLeft, byte toneLeft, int frequencyRight, byte toneRight) {
        // Frequencies go low byte first, so 1000 Hz (0x03E8) is sent as E8 03; bits above the low
        // 16 are dropped.
        return new byte[]{(byte) 0x82, HA_Commands.HA_PURETONE_GENERATOR, 0x07, onOff,
                (byte) (frequencyLeft & 0xFF), (byte) ((frequencyLeft >> 8) & 0xFF), toneLeft,
                (byte) (frequencyRight & 0xFF), (byte) ((frequencyRight >> 8) & 0xFF), toneRight};
    }

    /**
     * The same 36-byte layout GET_HA_USEREQ_GAIN returns after its side byte: left overall, 16
     * left bands, a spare byte, then the right ear the same way.
     */
    private static byte[] userEqGainPayload() {
        byte[] payload = new byte[36];
        payload[0] = HA_USER_GAIN_OVERALL_LEFT;
        System.arraycopy(HA_EQ_GAIN_LEFT, 0, payload, 1, 16);
        // Bytes 17 and 35 are the spare bytes and always stay 0.
        payload[18] = HA_USER_GAIN_OVERALL_RIGHT;
        System.arraycopy(HA_EQ_GAIN_RIGHT, 0, payload, 19, 16);
        return payload;
    }

    public static void SetHASpecModeIndex(byte index) {
        haSpecModeIndex = index;
    }

    /**
     * Two bytes: byte 0 holds the noise reduction switch and level and the MFA and low-cut bits,
     * byte 1 beamforming.
     */
    public static void SetHASpecModeTable(byte[] table) {
        // Only the first two bytes are kept, and they are copied, so later writes to table do not
        // change the frame; fewer than two bytes throws ArrayIndexOutOfBoundsException.
        haSpecModeTable = new byte[]{table[0], table[1]};
    }

    public static void SetHASoundLeft(byte level) {
        haSoundLeft = level;
    }

    public static void SetHASoundRight(byte level) {
        haSoundRight = level;
    }

    public static void SetHASoundSync(byte sync) {
        haSoundSync = sync;
    }

    public static void SetHALevel(byte left, byte right) {
        haLevelLeft = left;
        haLevelRight = right;
    }

    /**
     * Copies the 16 band gains into HA_EQ_GAIN_LEFT.
     */
    public static void SetHaUserGainLeft(byte[] gains) {
        // gains needs at least 16 entries or arraycopy throws, and extra entries are ignored; the
        // public array keeps its identity, so references to HA_EQ_GAIN_LEFT stay valid.
        System.arraycopy(gains, 0, HA_EQ_GAIN_LEFT, 0, 16);
    }

    public static void SetHaUserGainRight(byte[] gains) {
        System.arraycopy(gains, 0, HA_EQ_GAIN_RIGHT, 0, 16);
    }

    /**
     * Bit 0 is the left ear's user EQ, bit 1 the right ear's.
     */
    public static void SetHaUserGainSwitch(byte onOff) {
        haUserGainSwitch = onOff;
    }

    /**
     * Sent in the device's order: left strength, left sensitivity, right strength, right
     * sensitivity.
     */
    public static void SetINR(byte leftSensitivity, byte leftStrength, byte rightSensitivity, byte rightStrength) {
        // The arguments come sensitivity first but each ear goes out strength first, so each pair
        // is swapped here.
        inr = new byte[]{leftStrength, leftSensitivity, rightStrength, rightSensitivity};
    }

    /**
     * Switches, left gain and right gain for A2DP, SCO and voice prompts, in that order.
     */
    public static void SetHAMix(byte a2dpSwitches, byte a2dpLeftGain, byte a2dpRightGain,
                                byte scoSwitches, byte scoLeftGain, byte scoRightGain,
                                byte vpSwitches, byte vpLeftGain, byte vpRightGain) {
        haMix = new byte[]{a2dpSwitches, a2dpLeftGain, a2dpRightGain,
                scoSwitches, scoLeftGain, scoRightGain,
                vpSwitches, vpLeftGain, vpRightGain};
    }

    public static void SetHANoiseReduction(boolean left, boolean right) {
        // Bits 2 and 3 (0x0C) are always set; only bits 0 and 1 follow the arguments.
        haNoiseReduction = (byte) (0x0C | (left ? 0x01 : 0) | (right ? 0x02 : 0));
    }

    public static void SetHtGainLeft(byte gain) {
        htGainLeft = gain;
    }

    public static void SetHtGainRight(byte gain) {
        htGainRight = gain;
    }

    public static void SetAncMicGain(int gain) {
        // Only the low eight bits are kept, so 200 becomes (byte) -56 and is sent as 0xC8.
        ancMicGain = (byte) gain;
    }

    public static void SetEqGlobalGainLeft(byte gain) {
        eqGlobalGainLeft = gain;
    }

    public static void SetEqGlobalGainRight(byte gain) {
        eqGlobalGainRight = gain;
    }

    public static byte GetEqGlobalGainLeft() {
        return eqGlobalGainLeft;
    }

    public static byte GetEqGlobalGainRight() {
        return eqGlobalGainRight;
    }

    /**
     * The hearing-test tone: one frequency for whichever ear the next tone command names.
     */
    public static void SetHAFrequency(int frequency) {
        // Both ears get the same frequency; SetHAFrequency(int, boolean) sets just one.
        haFrequencyLeft = frequency;
        haFrequencyRight = frequency;
    }

    public static void SetHAFrequency(int frequency, boolean left) {
        if (left) {
            haFrequencyLeft = frequency;
        } else {
            haFrequencyRight = frequency;
        }
    }

    /**
     * The target level in dB; the connector turns it into dBFS for the ear's speaker before
     * sending.
     */
    public static void SetHATargetTone(float tone) {
        // The fraction is dropped toward zero, so -10.6f stores -10, and values outside -128..127
        // wrap.
        haTargetToneLeft = (byte) (int) tone;
        haTargetToneRight = (byte) (int) tone;
    }

    public static void SetHATargetTone(float tone, boolean left) {
        if (left) {
            haTargetToneLeft = (byte) (int) tone;
        } else {
            haTargetToneRight = (byte) (int) tone;
        }
    }

    /**
     * Bytes 4-9 of the tone generator reply, as last read from the device.
     */
    public static void SetHAPureToneRetrievedValue(byte[] value) {
        // The caller's array itself is stored, not a copy, so later writes to it show here.
        haPureToneRetrievedValue = value;
    }
}
