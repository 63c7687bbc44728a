/*
 * Holds one shared view of a connected earbud pair and turns its raw command replies into flags.
 * getDevObjHB attaches the instance to a BleDeviceManager. init_command then reads the connection
 * status and firmware versions to set the IS_PHASE flags, and on phase 3 firmware it requests the
 * system function keys. Function-key acks passed to notifyFuncKey replace the left or right
 * FunctionKey, which the has_function_* queries read. Every send_* method ends in send_HA_command,
 * which uses _bdm, so the manager must be attached before any command is sent.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.content.Context;
import android.util.Log;

import com.jalbetix.ota.util.Utils;

public class DevObjHB {

    /**
     * Created eagerly; its manager is attached later, by getDevObjHB.
     */
    private static DevObjHB _dev = new DevObjHB();
    private static final String TAG = DevObjHB.class.getSimpleName();


    private DevObjHB() {

    }

    /**
     * Attaches the manager only on a call that passes a non-null context while _bdm is still
     * unset. Later calls return the same instance unchanged, and a null context leaves _bdm unset.
     */
    public static DevObjHB getDevObjHB(Context context) {
        if (_dev._bdm == null && context != null) {
            _dev.init(context);
        }

        return _dev;
    }

    BleDeviceManager _bdm;

    private void init(Context context) {
        // Passes the application context rather than the caller's own context.
        _bdm = BleDeviceManager.getInstance(context.getApplicationContext(), false);
    }

    /**
     * Set by isHearTuningON from bits 0 and 1 of a matching ack's fourth byte.
     */
    public boolean IS_HA_HEARINGTUNINGMODE_L_ON = false;
    public boolean IS_HA_HEARINGTUNINGMODE_R_ON = false;
    public boolean IS_HA_MPTESTMODE_L_ON = false;
    public boolean IS_HA_AEA_ON = false;

    /**
     * Set when bit 6 of the connection-status byte is set. It decides whether the feature checks
     * and the function-key routing use both sides or only the left slot.
     */
    private boolean _is_grs = false;

    public boolean IS_PHASE3 = false;
    public boolean IS_PHASE31 = false;
    public boolean IS_PHASE32 = false;

    /**
     * Three version bytes per side, filled in place by init_command and compared through byte2int.
     */
    private final byte[] _fw_version_left = new byte[3];
    private final byte[] _fw_version_right = new byte[3];


    private byte[] _sys_function_key_left = new byte[26];
    private byte[] _sys_function_key_right = new byte[26];

    /**
     * Replaced in notifyFuncKey when a function-key ack arrives; the ready flags below record
     * which side has been received.
     */
    FunctionKey _function_key_left = new FunctionKey(_sys_function_key_left);
    FunctionKey _function_key_right = new FunctionKey(_sys_function_key_right);

    boolean _is_fkey_left_ready = false;
    boolean _is_fkey_right_ready = false;

    /**
     * Both replies are indexed directly, so the status reply needs at least 4 bytes and the
     * version reply at least 9.
     */
    public void init_command() throws Exception {
        // GET DEVICE CONN STATUS
        byte[] data = send_HA_Device_command("GET_DEVICE_CONN_STATUS", (byte) 0x04);
        // Bit 6 of status byte 3 sets _is_grs and bit 0 marks the right side; e.g. 0x41 gives
        // _is_grs true and is_right true.
        byte conn_status_get_left_earcup = (byte) (data[3] >> 6);
        _is_grs = (conn_status_get_left_earcup & 0x01) > 0;
        //Right  == 00000001
        boolean is_right = (data[3] & 0x01) > 0;
        Log.d(TAG, "is_grs=" + _is_grs);
        Log.d(TAG, "is_right=" + is_right);

        //get FW version
        data = send_HA_Device_command("GET_DEVICE_FW_VERSION", (byte) 0x01);
        // Version bytes 3-5 belong to the left side and bytes 6-8 to the right side.
        System.arraycopy(data, 3, _fw_version_left, 0, _fw_version_left.length);
        System.arraycopy(data, 6, _fw_version_right, 0, _fw_version_right.length);
        Log.i(TAG, "fw_version_left=" + Utils.toVersionText(_fw_version_left));
        Log.i(TAG, "fw_version_right=" + Utils.toVersionText(_fw_version_right));

        // byte2int turns these thresholds into 2316, 2319 and 65025, so the flags form a ladder: a
        // version that reaches PHASE32 also passes both lower checks.
        int PHASE3 = byte2int(new byte[]{0x00, 0x09, 0x15});
        int PHASE31 = byte2int(new byte[]{0x00, 0x09, 0x18});
        int PHASE32 = byte2int(new byte[]{0x01, 0x00, 0x00});

        // With both sides connected, each flag needs both versions to reach the threshold;
        // otherwise only the version of the connected side counts.
        if (_is_grs) {
            IS_PHASE3 = byte2int(_fw_version_left) >= PHASE3 && byte2int(_fw_version_right) >= PHASE3;
            IS_PHASE31 = byte2int(_fw_version_left) >= PHASE31 && byte2int(_fw_version_right) >= PHASE31;
            IS_PHASE32 = byte2int(_fw_version_left) >= PHASE32 && byte2int(_fw_version_right) >= PHASE32;
        } else {
            if (is_right) {
                IS_PHASE3 = byte2int(_fw_version_right) >= PHASE3;
                IS_PHASE31 = byte2int(_fw_version_right) >= PHASE31;
                IS_PHASE32 = byte2int(_fw_version_right) >= PHASE32;
            } else {
                IS_PHASE3 = byte2int(_fw_version_left) >= PHASE3;
                IS_PHASE31 = byte2int(_fw_version_left) >= PHASE31;
                IS_PHASE32 = byte2int(_fw_version_left) >= PHASE32;
            }
        }
        Log.d(TAG, "IS_PHASE3=" + IS_PHASE3);
        Log.d(TAG, "IS_PHASE31=" + IS_PHASE31);
        Log.d(TAG, "IS_PHASE32=" + IS_PHASE32);

        // Sent without the ack bit, and the returned reply is dropped; the key is stored only when
        // its ack is handed to notifyFuncKey.
        if (IS_PHASE3) {
            // get SA key
            send_HA_HA_command("GET_HA_SYSTEM_FKEY", false, (byte) 0x1B);
        }
    }

    /**
     * Accepts only packets that have the 0x40 bit set in byte 0 and GET_HA_SYSTEM_FKEY in byte 1.
     * Byte 3 selects the side, and the 26 key bytes start at byte 4.
     */
    public void notifyFuncKey(byte[] raw_data) {
        if (raw_data == null) {
            return;
        }

        if (raw_data.length < 3) {
            return;
        }

        if ((raw_data[0] & 0x40) == 0) {
            //not ack
            return;
        }

        if (raw_data[1] != HA_Commands.GET_HA_SYSTEM_FKEY) {
            //not ack target
            return;
        }

        Log.d(TAG, "notifyFuncKey=" + Utils.toHexString(raw_data));

        try {
            // Lengths 5 to 29 pass this check, but the 26-byte copy then throws; the catch logs
            // it, and the stored key and ready flag stay unchanged.
            if(raw_data.length <= 4){
                return;
            }

            byte[] key = new byte[26];
            System.arraycopy(raw_data, 4, key, 0, key.length);

            // Only a two-sided connection with side byte 0x01 fills the right slot. A single right
            // earbud's key lands in the left slot, which is the slot the has_function_* checks
            // read when _is_grs is false.
            if (_is_grs && raw_data[3] == 0x01) {
                //grs and is right
                _sys_function_key_right = key;
                _function_key_right = new FunctionKey(_sys_function_key_right);
                Log.i(TAG, "onNotify_sys_function_key_right=" + Utils.toHexString(key));
                _is_fkey_right_ready = true;
            } else {
                //is left
                _sys_function_key_left = key;
                _function_key_left = new FunctionKey(_sys_function_key_left);
                Log.i(TAG, "onNotify_sys_function_key_left=" + Utils.toHexString(key));
                _is_fkey_left_ready = true;
            }
        } catch (Exception err) {
            Log.e(TAG, err.getMessage(), err);
        }
    }

    /**
     * Weighs the three bytes by 255*255, 255 and 1; e.g. {0x00,0x09,0x15} gives 9*255+21=2316.
     * Null or a length other than 3 yields 0, which is below every threshold.
     */
    int byte2int(byte[] b) {
        if (b == null) {
            return 0;
        } else if (b.length != 3) {
            return 0;
        }

        int ver = 0;
        ver += (b[0]) * 255 * 255;
        ver += (b[1]) * 255;
        ver += (b[2]);
        return ver;
    }

    /**
     * With both sides connected, a feature counts only if both keys report it; otherwise the left
     * slot alone decides. The three checks below follow the same rule.
     */
    public boolean has_function_WNR() {
        if (_is_grs) {
            return _function_key_left.WNR && _function_key_right.WNR;
        }

        return _function_key_left.WNR;
    }

    public boolean has_function_ZEN() {
        if (_is_grs) {
            return _function_key_left.Zen_BB1 && _function_key_right.Zen_BB1;
        }

        return _function_key_left.Zen_BB1;
    }

    public boolean has_function_AEA() {
        if (_is_grs) {
            return _function_key_left.AEA && _function_key_right.AEA;
        }

        return _function_key_left.AEA;
    }

    public boolean has_function_Beamforming() {
        if (_is_grs) {
            return _function_key_left.Beamforming && _function_key_right.Beamforming;
        }

        return _function_key_left.Beamforming;
    }


    /**
     * Either check may update its mode flags; the second check runs only when the first returns
     * false.
     */
    public boolean isHearTuningMPTestON(byte[] ack_data) {
        return isHearTuningON(ack_data) || isMPTestModeON(ack_data);
    }

    /**
     * The group is the low nibble of byte 0 and must be 0x02 (COMMAND_GROUP_HA). In byte 3, bit 0
     * is left and bit 1 is right; e.g. 0x02 sets only the right flag and returns true. The flags
     * change only on a matching ack.
     */
    public boolean isHearTuningON(byte[] ack_data) {
        if (ack_data == null) {
            return false;
        }

        if (ack_data.length < 4) {
            return false;
        }

        //only care HA group
        byte c = (byte) (ack_data[0] & 0x0F);
        if (c != 0x02) {
            return false;
        }

        if (ack_data[1] == HA_Commands.HA_HEARINGTUNINGMODE_SWITCH) {
            IS_HA_HEARINGTUNINGMODE_L_ON = (ack_data[3] & 0x01) > 0;
            IS_HA_HEARINGTUNINGMODE_R_ON = (ack_data[3] & 0x02) > 0;
            return IS_HA_HEARINGTUNINGMODE_L_ON || IS_HA_HEARINGTUNINGMODE_R_ON;
        }
        return false;
    }

    /**
     * Either of the two low bits of byte 3 turns on the single IS_HA_MPTESTMODE_L_ON flag; e.g.
     * 0x02 turns it on.
     */
    public boolean isMPTestModeON(byte[] ack_data) {
        if (ack_data == null) {
            return false;
        }

        if (ack_data.length < 4) {
            return false;
        }

        //only care HA group
        byte c = (byte) (ack_data[0] & 0x0F);
        if (c != 0x02) {
            return false;
        }

        if (ack_data[1] == HA_Commands.HA_MPTESTMODE_SWITCH) {
            IS_HA_MPTESTMODE_L_ON = (ack_data[3] & 0x03) > 0;
            return IS_HA_MPTESTMODE_L_ON;
        }
        return false;
    }


    /**
     * HA-group and DSP-group sends let the caller ask for an ack, while device-group sends always
     * pass false.
     */
    public byte[] send_HA_HA_command(String cmd_set_key, boolean need_ack, byte cmd_byte, byte... data) throws Exception {
        return send_HA_command(cmd_set_key, need_ack, HA_Command_Group.COMMAND_GROUP_HA, cmd_byte, data);
    }

    public byte[] send_HA_DSP_command(String cmd_set_key, boolean need_ack, byte cmd_byte, byte... data) throws Exception {
        return send_HA_command(cmd_set_key, need_ack, HA_Command_Group.COMMAND_GROUP_DSP, cmd_byte, data);
    }

    public byte[] send_HA_Device_command(String cmd_set_key, byte cmd_byte, byte... data) throws Exception {
        return send_HA_command(cmd_set_key, false, HA_Command_Group.COMMAND_GROUP_Device, cmd_byte, data);
    }

    /**
     * Sends [command_group | 0x80 when need_ack, cmd_byte, length, data] and returns the device's
     * reply, or null when none came.
     */
    public byte[] send_HA_command(String cmd_set_key, boolean need_ack, byte command_group, byte cmd_byte, byte... data) throws Exception {
        return _bdm.sendCommand(cmd_set_key, need_ack, command_group, cmd_byte, data);
    }
}
