/*
 * Drives a paired Bluetooth device over a Classic RFCOMM socket, turning raw byte frames into
 * EventBus events. connect creates the socket and starts a connect thread. On success,
 * connectListener sends the first query. setCommand starts a command thread on first use, and that
 * thread feeds received chunks back through commandListener. Chunks build up in _listBuf and are
 * cut into frames of three header bytes plus a payload; each frame is decoded by
 * parseCommandResponse according to currentCommandType and also offered to _rri, so a blocking
 * sendCommand can return it. Decoding may queue follow-up queries, which are sent one at a time
 * 300 ms later on the main looper.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.BatteryInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceCreateConnectionFailEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqCustomOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqGlobalGainEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqPresetOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqPresetOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqSetPresetOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneGainEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.norratix.earbuds.bluetoothlibrary.event.SetEqStandaloneGainCompletedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.VersionInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.DeviceClassicConnected;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetAfcConfigEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaCustomerInfo;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaMaxLevel;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaUserEqEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaUserEqSwitchEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetInrConfigEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetMixModeEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetModeIndexEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetSpecModeTableEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SetHaPureToneGenerator;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SetUserEqGainEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SoundLevelIndexEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SoundLevelSyncEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SpeakerReferenceSaved;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.jalbetix.ota.util.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * commandQueue, currentCommandType, bluetoothAdapter, prefs and isMacAddressValid are not declared
 * here, so they come from AbstractConnector; commandQueue and currentCommandType are touched from
 * both the command thread's callbacks and the main looper.
 */
public class BluetoothConnector extends AbstractConnector {

    private final static String TAG = "BluetoothConnector";
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in connect; the device must
     * advertise this record for the socket to connect.
     */
    private static final String PAU_UUID = "000007E3-0000-1000-8000-00805f9b34fb";
    private BluetoothSocket socket;
    private Device targetDevice;
    private BluetoothCommandThread commandThread;
    /**
     * Starts as TWS and is assigned elsewhere only in parseDeviceChannelSettings, which can set
     * STEREO; it selects the battery value, the speaker reference layout and is passed in the
     * customer info event.
     */
    private HADeviceType deviceType = HADeviceType.TWS;
    /**
     * One-slot rendezvous between a thread blocked in sendCommand and the command thread's result
     * callback: init arms it with the outgoing command, check_notify fills it with a matching
     * reply, and isOK blocks until then or a timeout.
     */
    static class ResReadInfo {
        public byte[] command = null;
        public byte[] result = null;
        public Boolean IS_OK = false;
        /**
         * Clears the previous result so a reply left over from an earlier exchange is not returned
         * for the new command.
         */
        public void init(byte[] cmd){
            command = cmd;
            result = null;
            IS_OK = false;
        }

        /**
         * A reply matches when both it and the armed command have at least 3 bytes and their first
         * two bytes (group and id) are equal; e.g. an armed {0x02,0x05,0x00} accepts
         * {0x02,0x05,0x01,0x07} but ignores {0x02,0x06,0x00}.
         */
        private void check_notify(byte[] in){
            if(in.length < 3)
                return;

            if(command==null || command.length < 3)
                return;

            if( in[0] != command[0]
                    || in[1]!= command[1])
                return;

            // notify must be called while holding this monitor, and setting result and IS_OK
            // inside the same block lets the waiting thread see both once it wakes.
            synchronized (this){
                result = in;
                IS_OK = true;
                try {
                    this.notify();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Returns at once if the reply already arrived; otherwise waits up to timeout
         * milliseconds, and a wake-up without a reply leaves IS_OK false.
         */
        private void wait_ack( int timeout ) {
            if(!IS_OK) {
                synchronized ( this ) {
                    try {
                        this.wait(timeout);
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }

        /**
         * True only if a matching reply was recorded by the time the wait ends.
         */
        public boolean isOK(int timeout)
        {
            wait_ack(timeout);
            return IS_OK;
        }
    }
    /**
     * Single shared instance, so concurrent sendCommand calls share it and a later init replaces
     * the command an earlier caller is waiting on.
     */
    private ResReadInfo _rri = new ResReadInfo();

    public BluetoothConnector(Context context){
        super(context);
    }

    @Override
    public void connectAndDisconnectCurrentOne(Device device) {

    }

    @Override
    public byte[] sendCommand(byte[] command){
        // Armed before writing so a reply that arrives before the wait begins is still caught by
        // check_notify.
        _rri.init(command);

        setCommand(command) ;

        if( _rri.isOK(3000) )
        {
            return _rri.result;
        }

        return null;//timeout
    }

    /**
     * Receive buffer that persists across callbacks, since a single read can hold part of a frame,
     * one frame or several frames.
     */
    private final List<Byte> _listBuf = new ArrayList<Byte>();
    /**
     * Pulls out every complete frame currently buffered; an incomplete trailing frame stays in
     * _listBuf until the next chunk completes it.
     */
    private List<byte[]> readNext()
    {
        List<byte[]>  result = new ArrayList<byte[]>();
        while (_listBuf.size() > 0)
        {
            byte[] b = fetchNext();
            if (b == null)
                break;
            result .add(b);
        }
        return result;
    }
    /**
     * Frame length is 3 plus the unsigned value of byte 2. For example, with buffered bytes b0 b1
     * 0x02 aa bb cc, where b0 is accepted as a first byte, count is 5, five bytes are removed and
     * cc is left for the next call.
     */
    private byte[] fetchNext()
    {
        if (_listBuf.size() < 3)
            return null;

        // Resynchronises: leading bytes that HA_Command_Group.isFirstByte rejects are dropped up
        // to the first accepted byte, or the whole buffer if none is found, and written to stderr.
        if (!HA_Command_Group.isFirstByte(_listBuf.get(0)))
        {
            int counter = _listBuf.size();

            for (int i = 0, n = _listBuf.size(); i < n; i++)
            {
                if (HA_Command_Group.isFirstByte((_listBuf.get(i))))
                {
                    counter = i;
                    break;
                }
            }
            byte[] output = new byte[counter];
            for (int i = 0; i < counter; i++)
            {
                output[i] = _listBuf.remove(0);
            }
            System.err.println(TAG +"[ERROR1]" + Utils.toHexString(output, -1));
        }

        // Checked again because dropping bytes may have left fewer than the three header bytes.
        if (_listBuf.size() < 3)
            return null;

        // Masking with 0xFF reads the length as unsigned, so a length byte of 0x80 gives 131
        // rather than a negative count; the largest frame is 258 bytes.
        int count = 3 + (_listBuf.get(2) & 0xFF);
        // Nothing is removed here, so the partial frame is kept whole until more data arrives.
        if (_listBuf.size() < count)
            return null;

        byte[] output = new byte[count];
        for (int i = 0; i < count; i++)
        {
            output[i] = _listBuf.remove(0);
        }
        return output;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    public void connect(Device device) {
        targetDevice = device;

        BluetoothDevice bluetoothDevice = getBluetoothDevice();

        if (socket==null){
            if(bluetoothDevice != null){
                try {
                    // Creates a secure outgoing RFCOMM socket found by SDP lookup of PAU_UUID; no
                    // connection is made until the connect thread runs.
                    socket = bluetoothDevice.createRfcommSocketToServiceRecord(UUID.fromString(PAU_UUID));
                    Log.d(TAG, "get_socket_ok,PAU_UUID="+PAU_UUID);
                } catch (IOException e) {
                    Log.e(TAG, "exception:" + e.getMessage());
                    dispatchSocketConnectFail();
                }
            }else {
                dispatchSocketConnectFail();
            }
        }
        BluetoothConnectThread bluetoothConnectThread = new BluetoothConnectThread(socket,connectListener);
        bluetoothConnectThread.setName("Bluetooth_Connect");
        bluetoothConnectThread.start();
    }

    @Override
    public void disconnect(Device device) {
        reset();
    }

    @Override
    public void setCommand(String tag, byte[] command, CommandType cmdType) {
        if(command.length>2) {
            byte cmd1 = command[0];
            byte cmd2 = command[1];
            if (cmd1== -126 && cmd2 == 15) {
                //左右声道单独处理
                byte leftLevel = command[6];
                byte rightLevel = command[9];
                if (leftLevel>0){ //左声道处理
                    // The frequency is stored low byte first at 4..5, so the bytes are swapped
                    // into the high-then-low order byteToInteger reads.
                    short sTmp=byteToInteger(new byte[]{command[5],command[4]});//RETSPL频率
                    // The level is shifted by the frequency's maximum and reference values and
                    // capped at 0. For example, left level 40 with getMaxSound 100 and
                    // getRETSPLLevel 10 gives 40-100+10 = -50, which is written to byte 6; any
                    // positive result is written as 0.
                    int leftStartResult=leftLevel-BluetoothDeviceManager.getMaxSound(sTmp, true)+BluetoothDeviceManager.getRETSPLLevel(sTmp);
                    command[6]=(byte) (leftStartResult>0?0x00:leftStartResult);
                    // The mute variant still sends the computed level but zeroes the frequency
                    // bytes.
                    if (cmdType== CommandType.SET_HA_PURE_TONE_GENERATOR_LEFT_DBFS_MUTE){
                        command[4]= 0x00;
                        command[5]= 0x00;
                    }
                }else if (rightLevel>0){//右声道处理
                    // Same as the left channel, using bytes 7..8 for the frequency and byte 9 for
                    // the level.
                    short sTmp2=byteToInteger(new byte[]{command[8],command[7]});//RETSPL频率
                    int rightStartResult=rightLevel-BluetoothDeviceManager.getMaxSound(sTmp2, false)+BluetoothDeviceManager.getRETSPLLevel(sTmp2);
                    command[9]=(byte) (rightStartResult>0?0x00:rightStartResult);
                    if (cmdType== CommandType.SET_HA_PURE_TONE_GENERATOR_RIGHT_DBFS_MUTE){
                        command[7]= 0x00;
                        command[8]= 0x00;
                    }
                }
            }
        }

        // Must be set before writing so the reply is decoded as this type in parseCommandResponse.
        currentCommandType = cmdType;
        setCommand(command);
    }


    /**
     * Reads res[0] as the high byte and res[1] as the low byte, using ByteBuffer's default
     * big-endian order; e.g. {0x03,(byte)0xE8} gives 1000. When res[1] is zero, res[0] alone is
     * returned.
     */
    private short byteToInteger(byte[] res) {
        if(res[1]==0) return (short)res[0];
        else {
            ByteBuffer wrapped = ByteBuffer.wrap(res);
            return wrapped.getShort();
        }
    }

    @Override
    public void clearCommandQueue() {
        if(commandQueue!=null) commandQueue.clear();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return getBluetoothDevice();
    }

    /**
     * Outcome callbacks from BluetoothConnectThread.
     */
    private final BluetoothConnectThread.IBluetoothConnect connectListener = new BluetoothConnectThread.IBluetoothConnect() {
        @Override
        public void OnBluetoothClassicConnected() {
            EventBus.getDefault().post(new DeviceClassicConnected(targetDevice));
            // Starts the startup query chain: channel settings, then battery level, then firmware
            // version, each queued by the previous reply's case in parseCommandResponse.
            currentCommandType = CommandType.GET_DEVICE_CHANNEL_SETTINGS;
            setCommand(Constants.GET_DEVICE_CHANNEL_SETTINGS);
        }

        @Override
        public void OnBluetoothClassicConnectFailed() {
            // reset runs first so the socket field is null and a later connect builds a fresh
            // socket instead of reusing the failed one.
            reset();
            dispatchSocketConnectFail();
        }
    };

    /**
     * Callbacks from BluetoothCommandThread for incoming data and socket loss.
     */
    private final BluetoothCommandThread.IBluetoothCommand commandListener = new BluetoothCommandThread.IBluetoothCommand() {
        @Override
        public void onSocketDisconnected() {
            reset();
            dispatchSocketConnectFail();
        }

        @Override
        public void onBluetoothCommandResult(byte[] result) {
            // Each frame is decoded before _rri is notified, so any events and follow-up queueing
            // happen before a caller blocked in sendCommand wakes.
            Utils.append(_listBuf, result);
            List<byte[]> rx_cmds = readNext();
            for (byte[] rxcmd : rx_cmds){
                parseCommandResponse(rxcmd);

                _rri.check_notify(rxcmd);
            }
        }
    };

    /**
     * Raw write that leaves currentCommandType unchanged, so the reply is decoded under whatever
     * type is current. The command thread is created on the first write after a reset and bound to
     * the socket held at that moment. Without a socket, the command is dropped with a log.
     */
    void setCommand(byte[] command) {
        if(socket==null){
            Log.e(TAG, "socket not initial");
            return;
        }
        if (commandThread==null){
            commandThread = new BluetoothCommandThread(socket,commandListener);
            commandThread.setName("Bluetooth_Command");
            commandThread.start();
        }
        Log.d(TAG, "[TX]" + Utilities.toHexString(command));
        commandThread.write(command);
    }

    private BluetoothDevice getBluetoothDevice() {
        if (targetDevice != null && isMacAddressValid(targetDevice.getDeviceAddress()))
            return bluetoothAdapter.getRemoteDevice(targetDevice.getDeviceAddress());
        else
            return null;
    }
    /**
     * Cancelling and nulling the command thread makes the next setCommand start a new one.
     * Dropping the socket reference makes the next connect create a new socket.
     */
    private void reset() {
        if(commandThread!=null){
            commandThread.cancel();
            commandThread = null;
        }
        if (socket!=null){
            socket=null;
        }
    }

    private void dispatchSocketConnectFail(){
        EventBus.getDefault().post(new DeviceCreateConnectionFailEvent());
    }

    /**
     * Decodes one complete frame and then moves the command queue forward. Decoding depends on
     * currentCommandType, not on the frame's own id, apart from the three checks made first on the
     * raw bytes.
     */
    private void parseCommandResponse(byte[] commandResponse){
        Log.d(TAG, "[RX]" + Utilities.toHexString(commandResponse));

        if (commandResponse.length>3) {
            byte cmd1 = commandResponse[0];
            byte cmd2 = commandResponse[1];
            byte cmd3 = commandResponse[2];
            // A frame with these three leading bytes that arrives while nothing is pending is
            // decoded as a speaker reference reply.
            if(cmd1==0x42&&cmd2==0x0E&&cmd3==0x19){
                if(currentCommandType==CommandType.IDLE){
                    currentCommandType = CommandType.GET_HA_SPEAKER_REFERENCE;
                }
            }
            // Customer info frames are decoded whatever command is pending.
            if(cmd1==0x42&&cmd2==0x16&&cmd3==0x21){
                parseCustomerInfo(commandResponse);
            }
            //onNotify情况
            if ((commandResponse[0] & 0x40) > 0) {
                DevObjHB.getDevObjHB(null).isHearTuningMPTestON(commandResponse);
                Log.d(TAG,"[onNotify]"+ Utils.toHexString(commandResponse));
                EventBus.getDefault().post(new GeneralNotifyEvent(commandResponse));
            }
        }

        Log.d(TAG,"currentCommandType---->"+currentCommandType);

        // IDLE and other unlisted types have no case, so frames arriving then produce only the
        // notification handling above. A notification arriving while a query is pending is decoded
        // as that query's reply.
        switch (currentCommandType){

            case GET_DEVICE_CHANNEL_SETTINGS:
                parseDeviceChannelSettings(commandResponse);
                commandQueue.add(CommandType.GET_DEVICE_BATTERY_LEVEL);
                break;
            case GET_DEVICE_BATTERY_LEVEL:
                if (commandResponse.length > 3) {
                    byte leftBattery = commandResponse[3];
                    // With only four bytes the right value defaults to 0. For a TWS frame
                    // {g,i,2,80,65}, left is 80 and the single value is 65; for STEREO the single
                    // value repeats the left 80.
                    byte rightBattery = commandResponse.length>=5?commandResponse[4]:0;
                    byte singleBattery = deviceType==HADeviceType.STEREO ? leftBattery:rightBattery;
                    EventBus.getDefault().post(new BatteryInfoReceivedEvent(leftBattery,singleBattery,targetDevice.getDeviceAddress()));
                }
                commandQueue.add(CommandType.GET_DEVICE_FW_VERSION);
                break;
            case GET_DEVICE_FW_VERSION:
                parseDeviceFWVersion(commandResponse,targetDevice.getDeviceAddress());
                break;
            case GET_HA_SPEAKER_REFERENCE:
                parseSpeakerReference(commandResponse);
                break;
            case GET_SOUND_LEVEL_SYNC:
                parseSoundLevelSync(commandResponse);
                commandQueue.add(CommandType.GET_SOUND_LEVEL_INDEX);
                break;
            //ToneGenerator
            case SET_HA_PURE_TONE_GENERATOR_LEFT:
            case SET_HA_PURE_TONE_GENERATOR_RIGHT:
            case SET_HA_PURE_TONE_GENERATOR_OFF:
                postToneGeneratorEvent();
                break;
            case GET_SOUND_LEVEL_INDEX:
                parseSoundLevelIndex(commandResponse);
                break;

            case SET_HA_USEREQ_SWITCH_ON:
                parseUserEqSwitchOn(commandResponse);
                break;
            case SET_HA_USEREQ_GAIN:
                parseUserEqGain(commandResponse);
                break;
            case GET_HA_USEREQ_GAIN:
                parseGetUserGain(commandResponse);
                break;


            case GET_MODE_INDEX:
                parseGetModeIndex(commandResponse);
                break;
            case GET_SPEC_MODE_TABLE:
                 parseSpecModeTable(commandResponse);
                break;
            case GET_AFC_CONFIG:
                pareAFCConfig(commandResponse);
                break;
            case GET_INR:
                parseInrConfig(commandResponse);
                break;
            case GET_MIX:
                parseMixConfig(commandResponse);
                break;
            case GET_HA_PURE_TONE_GENERATOR:
                parsePureTone(commandResponse);
                break;
            case GET_HA_USEREQ_SWITCH: //获取USereq开关状态
                parseHaUserEqSwitch(commandResponse);
                break;
            case GET_DSP_EQ_SA_GLOBAL_GAIN:
                parseGlobalEqGain(commandResponse);
                break;
            case GET_DSP_EQ_STANDALONE_GAIN:
                Log.d(TAG, "data.length"+commandResponse.length);
                // Takes the 20 bytes after the header; copyOfRange pads with zeros when the frame
                // is shorter than 23 bytes and drops anything past byte 22.
                byte[] responseArray = Arrays.copyOfRange(commandResponse, 3, 20 + 3);
                //[1 byte] command group (GG)
                //[1 byte] command id (II)
                //[1 byte] payload length
                //[N bytes] response data
                EventBus.getDefault().post(new EqStandaloneGainEvent(responseArray));
                break;
            case SET_EQ_STANDALONE_GAIN:   //设置EQ自定义参数
                Log.d(TAG,"-- SET_EQ_STANDALONE_GAIN --");
                EventBus.getDefault().post(new SetEqStandaloneGainCompletedEvent());
                break;
            case GET_DSP_EQ_PRESET:
                parseEqPreset(commandResponse);
                break;
            case GET_DSP_CUSTOM_EQ_ONOFF: //Get custom EQ switch status
                if (commandResponse.length > 3) {
                    byte resuleNum = commandResponse[3];
                    // Any non-zero value counts as on.
                    EventBus.getDefault().post(new EqCustomOnOffEvent(switchResult(resuleNum)));
                }
                break;
            case GET_DSP_EQ_STANDALONE_ONOFF: //Get offline EQ switch status
                parseEqOnOff(commandResponse);
                break;
            case SET_DSP_EQ_STANDALONE_ON:
                EventBus.getDefault().post(new EqStandaloneOnEvent());
                break;
            case SET_DSP_EQ_PRESET_CUSTOM_EQ_ON:
                EventBus.getDefault().post(new EqSetPresetOnEvent());
                break;
            case GET_HA_LEVEL_MODE_MAXCOUNT: //获取模执码最大个数
                parseMaxLevel(commandResponse);
                break;

        }

        // If the head of the queue is the type just handled, it is dropped so the same query is
        // not sent again.
        if (!commandQueue.isEmpty()){
            CommandType nextCommandType = commandQueue.peek();
            if(nextCommandType!=null && nextCommandType.equals(currentCommandType)){
                commandQueue.poll();
            }
        }

        // Cleared before the next send so frames arriving in between fall through the switch.
        currentCommandType = CommandType.IDLE;

        if (!commandQueue.isEmpty()){
            // Each decoded frame schedules at most one send, so the queue drains one query per
            // reply, 300 ms apart, on the main thread. The command bytes come from Constants for
            // the queued type, and the device address is passed as the tag.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                CommandType newCommandType = commandQueue.poll();
                if (newCommandType!=null){
                    setCommand(targetDevice.getDeviceAddress(), Constants.GetCommandBaseOnCommandType(newCommandType), newCommandType);
                }
            }, 300);
        }
    }

    /**
     * A zero at byte 3 selects STEREO; any other value, or a frame of three bytes or fewer, leaves
     * deviceType unchanged.
     */
    private void parseDeviceChannelSettings(byte[] commandResponse) {
        if (commandResponse.length > 3 && commandResponse[3] == 0x00){
            deviceType = HADeviceType.STEREO;
        }
    }

    private boolean switchResult(int result){
        if(result==0){
            return false;
        }else{
            return true;
        }
    }
    //ToneGenerator
    private void postToneGeneratorEvent(){
        EventBus.getDefault().post(new SetHaPureToneGenerator());
    }

    /**
     * Needs at least 28 bytes. For TWS, byte 3 equal to 1 writes data[17..26] into
     * maxSoundLevel[10..19], and any other value writes data[7..16] into [0..9]. For STEREO,
     * data[7..26] fills [0..19] either way. Bytes 4..6 go out as modemIndexes.
     */
    private void parseSpeakerReference(byte[] data){
        if(data.length>=28){
            if(data[3] == 0x01){
                if (deviceType==HADeviceType.TWS) {
                    System.arraycopy(data, 17, BluetoothDeviceManager.maxSoundLevel, 10, 10);
                }else{
                    System.arraycopy(data, 7, BluetoothDeviceManager.maxSoundLevel, 0, 20);
                }
            }else {
                if (deviceType==HADeviceType.TWS) {
                    System.arraycopy(data, 7, BluetoothDeviceManager.maxSoundLevel, 0, 10);
                }else{
                    System.arraycopy(data, 7, BluetoothDeviceManager.maxSoundLevel, 0, 20);
                }
            }
            byte[] modemIndexes = new byte[3];
            System.arraycopy(data,4,modemIndexes,0,3);

            EventBus.getDefault().post(new SpeakerReferenceSaved(BluetoothDeviceManager.maxSoundLevel,modemIndexes));
        }
    }

    /**
     * Only a 9-byte frame is used. Each byte is printed as a signed decimal, so bytes 1, 2, 10
     * give "1.2.10". Both versions are saved to prefs before the event is posted.
     */
    private void parseDeviceFWVersion(byte[] data,String current){
        if(data.length==9){
            byte leftHigh = data[3];
            byte leftMedium = data[4];
            byte leftLow = data[5];
            byte rightHigh = data[6];
            byte rightMedium = data[7];
            byte rightLow = data[8];
            String leftVersion = leftHigh + "." + leftMedium + "." + leftLow;
            String rightVersion = rightHigh + "." + rightMedium + "." + rightLow;

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_left_version",leftVersion);
            editor.putString("key_right_version",rightVersion);
            editor.apply();
            EventBus.getDefault().post(new VersionInfoReceivedEvent(leftVersion,rightVersion,current));
        }

    }

    /**
     * Expects exactly 5 bytes; only byte 4 is used.
     */
    private void parseSoundLevelSync(byte[] data){
        if(data.length==5){
            byte value = data[4];
            EventBus.getDefault().post(new SoundLevelSyncEvent(value));
        }else {
            Log.e(TAG, "GET_SOUND_LEVEL_SYNC length incorrect");
        }
    }

    /**
     * Expects exactly 6 bytes: point index at byte 4, mode index at byte 5.
     */
    private void parseSoundLevelIndex(byte[] data){
        if(data.length==6){
            byte PointIndex = data[4];
            byte ModeIndex = data[5];
            EventBus.getDefault().post(new SoundLevelIndexEvent(PointIndex,ModeIndex));
        }else {
            Log.e(TAG, "GET_SOUND_LEVEL_INDEX length incorrect");
        }
    }

    private void parseUserEqSwitchOn(byte[] data){

    }

    private void parseUserEqGain(byte[] data){
        EventBus.getDefault().post(new SetUserEqGainEvent());
    }

    /**
     * Expects exactly 5 bytes; other lengths are ignored without a log.
     */
    private void parseGetModeIndex(byte[] data){
        if(data.length==5){
            byte modeIndex = data[4];
            EventBus.getDefault().post(new GetModeIndexEvent(modeIndex));
        }
    }

    /**
     * Expects exactly 7 bytes, but only byte 4 is read.
     */
    private void parseSpecModeTable(byte[] data){
        if(data.length==7){
            byte number = data[4];
            EventBus.getDefault().post(new GetSpecModeTableEvent(number));
        }else {
            Log.e(TAG, "GET_SPEC_MODE_TABLE length incorrect");
        }
    }

    private void pareAFCConfig(byte[] data){
        if(data.length==5){
            byte num = data[4];
            //Get AFC configuratio
            EventBus.getDefault().post(new GetAfcConfigEvent(num));
        }else {
            Log.e(TAG, "GET_AFC_CONFIG length incorrect");
        }
    }

    /**
     * The wire order is gain, mOn, manGain, volThreshold at bytes 4..7, while the event takes mOn,
     * gain, volThreshold, manGain.
     */
    private void parseInrConfig(byte[] data){
        if(data.length==8){
            byte gain = data[4];//增益
            byte mOn = data[5];//MOn状态 1/0
            byte manGain = data[6];//manGain增益utk补偿系统
            byte volThreshold = data[7];//静音阈值设置
            //Get INR configuratio
            EventBus.getDefault().post(new GetInrConfigEvent(mOn,gain,volThreshold,manGain));
        }else {
            Log.e(TAG, "GET_INR length incorrect");
        }
    }

    /**
     * Expects exactly 13 bytes: nine values from bytes 4..12, widened to int in wire order, so
     * values of 0x80 and above become negative.
     */
    private void parseMixConfig(byte[] data){
        if(data.length==13){
            byte a2dpSwitches = data[4];//A2DP状态
            byte a2dpLeftGain = data[5];//a2dp左增益
            byte  a2dpRightGain = data[6];//a2dp右增益
            byte  socSwitches = data[7];//实时状态
            byte  socLeftGain = data[8];//实时左增益
            byte  socRightGain = data[9];//实时右增益
            byte  vpSwitches = data[10];//VP状态
            byte  vpLeftGain = data[11];//VP左增益
            byte  vpRightGain = data[12];//VP右增益
            Log.d(TAG, "a2dpSwitches--->"+a2dpSwitches);
            Log.d(TAG, "a2dpLeftGain--->"+a2dpLeftGain);
            Log.d(TAG, "a2dpRightGain--->"+a2dpRightGain);
            Log.d(TAG, "socSwitches--->"+socSwitches);
            Log.d(TAG, "socLeftGain--->"+socLeftGain);
            Log.d(TAG, "socRightGain--->"+socRightGain);
            Log.d(TAG, "vpSwitches--->"+vpSwitches);
            Log.d(TAG, "vpLeftGain--->"+vpLeftGain);
            Log.d(TAG, "vpRightGain--->"+vpRightGain);

            int[] dataArray = {a2dpSwitches, a2dpLeftGain, a2dpRightGain,socSwitches,socLeftGain,socRightGain,vpSwitches, vpLeftGain, vpRightGain};
            EventBus.getDefault().post(new GetMixModeEvent(dataArray));
        }else {
            Log.e(TAG, "GET_MIX length incorrect");
        }
    }

    /**
     * An 11-byte frame yields the six bytes 4..9; the final byte is left out.
     */
    private void parsePureTone(byte[] data){
        if(data.length==11){
            byte[]toneResponse = Arrays.copyOfRange(data,4,data.length-1);
            Constants.SetHAPureToneRetrievedValue(toneResponse);
        }else {
            Log.e(TAG, "GET_PURE_TONE length incorrect");
        }
    }

    private void parseHaUserEqSwitch(byte[] data){
        if(data.length==5){
            byte EqOnOff = data[4];
            EventBus.getDefault().post(new GetHaUserEqSwitchEvent(EqOnOff));
        }else {
            Log.e(TAG, "GET_HA_USEREQ_SWITCH length incorrect");
        }
    }

    /**
     * Expects exactly 40 bytes and passes the 36 bytes starting at index 4.
     */
    private void parseGetUserGain(byte[] data){
        byte[] EqGain = new byte[36];
        if(data.length==40){
            System.arraycopy(data,4,EqGain,0,36);
            EventBus.getDefault().post(new GetHaUserEqEvent(EqGain));
        }else {
            Log.e(TAG, "GET_HA_USEREQ_GAIN length incorrect");
        }
    }

    /**
     * Expects exactly 5 bytes; bytes 3 and 4 are stored as the left and right gains and sent as a
     * two-byte array.
     */
    private void parseGlobalEqGain(byte[] data){
        byte[] EqGlobalGain = new byte[2];
        if(data.length==5){
            System.arraycopy(data,3,EqGlobalGain,0,2);
            Constants.SetEqGlobalGainLeft(data[3]);
            Constants.SetEqGlobalGainRight(data[4]);
            EventBus.getDefault().post(new EqGlobalGainEvent(EqGlobalGain));
        }else {
            Log.e(TAG, "GET_HA_USEREQ_SWITCH length incorrect");
        }
    }

    /**
     * Only 0x10 at byte 3 means on; every other value posts the off event.
     */
    private void parseEqPreset(byte[] data){
        if(data.length <= 3){
            return;
        }
        if(data[3] == (byte)0x10){
            EventBus.getDefault().post(new EqPresetOnEvent());
        }else{
            EventBus.getDefault().post(new EqPresetOffEvent());
        }
    }
    /**
     * Expects exactly 4 bytes; only 0x01 means on, whereas switchResult treats any non-zero as on.
     */
    private void parseEqOnOff(byte[]data){
        if(data.length==4){
            byte response = data[3];
            boolean EqOnOff = response == (byte)0x01;
            EventBus.getDefault().post(new EqStandaloneOnOffEvent(EqOnOff));
        }else {
            Log.e(TAG, "GET_DSP_EQ_STANDALONE_ONOFF length incorrect");
        }
    }
    /**
     * Byte 3 is a count and bytes 4..35 hold text. Every zero byte is removed, not only trailing
     * padding, so 'A','B',0,'C' becomes "ABC". The rest is decoded with the platform default
     * charset. A frame shorter than 36 bytes is zero-padded by copyOfRange, and that padding is
     * then removed.
     */
    private void parseCustomerInfo(byte[] data){
        if(data[2]==0x21) {
            byte count = data[3];
            byte[] infoBytes = Arrays.copyOfRange(data,4, 36);
            List<Byte> list = new LinkedList<Byte>();
            int m = 0;
            for (byte info : infoBytes) {
                if (info != 0) {
                    list.add(info);
                    m++;
                }
            }
            byte[] temp = new byte[m];
            for (int n = 0; n < list.size(); n++) {
                temp[n] = list.get(n);
            }
            String infoContent = new String(temp);
            EventBus.getDefault().post(new GetHaCustomerInfo(infoContent, count,deviceType));
        }
    }

    /**
     * Needs at least 6 bytes; bytes 4 and 5 are the level and mode counts, and any extra bytes are
     * ignored.
     */
    private void parseMaxLevel(byte[]data){
        if(data.length >= 6 ){
            /*
                Get max count of level
                [byte] response: number of instructions
                [byte] occupied instruction bytes
            */
            byte maxLevelCount = data[4];
            byte maxModeCount = data[5];
            Log.d(TAG, "maxLevelCount="+maxLevelCount);
            Log.d(TAG, "maxModeCount="+maxModeCount);
            EventBus.getDefault().post(new GetHaMaxLevel(maxLevelCount, maxModeCount));
        }
    }

    /**
     * Layout chosen from the channel settings reply; TWS unless that reply reports zero.
     */
    public enum HADeviceType {
        TWS,
        STEREO
    }
}
