/*
 * Maintains a single Bluetooth LE GATT link to an earbud device and exchanges byte-frame commands
 * and replies with it. connect starts an LE connection with a 15 second timeout. The GATT callback
 * then discovers the control service, keeps its write characteristic and enables notifications;
 * when that descriptor write completes it sends a battery request and asks for a larger MTU. Every
 * write records its type in currentCommandType, and every notification is parsed under that type,
 * with decoded fields posted as EventBus events or stored in SharedPreferences, Constants and
 * BleDeviceManager; a few reply prefixes override the type. Follow-up commands wait in
 * commandQueue as types: after each parsed reply the state returns to IDLE and the queue head is
 * rebuilt from Constants and written 300 ms later, while sendCommand instead blocks on _rri for a
 * matching reply.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.ByteUtil;
import com.cz.earbuds.blelibrary.enums.AmbientSoundControlType;
import com.cz.earbuds.blelibrary.enums.AmbientSoundLoopType;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.enums.HearThroughLevel;
import com.cz.earbuds.blelibrary.enums.MicrophoneType;
import com.cz.earbuds.blelibrary.enums.SurroundSoundType;
import com.cz.earbuds.blelibrary.event.AmbientSoundControlEvent;
import com.cz.earbuds.blelibrary.event.BatteryInfoReceivedEvent;
import com.cz.earbuds.blelibrary.event.ConnectionTimeOutEvent;
import com.cz.earbuds.blelibrary.event.DeviceConnectedEvent;
import com.cz.earbuds.blelibrary.event.DeviceDisconnectedEvent;
import com.cz.earbuds.blelibrary.event.EqCustomOnOffEvent;
import com.cz.earbuds.blelibrary.event.EqGlobalGainEvent;
import com.cz.earbuds.blelibrary.event.EqPresetOffEvent;
import com.cz.earbuds.blelibrary.event.EqPresetOnEvent;
import com.cz.earbuds.blelibrary.event.EqSetPresetOnEvent;
import com.cz.earbuds.blelibrary.event.EqStandaloneGainEvent;
import com.cz.earbuds.blelibrary.event.EqStandaloneOnEvent;
import com.cz.earbuds.blelibrary.event.EqStandaloneOnOffEvent;
import com.cz.earbuds.blelibrary.event.FitTestModeEvent;
import com.cz.earbuds.blelibrary.event.FitTestResultEvent;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.blelibrary.event.GetAmbientSoundLoopEvent;
import com.cz.earbuds.blelibrary.event.GetAncAdaptiveOnOffEvent;
import com.cz.earbuds.blelibrary.event.HearThroughGainIndexEvent;
import com.cz.earbuds.blelibrary.event.HearThroughGainMaxEvent;
import com.cz.earbuds.blelibrary.event.HearThroughLevelReceivedEvent;
import com.cz.earbuds.blelibrary.event.HearThroughNatureOnOffEvent;
import com.cz.earbuds.blelibrary.event.InvalidMacAddressEvent;
import com.cz.earbuds.blelibrary.event.MicrophoneEvent;
import com.cz.earbuds.blelibrary.event.SetEqStandaloneGainCompletedEvent;
import com.cz.earbuds.blelibrary.event.SurroundSoundOnOffEvent;
import com.cz.earbuds.blelibrary.event.VersionInfoReceivedEvent;
import com.cz.earbuds.blelibrary.event.ha.DataByTypeReceivedEvent;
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
import com.cz.earbuds.blelibrary.model.Command;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BleLeConnector implements IBluetoothConnector {
    private final static String TAG = "BleLeConnector";
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Device to connect once the current link reports STATE_DISCONNECTED. It is set by
     * connectAndDisconnectCurrentOne and cleared by both the connected and the disconnected branch
     * of the GATT callback.
     */
    private BleDevice deviceToBeConnected;
    /**
     * Set when the link reports connected, and closed and cleared when it reports disconnected.
     * The connect timeout, disconnect and getConnectedDevice test whether it is null, and
     * setCommand writes only while it is set.
     */
    private BluetoothGatt connectedGatt;
    /**
     * Type of the command whose reply is awaited; the notification parser chooses its branch from
     * it. It is null until the first write and IDLE after each parsed reply. setCommands sends its
     * first command at once only when this equals IDLE.
     */
    private CommandType currentCommandType;
    /**
     * Found in onServicesDiscovered; setCommand drops every command until it is set. The same
     * characteristic object is reused for every write, so each call overwrites its value.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Holds only command types. The head stays in the queue while its command is in flight and is
     * removed when a reply parsed under the same type arrives. Parsers may append follow-up types.
     */
    private Queue<CommandType> commandQueue;
    /**
     * Starts as TWS and becomes STEREO only when a channel-settings reply reports type 0; nothing
     * shown sets it back. It decides how battery and speaker-reference replies are split between
     * the ears.
     */
    private BleConnector.HADeviceType deviceType = BleConnector.HADeviceType.TWS;
    private SharedPreferences prefs;
    private Toast toast;
    private BluetoothHeadset bluetoothHeadset;
    /**
     * Set by setNewCommand and reset to false when a firmware version reply is parsed.
     */
    private boolean mIsNew = false;
    private final BleConnector.ResReadInfo _rri = new BleConnector.ResReadInfo();
    BleLeConnector(Context context) {
        this.context = context;
        this.bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.commandQueue = new LinkedList<>();
        // Version numbers parsed from replies are written to this preferences file and read back
        // from it.
        this.prefs = context.getSharedPreferences("com.norratix.earbuds.ch", Context.MODE_PRIVATE);
    }

    @Override
    public void setNewCommand(boolean isNew) {
        mIsNew = isNew;
    }

    @Override
    public void connect(BleDevice bleDevice) {
        String macAddress = bleDevice.getDeviceAddress();
        Log.i(TAG, "connect--" + " macAddress：" + macAddress);
        if (isMacAddressValid(macAddress)) {

            // autoConnect is false, so this is a direct connection attempt, and transport 2 is
            // BluetoothDevice.TRANSPORT_LE. All results arrive in gattCallback.
            BluetoothGatt bluetoothGatt = bluetoothAdapter.getRemoteDevice(bleDevice.getDeviceAddress()).connectGatt(context, false, gattCallback, 2);
            //15秒未连接上 进行超时回调
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Runs on the main looper 15 s later. It checks only whether any link has been
                // stored in connectedGatt, not which device; if none has, the pending attempt is
                // closed and a timeout event carries the requested address.
                if (connectedGatt == null) {
                    bluetoothGatt.close();
                    EventBus.getDefault().post(new ConnectionTimeOutEvent(bleDevice.getDeviceAddress()));
                }
            }, 15 * 1000);
        } else {
            // A malformed address never reaches the adapter; callers learn of it only through this
            // event.
            EventBus.getDefault().post(new InvalidMacAddressEvent());
        }
    }

    @Override
    public void connectAndDisconnectCurrentOne(BleDevice connectedDevice) {
        // The new device is stored first because the disconnect callback reads it to start the
        // next connection. If no link is open, disconnect does nothing and the device stays stored
        // until a later disconnect report.
        this.deviceToBeConnected = connectedDevice;
        disconnect();
    }

    @Override
    public void disconnect() {
        // Only requests the disconnect. connectedGatt is closed and cleared later in
        // onConnectionStateChange, which also posts DeviceDisconnectedEvent.
        if (connectedGatt != null) {
            connectedGatt.disconnect();
        }
    }

    @Override
    public void disconnect(BleDevice bleDevice) {
        // Acts exactly like disconnect(): the single stored link is disconnected and the argument
        // is not consulted.
        if (connectedGatt != null) {
            connectedGatt.disconnect();
        }
    }

    /**
     * Reads the two bytes as a big-endian short through ByteBuffer. setCommand passes the frame's
     * frequency bytes high byte first. A frame holding 0xE8 at index 4 and 0x03 at index 5
     * therefore gives {0x03, 0xE8}, which is 1000.
     */
    private short byteToInteger(byte[] b) {
        if (b[1] == 0) {
            return b[0];
        }
        ByteBuffer bb = ByteBuffer.wrap(b);
        short aShort = bb.getShort();

        return aShort;
    }

    @Override
    public void setCommand(String macAddress, byte[] command, CommandType commandType) {
        // Commands sent before service discovery has found the write characteristic are dropped
        // here with only a log line, so no reply and no queue advance follow.
        if (writeCharacteristic == null) {
            Log.e(TAG, "setCommand is called before characteristic is discovered");
            return;
        } else {
            Log.d(TAG, "setCommand222222 ---" + "commandType:" + commandType.name() + " command:" + ByteUtil.bytesToHex(command));
            // Frames starting 0x82 0x0F are rewritten in place before the write, so the caller's
            // array changes too. The left level is read at index 6 and the right at index 9, so
            // such frames must be at least 10 bytes long.
            if (command.length > 2 && command[0] == (byte) 0x82 && command[1] == (byte) 0x0f) {
                byte leftdBFS = command[6];
                byte rightdBFS = command[9];
                // Bytes are signed, so only levels 1 to 127 are converted. The left side is
                // checked first; when both levels are positive, only the left one is rewritten.
                if (leftdBFS > 0) {
                    short tmpFreqValue = byteToInteger((new byte[]{command[5], command[4]}));
                    int maxSound =
                            BleDeviceManager.getMaxSound(tmpFreqValue, true);
                    int retspl = BleDeviceManager.getRETSPLLevel(tmpFreqValue);
                    // The requested level is shifted by the speaker's maximum and the reference
                    // level for this frequency. For example, a target of 40 with maxSound 100 and
                    // retspl 10 gives 40 - 100 + 10 = -50, stored as the byte 0xCE.
                    int dBFS = leftdBFS - maxSound + retspl;

                    // Results above zero are capped. A target of 95 with the same maxSound and
                    // retspl gives 95 - 100 + 10 = 5, so 0 is written.
                    if (dBFS > 0) dBFS = 0;

                    command[6] = (byte) dBFS;

                    // mute command: clear the frequency bytes
                    if (commandType == CommandType.SET_HA_PURE_TONE_GENERATOR_LEFT_DBFS_MUTE) {
                        command[4] = 0;
                        command[5] = 0;
                    }

                    Log.d(TAG, "setCommand Left maxSound:" + maxSound + " retspl:" + retspl + " dBFS:" + dBFS + " targetDbLeft:" + leftdBFS + " :frequency" + tmpFreqValue);

                } else if (rightdBFS > 0) {
                    // The right channel uses the same conversion, with its frequency at indexes 7
                    // and 8 and the right-ear maximum from getMaxSound.
                    short tmpFreqValue = byteToInteger((new byte[]{command[8], command[7]}));
                    int maxSound =
                            BleDeviceManager.getMaxSound(tmpFreqValue, false);
                    int retspl = BleDeviceManager.getRETSPLLevel(tmpFreqValue);
                    int dBFS = rightdBFS - maxSound + retspl;

                    if (dBFS > 0) dBFS = 0;

                    Log.d(TAG, "setCommand Right maxSound:" + maxSound + " retspl:" + retspl + " dBFS:" + dBFS + " targetDbRight:" + rightdBFS + " :frequency" + tmpFreqValue);
                    command[9] = (byte) dBFS;

                    // mute command: clear the frequency bytes
                    if (commandType == CommandType.SET_HA_PURE_TONE_GENERATOR_RIGHT_DBFS_MUTE) {
                        command[7] = 0;
                        command[8] = 0;
                    }
                }
            }
        }
        // The type is recorded before the write so that the reply, which may arrive on the
        // Bluetooth thread right after, is parsed under this command.
        if (connectedGatt != null) {
            currentCommandType = commandType;
            writeCharacteristic.setValue(command);
            connectedGatt.writeCharacteristic(writeCharacteristic);

            if (currentCommandType == CommandType.SET_AMBIENT_SOUND_LOOP_TYPE) {
                StringBuilder stringBuilder = new StringBuilder();
                // Shows the first four bytes as lowercase hex joined by commas, such as
                // 01,0a,02,ff, so the frame must hold at least four bytes. The previous toast is
                // cancelled first, so only the newest one is visible.
                for (int i = 0; i < 4; i++) {
                    String hex = String.format("%02x", command[i]);
                    if (i < 3) {
                        stringBuilder.append(hex).append(",");
                    } else {
                        stringBuilder.append(hex);
                    }
                }
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), "SET_AMBIENT_SOUND_CONTROL:" + stringBuilder, Toast.LENGTH_SHORT);
                toast.show();
            }
            if (currentCommandType == CommandType.SET_DEVICE_BUTTON_CONFIG) {
                StringBuilder stringBuilder = new StringBuilder();
                // Same display for the button configuration frame, which must hold at least 13
                // bytes for this loop.
                for (int i = 0; i < 13; i++) {
                    String hex = String.format("%02x", command[i]);
                    if (i < 12) {
                        stringBuilder.append(hex).append(",");
                    } else {
                        stringBuilder.append(hex);
                    }
                }
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), "SET_DEVICE_BUTTON_CONFIG:" + stringBuilder, Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        if (currentCommandType == CommandType.TRIGGER_FIT_TEST) {

        }
    }

    @Override
    public byte[] sendCommand(BleDevice bleDevice, CommandType commandType, byte[] command) {
        Log.e(TAG, "setCommand1111 " + "commandType:" + commandType.name() + " command:" + ByteUtil.bytesToHex(command));
        // Armed before the write so that a fast reply is not missed. Blocks for up to 3000 ms; null
        // means no reply with the request's first two bytes came in time.
        _rri.init(command);
        // The frame passes through setCommand, so level frames starting 0x82 0x0F are rewritten
        // before sending. The reply is also parsed by parseCommandResponse2 under this type, with
        // whatever queue effects that brings.
        setCommand(bleDevice.getDeviceAddress(), command, commandType);
        if (_rri.isOK(3000)) {
            return _rri.result;
        }
        return null;
    }

    /**
     * Only command types are queued, never their payloads: each queued type is sent when the
     * reply before it has come in, with its frame rebuilt from Constants.
     */
    @Override
    public void setCommands(List<Command> commandList) {
        // An empty list leaves the queue and the link untouched.
        if (commandList.size() >= 1) {
            Command first = commandList.get(0);
            // The first command is queued only while another command is in progress. When the link
            // is IDLE it is sent at once, after the rest are queued: its reply is parsed on the
            // Bluetooth thread and finds the next command only if it is already in the queue.
            boolean idle = currentCommandType == CommandType.IDLE;
            if (!idle) {
                commandQueue.add(first.commandType);
            }
            for (int i = 1; i < commandList.size(); i++) {
                Command command = commandList.get(i);
                commandQueue.add(command.commandType);
            }
            if (idle) {
                // Only the first command is written here, from a frame rebuilt by
                // Constants.GetCommandBaseOnCommandType rather than any payload the Command
                // carries. The rest go out one by one as replies arrive.
                setCommand(first.device.getDeviceAddress(), Constants.GetCommandBaseOnCommandType(first.commandType), first.commandType);
            }
            commandQueue.peek();
            Log.e(TAG, "setCommands  " + " commandList:" + (commandList.size()));
        }

    }

    @Override
    public boolean isCommandQueueEmpty() {
        return commandQueue.isEmpty();
    }

    @Override
    public boolean isMacAddressValid(String macAddress) {
        return Utilities.isMacAddressValid(macAddress);
    }

    private String shortenMacAddress(String macAddress) {
        // Keeps the first eight characters, which in the colon form AA:BB:CC:DD:EE:FF are the
        // first three bytes. An address shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        return macAddress.substring(0, 8);
    }

    @Override
    public boolean isHeadphoneClassicConnected(List<BleDevice> bleDevices) {
        // compare by the first three address bytes
        Set<String> shortAddresses = new HashSet<>();
        for (BleDevice bleDevice : bleDevices) {
            shortAddresses.add(shortenMacAddress(bleDevice.getDeviceAddress()));
        }
        // Bonding alone is enough: any bonded device whose prefix matches one of the given devices
        // makes the result true, and the connection state of the classic link is not checked. No
        // bonded devices, or no match, gives false.
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice bondedDevice : bondedDevices) {
                if (shortAddresses.contains(shortenMacAddress(bondedDevice.getAddress()))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void clearCommandQueue() {
        // Pending follow-ups are dropped. A command already written still has its reply parsed,
        // which then finds nothing to send next.
        if (commandQueue != null) {
            commandQueue.clear();
        }
    }

    @Override
    public int getAwcsMajorVersion() {
        // Written by parseDeviceProtocol; stays 0 until a five-byte protocol reply has been
        // stored.
        return prefs.getInt("key_awcs_version_major", 0);
    }

    @Override
    public int getAwcsMinorVersion() {
        return prefs.getInt("key_awcs_version_minor", 0);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        if (connectedGatt != null) {
            return connectedGatt.getDevice();
        }
        return null;
    }

    /**
     * Android runs these callbacks on a Bluetooth binder thread, not the main looper. They share
     * currentCommandType and commandQueue with the main-looper tasks that send queued commands.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {


            switch (newState) {
                case BluetoothGatt.STATE_CONNECTED:
                    Log.e(TAG, "onConnectionStateChange 连接成功 ");
                    deviceToBeConnected = null;
                    // The connected event is posted before discovery starts and before
                    // connectedGatt is set.
                    EventBus.getDefault().post(new DeviceConnectedEvent(gatt.getDevice().getAddress()));
                    gatt.discoverServices();
                    // Storing the link here stops the 15 s timeout from closing it.
                    connectedGatt = gatt;
                    break;
                case BluetoothGatt.STATE_DISCONNECTED:
                    Log.e(TAG, "onConnectionStateChange 连接失败 ");
                    // Only the stored link is closed; a disconnect report for an attempt that
                    // never connected leaves connectedGatt alone.
                    if (connectedGatt != null) {
                        connectedGatt.close();
                        connectedGatt = null;
                    }
                    // The pending device is taken and cleared before the event is posted. A switch
                    // requested through connectAndDisconnectCurrentOne therefore starts one new
                    // connection, with its own 15 s timeout.
                    BleDevice lastDevice = deviceToBeConnected;
                    deviceToBeConnected = null;

                    EventBus.getDefault().post(new DeviceDisconnectedEvent(gatt.getDevice().getAddress()));
                    if (lastDevice != null) {
                        connect(lastDevice);
                    }
                    break;

            }

        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {


            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Without the control service, or after a failed discovery, no characteristic is
                // stored and every later setCommand is dropped.
                BluetoothGattService service = gatt.getService(Constants.NORRATIX_BLE_CONTROL_SERVICE);
                BluetoothGattCharacteristic configCharacteristic;
                if (service != null) {
                    BluetoothGattCharacteristic foundWriteCharacteristic = service.getCharacteristic(Constants.NORRATIX_WRITE_WITH_RESPONSE_CHAR_UUID);
                    if (foundWriteCharacteristic != null) {
                        writeCharacteristic = foundWriteCharacteristic;
                        // Writes use the no-response type. onCharacteristicWrite only marks the
                        // local completion; results come back as notifications on the other
                        // characteristic.
                        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    }

                    configCharacteristic = service.getCharacteristic(Constants.NORRATIX_NOTIFY_CONFIG_UUID);
                    if (configCharacteristic != null) {
                        // Enabling notifications needs both the local flag and a write of
                        // ENABLE_NOTIFICATION_VALUE to a descriptor; here the first descriptor in
                        // the characteristic's list is the one written. Its completion triggers
                        // onDescriptorWrite.
                        connectedGatt.setCharacteristicNotification(configCharacteristic, true);
                        BluetoothGattDescriptor descriptor = configCharacteristic.getDescriptors().get(0);
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        connectedGatt.writeDescriptor(descriptor);
                    }
                }
            } else {
                Log.e(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            // Runs once the notification descriptor write finishes, whatever its status, and
            // starts the session by requesting the battery level; that reply is parsed as
            // GET_DEVICE_BATTERY_LEVEL. The MTU request follows, and its boolean only says whether
            // the request was accepted, not what size was granted.
            currentCommandType = CommandType.GET_DEVICE_BATTERY_LEVEL;
            writeCharacteristic.setValue(Constants.GET_DEVICE_BATTERY_LEVEL);
            connectedGatt.writeCharacteristic(writeCharacteristic);
            boolean isMtuUpdated = connectedGatt.requestMtu(240);
            Log.d(TAG, "isMtuUpdated:" + isMtuUpdated);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i("onCharacteristicRead", characteristic.toString());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i(TAG, "currentCommandType" + "--Write:" + currentCommandType.toString() + " data:" + ByteUtil.bytesToHex(characteristic.getValue()));
            // For SET_AUDIO_BUFFER_TIME, the write completion is handed to the parser in place of
            // a reply. Because the response passed is null, the parser does not reach the switch,
            // the queue poll or the IDLE reset.
            if (currentCommandType == CommandType.SET_AUDIO_BUFFER_TIME) {
                parseCommandResponse2(null, gatt.getDevice());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {//收到通知所走的回调

            byte[] response = characteristic.getValue();

            // Empty notifications are ignored. Each other one is parsed against the current
            // command first and then offered to the waiting sendCommand request.
            if (response != null && response.length > 0) {
                parseCommandResponse2(response, gatt.getDevice());
                _rri.check_notify(response);
            }
        }
    };

    //按当前命令类型解析设备返回的数据
    private void parseCommandResponse2(byte[] response, BluetoothDevice device) {
        // Runs for each notification in three stages. First, prefix checks may post events or
        // replace currentCommandType. Second, the switch decodes the reply by the resulting type.
        // Last, the queue head is dropped if it matches, the state returns to IDLE and the next
        // queued command is scheduled.
        Log.i(TAG, "parseCommandResponse2--onNotify:" + currentCommandType + " data:" + ByteUtil.bytesToHex(response));
        if (response != null) {
            // Null replies and replies shorter than two bytes are ignored entirely, leaving the
            // pending command and the queue as they were.
            if (response.length != 0 && response.length >= 2) {
                if (response.length > 3) {
                    // A speaker-reference reply that arrives while nothing is pending is still
                    // parsed as one, by adopting its type.
                    if (response[0] == (byte) 0x42 && response[1] == (byte) 0x0E && response[2] == (byte) 0x19) {
                        if (currentCommandType == CommandType.IDLE) {
                            currentCommandType = CommandType.GET_HA_SPEAKER_REFERENCE;
                        }
                    }

                    // Customer-info replies are decoded here whatever command is pending.
                    if (response[0] == (byte) 0x42 && response[1] == (byte) 0x16 && response[2] == (byte) 0x21) {
                        parseCustomerInfo(response);
                    }
                    // Any reply of at least four bytes whose first byte has bit 0x40 set also goes
                    // to DevObjHB and is posted as a GeneralNotifyEvent, on top of the
                    // type-specific handling below.
                    if ((response[0] & 0x40) > 0) {
                        DevObjHB.getDevObjHB(null).isHearTuningMPTestON(response);
                        Log.d(TAG, "[onNotify]" + Utils.toHexString(response));
                        EventBus.getDefault().post(new GeneralNotifyEvent(response));
                    }
                }
                // Fit-test replies are recognised by their prefix alone, whatever
                // currentCommandType is.
                if (response.length > 2 && response[0] == (byte) 0x41 && response[1] == (byte) 0x61 && response[2] == (byte) 0x02) {
                    parseFitTestResult(response);
                } else if (response.length > 2 && response[0] == (byte) 0x41 && response[1] == (byte) 0x62 && response[2] == (byte) 0x00) {
                    parseFitTestMode(response);
                }


                // These two prefixes replace the pending type. The switch below then decodes them
                // as level/mode counts or as battery level even if another command was awaited,
                // and the queue head is polled only if it matches the replacing type.
                if (response.length > 2 && response[0] == (byte) 0x02 && response[1] == (byte) 0x08 && response[2] == (byte) 0x04) {
                    currentCommandType = CommandType.GET_HA_LEVEL_MODE_MAXCOUNT;
                } else if (response.length > 2 && response[0] == (byte) 0x40 && response[1] == (byte) 0x05 && response[2] == (byte) 0x02) {
                    //同步设备电量
                    currentCommandType = CommandType.GET_DEVICE_BATTERY_LEVEL;
                    EventBus.getDefault().post(new DataByTypeReceivedEvent(currentCommandType,response));
                }

                switch (currentCommandType) {

                    case GET_DEVICE_CHANNEL_SETTINGS: {
                        parseDeviceChannelSettings(response);

                    }
                    break;

                    case GET_DEVICE_BATTERY_LEVEL: {
                        // Battery bytes sit at indexes 3 and 4 and are passed on as signed values.
                        if (response.length > 4) {
                            byte leftBattery = response[3];
                            byte rightBattery = response[4];


                            // A stereo device reports one level, so the left value is used for
                            // both sides.
                            if (deviceType == BleConnector.HADeviceType.STEREO) {
                                rightBattery = leftBattery;
                            }

                            Log.i(TAG, "GET_DEVICE_BATTERY_LEVEL " + " 设备电量" + " data:" + ByteUtil.bytesToHex(response));
                            EventBus.getDefault().post(new BatteryInfoReceivedEvent(leftBattery, rightBattery, device.getAddress()));
                        }
                    }
                    break;

                    case GET_DEVICE_FW_VERSION: {
                        mIsNew = false;
                        Log.i(TAG, "GET_DEVICE_FW_VERSION " + " 设备信息" + " data:" + ByteUtil.bytesToHex(response));
                        parseDeviceFWVersion(response, device.getAddress());

                    }

                    break;

                    case GET_DEVICE_PROTOCOL_VERSION:
                        parseDeviceProtocol(response);
                        break;

                    case GET_SUB_IMAGE_VER_LEFT:
                        parseCustomerFWVersion(response, device.getAddress());
                        break;

                    case GET_SUB_IMAGE_VER_RIGHT:
                        parseCustomerFWVersion(response, device.getAddress());
                        break;

                    case GET_HA_SPEAKER_REFERENCE:
                        parseSpeakerReference(response);

                        break;

                    // GET_SOUND_LEVEL_INDEX is appended even when the sync reply had the wrong
                    // length, so an index query always follows a sync query.
                    case GET_SOUND_LEVEL_SYNC: {
                        parseSoundLevelSync(response);
                        //声音等级同步
                        commandQueue.add(CommandType.GET_SOUND_LEVEL_INDEX);
                    }
                    break;
                    // All three tone-generator commands post the same completion event without
                    // reading the reply.
                    case SET_HA_PURE_TONE_GENERATOR_LEFT:
                    case SET_HA_PURE_TONE_GENERATOR_RIGHT:
                    case SET_HA_PURE_TONE_GENERATOR_OFF:
                        postToneGeneratorEvent();
                        break;
                    case GET_SOUND_LEVEL_INDEX: {

                        //声音等级
                        parseSoundLevelIndex(response);

                    }
                    break;
                    case SET_HA_USEREQ_SWITCH_ON: {
                        parseUserEqSwitchOn(response);
                    }
                    break;
                    case SET_HA_USEREQ_GAIN:
                        parseUserEqGain(response);
                        break;
                    case GET_HA_USEREQ_GAIN: {
                        parseGetUserGain(response);
                    }
                    break;
                    case GET_MODE_INDEX:
                        //获取mode index
                        parseGetModeIndex(response);

                        break;
                    case GET_SPEC_MODE_TABLE:

                        //读取特殊mode table
                        parseSpecModeTable(response);
                        break;

                    case GET_AFC_CONFIG: {

                        pareAFCConfig(response);

                    }
                    break;
                    case GET_INR: {

                        parseInrConfig(response);

                    }
                    break;
                    case GET_MIX: {

                        parseMixConfig(response);

                    }
                    break;
                    case GET_HA_PURE_TONE_GENERATOR:
                        parsePureTone(response);
                        break;

                    case GET_HA_USEREQ_SWITCH: {

                        parseHaUserEqSwitch(response);

                    }
                    break;
                    case GET_DSP_EQ_SA_GLOBAL_GAIN: {
                        // Get Standalone Global Gain
                        parseGlobalEqGain(response);
                    }
                    break;
                    case GET_DSP_EQ_STANDALONE_GAIN: {
                        Log.d(TAG, "data.length" + response.length);
                        // Bytes 3 to 22 are copied. copyOfRange pads with zeros, so a reply of
                        // only 3 bytes yields 20 zero bytes.
                        if (response.length >= 3) {
                            byte[] newCoeffValue = Arrays.copyOfRange(response, 3, 23);
                            EventBus.getDefault().post(new EqStandaloneGainEvent(newCoeffValue));
                        }
                    }
                    break;
                    case SET_EQ_STANDALONE_GAIN: {
                        Log.d(TAG, "-- SET_EQ_STANDALONE_GAIN --");
                        EventBus.getDefault().post(new SetEqStandaloneGainCompletedEvent());

                    }
                    break;
                    case GET_DSP_EQ_PRESET: {
                        parseEqPreset(response);

                    }
                    break;
                    case GET_DSP_CUSTOM_EQ_ONOFF: {


                        // Any non-zero byte at index 3 counts as on.
                        if (response.length > 3) {
                            byte result = response[3];
                            EventBus.getDefault().post(new EqCustomOnOffEvent(switchResult(result)));
                        }
                    }
                    break;
                    case GET_DSP_EQ_STANDALONE_ONOFF: {
                        //Get Standalone On/Off
                        parseEqOnOff(response);

                    }
                    break;

                    case SET_DSP_EQ_STANDALONE_ON: {
                        EventBus.getDefault().post(new EqStandaloneOnEvent());
                    }

                    break;
                    case SET_DSP_EQ_PRESET_CUSTOM_EQ_ON: {
                        EventBus.getDefault().post(new EqSetPresetOnEvent());
                    }

                    break;


                    // These types are not decoded here; the raw reply goes to subscribers together
                    // with its type.
                    case GET_HA_SWITCH: {
                        EventBus.getDefault().post(new DataByTypeReceivedEvent(currentCommandType, response));
                    }
                    break;
                    case GET_HA_LEVEL_MODE_MAXCOUNT: {
                        EventBus.getDefault().post(new DataByTypeReceivedEvent(currentCommandType,response));

                    }
                    break;
                    case GET_HA_MODE_INDEX: {
                        EventBus.getDefault().post(new DataByTypeReceivedEvent(currentCommandType, response));
                    }

                    break;
                    case GET_HA_LEVEL_INDEX: {
                        EventBus.getDefault().post(new DataByTypeReceivedEvent(currentCommandType, response));
                    }
                    break;
                    case GET_HA_LEVEL_SYNC_SWITCH: {
                        EventBus.getDefault().post(new DataByTypeReceivedEvent(currentCommandType, response));

                    }
                    break;
                    case SET_HA_SOUND_LEVEL_SYNC_ON_OFF: {
                        EventBus.getDefault().post(new DataByTypeReceivedEvent(currentCommandType, response));

                    }
                    break;
                    default:
                        break;
                }


                // The head is removed only when it is the command this reply was parsed for;
                // otherwise it stays and is sent again below.
                if (!commandQueue.isEmpty()) {
                    CommandType peek = commandQueue.peek();
                    if (peek != null) {
                        if (peek.equals(currentCommandType)) {
                            commandQueue.poll();
                        }
                    }
                }

                Log.e(TAG, "commandQueue..1 mIsNew:" + mIsNew);
                // The reply ends the pending command. The next queued type goes out 300 ms later;
                // it stays at the head until its own reply is parsed and polled above.
                currentCommandType = CommandType.IDLE;
                // The send runs on the main looper and reads the head again at that moment, so a
                // clearCommandQueue within the 300 ms means nothing is sent.
                if (!commandQueue.isEmpty()) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        CommandType commandFromQueue = commandQueue.peek();
                        if (commandFromQueue != null) {
                            setCommand(device.getAddress(), Constants.GetCommandBaseOnCommandType(commandFromQueue), commandFromQueue);
                        }
                    }, 300);
                }

            }
        }
    }

    private void parseCustomerInfo(byte[] response) {
        // The type byte is at index 3 and the text at indexes 4 to 35; copyOfRange pads short
        // replies with zeros.
        if (response[2] == 0x21) {

            byte type = response[3];
            byte[] byteArray = Arrays.copyOfRange(response, 4, 36);

            List<Byte> list = new LinkedList<>();

            for (byte b : byteArray) {
                // Every zero byte is dropped, not just trailing ones, so padding anywhere in the
                // 32 bytes vanishes from the text.
                if (b != 0x00) {
                    list.add(b);
                }
            }

            byte[] data = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                data[i] = list.get(i);
            }

            // Decoded with the platform default charset, which is UTF-8 on Android.
            String newString = new String(data);
            EventBus.getDefault().post(new GetHaCustomerInfo(newString, type, deviceType));
        }
    }

    private void GET_DEVICE_CHANNEL_SETTINGS() {
    }

    private void parseDeviceChannelSettings(byte[] response) {
        //0: Stereo
        if (response.length <= 3) {
            return;
        }
        // Type 0 switches the connector to STEREO; any other value leaves deviceType unchanged.
        byte typeValue = response[3];
        if (typeValue == 0x00) {
            deviceType = BleConnector.HADeviceType.STEREO;
        }
    }




    private void parseSpeakerReference(byte[] response) {


        // Shorter replies are ignored. Byte 3 selects the ear, bytes 4 to 6 are the model number
        // and the level table starts at index 7.
        if (response.length >= 28) {

            byte grsChannel = response[3];

            Log.d(TAG, currentCommandType + " parseSpeakerReference ----" + ">[RX]" + Utilities.toHexString(response) +


                    " grsChannel:" + grsChannel +
                    " deviceType:" + deviceType.toString()
            );
            // For TWS devices each ear fills its own half of the 20-entry shared table. Channel 1
            // copies bytes 17 to 26 into entries 10 to 19; any other channel copies bytes 7 to 16
            // into entries 0 to 9. For stereo devices, either channel copies bytes 7 to 26 into
            // all 20 entries.
            if (grsChannel == 0x01) {
                // right ear

                if (deviceType == BleConnector.HADeviceType.TWS) {
                    System.arraycopy(response, 17, BleDeviceManager.maxSoundLevel, 10, 10);

                    Log.d(TAG, currentCommandType + " parseSpeakerReference Right Ear ----" + ">[RX]" + Utilities.toHexString(response) +
                            " grsChannel:" + grsChannel +
                            " deviceType:" + deviceType.toString()
                    );
                } else {
                    System.arraycopy(response, 7, BleDeviceManager.maxSoundLevel, 0, 20);
                    Log.d(TAG, currentCommandType + " parseSpeakerReference Right Ear Stereo devices ----" + ">[RX]" + Utilities.toHexString(response) +
                            " grsChannel:" + grsChannel +
                            " deviceType:" + deviceType.toString()

                    );

                }

            } else {
                //  left ear
                if (deviceType == BleConnector.HADeviceType.TWS) {
                    System.arraycopy(response, 7, BleDeviceManager.maxSoundLevel, 0, 10);

                    Log.d(TAG, currentCommandType + " parseSpeakerReference Left Ear ----" + ">[RX]" + Utilities.toHexString(response) +
                            " grsChannel:" + grsChannel +
                            " deviceType:" + deviceType.toString()
                    );

                } else {
                    System.arraycopy(response, 7, BleDeviceManager.maxSoundLevel, 0, 20);
                    Log.d(TAG, currentCommandType + " parseSpeakerReference Left Ear Stereo devices ----" + ">[RX]" + Utilities.toHexString(response) +
                            " grsChannel:" + grsChannel +
                            " deviceType:" + deviceType.toString()
                    );

                }


            }

            byte[] modelnumber = new byte[3];
            System.arraycopy(response, 4, modelnumber, 0, 3);

            // The event carries the shared BleDeviceManager array itself, so later
            // speaker-reference replies change what subscribers already hold.
            EventBus.getDefault().post(new SpeakerReferenceSaved(BleDeviceManager.maxSoundLevel, modelnumber));
        }
    }

    private void parseFitTestResult(byte[] response) {
        // Needs at least five bytes; the current and new results are bytes 3 and 4.
        if (response.length <= 4) {
            return;
        }
        byte currentResult = response[3];
        byte newResult = response[4];
        EventBus.getDefault().post(new FitTestResultEvent(currentResult, newResult));
    }

    private void parseFitTestMode(byte[] statusBuffer) {
        if (statusBuffer.length <= 2) {
            return;
        }
        byte enabled = statusBuffer[2];
        EventBus.getDefault().post(new FitTestModeEvent(enabled));
    }


    private void parseHearThroughValue(int leftValue, int rightValue) {

        HearThroughLevel leftHearThroughLevel;
        HearThroughLevel rightHearThroughLevel;

        // Each side is mapped separately, so the two ears may report different levels.
        leftHearThroughLevel = getHearThroughLevel(leftValue);
        rightHearThroughLevel = getHearThroughLevel(rightValue);

        EventBus.getDefault().post(new HearThroughLevelReceivedEvent(leftHearThroughLevel, rightHearThroughLevel));
    }

    private HearThroughLevel getHearThroughLevel(int value) {
        HearThroughLevel hearThroughLevel;
        // Values are gains in steps of -3: -3 gives Level1 and -21 gives Level7, so -12 gives
        // Level4. Zero and any value not in the list give Level0.
        switch (value) {

            case -21:
                hearThroughLevel = HearThroughLevel.Level7;
                break;
            case -18:
                hearThroughLevel = HearThroughLevel.Level6;
                break;
            case -15:
                hearThroughLevel = HearThroughLevel.Level5;
                break;
            case -12:
                hearThroughLevel = HearThroughLevel.Level4;
                break;
            case -9:
                hearThroughLevel = HearThroughLevel.Level3;
                break;
            case -6:
                hearThroughLevel = HearThroughLevel.Level2;
                break;
            case -3:
                hearThroughLevel = HearThroughLevel.Level1;
                break;
            case 0x0:
                hearThroughLevel = HearThroughLevel.Level0;
                break;
            default:
                hearThroughLevel = HearThroughLevel.Level0;
                break;
        }
        return hearThroughLevel;
    }

    private int convertNegativeByteResultToPositiveValue(int negativeValue) {
        // Undoes byte sign extension: -1 gives 255 and -128 gives 128, while 0 to 255 pass through
        // unchanged.
        if (negativeValue < 0) {
            return negativeValue + 256;
        } else {
            return negativeValue;
        }

    }

    private void parseMicrophoneSelection(int value) {
        MicrophoneType microphoneType;
        // Codes 1 and 2 pick a fixed side; 0 and any other code mean Automatic.
        switch (value) {
            case 0:
                microphoneType = MicrophoneType.Automatic;
                break;
            case 1:
                microphoneType = MicrophoneType.AlwaysLeft;
                break;
            case 2:
                microphoneType = MicrophoneType.AlwaysRight;
                break;
            default:
                microphoneType = MicrophoneType.Automatic;
                break;
        }

        EventBus.getDefault().post(new MicrophoneEvent(microphoneType));
    }

    private void parseButtonConfig(int buttonConfigLeft, int buttonConfigRight) {
        AmbientSoundControlType ambientSoundControlTypeRight = AmbientSoundControlType.AmbientSoundControlRight;
        AmbientSoundControlType ambientSoundControlTypeLeft = AmbientSoundControlType.AmbientSoundControlLeft;


        // Each side keeps the ambient-sound default unless its code is 0x04 or 0x0B; 0x0a and
        // unknown codes both give the default.
        switch (buttonConfigLeft) {
            case 0x0a:
                ambientSoundControlTypeLeft = AmbientSoundControlType.AmbientSoundControlLeft;
                break;
            case 0x04:
                ambientSoundControlTypeLeft = AmbientSoundControlType.GoogleAssistantLeft;
                break;
            case 0x0B:
                ambientSoundControlTypeLeft = AmbientSoundControlType.VoiceActivationToggleLeft;

            default:
                break;
        }

        switch (buttonConfigRight) {
            case 0x0a:
                ambientSoundControlTypeRight = AmbientSoundControlType.AmbientSoundControlRight;
                break;
            case 0x04:
                ambientSoundControlTypeRight = AmbientSoundControlType.GoogleAssistantRight;
                break;
            case 0x0B:
                ambientSoundControlTypeRight = AmbientSoundControlType.VoiceActivationToggleRight;
            default:
                break;
        }


        EventBus.getDefault().post(new AmbientSoundControlEvent(ambientSoundControlTypeLeft, ambientSoundControlTypeRight));
    }

    private void parseAmbientSoundLoop(int leftValue, int rightValue) {

        // Mapping the raw values is left to AmbientSoundLoopType.getType.
        AmbientSoundLoopType leftLoopType = AmbientSoundLoopType.getType(leftValue);
        AmbientSoundLoopType rightLoopType = AmbientSoundLoopType.getType(rightValue);

        EventBus.getDefault().post(new GetAmbientSoundLoopEvent(leftLoopType, rightLoopType));
    }

    private void parseSurroundSoundOnOffResult(int value) {
        SurroundSoundType surroundSoundType;
        // Codes 1 and 2 select a mode; 0 and any unknown code give Off.
        switch (value) {
            case 1:
                surroundSoundType = SurroundSoundType.Cinema;
                break;
            case 2:
                surroundSoundType = SurroundSoundType.Gaming;
                break;
            case 0:
            default:
                surroundSoundType = SurroundSoundType.Off;
                break;
        }

        EventBus.getDefault().post(new SurroundSoundOnOffEvent(surroundSoundType));
    }

    private void parseHearThroughNatureOnOffResult(int value) {
        // Only exactly 1 means on here, whereas the adaptive ANC parser below treats any non-zero
        // value as on.
        boolean isOn = value == 1;
        EventBus.getDefault().post(new HearThroughNatureOnOffEvent(isOn));
    }

    private void parseAncAdaptiveOnOffResult(int value) {
        boolean isOn = value != 0;

        EventBus.getDefault().post(new GetAncAdaptiveOnOffEvent(isOn));
    }

    private void parseEqPreset(byte[] response) {
        if (response.length <= 3) {
            return;
        }
        byte result = response[3];
        Log.d(TAG, "result");
        // Only the byte 0x10 at index 3 means on; every other value, including 0x01, posts the off
        // event.
        if (result == 0x10) {
            EventBus.getDefault().post(new EqPresetOnEvent());
        } else {
            EventBus.getDefault().post(new EqPresetOffEvent());
        }
    }


    private void parseDeviceFWVersion(byte[] response, String mac) {
        // Needs at least five bytes. The left version is bytes 3 and 4, plus byte 5 when present.
        // The right version is bytes 6 to 8, but only when the reply has more than 8 bytes;
        // otherwise it stays 0.0.0.
        if (response.length < 5) {
            return;
        }
        byte leftVersion0 = response[3];
        byte leftVersion1 = response[4];
        byte leftVersion2 = 0;

        if (response.length > 5) {
            leftVersion2 = response[5];
        }

        byte rightVersion0 = 0;
        byte rightVersion1 = 0;
        byte rightVersion2 = 0;
        if (response.length > 8) {
            rightVersion0 = response[6];
            rightVersion1 = response[7];
            rightVersion2 = response[8];
        }

        // Bytes are signed, so a part above 127 prints as negative. For bytes 01 02 03 at indexes
        // 3 to 5 of a six-byte reply, the result is LEFT 1.2.3 and RIGHT 0.0.0.
        String LEFT = leftVersion0 + "." + leftVersion1 + "." + leftVersion2;
        String RIGHT = rightVersion0 + "." + rightVersion1 + "." + rightVersion2;


        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_left_version", LEFT);
        editor.putString("key_right_version", RIGHT);
        editor.apply();
        // Appending the protocol query keeps the queue non-empty, so parseCommandResponse2
        // schedules that query after this reply.
        commandQueue.add(CommandType.GET_DEVICE_PROTOCOL_VERSION);
        EventBus.getDefault().post(new VersionInfoReceivedEvent(LEFT, RIGHT, mac));
    }


    private void parseCustomerFWVersion(byte[] response, String mac) {

        //判断数据是否正确  如果不正确 return
        if (response.length < 9) {
            return;
        }

        // This format needs at least nine bytes and uses indexes 5 to 8 for four version parts;
        // the right version is a copy of the left.
        byte leftVersion0 = response[5];
        byte leftVersion1 = response[6];
        byte leftVersion2 = response[7];
        byte leftVersion3 = response[8];


        String leftVersion = leftVersion0 + "." + leftVersion1 + "." + leftVersion2 + "." + leftVersion3;

        String rightVersion = leftVersion;
        commandQueue.add(CommandType.GET_DEVICE_PROTOCOL_VERSION);

        // The event is posted 300 ms later on the main looper rather than from the Bluetooth
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new VersionInfoReceivedEvent(leftVersion, rightVersion, mac));

            }
        }, 300);

    }

    private void parseDeviceProtocol(byte[] response) {
        // Only a reply of exactly five bytes is stored. Byte 4 is saved as the major version and
        // byte 3 as the minor, which getAwcsMajorVersion and getAwcsMinorVersion read back.
        if (response.length == 5) {
            byte leftValue = response[3];
            byte rightValue = response[4];
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key_awcs_version_major", rightValue);
            editor.putInt("key_awcs_version_minor", leftValue);
            editor.apply();
        }
    }


    /**
     * HT Gain
     */
    private void parseHtGainMax(byte[] response) {
        // Needs at least four bytes; the maximum is byte 3.
        if (response.length <= 3) {
            return;
        }
        byte value = response[3];
        EventBus.getDefault().post(new HearThroughGainMaxEvent(value));
    }

    private void parseHtGainIndex(byte[] response) {
        // Both indexes are needed, so the reply must have at least five bytes; shorter replies
        // post nothing.
        if (response.length > 4) {
            byte currentIndex = response[3];
            byte maxIndex = response[4];
            EventBus.getDefault().post(new HearThroughGainIndexEvent(currentIndex, maxIndex));
        }
    }


    private void parseUserEqSwitchOn(byte[] response) {
    }

    private void parsePureTone(byte[] response) {
        // Only an 11-byte reply is accepted. Bytes 4 to 9 are kept, leaving out the header and the
        // final byte.
        if (response.length == 11) {
            byte[] toneGeneratorValue = Arrays.copyOfRange(response, 4, response.length - 1);
            Constants.SetHAPureToneRetrievedValue(toneGeneratorValue);
        } else {
            Log.e(TAG, "GET_PURE_TONE length incorrect");
        }
    }

    private void parseInrConfig(byte[] response) {
        // Needs exactly eight bytes. Each side has strength then sensitivity (left at 4 and 5,
        // right at 6 and 7), while the event takes sensitivity before strength for each side.
        if (response.length == 8) {
            byte leftStrength = response[4];
            byte leftSensitivity = response[5];
            byte rightSensitivity = response[7];
            byte rightStrength = response[6];
            EventBus.getDefault().post(new GetInrConfigEvent(leftSensitivity, leftStrength, rightSensitivity, rightStrength));
        } else {
            Log.e(TAG, "GET_INR length incorrect");
        }
    }

    private void pareAFCConfig(byte[] response) {
        // Needs exactly five bytes; the value is byte 4.
        if (response.length == 5) {
            byte adaptor = response[4];
            EventBus.getDefault().post(new GetAfcConfigEvent(adaptor));
        } else {
            Log.e(TAG, "GET_AFC_CONFIG length incorrect");
        }
    }

    private void parseMixConfig(byte[] response) {
        // Needs exactly 13 bytes. Bytes 4 to 12 form three groups of switches, left gain and right
        // gain, in the order a2dp, soc, vp.
        if (response.length == 13) {

            byte a2dpSwitches = response[4];
            byte a2dpLeftGain = response[5];
            byte a2dpRightGain = response[6];
            byte socSwitches = response[7];
            byte socLeftGain = response[8];
            byte socRightGain = response[9];
            byte vpSwitches = response[10];
            byte vpLeftGain = response[11];
            byte vpRightGain = response[12];

            Log.d(TAG, "a2dpSwitches--->" + a2dpSwitches);
            Log.d(TAG, "a2dpLeftGain--->" + a2dpLeftGain);
            Log.d(TAG, "a2dpRightGain--->" + a2dpRightGain);
            Log.d(TAG, "socSwitches--->" + socSwitches);
            Log.d(TAG, "socLeftGain--->" + socLeftGain);
            Log.d(TAG, "socRightGain--->" + socRightGain);
            Log.d(TAG, "vpSwitches--->" + vpSwitches);
            Log.d(TAG, "vpLeftGain--->" + vpLeftGain);
            Log.d(TAG, "vpRightGain--->" + vpRightGain);


            // Widening to int keeps the sign, so a gain byte of 0xFE becomes -2.
            int[] modeTable = new int[]{a2dpSwitches, a2dpLeftGain, a2dpRightGain, socSwitches, socLeftGain, socRightGain, vpSwitches, vpLeftGain, vpRightGain};
            EventBus.getDefault().post(new GetMixModeEvent(modeTable));
        } else {
            Log.e(TAG, "GET_MIX length incorrect");
        }
    }

    private void parseUserEqGain(byte[] response) {
        // The reply content is not read; any reply to SET_HA_USEREQ_GAIN counts as completion.
        EventBus.getDefault().post(new SetUserEqGainEvent());
    }

    private void parseGetUserGain(byte[] response) {
        byte[] psUserEqGainRetrievedValue = new byte[36];

        // Needs exactly 40 bytes; the 36 gain bytes after the four-byte header are copied. Any
        // other length only logs an error.
        if (response.length == 40) {
            System.arraycopy(response, 4, psUserEqGainRetrievedValue, 0, 36);
            EventBus.getDefault().post(new GetHaUserEqEvent(psUserEqGainRetrievedValue));

        } else {
            Log.e(TAG, "GET_HA_USEREQ_GAIN length incorrect");
        }
    }

    private void parseSoundLevelIndex(byte[] response) {
        // Needs exactly six bytes; the two levels are bytes 4 and 5, passed in that order.
        if (response.length == 6) {
            byte xRPro_eqsCurLevel = response[4];
            byte xRPro_eqsCurLevelleft = response[5];
            EventBus.getDefault().post(new SoundLevelIndexEvent(xRPro_eqsCurLevel, xRPro_eqsCurLevelleft));
        } else {
            Log.e(TAG, "GET_SOUND_LEVEL_INDEX length incorrect");
        }
    }

    private void postToneGeneratorEvent() {
        EventBus.getDefault().post(new SetHaPureToneGenerator());

    }

    private void parseSoundLevelSync(byte[] response) {
        // Needs exactly five bytes; the switch value is byte 4.
        if (response.length == 5) {
            byte syncEnable = response[4];
            EventBus.getDefault().post(new SoundLevelSyncEvent(syncEnable));
        } else {
            Log.e(TAG, "GET_SOUND_LEVEL_SYNC length incorrect");
        }
    }

    private void parseSpecModeTable(byte[] response) {
        // Needs exactly seven bytes; bytes 4 and 5 are passed and byte 6 is not read.
        if (response.length == 7) {
            int[] buffer = {response[4], response[5]};
            EventBus.getDefault().post(new GetSpecModeTableEvent(buffer));
        } else {
            Log.e(TAG, "GET_SPEC_MODE_TABLE length incorrect");
        }
    }

    private void parseGetModeIndex(byte[] response) {
        // Needs exactly five bytes; other lengths are dropped without a log line.
        if (response.length == 5) {
            byte modeIndex = response[4];
            EventBus.getDefault().post(new GetModeIndexEvent(modeIndex));
        }
    }

    private void parseGlobalEqGain(byte[] response) {
        byte[] eqValue = new byte[2];
        // Needs exactly five bytes. The left gain at index 3 and the right at index 4 are stored
        // in Constants and also sent as a two-byte array.
        if (response.length == 5) {
            System.arraycopy(response, 3, eqValue, 0, 2);
            Constants.SetEqGlobalGainLeft(response[3]);
            Constants.SetEqGlobalGainRight(response[4]);
            EventBus.getDefault().post(new EqGlobalGainEvent(eqValue));
        } else {
            Log.e(TAG, "GET_HA_USEREQ_SWITCH length incorrect");
        }
    }

    private void parseEqOnOff(byte[] response) {
        // Needs exactly four bytes. Only the value 1 at index 3 means on, unlike switchResult,
        // which accepts any non-zero value.
        if (response.length == 4) {
            boolean onoff = false;

            if (response[3] == 0x1) {
                onoff = true;
            }
            EventBus.getDefault().post(new EqStandaloneOnOffEvent(onoff));
        } else {
            Log.e(TAG, "GET_DSP_EQ_STANDALONE_ONOFF length incorrect");
        }
    }

    private boolean switchResult(int value) {
        return value != 0;
    }

    private void parseHaUserEqSwitch(byte[] response) {
        // Needs exactly five bytes; the switch byte at index 4 is passed raw.
        if (response.length == 5) {
            byte isUserEQSwitchOn = response[4];
            EventBus.getDefault().post(new GetHaUserEqSwitchEvent(isUserEQSwitchOn));
        } else {
            Log.e(TAG, "GET_HA_USEREQ_SWITCH length incorrect");
        }
    }

    private void parseMaxLevel(byte[] response) {
        // Needs at least six bytes; the level count is byte 4 and the mode count is byte 5.
        if (response.length >= 6) {
            byte maxLevelCount = response[4];
            byte maxModeCount = response[5];
            Log.d(TAG, "maxLevelCount=" + maxLevelCount);
            Log.d(TAG, "maxModeCount=" + maxModeCount);
            EventBus.getDefault().post(new GetHaMaxLevel(maxLevelCount, maxModeCount));
        }
    }
}
