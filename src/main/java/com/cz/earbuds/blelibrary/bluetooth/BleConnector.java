/*
 * Classic Bluetooth RFCOMM link to a hearing-aid style device, wrapped as an AbstractConnector.
 * connect builds a socket to a fixed service UUID and hands it to BleConnectThread; on success
 * connectListener posts DeviceClassicConnected and sends the channel-settings query. Outgoing
 * bytes go through setCommand, which can rewrite pure-tone levels and lazily starts one
 * BleCommandThread that writes to the socket. Incoming bytes pile up in _listBuf, are cut into
 * length-prefixed frames by readNext/fetchNext, and each frame goes to parseCommandResponse and to
 * ResReadInfo, which wakes a thread waiting on a matching reply. reset drops the command thread
 * and socket so the next connect starts fresh; the parse helpers turn particular reply layouts
 * into EventBus events, SharedPreferences entries or values in BleDeviceManager and Constants.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.DeviceCreateConnectionFailEvent;
import com.cz.earbuds.blelibrary.event.EqGlobalGainEvent;
import com.cz.earbuds.blelibrary.event.EqPresetOffEvent;
import com.cz.earbuds.blelibrary.event.EqPresetOnEvent;
import com.cz.earbuds.blelibrary.event.EqStandaloneOnOffEvent;
import com.cz.earbuds.blelibrary.event.VersionInfoReceivedEvent;
import com.cz.earbuds.blelibrary.event.ha.DeviceClassicConnected;
import com.cz.earbuds.blelibrary.event.ha.GetAfcConfigEvent;
import com.cz.earbuds.blelibrary.event.ha.GetHaCustomerInfo;
import com.cz.earbuds.blelibrary.event.ha.GetHaMaxLevel;
import com.cz.earbuds.blelibrary.event.ha.GetHaUserEqEvent;
import com.cz.earbuds.blelibrary.event.ha.GetHaUserEqSwitchEvent;
import com.cz.earbuds.blelibrary.event.ha.GetInrConfigEvent;
import com.cz.earbuds.blelibrary.event.ha.GetMixModeEvent;
import com.cz.earbuds.blelibrary.event.ha.GetModeIndexEvent;
import com.cz.earbuds.blelibrary.event.ha.GetSpecModeTableEvent;
import com.cz.earbuds.blelibrary.event.ha.SetHaPureToneGenerator;
import com.cz.earbuds.blelibrary.event.ha.SetUserEqGainEvent;
import com.cz.earbuds.blelibrary.event.ha.SoundLevelIndexEvent;
import com.cz.earbuds.blelibrary.event.ha.SoundLevelSyncEvent;
import com.cz.earbuds.blelibrary.event.ha.SpeakerReferenceSaved;
import com.cz.earbuds.blelibrary.model.BleDevice;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BleConnector extends AbstractConnector {
    private static final String PAU_UUID = "000007E3-0000-1000-8000-00805f9b34fb";
    private final static String TAG = "BleConnector";
    private BleDevice targetDevice;
    private BleCommandThread commandThread;
    private BluetoothSocket socket;
    private HADeviceType deviceType = HADeviceType.TWS;
    //used for read the result after issueing a command
    private ResReadInfo _rri = new ResReadInfo();
    /**
     * Receive buffer shared across response callbacks; complete frames are removed from the front
     * and any partial frame stays for the next callback.
     */
    private final List<Byte> _listBuf = new ArrayList<Byte>();

    /**
     * Drains every complete frame currently buffered; stops at the first incomplete one, so e.g. 7
     * bytes holding a 5-byte frame plus 2 stray bytes return one frame and keep the 2 bytes.
     */
    private List<byte[]> readNext() {
        List<byte[]> result = new ArrayList<>();
        while (_listBuf.size() > 0) {
            byte[] curResp = fetchNext();
            if (curResp == null)
                break;
            result.add(curResp);
        }
        return result;
    }

    /**
     * Returns one frame or null when not enough bytes are buffered; fewer than 3 bytes can't even
     * hold the length byte.
     */
    private byte[] fetchNext() {
        if (_listBuf.size() < 3)
            return null;

        // 判断指令头，不对需要纠正
        if (!HA_Command_Group.isFirstByte(_listBuf.get(0))) {
            //find next first byte
            int pos = _listBuf.size();
            // Resync: scans for the next valid group byte; if none is found pos stays at the
            // buffer size and the whole buffer is discarded.
            for (int i = 0; i < _listBuf.size(); i++) {
                if (HA_Command_Group.isFirstByte(_listBuf.get(i))) {
                    pos = i;
                    break;
                }
            }

            byte[] q = new byte[pos];
            for (int i = 0; i < pos; i++) {
                q[i] = _listBuf.remove(0);
            }

            // Discarded bytes are only logged to stderr, not reported to callers.
            String m = TAG + "[ERROR1]" + Utils.toHexString(q, -1);
            System.err.println(m);
        }

        // Re-check after discarding, since the junk removal may have left too few bytes for a
        // header.
        if (_listBuf.size() < 3)
            return null;

        // Frame layout: byte 0 is the command group, byte 2 the payload length, so a whole frame
        // is payload length plus 3 header bytes. Example: a length byte of 2 means a 5-byte frame.
        // The length byte is read as unsigned, so a value of 0x80 or above gives 128..255 here.
        int len = _listBuf.get(2) & 0xFF;
        len += 3;
        // Incomplete frame: leave the bytes in place and wait for the next callback to append the
        // rest.
        if (_listBuf.size() < len)
            return null;

        byte[] q = new byte[len];
        // Each remove(0) shifts the list, so bytes are taken strictly in arrival order.
        for (int i = 0; i < len; i++) {
            q[i] = _listBuf.remove(0);
        }

        return q;
    }

    /**
     * deviceType
     */
    public enum HADeviceType {
        TWS,
        STEREO
    }

    /**
     * All connection state starts empty; nothing is opened until connect is called.
     */
    public BleConnector(Context context) {
        super(context);
    }

    @Override
    public void connectAndDisconnectCurrentOne(BleDevice bleDevice) {

    }

    /**
     * False after reset because reset clears the socket reference.
     */
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    public void connect(BleDevice device) {
        // Stored first so getBluetoothDevice and the connected event both refer to this device.
        targetDevice = device;

        // reuse the existing socket if there is one
        BluetoothDevice btd = getBluetoothDevice();

        // A new socket is created only when none is held; after reset the reference is null so a
        // fresh one is built.
        if (socket == null) {
            if (btd != null) {
                try {
                    socket = btd.createRfcommSocketToServiceRecord(UUID.fromString(PAU_UUID));
                    Log.d(TAG, "get_socket_ok,PAU_UUID=" + PAU_UUID);
                } catch (IOException ex) {
                    Log.e(TAG, "exception:" + ex.getMessage());
                    // Failure is reported through EventBus rather than thrown.
                    dispatchSocketConnectFail();
                }
            } else {
                dispatchSocketConnectFail();
            }
        }

        // The thread gets whatever socket is held and reports the outcome through connectListener.
        BleConnectThread bleConnectThread = new BleConnectThread(socket, connectListener);
        bleConnectThread.setName("Bluetooth_Connect");
        bleConnectThread.start();
    }

    @Override
    public void disconnect() {
        // Both disconnect overloads only call reset; the device argument is not used.
        reset();
    }

    @Override
    public void disconnect(BleDevice device) {
        reset();
    }


    /**
     * Before sending, a pure-tone command (group 0x82, id 0x0F) has its left or right level
     * rewritten relative to the device limits.
     */
    @Override
    public void setCommand(String cmdId, byte[] cmd, CommandType commandType) {
        // 左右声道最大值限制
        if (cmd.length > 2) {
            byte cmd1 = cmd[0];
            byte cmd2 = cmd[1];

            // 设置的是纯音
            if (cmd1 == -126 && cmd2 == 15) {

                // Bytes 4-5 and 7-8 carry the left and right index, bytes 6 and 9 the matching
                // levels; only the first side with a positive level is adjusted.
                byte leftDbfs = cmd[6];
                byte rightDbfs = cmd[9];

                // 设置左声道
                if (leftDbfs > 0) {
                    byte[] orginBytes = new byte[2];
                    orginBytes[0] = cmd[4];
                    orginBytes[1] = cmd[5];
                    // Index bytes are passed swapped into byteToInteger, so cmd[5] is treated as
                    // the high byte.
                    short orginIndex = byteToInteger(new byte[]{orginBytes[1], orginBytes[0]});
                    // Example: level 40, max sound 60, RETSPL 10 gives 40-60+10 = -10; a positive
                    // result such as 5 is capped to 0.
                    int dbfs = leftDbfs - BleDeviceManager.getMaxSound(orginIndex, true) + BleDeviceManager.getRETSPLLevel(orginIndex);
                    if (dbfs > 0) {
                        dbfs = 0;
                    }
                    cmd[6] = (byte) dbfs;

                    // For the mute variant the index is zeroed after the level has already been
                    // computed from it.
                    if (commandType == CommandType.SET_HA_PURE_TONE_GENERATOR_LEFT_DBFS_MUTE) {
                        cmd[4] = 0x00;
                        cmd[5] = 0x00;
                    }


                }
                // 设置右声道
                else if (rightDbfs > 0) {
                    byte[] orginBytes = new byte[2];
                    orginBytes[0] = cmd[7];
                    orginBytes[1] = cmd[8];
                    short orginIndex = byteToInteger(new byte[]{orginBytes[1], orginBytes[0]});
                    int dbfs = rightDbfs - BleDeviceManager.getMaxSound(orginIndex, false) + BleDeviceManager.getRETSPLLevel(orginIndex);
                    if (dbfs > 0) {
                        dbfs = 0;
                    }
                    cmd[9] = (byte) dbfs;

                    if (commandType == CommandType.SET_HA_PURE_TONE_GENERATOR_RIGHT_DBFS_MUTE) {
                        cmd[7] = 0x00;
                        cmd[8] = 0x00;
                    }

                }
            }
        }

        // Recorded in the inherited field before the write so the command type matches the bytes
        // going out.
        super.currentCommandType = commandType;
        setCommand(cmd);
    }

    /**
     * Returns b[0] alone when b[1] is zero, otherwise a big-endian short of both bytes; e.g.
     * {0x01,0x02} gives 258 and {0x05,0x00} gives 5.
     */
    private short byteToInteger(byte[] b) {
        if (b[1] == 0) {
            return b[0];
        } else {
            ByteBuffer buff = ByteBuffer.wrap(b);
            return buff.getShort();
        }
    }

    @Override
    public void setNewCommand(boolean clearCommandQueue) {

    }

    @Override
    public void clearCommandQueue() {
        // The queue is inherited and may not exist yet, hence the null guard.
        if (commandQueue != null) {
            commandQueue.clear();
        }
    }

    @Override
    public byte[] sendCommand(BleDevice bleDevice, CommandType commandType, byte[] cmd) {
        // Returns an empty array and writes nothing to the socket.
        return new byte[0];
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return getBluetoothDevice();
    }

    /**
     * 发送socket的command给蓝牙设备
     * <p>
     * create and start command thread
     *
     * @param command
     */
    void setCommand(byte[] command) {
        // Without a socket the command is logged and dropped, not queued.
        if (socket == null) {
            Log.e(TAG, "socket not initial");
            return;
        }

        // The first write after connect or reset starts the writer thread; later writes reuse it.
        if (commandThread == null) {
            commandThread = new BleCommandThread(socket, commandListener);
            commandThread.setName("Bluetooth_Command");
            commandThread.start();
        }

        Log.d(TAG, "setCommand---[TX]" + Utilities.toHexString(command));
        commandThread.write(command);
    }

    private BluetoothDevice getBluetoothDevice() {
        // Null when there is no target or its address fails the MAC check; otherwise the adapter
        // resolves the address.
        if (null != targetDevice && isMacAddressValid(targetDevice.getDeviceAddress())) {
            BluetoothDevice btd = bluetoothAdapter.getRemoteDevice(targetDevice.getDeviceAddress());
            return btd;
        }
        return null;
    }

    private void reset() {
        // Cancel the writer before dropping the socket reference; the next setCommand then builds
        // a new thread.
        if (commandThread != null) {
            commandThread.cancel();
            commandThread = null;
        }

        // Clearing the reference makes isConnected false and forces connect to create a new
        // socket; _listBuf is not cleared here.
        if (socket != null) {
            socket = null;
        }
    }

    /**
     * Single failure notification used by connect and both listeners.
     */
    private void dispatchSocketConnectFail() {
        EventBus.getDefault().post(new DeviceCreateConnectionFailEvent());
    }

    private void parseCommandResponse(byte[] response) {

    }

    /**
     * Byte 3 equal to zero switches to STEREO; any other value leaves deviceType unchanged, so it
     * never returns to TWS here.
     */
    private void parseDeviceChannelSettings(byte[] response) {
        if (response[3] == 0x00) {
            deviceType = HADeviceType.STEREO;
        }
    }

    /**
     * 通知刷新纯音
     */
    private void postToneGeneratorEvent() {
        EventBus.getDefault().post(new SetHaPureToneGenerator());
    }


    /**
     * 解析并保存SpeakerReference\INR 数值
     *
     * @param orginBytes
     */
    private void parseSpeakerReference(byte[] orginBytes) {

        // Needs at least 28 bytes: the copies below read up to offset 26 from the frame.
        if (orginBytes.length < 28) {
            return;
        }

        // Byte 3 equal to 1 with TWS fills the second half (slots 10-19) from offset 17; other TWS
        // replies fill slots 0-9 from offset 7; STEREO always copies 20 bytes from offset 7.
        if (orginBytes[3] == 0x01) {
            if (deviceType == HADeviceType.TWS) {
                System.arraycopy(orginBytes, 17, BleDeviceManager.maxSoundLevel, 10, 10);
            } else {
                System.arraycopy(orginBytes, 7, BleDeviceManager.maxSoundLevel, 0, 20);
            }
        } else {
            if (deviceType == HADeviceType.TWS) {
                System.arraycopy(orginBytes, 7, BleDeviceManager.maxSoundLevel, 0, 10);
            } else {
                System.arraycopy(orginBytes, 7, BleDeviceManager.maxSoundLevel, 0, 20);
            }
        }

        // Bytes 4-6 hold the three INR values sent with the event.
        byte[] inr = new byte[3];
        System.arraycopy(orginBytes, 4, inr, 0, 3);

        // The event carries the BleDeviceManager array itself, which later replies overwrite in
        // place.
        EventBus.getDefault().post(new SpeakerReferenceSaved(BleDeviceManager.maxSoundLevel, inr));
    }

    /***
     * 解析发回的版本号，保存到SharedPreferences
     * @param bytes
     */
    private void parseDeviceFWVersion(byte[] bytes, String commandCondition) {
        // Only a 9-byte frame is handled; other lengths are ignored silently.
        if (bytes.length == 9) {
            byte leftMajorVersion = bytes[3];
            byte leftMinorVersion = bytes[4];
            byte leftBuildVersion = bytes[5];
            byte rightMajorVersion = bytes[6];
            byte rightMinorVersion = bytes[7];
            byte rightBuildVersion = bytes[8];

            // Bytes are signed, so 1,2,10 gives "1.2.10" but a byte 0x80 or higher prints as a
            // negative number.
            String leftBuild = leftMajorVersion + "." + leftMinorVersion + "." + leftBuildVersion;
            String rightBuild = rightMajorVersion + "." + rightMinorVersion + "." + rightBuildVersion;

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_left_version", leftBuild);
            editor.putString("key_right_version", rightBuild);
            // apply writes asynchronously, so the event below may arrive before the values reach
            // disk.
            editor.apply();

            EventBus.getDefault().post(new VersionInfoReceivedEvent(leftBuild, rightBuild, commandCondition));
        }
    }


    /**
     * 解析获取到的显示音量和播放音量同步情况
     *
     * @param bytes
     */
    private void parseSoundLevelSync(byte[] bytes) {

        // Exactly 5 bytes: 4-byte header area plus the flag at index 4.
        if (bytes.length != 5) {
            Log.e(TAG, "GET_SOUND_LEVEL_SYNC length incorrect");
            return;
        }

        byte display = bytes[4];
        EventBus.getDefault().post(new SoundLevelSyncEvent(display));
    }


    /**
     * 解析显示音量和写入音量的索引
     *
     * @param bytes
     */
    private void parseSoundLevelIndex(byte[] bytes) {
        // Exactly 6 bytes: display index at 4, write index at 5.
        if (bytes.length != 6) {
            Log.e(TAG, "GET_SOUND_LEVEL_INDEX length incorrect");
            return;
        }

        byte displayLevelIndex = bytes[4];
        byte writeLevelIndex = bytes[5];

        EventBus.getDefault().post(new SoundLevelIndexEvent(displayLevelIndex, writeLevelIndex));
    }


    /**
     * 通知刷新用户自定义界面
     *
     * @param bytes
     */
    private void parseUserEqGain(byte[] bytes) {
        // The reply content is not read; the event only signals a refresh.
        EventBus.getDefault().post(new SetUserEqGainEvent());
    }


    /**
     * 解析获取到的writeLevel对应的mode索引
     *
     * @param bytes
     */
    private void parseGetModeIndex(byte[] bytes) {
        // Other lengths are dropped without logging, unlike the neighbouring parsers.
        if (bytes.length == 5) {
            byte modeIndex = bytes[4];
            EventBus.getDefault().post(new GetModeIndexEvent(modeIndex));
        }
    }

    /**
     * 解析获取到的dPara写入数组
     *
     * @param bytes
     */
    private void parseSpecModeTable(byte[] bytes) {
        // Seven bytes, of which only indexes 4 and 5 are read, widened as signed values.
        if (bytes.length == 7) {
            int[] tablePara = new int[2];
            tablePara[0] = bytes[4];
            tablePara[1] = bytes[5];
            EventBus.getDefault().post(new GetSpecModeTableEvent(tablePara));
        } else {
            Log.e(TAG, "GET_SPEC_MODE_TABLE length incorrect");
        }
    }

    /**
     * 解析获取到的Afc配置信息
     *
     * @param bytes
     */
    private void pareAFCConfig(byte[] bytes) {
        // Exactly 5 bytes; the config is the single byte at index 4.
        if (bytes.length == 5) {
            byte afcConfig = bytes[4];
            EventBus.getDefault().post(new GetAfcConfigEvent(afcConfig));
        } else {
            Log.e(TAG, "GET_AFC_CONFIG length incorrect");
        }
    }

    /**
     * 解析获取到Inr的配置信息
     *
     * @param bytes
     */
    private void parseInrConfig(byte[] bytes) {
        // Frame order is strength then sensitivity per side, while the event constructor takes
        // sensitivity first; keep both orders in step when editing.
        if (bytes.length == 8) {
            byte leftStrength = bytes[4];
            byte leftSensitivity = bytes[5];
            byte rightStrength = bytes[6];
            byte rightSensitivity = bytes[7];
            EventBus.getDefault().post(new GetInrConfigEvent(leftSensitivity, leftStrength, rightSensitivity, rightStrength));
        } else {
            Log.e(TAG, "GET_INR length incorrect");
        }
    }


    /**
     * 解析历史混音模式
     *
     * @param bytes
     */
    private void parseMixConfig(byte[] bytes) {
        // Thirteen bytes: three groups of switch, left gain, right gain at indexes 4-6, 7-9 and
        // 10-12, each widened as signed bytes into tablePara in that order.
        if (bytes.length == 13) {
            int a2dpSwitches = bytes[4];
            int a2dpLeftGain = bytes[5];
            int a2dpRightGain = bytes[6];

            int socSwitches = bytes[7];
            int socLeftGain = bytes[8];
            int socRightGain = bytes[9];

            int vpSwitches = bytes[10];
            int vpLeftGain = bytes[11];
            int vpRightGain = bytes[12];

            Log.d(TAG, "a2dpSwitches--->" + a2dpSwitches);
            Log.d(TAG, "a2dpLeftGain--->" + a2dpLeftGain);
            Log.d(TAG, "a2dpRightGain--->" + a2dpRightGain);
            Log.d(TAG, "socSwitches--->" + socSwitches);
            Log.d(TAG, "socLeftGain--->" + socLeftGain);
            Log.d(TAG, "socRightGain--->" + socRightGain);
            Log.d(TAG, "vpSwitches--->" + vpSwitches);
            Log.d(TAG, "vpLeftGain--->" + vpLeftGain);
            Log.d(TAG, "vpRightGain--->" + vpRightGain);

            int[] tablePara = new int[9];
            tablePara[0] = a2dpSwitches;
            tablePara[1] = a2dpLeftGain;
            tablePara[2] = a2dpRightGain;

            tablePara[3] = socSwitches;
            tablePara[4] = socLeftGain;
            tablePara[5] = socRightGain;

            tablePara[6] = vpSwitches;
            tablePara[7] = vpLeftGain;
            tablePara[8] = vpRightGain;

            EventBus.getDefault().post(new GetMixModeEvent(tablePara));
        } else {
            Log.e(TAG, "GET_MIX length incorrect");
        }
    }


    /**
     * 解析纯音频率
     *
     * @param bytes
     */
    private void parsePureTone(byte[] bytes) {
        // Copies indexes 4 to 9, six bytes, leaving out the final byte of the 11-byte frame.
        if (bytes.length == 11) {
            Constants.SetHAPureToneRetrievedValue(Arrays.copyOfRange(bytes, 4, bytes.length - 1));
        } else {
            Log.e(TAG, "GET_PURE_TONE length incorrect");
        }
    }


    private void parseUserEqSwitchOn(byte[] bytes) {

    }


    /**
     * 解析用户自定义均衡器开关状态
     *
     * @param bytes
     */
    private void parseHaUserEqSwitch(byte[] bytes) {
        // Exactly 5 bytes with the switch flag at index 4.
        if (bytes.length == 5) {
            byte switchFlag = bytes[4];
            EventBus.getDefault().post(new GetHaUserEqSwitchEvent(switchFlag));
        } else {
            Log.e(TAG, "GET_HA_USEREQ_SWITCH length incorrect");
        }
    }


    /**
     * 解析用户均衡器的参数
     *
     * @param bytes
     */
    private void parseGetUserGain(byte[] bytes) {
        // A 40-byte frame yields 36 gain bytes starting at index 4.
        byte[] userGain = new byte[36];
        if (bytes.length == 40) {
            System.arraycopy(bytes, 4, userGain, 0, 36);
            EventBus.getDefault().post(new GetHaUserEqEvent(userGain));
        } else {
            Log.e(TAG, "GET_HA_USEREQ_GAIN length incorrect");
        }
    }

    /**
     * 解析全局音量
     *
     * @param bytes
     */
    private void parseGlobalEqGain(byte[] bytes) {
        // Unlike most parsers the values start at index 3: left gain at 3, right at 4, both stored
        // in Constants and posted together.
        byte[] result = new byte[2];
        if (bytes.length == 5) {
            System.arraycopy(bytes, 3, result, 0, 2);
            Constants.SetEqGlobalGainLeft(bytes[3]);
            Constants.SetEqGlobalGainRight(bytes[4]);
            EventBus.getDefault().post(new EqGlobalGainEvent(result));
        } else {
            Log.e(TAG, "GET_HA_USEREQ_SWITCH length incorrect");
        }
    }


    /**
     * 判断Eq指令返回通道是否成功
     *
     * @param flag
     * @return
     */
    private boolean switchResult(int flag) {
        // Any non-zero flag counts as success.
        return flag != 0;
    }


    private void parseEqPreset(byte[] bytes) {
        // Byte 3 equal to 0x10 means preset on, any other value off; the frame must have at least
        // 4 bytes.
        if (bytes[3] == 0x10) {
            EventBus.getDefault().post(new EqPresetOnEvent());
        } else {
            EventBus.getDefault().post(new EqPresetOffEvent());
        }
    }

    private void parseEqOnOff(byte[] bytes) {
        // Exactly 4 bytes; only a value of 1 at index 3 means on.
        if (bytes.length == 4) {
            boolean eqOnOff = bytes[3] == 0x01;
            EventBus.getDefault().post(new EqStandaloneOnOffEvent(eqOnOff));
        } else {
            Log.e(TAG, "GET_DSP_EQ_STANDALONE_ONOFF length incorrect");
        }
    }


    private void parseCustomerInfo(byte[] bytes) {
        // Length byte 0x21 (33) means a 36-byte frame: flag at 3, 32 name bytes at 4-35; other
        // lengths post nothing.
        if (bytes[2] == 0x21) {
            byte hearingAidsFlag = bytes[3];

            byte[] name = Arrays.copyOfRange(bytes, 4, 32 + 4);
            List<Byte> result = new LinkedList<>();
            // Every zero byte is removed, not only trailing padding, before decoding.
            for (byte b : name) {
                if (b != 0)
                    result.add(b);
            }
            byte[] nameb = new byte[result.size()];
            for (int i = 0; i < result.size(); i++) {
                nameb[i] = result.get(i);
            }

            // Decoded with the platform default charset.
            String customerName = new String(nameb);

            EventBus.getDefault().post(new GetHaCustomerInfo(customerName, hearingAidsFlag, deviceType));
        }
    }

    private void parseMaxLevel(byte[] bytes) {
        // At least 6 bytes; extra bytes are allowed and ignored.
        if (bytes.length >= 6) {
            byte levelDefault = bytes[4];
            byte modeDefault = bytes[5];
            Log.d(TAG, "maxLevelCount=" + levelDefault);
            Log.d(TAG, "maxModeCount="  + modeDefault);
            EventBus.getDefault().post(new GetHaMaxLevel(levelDefault, modeDefault));
        }
    }

    /**
     * Callbacks from BleConnectThread about the socket connect attempt.
     */
    private final BleConnectThread.IBluetoothConnect connectListener = new BleConnectThread.IBluetoothConnect() {

        @Override
        public void OnBluetoothClassicConnected() {
            //通知已连接，并查询设备声道设置
            EventBus.getDefault().post(new DeviceClassicConnected(targetDevice));
            // The type is set before sending so it matches the query; this first write also starts
            // the command thread.
            currentCommandType = CommandType.GET_DEVICE_CHANNEL_SETTINGS;
            setCommand(Constants.GET_DEVICE_CHANNEL_SETTINGS);
        }

        @Override
        public void OnBluetoothClassicConnectFailed() {
            // Clear state first so a retry through connect builds a new socket.
            reset();
            dispatchSocketConnectFail();
        }
    };

    /**
     * Callbacks from BleCommandThread for socket loss and incoming data.
     */
    private final BleCommandThread.IBluetoothCommand commandListener = new BleCommandThread.IBluetoothCommand() {

        @Override
        public void onSocketDisconnected() {
            //通道异常断开
            reset();
            dispatchSocketConnectFail();
        }


        /***
         * 分发所有蓝牙返回数据的process
         */
        @Override
        public void onBluetoothCommandResult(byte[] response) {

            //缓存收到的数据，并拆分出完整的响应帧
            Utils.append(_listBuf, response);

            // Several frames can arrive in one chunk, or one frame across chunks; readNext handles
            // both through the shared buffer.
            List<byte[]> l = readNext();
            if (l.size() > 0) {
                for (byte[] a : l) {
                    parseCommandResponse(a);
                    _rri.check_notify(a);
                }
            }

        }
    };

    /**
     * Pairs one sent command with its first reply: a caller calls init, sends, then blocks in isOK
     * until check_notify sees a frame whose first two bytes match.
     */
    static class ResReadInfo {
        public byte[] command = null;
        public byte[] result = null;
        public Boolean IS_OK = false;

        /**
         * Clears any earlier result so a stale reply can't satisfy the new wait.
         */
        public void init(byte[] c) {
            command = c;
            result = null;
            IS_OK = false;
        }

        //just wait for the reply; there wouldn't any ambiguity.
        void check_notify(byte[] q) {
            // Frames shorter than 3 bytes, or no pending command, are ignored.
            if (q.length < 3)
                return;

            if (null == command)
                return;

            if (command.length < 3)
                return;

            //see if the result is a reply to the command
            if (!(q[0] == command[0]) || !(q[1] == command[1]))
                return;

            // result and IS_OK are set under the lock before notify, so the waiter sees both once
            // it wakes.
            synchronized (this) {
                result = q;
                IS_OK = true;
                try {
                    notify();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


        /**
         * Returns at once if the reply has already arrived; a timeout of 0 waits without limit,
         * following Object.wait.
         */
        private void wait_ack(int timeoutMS) {
            if (IS_OK)
                return;

            synchronized (this) {
                try {
                    wait(timeoutMS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * True only if a matching reply arrived before the timeout; false otherwise.
         */
        public boolean isOK(int MSTimeout) {
            wait_ack(MSTimeout);

            return IS_OK;
        }
    }
}
