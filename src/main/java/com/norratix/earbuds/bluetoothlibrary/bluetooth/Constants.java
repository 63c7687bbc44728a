package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;

import java.util.Arrays;
import java.util.UUID;

/**
 * Request frames of the device protocol and the values staged for them.
 * <p>
 * A frame is [group | 0x80 for a write, command, payload length, payload...], with the groups of
 * HA_Command_Group and the command codes of HA_Commands. Setters stage values here first; the
 * frame built afterwards for the matching CommandType carries them, so always stage before the
 * command is sent. GetCommandBaseOnCommandType returns a new array on every call, because the
 * connector rewrites pure-tone frames in place.
 * <p>
 * Command codes that HA_Commands does not name (protocol version, play/pause, the earbud DSP and
 * button features used over LE) are fixed here: Device group 0x02 and 0x10-0x17, DSP group
 * 0x10-0x14 (hear-through), 0x20-0x24 (ANC, sidetone), 0x30-0x31 (surround, 10-band EQ) and the
 * fit test 0x61/0x62. The cz library's twin uses the same codes and GATT UUIDs where it has them.
 */
public class Constants {

    // GATT service of the LE control channel and its two characteristics
    public static final UUID NORRATIX_BLE_CONTROL_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NORRATIX_WRITE_WITH_RESPONSE_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NORRATIX_NOTIFY_CONFIG_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    // Ready-made frames that start the connection chains
    public static final byte[] GET_DEVICE_CHANNEL_SETTINGS = {HA_Command_Group.COMMAND_GROUP_Device, HA_Commands.GET_DEVICE_CHANNEL_SETTINGS, 0x00};
    public static final byte[] GET_DEVICE_BATTERY_LEVEL = {HA_Command_Group.COMMAND_GROUP_Device, HA_Commands.GET_DEVICE_BATTERY_LEVEL, 0x00};

    private static final byte DEVICE_PROTOCOL_VERSION = 0x02;
    private static final byte DEVICE_PLAY_PAUSE = 0x10;
    private static final byte DEVICE_VAD = 0x11;
    private static final byte DEVICE_TALK_MIC_SELECTION = 0x12;
    private static final byte DEVICE_BUTTON_CONFIG = 0x13;
    private static final byte DEVICE_BT_NAME = 0x14;
    private static final byte DEVICE_AMBIENT_SOUND_LOOP = 0x15;
    private static final byte DEVICE_AUDIO_BUFFER_TIME = 0x16;
    private static final byte DEVICE_EAR_DETECTION = 0x17;

    /**
     * These DSP codes reuse the numbers of the Device codes above, so 0x10 is both play/pause and
     * hear-through on/off. Only the group byte of the frame tells them apart.
     */
    private static final byte DSP_HT_ONOFF = 0x10;
    private static final byte DSP_HT_GAIN = 0x11;
    private static final byte DSP_HT_GAIN_INDEX = 0x12;
    private static final byte DSP_HT_NR = 0x13;
    private static final byte DSP_HT_GAIN_MAX_INDEX = 0x14;
    private static final byte DSP_ANC_ONOFF = 0x20;
    private static final byte DSP_ANC_PROFILE = 0x21;
    private static final byte DSP_ANC_ADAPTIVE = 0x22;
    private static final byte DSP_ANC_FF_MIC_GAIN = 0x23;
    private static final byte DSP_SIDETONE = 0x24;
    private static final byte DSP_SURROUND = 0x30;
    private static final byte DSP_EQ_10_BAND_GAIN = 0x31;
    private static final byte DSP_FIT_TEST = 0x61;
    private static final byte DSP_FIT_TEST_MODE = 0x62;

    /**
     * Music EQ band gains: left bands at 0..9, right bands at 10..19.
     */
    public static byte[] EQ_GAIN = new byte[20];
    /**
     * Hearing-aid user EQ, 16 bands per ear, plus one overall gain per ear.
     */
    public static final byte[] HA_EQ_GAIN_LEFT = new byte[16];
    public static final byte[] HA_EQ_GAIN_RIGHT = new byte[16];
    public static byte HA_USER_GAIN_OVERALL_LEFT = 0;
    public static byte HA_USER_GAIN_OVERALL_RIGHT = 0;
    /**
     * Tone generator switch: bit 0 is the left ear, bit 1 the right ear.
     */
    public static byte HA_PURE_TONE_GENERATOR_ON_OFF = 0;

    private static byte eqGlobalGainLeft = 0;
    private static byte eqGlobalGainRight = 0;
    private static byte haSpecModeIndex = 0;
    private static byte haSpecModeTable = 0;
    private static byte haSoundLeft = 0;
    private static byte haSoundRight = 0;
    private static byte haSoundSync = 0;
    private static byte haLevelLeft = 0;
    private static byte haLevelRight = 0;
    private static byte haUserGainSwitch = 0;
    // INR payload in device order: left strength, left sensitivity, right strength, right sensitivity
    private static final byte[] haInr = new byte[4];
    private static final byte[] haMix = new byte[9];
    /**
     * 0x0C with both switch bits clear, the same value SetHANoiseReduction(false, false) produces.
     */
    private static byte haNoiseReduction = 0x0C;
    private static byte htGainLeft = 0;
    private static byte htGainRight = 0;
    private static byte ancMicGain = 0;
    // Tone frequency (Hz) and level (dB) per ear, index 0 left and 1 right
    private static final int[] haFrequency = new int[2];
    private static final byte[] haTargetTone = new byte[2];

    public static void SetHASpecModeIndex(byte index) {
        haSpecModeIndex = index;
    }

    public static void SetHASpecModeTable(byte value) {
        haSpecModeTable = value;
    }

    public static void SetHASoundLeft(byte level) {
        haSoundLeft = level;
    }

    public static void SetHASoundRight(byte level) {
        haSoundRight = level;
    }

    public static void SetHASoundSync(byte isSynced) {
        haSoundSync = isSynced;
    }

    public static void SetHALevel(byte left, byte right) {
        haLevelLeft = left;
        haLevelRight = right;
    }

    /**
     * Copies the 16 band gains, so the caller's array can be reused.
     */
    public static void SetHaUserGainLeft(byte[] gains) {
        System.arraycopy(gains, 0, HA_EQ_GAIN_LEFT, 0, HA_EQ_GAIN_LEFT.length);
    }

    public static void SetHaUserGainRight(byte[] gains) {
        // gains must hold at least 16 bytes or arraycopy throws, and entries past the sixteenth
        // are ignored. The same holds for SetHaUserGainLeft.
        System.arraycopy(gains, 0, HA_EQ_GAIN_RIGHT, 0, HA_EQ_GAIN_RIGHT.length);
    }

    /**
     * Bit 0 is the left ear, bit 1 the right ear.
     */
    public static void SetHaUserGainSwitch(byte value) {
        haUserGainSwitch = value;
    }

    /**
     * The parameters come sensitivity first, but each ear is stored strength first: SetINR(ls, lt,
     * rs, rt) stores {lt, ls, rt, rs}.
     */
    public static void SetINR(byte leftSensitivity, byte leftStrength, byte rightSensitivity, byte rightStrength) {
        haInr[0] = leftStrength;
        haInr[1] = leftSensitivity;
        haInr[2] = rightStrength;
        haInr[3] = rightSensitivity;
    }

    /**
     * A2DP, real-time and voice-prompt mixing, each as switches then left and right gain.
     */
    public static void SetHAMix(byte a2dpSwitches, byte a2dpLeftGain, byte a2dpRightGain,
                                byte socSwitches, byte socLeftGain, byte socRightGain,
                                byte vpSwitches, byte vpLeftGain, byte vpRightGain) {
        haMix[0] = a2dpSwitches;
        haMix[1] = a2dpLeftGain;
        haMix[2] = a2dpRightGain;
        haMix[3] = socSwitches;
        haMix[4] = socLeftGain;
        haMix[5] = socRightGain;
        haMix[6] = vpSwitches;
        haMix[7] = vpLeftGain;
        haMix[8] = vpRightGain;
    }

    /**
     * The AFC config byte is 0x0C with bit 0 for the left and bit 1 for the right switch, so 12
     * to 15 as the reply parser expects.
     */
    public static void SetHANoiseReduction(boolean left, boolean right) {
        // Example: left on and right off gives 0x0C | 0x01 = 0x0D (13).
        haNoiseReduction = (byte) (0x0C | (left ? 0x01 : 0x00) | (right ? 0x02 : 0x00));
    }

    public static void SetHtGainLeft(byte gain) {
        htGainLeft = gain;
    }

    public static void SetHtGainRight(byte gain) {
        htGainRight = gain;
    }

    public static void SetAncMicGain(int gain) {
        // Only the low 8 bits of the int are kept, so gains outside -128..127 wrap; 200 becomes
        // -56.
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
     * Sets the tone frequency of both ears; the LEFT and RIGHT tone commands each carry one.
     */
    public static void SetHAFrequency(int frequency) {
        haFrequency[0] = frequency;
        haFrequency[1] = frequency;
    }

    public static void SetHAFrequency(int frequency, boolean left) {
        // true writes index 0 (left) and false writes index 1 (right). The other ear keeps its
        // staged value.
        haFrequency[left ? 0 : 1] = frequency;
    }

    /**
     * The level in dB HL, truncated to a whole byte; the connector turns it into dBFS on sending.
     */
    public static void SetHATargetTone(float db) {
        // The float-to-byte cast truncates toward zero, so 42.7 stages 42 and -10.5 stages -10.
        haTargetTone[0] = (byte) db;
        haTargetTone[1] = (byte) db;
    }

    public static void SetHATargetTone(float db, boolean left) {
        haTargetTone[left ? 0 : 1] = (byte) db;
    }

    /**
     * Takes the six tone bytes of a GET_HA_PURE_TONE_GENERATOR reply: left frequency low, high,
     * left level, then the same for the right ear.
     */
    public static void SetHAPureToneRetrievedValue(byte[] value) {
        // value needs at least six bytes. Frequencies are read little-endian and unsigned, so
        // bytes 0xE8, 0x03 give 1000 Hz. The level bytes stay signed.
        haFrequency[0] = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
        haTargetTone[0] = value[2];
        haFrequency[1] = (value[3] & 0xFF) | (value[4] & 0xFF) << 8;
        haTargetTone[1] = value[5];
    }

    private static byte[] frame(byte group, byte command, byte... payload) {
        byte[] output = new byte[3 + payload.length];
        output[0] = group;
        output[1] = command;
        // The length byte counts only the payload, not the three header bytes, and a payload above
        // 255 bytes would not fit in it. The largest payload built here is 36 bytes.
        output[2] = (byte) payload.length;
        System.arraycopy(payload, 0, output, 3, payload.length);
        return output;
    }

    /**
     * Reads keep the group byte unchanged; only writes set the top bit.
     */
    private static byte[] get(byte group, byte command, byte... payload) {
        return frame(group, command, payload);
    }

    private static byte[] set(byte group, byte command, byte... payload) {
        // The top bit marks a write and leaves the group in the low bits.
        return frame((byte) (0x80 | group), command, payload);
    }

    /**
     * Tone frame: switch byte, then per ear frequency low byte, high byte and level. An ear that
     * is not in `ears` (bit 0 left, bit 1 right) is sent as zeros; with zeroFrequency the
     * frequencies are zeros too.
     */
    private static byte[] pureTone(byte onOff, int ears, boolean zeroFrequency) {
        // The payload is always seven bytes. Ears that are left out stay zero instead of shrinking
        // the frame, so every tone frame has length byte 7.
        byte[] payload = new byte[7];
        payload[0] = onOff;
        for (int side = 0; side < 2; side++) {
            if ((ears & (1 << side)) == 0) {
                continue;
            }
            int frequency = zeroFrequency ? 0 : haFrequency[side];
            // Low byte then high byte. Only 16 bits fit, so 1000 Hz goes out as 0xE8, 0x03, and a
            // frequency above 65535 loses its upper bits.
            payload[1 + side * 3] = (byte) frequency;
            payload[2 + side * 3] = (byte) (frequency >> 8);
            payload[3 + side * 3] = haTargetTone[side];
        }
        return set(HA_Command_Group.COMMAND_GROUP_HA, HA_Commands.HA_PURETONE_GENERATOR, payload);
    }

    /**
     * Per ear: overall gain, 16 band gains and one reserved byte, left ear first (36 bytes), the
     * layout the GET_HA_USEREQ_GAIN reply carries after its side byte.
     */
    private static byte[] userEqGain() {
        // Offsets: left overall gain at 0, left bands at 1..16, reserved at 17, right overall gain
        // at 18, right bands at 19..34, reserved at 35. The reserved bytes are always zero.
        byte[] payload = new byte[36];
        payload[0] = HA_USER_GAIN_OVERALL_LEFT;
        System.arraycopy(HA_EQ_GAIN_LEFT, 0, payload, 1, 16);
        payload[18] = HA_USER_GAIN_OVERALL_RIGHT;
        System.arraycopy(HA_EQ_GAIN_RIGHT, 0, payload, 19, 16);
        return set(HA_Command_Group.COMMAND_GROUP_HA, HA_Commands.HA_USEREQ_GAIN, payload);
    }

    private static byte[] htGainLevel(int level) {
        // Level n sends -3n to both ears: level 0 gives 0 and level 7 gives -21 (0xEB).
        byte gain = (byte) (-3 * level);
        return set(HA_Command_Group.COMMAND_GROUP_DSP, DSP_HT_GAIN, gain, gain);
    }

    /**
     * The full request frame for a command type, built from the values staged above.
     */
    public static byte[] GetCommandBaseOnCommandType(CommandType commandType) {
        final byte DEVICE = HA_Command_Group.COMMAND_GROUP_Device;
        final byte DSP = HA_Command_Group.COMMAND_GROUP_DSP;
        final byte HA = HA_Command_Group.COMMAND_GROUP_HA;
        switch (commandType) {
            // Device group
            case GET_DEVICE_FW_VERSION:
                return get(DEVICE, HA_Commands.GET_DEVICE_FW_VERSION);
            case GET_DEVICE_BATTERY_LEVEL:
                // The shared static frames are cloned so a caller that edits the result cannot
                // change them for later calls.
                return GET_DEVICE_BATTERY_LEVEL.clone();
            case GET_DEVICE_CHANNEL_SETTINGS:
                return GET_DEVICE_CHANNEL_SETTINGS.clone();
            case GET_DEVICE_PROTOCOL_VERSION:
                return get(DEVICE, DEVICE_PROTOCOL_VERSION);
            case GET_DEVICE_GAMING_MODE:
                return get(DEVICE, HA_Commands.DEVICE_GAMING_MODE);
            case SET_DEVICE_GAMING_MODE_ON:
                return set(DEVICE, HA_Commands.DEVICE_GAMING_MODE, (byte) 0x01);
            case SET_DEVICE_GAMING_MODE_OFF:
                return set(DEVICE, HA_Commands.DEVICE_GAMING_MODE, (byte) 0x00);
            case PLAY_PAUSE_TOGGLE:
                // A write with no payload, so the frame is three bytes with length 0.
                return set(DEVICE, DEVICE_PLAY_PAUSE);
            case GET_DEVICE_VAD:
                return get(DEVICE, DEVICE_VAD);
            case SET_DEVICE_VAD_ON:
                return set(DEVICE, DEVICE_VAD, (byte) 0x01);
            case SET_DEVICE_VAD_OFF:
                return set(DEVICE, DEVICE_VAD, (byte) 0x00);
            case GET_DEVICE_TALK_MIC_SELECTION:
                return get(DEVICE, DEVICE_TALK_MIC_SELECTION);
            case SET_DEVICE_TALK_MIC_SELECTION_AUTO:
                return set(DEVICE, DEVICE_TALK_MIC_SELECTION, (byte) 0x00);
            case SET_DEVICE_TALK_MIC_SELECTION_LEFT:
                return set(DEVICE, DEVICE_TALK_MIC_SELECTION, (byte) 0x01);
            case SET_DEVICE_TALK_MIC_SELECTION_RIGHT:
                return set(DEVICE, DEVICE_TALK_MIC_SELECTION, (byte) 0x02);
            case GET_DEVICE_BUTTON_CONFIG:
                return get(DEVICE, DEVICE_BUTTON_CONFIG);
            case SET_DEVICE_BUTTON_CONFIG:
                // Five bytes per earbud, left then right; the fourth is the long-press routing,
                // 10 for ambient sound control.
                return set(DEVICE, DEVICE_BUTTON_CONFIG, (byte) 0, (byte) 0, (byte) 0, (byte) 10, (byte) 0,
                        (byte) 0, (byte) 0, (byte) 0, (byte) 10, (byte) 0);
            case SET_DEVICE_BT_NAME:
                return set(DEVICE, DEVICE_BT_NAME);
            case GET_DEVICE_AMBIENT_SOUND_LOOP:
                return get(DEVICE, DEVICE_AMBIENT_SOUND_LOOP);
            case SET_AMBIENT_SOUND_LOOP_TYPE:
                // Off, ANC and hear-through all in the loop (AmbientSoundLoopType.All).
                return set(DEVICE, DEVICE_AMBIENT_SOUND_LOOP, (byte) 0x07);
            case GET_AUDIO_BUFFER_TIME:
                return get(DEVICE, DEVICE_AUDIO_BUFFER_TIME);
            case SET_AUDIO_BUFFER_TIME:
                // Receive and transmit delay, each a reserved byte then milliseconds (200).
                return set(DEVICE, DEVICE_AUDIO_BUFFER_TIME, (byte) 0x00, (byte) 200, (byte) 0x00, (byte) 200);
            case GET_EAR_DETECTION:
                return get(DEVICE, DEVICE_EAR_DETECTION);
            case SET_EAR_DETECTION_ON:
                return set(DEVICE, DEVICE_EAR_DETECTION, (byte) 0x01);
            case SET_EAR_DETECTION_OFF:
                return set(DEVICE, DEVICE_EAR_DETECTION, (byte) 0x00);

            // DSP group
            case GET_DSP_SIDETONE_ONOFF:
                return get(DSP, DSP_SIDETONE);
            case SET_DSP_SIDETONE_ON:
                return set(DSP, DSP_SIDETONE, (byte) 0x01);
            case SET_DSP_SIDETONE_OFF:
                return set(DSP, DSP_SIDETONE, (byte) 0x00);
            case GET_DSP_HT_ONOFF:
                return get(DSP, DSP_HT_ONOFF);
            case SET_DSP_HT_ON:
                return set(DSP, DSP_HT_ONOFF, (byte) 0x01);
            case SET_DSP_HT_OFF:
                return set(DSP, DSP_HT_ONOFF, (byte) 0x00);
            case GET_DSP_ANC_ONOFF:
                return get(DSP, DSP_ANC_ONOFF);
            case SET_DSP_ANC_ON:
                return set(DSP, DSP_ANC_ONOFF, (byte) 0x01);
            case SET_DSP_ANC_OFF:
                return set(DSP, DSP_ANC_ONOFF, (byte) 0x00);
            case GET_DSP_ANC_PROFILE:
                return get(DSP, DSP_ANC_PROFILE);
            case SET_DSP_ANC_PROFILE_INDOOR:
                return set(DSP, DSP_ANC_PROFILE, (byte) 0x00);
            case SET_DSP_ANC_PROFILE_OUTDOOR:
                return set(DSP, DSP_ANC_PROFILE, (byte) 0x01);
            case SET_DSP_ANC_PROFILE_COMMUTE:
                return set(DSP, DSP_ANC_PROFILE, (byte) 0x02);
            case GET_DSP_ANC_ADAPTIVE_MODE:
                return get(DSP, DSP_ANC_ADAPTIVE);
            case SET_DSP_ANC_ADAPTIVE_MODE_ON:
                return set(DSP, DSP_ANC_ADAPTIVE, (byte) 0x01);
            case SET_DSP_ANC_ADAPTIVE_MODE_OFF:
                return set(DSP, DSP_ANC_ADAPTIVE, (byte) 0x00);
            case GET_DSP_ANC_FF_MIC_GAIN:
                return get(DSP, DSP_ANC_FF_MIC_GAIN);
            case SET_DSP_ANC_FF_MIC_GAIN:
                // Carries whatever SetAncMicGain last staged, or 0 if it was never called.
                return set(DSP, DSP_ANC_FF_MIC_GAIN, ancMicGain);
            case GET_DSP_HT_GAIN:
                return get(DSP, DSP_HT_GAIN);
            case SET_DSP_HT_GAIN:
                // SET_DSP_HT_GAIN and SET_DSP_HT_GAIN_INDEX both send the htGainLeft/htGainRight
                // pair under different command codes. Stage the pair with the kind of value the
                // chosen command takes.
                return set(DSP, DSP_HT_GAIN, htGainLeft, htGainRight);
            case SET_DSP_HT_GAIN_LEVEL0:
                return htGainLevel(0);
            case SET_DSP_HT_GAIN_LEVEL1:
                return htGainLevel(1);
            case SET_DSP_HT_GAIN_LEVEL2:
                return htGainLevel(2);
            case SET_DSP_HT_GAIN_LEVEL3:
                return htGainLevel(3);
            case SET_DSP_HT_GAIN_LEVEL4:
                return htGainLevel(4);
            case SET_DSP_HT_GAIN_LEVEL5:
                return htGainLevel(5);
            case SET_DSP_HT_GAIN_LEVEL6:
                return htGainLevel(6);
            case SET_DSP_HT_GAIN_LEVEL7:
                return htGainLevel(7);
            case GET_DSP_HT_GAIN_MAX_INDEX:
                return get(DSP, DSP_HT_GAIN_MAX_INDEX);
            case GET_DSP_HT_GAIN_INDEX:
                return get(DSP, DSP_HT_GAIN_INDEX);
            case SET_DSP_HT_GAIN_INDEX:
                return set(DSP, DSP_HT_GAIN_INDEX, htGainLeft, htGainRight);
            case GET_DSP_SURROUND_ON_OFF:
                return get(DSP, DSP_SURROUND);
            case SET_SURROUND_OFF:
                return set(DSP, DSP_SURROUND, (byte) 0x00);
            case SET_SURROUND_1:
                return set(DSP, DSP_SURROUND, (byte) 0x01);
            case SET_SURROUND_2:
                return set(DSP, DSP_SURROUND, (byte) 0x02);
            case GET_DSP_HT_NR_ON_OFF:
                return get(DSP, DSP_HT_NR);
            case SET_DSP_HT_NR_NATURE:
                return set(DSP, DSP_HT_NR, (byte) 0x01);
            case SET_DSP_HT_NR_VOCAL:
                return set(DSP, DSP_HT_NR, (byte) 0x00);
            case GET_DSP_EQ_STANDALONE_ONOFF:
                return get(DSP, HA_Commands.DSP_EQ_STANDALONE_ONOFF);
            case SET_DSP_EQ_STANDALONE_ON:
                return set(DSP, HA_Commands.DSP_EQ_STANDALONE_ONOFF, (byte) 0x01);
            case SET_DSP_EQ_STANDALONE_OFF:
                return set(DSP, HA_Commands.DSP_EQ_STANDALONE_ONOFF, (byte) 0x00);
            case GET_DSP_EQ_STANDALONE_GAIN:
                return get(DSP, HA_Commands.DSP_EQ_STANDALONE_GAIN);
            case SET_EQ_STANDALONE_GAIN:
                // Sends all 20 EQ_GAIN bytes, left bands then right bands, so the length byte is
                // 20.
                return set(DSP, HA_Commands.DSP_EQ_STANDALONE_GAIN, EQ_GAIN.clone());
            case GET_DSP_EQ_10_BAND_GAIN:
                return get(DSP, DSP_EQ_10_BAND_GAIN);
            case SET_DSP_EQ_10_BAND_GAIN:
                // Only the first ten bytes, the left bands, go out here.
                return set(DSP, DSP_EQ_10_BAND_GAIN, Arrays.copyOf(EQ_GAIN, 10));
            case GET_DSP_EQ_SA_GLOBAL_GAIN:
                return get(DSP, HA_Commands.DSP_EQ_SA_GLOBAL_GAIN);
            case SET_DSP_EQ_SA_GLOBAL_GAIN:
                return set(DSP, HA_Commands.DSP_EQ_SA_GLOBAL_GAIN, eqGlobalGainLeft, eqGlobalGainRight);
            case GET_DSP_CUSTOM_EQ_ONOFF:
                return get(DSP, HA_Commands.DSP_EQ_CUSTOM);
            case SET_DSP_CUSTOM_EQ_ON:
                return set(DSP, HA_Commands.DSP_EQ_CUSTOM, (byte) 0x01);
            case GET_DSP_EQ_PRESET:
                return get(DSP, HA_Commands.DSP_EQ_SWITCH);
            case SET_DSP_EQ_PRESET_CUSTOM_EQ_ON:
                // 0x10 is the custom-EQ preset; the GET_DSP_EQ_PRESET parser reads it as on.
                return set(DSP, HA_Commands.DSP_EQ_SWITCH, (byte) 0x10);
            case SET_DSP_EQ_PRESET_CUSTOM_EQ_OFF:
                return set(DSP, HA_Commands.DSP_EQ_SWITCH, (byte) 0x00);
            case TRIGGER_FIT_TEST:
                // Starts the test with an empty payload. Mode on and stop are both command 0x62,
                // with payload 1 and 0.
                return set(DSP, DSP_FIT_TEST);
            case SET_FIT_TEST_MODE:
                return set(DSP, DSP_FIT_TEST_MODE, (byte) 0x01);
            case STOP_FIT_TEST:
                return set(DSP, DSP_FIT_TEST_MODE, (byte) 0x00);

            // HA group
            case GET_HA_LEVEL_MODE_MAXCOUNT:
                return get(HA, HA_Commands.GET_HA_LEVEL_MODE_MAXCOUNT);
            case GET_SOUND_LEVEL_INDEX:
                return get(HA, HA_Commands.HA_LEVEL_INDEX);
            case SET_HA_SOUND:
                // SET_HA_SOUND and SET_HA_LEVEL_INDEX share this command code but send different
                // staged pairs: the SetHASoundLeft/Right values versus the SetHALevel values.
                return set(HA, HA_Commands.HA_LEVEL_INDEX, haSoundLeft, haSoundRight);
            case SET_HA_LEVEL_INDEX:
                return set(HA, HA_Commands.HA_LEVEL_INDEX, haLevelLeft, haLevelRight);
            case GET_SOUND_LEVEL_SYNC:
                return get(HA, HA_Commands.HA_LEVEL_SYNC_SWITCH);
            case SET_HA_SOUND_LEVEL_SYNC_ON_OFF:
                return set(HA, HA_Commands.HA_LEVEL_SYNC_SWITCH, haSoundSync);
            case GET_MODE_INDEX:
                return get(HA, HA_Commands.HA_MODE_INDEX);
            case SET_MODE_INDEX:
                return set(HA, HA_Commands.HA_MODE_INDEX, haSpecModeIndex);
            case GET_SPEC_MODE_TABLE:
                // This read carries the mode index as its payload, so call SetHASpecModeIndex
                // before sending it.
                return get(HA, HA_Commands.HA_SPECIFIC_MODE_TABLE, haSpecModeIndex);
            case SET_SPEC_MODE_TABLE:
                return set(HA, HA_Commands.HA_SPECIFIC_MODE_TABLE, haSpecModeIndex, haSpecModeTable);
            case GET_AFC_CONFIG:
                return get(HA, HA_Commands.HA_AFC_CONFIG);
            case SET_HA_NOISE_REDUCTION:
                return set(HA, HA_Commands.HA_AFC_CONFIG, haNoiseReduction);
            case GET_INR:
                return get(HA, HA_Commands.HA_INR_CONFIG);
            case SET_INR:
                return set(HA, HA_Commands.HA_INR_CONFIG, haInr.clone());
            case GET_HA_USEREQ_SWITCH:
                return get(HA, HA_Commands.HA_USEREQ_SWITCH);
            case SET_HA_USEREQ_SWITCH:
                return set(HA, HA_Commands.HA_USEREQ_SWITCH, haUserGainSwitch);
            case SET_HA_USEREQ_SWITCH_ON:
                // 0x03 sets both ear bits at once, ignoring the value staged by
                // SetHaUserGainSwitch.
                return set(HA, HA_Commands.HA_USEREQ_SWITCH, (byte) 0x03);
            case GET_HA_USEREQ_GAIN:
                return get(HA, HA_Commands.HA_USEREQ_GAIN);
            case SET_HA_USEREQ_GAIN:
                return userEqGain();
            case GET_HA_SPEAKER_REFERENCE:
                return get(HA, HA_Commands.GET_HA_SPEAKER_REFERENCE);
            case GET_HA_PURE_TONE_GENERATOR:
                return get(HA, HA_Commands.HA_PURETONE_GENERATOR);
            case SET_HA_PURE_TONE_GENERATOR:
                // The staged switch byte is sent, but both ears' frequency and level are filled in
                // whatever its bits say.
                return pureTone(HA_PURE_TONE_GENERATOR_ON_OFF, 0x03, false);
            case SET_HA_PURE_TONE_GENERATOR_LEFT:
            // The DBFS_MUTE types build exactly the same frame here as the plain side types.
            case SET_HA_PURE_TONE_GENERATOR_LEFT_DBFS_MUTE:
                return pureTone((byte) 0x01, 0x01, false);
            case SET_HA_PURE_TONE_GENERATOR_RIGHT:
            case SET_HA_PURE_TONE_GENERATOR_RIGHT_DBFS_MUTE:
                return pureTone((byte) 0x02, 0x02, false);
            case SET_HA_PURE_TONE_GENERATOR_LEFT_MUTE:
                // Mute keeps the side's switch bit and level but sends a frequency of zero.
                return pureTone((byte) 0x01, 0x01, true);
            case SET_HA_PURE_TONE_GENERATOR_RIGHT_MUTE:
                return pureTone((byte) 0x02, 0x02, true);
            case SET_HA_PURE_TONE_GENERATOR_MUTE:
                return pureTone((byte) 0x03, 0x03, true);
            case SET_HA_PURE_TONE_GENERATOR_OFF:
                // Off sends a zero switch byte and, with no ears selected, six zero bytes.
                return pureTone((byte) 0x00, 0x00, true);
            case GET_MIX:
                return get(HA, HA_Commands.HA_MIXMODE_TOTALSETTING);
            case SET_MIX:
                return set(HA, HA_Commands.HA_MIXMODE_TOTALSETTING, haMix.clone());
            case SET_HA_SWITCH_ON:
            case SET_HA_ON:
                return set(HA, HA_Commands.HA_SWITCH, (byte) 0x01);
            case SET_HA_SWITCH_OFF:
            case SET_HA_OFF:
                return set(HA, HA_Commands.HA_SWITCH, (byte) 0x00);
            case SET_RESTORE_ALL:
                // 0x00 restores everything; 0x01 would keep the user's own settings.
                return set(HA, HA_Commands.SET_HA_RESTORE_SETTING, (byte) 0x00);
            case GET_HA_CUSTOMER_INFO:
                return get(HA, HA_Commands.GET_HA_CUSTOMER_INFO);
            case GET_CUSTOMER_INFO:
                return get(HA, HA_Commands.GET_CUSTOMER_INFO);
            case GET_CUSTOMER_INFO_R:
                return get(HA, HA_Commands.GET_CUSTOMER_INFO_R);
            case IDLE:
            default:
                // Types not listed here, IDLE included, give an empty array with no header.
                return new byte[0];
        }
    }
}
