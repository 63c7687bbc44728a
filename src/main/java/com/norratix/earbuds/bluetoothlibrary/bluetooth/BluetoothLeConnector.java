/*
 * Connects to one pair of earbuds over Bluetooth LE, writes fixed command bytes to a single GATT
 * characteristic, and turns the notification replies into EventBus events or stored preference
 * values. A connect call leads through the GATT callback to service discovery, which stores the
 * write characteristic and enables notifications; the descriptor write that follows sends the
 * battery query, whose reply queues the firmware query, which in turn queues the protocol-version
 * query. currentCommandType records which command the next reply belongs to, and
 * parseCommandResponse dispatches on it. commandQueue holds the command types still waiting. After
 * each parsed reply the type is reset to IDLE and the queue head is sent 300 ms later on the main
 * thread. setCommand does nothing until service discovery has set the write characteristic.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.norratix.earbuds.bluetoothlibrary.enums.AmbientSoundControlType;
import com.norratix.earbuds.bluetoothlibrary.enums.AmbientSoundLoopType;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.enums.HearThroughLevel;
import com.norratix.earbuds.bluetoothlibrary.enums.MicrophoneType;
import com.norratix.earbuds.bluetoothlibrary.enums.SurroundSoundType;
import com.norratix.earbuds.bluetoothlibrary.event.AmbientSoundControlEvent;
import com.norratix.earbuds.bluetoothlibrary.event.AncMicGainEvent;
import com.norratix.earbuds.bluetoothlibrary.event.AncOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.AncProfileEvent;
import com.norratix.earbuds.bluetoothlibrary.event.AudioLatencyEvent;
import com.norratix.earbuds.bluetoothlibrary.event.BatteryInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ConnectionTimeOutEvent;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceConnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceVadEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EarDetectionEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqCustomOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqCustomOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqPresetOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqPresetOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqSetPresetOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneGainEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.FitTestModeEvent;
import com.norratix.earbuds.bluetoothlibrary.event.FitTestResultEvent;
import com.norratix.earbuds.bluetoothlibrary.event.GamingModeOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.GetAmbientSoundLoopEvent;
import com.norratix.earbuds.bluetoothlibrary.event.GetAncAdaptiveOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.HearThroughGainIndexEvent;
import com.norratix.earbuds.bluetoothlibrary.event.HearThroughGainMaxEvent;
import com.norratix.earbuds.bluetoothlibrary.event.HearThroughLevelReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.HearThroughNatureOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.HearThroughOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.InvalidMacAddressEvent;
import com.norratix.earbuds.bluetoothlibrary.event.MicrophoneEvent;
import com.norratix.earbuds.bluetoothlibrary.event.SetEqStandaloneGainCompletedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.SidetoneOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.SurroundSoundOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.VersionInfoReceivedEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BluetoothLeConnector implements IBluetoothConnector {
    private static final String TAG = BluetoothLeConnector.class.getSimpleName();

    private Context context;
    /**
     * Target remembered by connectAndDisconnectCurrentOne; the disconnect callback connects to it,
     * and the connected callback clears it so later disconnects do not reconnect again.
     */
    private Device deviceToBeConnected;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Assigned only in the connected callback and nulled after close on disconnect; the 11-second
     * timeout in connect and getConnectedDevice both test it for null.
     */
    private BluetoothGatt connectedGatt;
    /**
     * Null until onServicesDiscovered finds the write characteristic; the same object is refilled
     * with new bytes for every command.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Headset profile proxy kept by the listener registered in connect, and cleared when that
     * profile service goes away.
     */
    private BluetoothHeadset bluetoothHeadset;
    /**
     * FIFO of command types only; the bytes are looked up from Constants when a type is sent. The
     * head is the next to send and stays queued until a reply for that same type is parsed.
     */
    private Queue<CommandType> commandQueue;
    /**
     * Tells parseCommandResponse how to read the next reply; set just before each write and reset
     * to IDLE after each parsed reply. It is null until the first command is written.
     */
    private CommandType currentCommandType;
    /**
     * Last debug toast, cancelled before a new one is shown so quick commands do not stack toasts.
     */
    private Toast toast;

    /**
     * Holds firmware version strings and protocol major and minor values, written by the parse
     * methods and read back by getAwcsMajorVersion and getAwcsMinorVersion.
     */
    private SharedPreferences prefs;

    /**
     * Needs a Context that provides the Bluetooth system service; the queue starts empty and no
     * connection exists until connect is called.
     */
    BluetoothLeConnector(Context context) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        commandQueue = new LinkedList<>();
        prefs = context.getSharedPreferences("com.norratix.earbuds.hearclarity", Context.MODE_PRIVATE);
    }

    /**
     * Single callback passed to every connectGatt call, so all connection attempts share the
     * fields above. Android calls it off the main thread, while queued sends run on the main
     * looper.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Status is ignored and only the connected and disconnected states are handled; other
            // states fall through.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    deviceToBeConnected = null;
                    EventBus.getDefault().post(new DeviceConnectedEvent(gatt.getDevice().getAddress()));
                    // Discovery is started here; its result arrives in onServicesDiscovered, which
                    // uses connectedGatt set on the next line.
                    gatt.discoverServices();
                    // Setting this marks the attempt as successful, so the timeout posted by
                    // connect will not close it.
                    connectedGatt = gatt;
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    // Closing releases the GATT client; nulling lets the timeout and
                    // getConnectedDevice see that nothing is connected.
                    if (connectedGatt != null) {
                        connectedGatt.close();
                        connectedGatt = null;
                    }
                    // Completes connectAndDisconnectCurrentOne: the old device is gone, so the
                    // remembered one is connected now.
                    if (deviceToBeConnected != null) {
                        connect(deviceToBeConnected);
                    }
                    EventBus.getDefault().post(new DeviceDisconnectedEvent(gatt.getDevice().getAddress()));
                    break;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On a failed discovery only the status is logged, so neither the write characteristic
            // nor notifications are set up by this call.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService btGattService = gatt.getService(Constants.NORRATIX_BLE_CONTROL_SERVICE);
                if (btGattService != null) {
                    BluetoothGattCharacteristic writeWithResponseNoResponseCharacteristic = btGattService.getCharacteristic(Constants.NORRATIX_WRITE_WITH_RESPONSE_CHAR_UUID);
                    if (writeWithResponseNoResponseCharacteristic != null) {
                        writeCharacteristic = writeWithResponseNoResponseCharacteristic;
                        // With no-response writes, replies come back as notifications to
                        // onCharacteristicChanged rather than as write acknowledgements.
                        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    }

                    BluetoothGattCharacteristic notifyCharacteristic = btGattService.getCharacteristic(Constants.NORRATIX_NOTIFY_CONFIG_UUID);
                    if (notifyCharacteristic != null) {
                        // This only routes notifications locally; the descriptor write below asks
                        // the earbuds to send them.
                        connectedGatt.setCharacteristicNotification(notifyCharacteristic, true);

                        // The first descriptor is taken as the notification configuration
                        // descriptor; a characteristic without descriptors would make get(0)
                        // throw.
                        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptors().get(0);
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        // When this write completes, onDescriptorWrite starts the first command,
                        // so commands begin only once notifications are on.
                        connectedGatt.writeDescriptor(descriptor);
                    }
                }
            } else {
                Log.e(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Type set before the write so the reply is parsed as a battery level. That reply
            // queues the firmware query, and the firmware reply queues the protocol query,
            // chaining three reads after each connect.
            currentCommandType = CommandType.GET_DEVICE_BATTERY_LEVEL;
            writeCharacteristic.setValue(Constants.GET_DEVICE_BATTERY_LEVEL);
            connectedGatt.writeCharacteristic(writeCharacteristic);

            // Requests a 240-byte MTU right after the battery write; the boolean only tells
            // whether the request was started, and the result is just logged.
            boolean isMtuUpdated = connectedGatt.requestMtu(240);
            Log.d(TAG, "isMtuUpdated:" + isMtuUpdated);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i("onCharacteristicRead", characteristic.toString());
        }

        // Only SET_AUDIO_BUFFER_TIME is completed here, with a null payload; that runs the queue
        // step in parseCommandResponse. Every other type waits for a notification.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i("onCharacteristicWrite", characteristic.toString());
            Log.i(TAG, "currentCommandType:" + currentCommandType.toString());
            if (currentCommandType == CommandType.SET_AUDIO_BUFFER_TIME) {
                parseCommandResponse(null, gatt.getDevice());
            }
        }

        // Replies arrive here; an empty value is ignored so it does not reset the current command
        // or advance the queue.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.i(TAG, "onCharacteristicChanged" + gatt.getDevice().getAddress());
            byte[] resultBytes = characteristic.getValue();

            if (resultBytes != null && resultBytes.length > 0) {
                parseCommandResponse(resultBytes, gatt.getDevice());
            }
        }
    };


    /**
     * Starts an auto-connecting LE GATT connection and a headset profile proxy request. It then
     * gives the attempt 11 seconds before closing it and posting a timeout event. An invalid
     * address posts InvalidMacAddressEvent and nothing else.
     */
    @Override
    public void connect(Device device) {
        if (isMacAddressValid(device.getDeviceAddress())) {
            // autoConnect true lets Android wait for the device to come into range instead of
            // failing at once; TRANSPORT_LE forces the LE link.
            BluetoothGatt gatt = bluetoothAdapter.getRemoteDevice(device.getDeviceAddress()).connectGatt(context, true, gattCallback, BluetoothDevice.TRANSPORT_LE);

            BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == BluetoothProfile.HEADSET) {
                        bluetoothHeadset = (BluetoothHeadset) proxy;
                    }
                }

                public void onServiceDisconnected(int profile) {
                    if (profile == BluetoothProfile.HEADSET) {
                        bluetoothHeadset = null;
                    }
                }
            };

            bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET);

            Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main thread after 11000 ms. It checks the shared connectedGatt, not this
            // attempt's gatt, so any connection made in that time stops the close.
            handler.postDelayed(() -> {
                if (this.connectedGatt == null) {
                    gatt.close();
                    EventBus.getDefault().post(new ConnectionTimeOutEvent(device.getDeviceAddress()));
                }

            }, 11000);
        } else {
            EventBus.getDefault().post(new InvalidMacAddressEvent());
        }
    }

    /**
     * Stores the new target and disconnects the current one; the disconnect callback then connects
     * the target. If nothing is connected, no disconnect callback comes and the target stays
     * stored until a later disconnect.
     */
    @Override
    public void connectAndDisconnectCurrentOne(Device deviceToBeConnected) {
        // Remembered so the disconnect callback connects to it once the current device is released
        this.deviceToBeConnected = deviceToBeConnected;
        disconnect();
    }

    /**
     * Disconnect is asynchronous; close and cleanup happen in the disconnected callback.
     */
    private void disconnect() {
        if (connectedGatt != null) {
            connectedGatt.disconnect();
        }
    }

    /**
     * The device argument is not used; whatever is connected gets disconnected.
     */
    @Override
    public void disconnect(Device device) {
        if (connectedGatt != null) {
            connectedGatt.disconnect();
        }
    }

    @Override
    public byte[] sendCommand(byte[] commandByteData) {
        return null;
    }


    /**
     * Writes the given bytes and records commandType so the next reply is parsed as its answer. It
     * returns early before discovery, and writes nothing when no GATT is connected.
     */
    @Override
    public void setCommand(String macAddress, byte[] command, CommandType commandType) {
        if (writeCharacteristic == null) {
            Log.e(TAG, "setCommand is called before characteristic is discovered");
            return;
        }

        if (connectedGatt != null) {
            currentCommandType = commandType;
            writeCharacteristic.setValue(command);
            connectedGatt.writeCharacteristic(writeCharacteristic);

            // Debug toast showing the first four bytes as hex; for bytes 1, 2, 3, 4 it reads
            // "01,02,03,04". A command shorter than four bytes would throw here.
            if (currentCommandType == CommandType.SET_AMBIENT_SOUND_LOOP_TYPE) {
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    String byteHexStr = String.format("%02x", command[i]);
                    if (i < 3) {
                        hexString.append(byteHexStr).append(",");
                    } else {
                        hexString.append(byteHexStr);
                    }
                }

                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), "SET_AMBIENT_SOUND_CONTROL:" + hexString, Toast.LENGTH_SHORT);
                toast.show();
            }

            // Same debug toast for the button config, using 13 bytes, so a shorter command would
            // throw.
            if (currentCommandType == CommandType.SET_DEVICE_BUTTON_CONFIG) {
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < 13; i++) {
                    String byteHexStr = String.format("%02x", command[i]);
                    if (i < 12) {
                        hexString.append(byteHexStr).append(",");
                    } else {
                        hexString.append(byteHexStr);
                    }
                }

                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), "SET_DEVICE_BUTTON_CONFIG:" + hexString, Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        // The fit test gets no direct reply: its own queue entry is removed and the state returns
        // to IDLE. Results arrive later and are recognized by their header in
        // parseCommandResponse. Nothing here sends the next queued type; the queue moves on when a
        // later reply is parsed.
        if (currentCommandType == CommandType.TRIGGER_FIT_TEST) {
            if (commandQueue.peek() == CommandType.TRIGGER_FIT_TEST) {
                commandQueue.poll();
            }
            currentCommandType = CommandType.IDLE;
        }
    }


    /**
     * Only the first command's device address is used; the rest contribute just their types. Idle
     * with [A, B, C]: A is written now, and the queue becomes [B, C]. A's reply does not match
     * head B, so B goes 300 ms later. B's reply removes B and C is sent. An empty list does
     * nothing.
     */
    @Override
    public void setCommands(List<Command> commands) {
        String macAddress = "";
        byte[] command;
        CommandType commandType;

        if (commands.size() >= 1) {
            Command commandToBeSent = commands.get(0);
            // A null current type, before any command was written, is not IDLE, so the first
            // command is only queued then.
            boolean idle = currentCommandType == CommandType.IDLE;
            if (!idle) {
                // When busy the first command joins the queue too; it is sent by the queue step
                // after the reply in flight is parsed.
                commandQueue.add(commandToBeSent.commandType);
            }

            // Queued before the first goes out: its reply is parsed on the GATT callback thread and
            // sends the next only if it is queued.
            for (int i = 1; i < commands.size(); i++) {
                Command otherCommands = commands.get(i);
                commandQueue.add(otherCommands.commandType);
            }
            if (idle) {
                macAddress = commandToBeSent.device.getDeviceAddress();
                commandType = commandToBeSent.commandType;
                // Payload bytes are fixed per type and come from Constants, not from the Command
                // object.
                command = Constants.GetCommandBaseOnCommandType(commandType);
                setCommand(macAddress, command, commandType);
            }
        }
    }


    /**
     * Handles one reply in three steps. First, fit-test messages are caught by their header. Then
     * the reply is read according to currentCommandType. Last, the queue head is removed if it was
     * just answered, and the next head is scheduled.
     */
    private void parseCommandResponse(byte[] dataBytes, BluetoothDevice device) {
        // Write-only commands arrive here without payload
        if (hasLength(dataBytes, 3)) {
            int magicNumber1 = dataBytes[0];
            int magicNumber2 = dataBytes[1];
            int magicNumber3 = dataBytes[2];

            // These header checks run whatever command is current; the message then still goes
            // through the switch below as that command's reply and resets it to IDLE.
            if (magicNumber1 == 65 && magicNumber2 == 97 && magicNumber3 == 2) {
                parseFitTestResult(dataBytes);
            } else if (magicNumber1 == 65 && magicNumber2 == 98 && magicNumber3 == 0) {
                parseFitTestMode(dataBytes);
            }
        }

        // Most GET replies carry their value from byte 3 on, so each case checks the length first.
        // A short reply is skipped but still counts as the answer and advances the queue.
        switch (currentCommandType) {
            case GET_DEVICE_PROTOCOL_VERSION:
                parseDeviceProtocol(dataBytes);
                break;
            case GET_DEVICE_FW_VERSION:
                if (hasLength(dataBytes, 9)) {
                    parseDeviceFWVersion(dataBytes, device.getAddress());
                }
                break;
            case GET_DEVICE_BATTERY_LEVEL:
                // Bytes 3 and 4 are the left and right levels. The firmware query is queued even
                // when the reply is short, so the chain continues.
                if (hasLength(dataBytes, 5)) {
                    int left = dataBytes[3];
                    int right = dataBytes[4];
                    EventBus.getDefault().post(new BatteryInfoReceivedEvent((byte) left, (byte) right, device.getAddress()));
                }
                // It is added at the tail, so it goes after any commands already waiting.
                commandQueue.add(CommandType.GET_DEVICE_FW_VERSION);
                break;
            case GET_DEVICE_VAD:
                if (hasLength(dataBytes, 4)) {
                    boolean vadStatus = switchResult(dataBytes[3]);
                    EventBus.getDefault().post(new DeviceVadEvent(vadStatus));
                }
                break;
            case GET_DEVICE_GAMING_MODE:
                if (hasLength(dataBytes, 4)) {
                    boolean gamingModeOn = switchResult(dataBytes[3]);
                    EventBus.getDefault().post(new GamingModeOnOffEvent(gamingModeOn));
                }
                break;
            case GET_DEVICE_BUTTON_CONFIG:
                if (hasLength(dataBytes, 12)) {
                    // Router values for left and right sit at bytes 6 and 11, so 12 bytes are
                    // required.
                    int leftRouter = dataBytes[6];
                    int rightRouter = dataBytes[11];
                    parseButtonConfig(leftRouter, rightRouter);
                }
                break;
            case GET_DEVICE_TALK_MIC_SELECTION:
                if (hasLength(dataBytes, 4)) {
                    int micType = dataBytes[3];
                    parseMicrophoneSelection(micType);
                }
                break;
            case GET_DEVICE_AMBIENT_SOUND_LOOP:
                if (hasLength(dataBytes, 4)) {
                    // Unlike the other replies, this one takes its two values from bytes 2 and 3.
                    int leftLoopType = dataBytes[2];
                    int rightLoopType = dataBytes[3];
                    parseAmbientSoundLoop(leftLoopType, rightLoopType);
                }
                break;
            case GET_AUDIO_BUFFER_TIME:
                if (hasLength(dataBytes, 7)) {
                    // Delays are unsigned bytes; a raw -56 becomes 200.
                    int rxAudioDelay = convertNegativeByteResultToPositiveValue(dataBytes[4]);
                    int txAudioDelay = convertNegativeByteResultToPositiveValue(dataBytes[6]);
                    EventBus.getDefault().post(new AudioLatencyEvent(rxAudioDelay, txAudioDelay));
                }
                break;
            case GET_DSP_SIDETONE_ONOFF:
                if (hasLength(dataBytes, 4)) {
                    boolean sidetoneStatus = switchResult(dataBytes[3]);
                    EventBus.getDefault().post(new SidetoneOnOffEvent(sidetoneStatus));
                }
                break;
            case TRIGGER_FIT_TEST:
                if (hasLength(dataBytes, 5)) {
                    int testResultLeft = dataBytes[3];
                    int testResultRight = dataBytes[4];
                }
                break;
            case GET_DSP_HT_GAIN:
                if (hasLength(dataBytes, 5)) {
                    int htGainLeft = dataBytes[3];
                    int htGainRight = dataBytes[4];
                    parseHearThroughValue(htGainLeft, htGainRight);
                }
                break;
            case GET_DSP_ANC_PROFILE:
                if (hasLength(dataBytes, 4)) {
                    byte ancProfile = dataBytes[3];
                    EventBus.getDefault().post(new AncProfileEvent(ancProfile));
                }
                break;
            case GET_EAR_DETECTION:
                if (hasLength(dataBytes, 4)) {
                    boolean earDetectionStatus = switchResult(dataBytes[3]);
                    EventBus.getDefault().post(new EarDetectionEvent(earDetectionStatus));
                }
                break;
            case SET_AMBIENT_SOUND_LOOP_TYPE:
                Log.d(TAG, "-- SET_AMBIENT_SOUND_LOOP_TYPE (returned) --");
                break;
            case SET_DSP_EQ_PRESET_CUSTOM_EQ_ON:
                EventBus.getDefault().post(new EqSetPresetOnEvent());
                break;
            case SET_DSP_CUSTOM_EQ_ON:
                EventBus.getDefault().post(new EqCustomOnEvent());
                break;
            case SET_DSP_EQ_STANDALONE_ON:
                EventBus.getDefault().post(new EqStandaloneOnEvent());
                break;
            case SET_DSP_EQ_10_BAND_GAIN:
                Log.d(TAG, "-- SET_DSP_EQ_10_BAND_GAIN --");
                break;
            case GET_DSP_CUSTOM_EQ_ONOFF:
                if (hasLength(dataBytes, 4)) {
                    int customEqStatus = dataBytes[3];
                    EventBus.getDefault().post(new EqCustomOnOffEvent(switchResult(customEqStatus)));
                }
                break;
            case GET_DSP_EQ_10_BAND_GAIN:
                // Only three bytes are checked, but ten gains are copied from index 3;
                // Arrays.copyOfRange pads with zeros, so an 8-byte reply yields five real gains
                // and five zeros.
                if (hasLength(dataBytes, 3)) {
                    Log.d(TAG, "data.length" + dataBytes.length);
                    byte[] gains10 = Arrays.copyOfRange(dataBytes, 3, 13);
                    EventBus.getDefault().post(new EqStandaloneGainEvent(gains10));
                }
                break;
            case PLAY_PAUSE_TOGGLE:
                Log.d(TAG, "-- PLAY_PAUSE_TOGGLE --");
                break;
            case GET_DSP_EQ_STANDALONE_GAIN:
                if (hasLength(dataBytes, 3)) {
                    Log.d(TAG, "data.length" + dataBytes.length);
                    // Twenty gains from index 3; replies shorter than 23 bytes are zero-padded the
                    // same way.
                    byte[] gains = Arrays.copyOfRange(dataBytes, 3, 23);
                    EventBus.getDefault().post(new EqStandaloneGainEvent(gains));
                }
                break;
            case SET_EQ_STANDALONE_GAIN:
                Log.d(TAG, "-- SET_EQ_STANDALONE_GAIN --");
                EventBus.getDefault().post(new SetEqStandaloneGainCompletedEvent());
                break;
            case GET_DSP_SURROUND_ON_OFF:
                if (hasLength(dataBytes, 4)) {
                    int surroundSoundResult = dataBytes[3];
                    parseSurroundSoundOnOffResult(surroundSoundResult);
                }
                break;
            case GET_DSP_HT_NR_ON_OFF:
                // Only an exactly 4-byte reply is parsed here; longer replies are ignored, unlike
                // the at-least checks elsewhere.
                if (dataBytes.length == 4) {
                    int htNatureOnOffResult = dataBytes[3];
                    parseHearThroughNatureOnOffResult(htNatureOnOffResult);
                }
                break;
            case GET_DSP_ANC_ONOFF:
                if (hasLength(dataBytes, 4)) {
                    int ancOnOffResult = dataBytes[3];
                    boolean isOn = switchResult(ancOnOffResult);
                    EventBus.getDefault().post(new AncOnOffEvent(isOn));
                }
                break;
            case GET_DSP_ANC_FF_MIC_GAIN:
                if (hasLength(dataBytes, 4)) {
                    byte ancMicGain = dataBytes[3];
                    EventBus.getDefault().post(new AncMicGainEvent(ancMicGain));
                }
                break;
            case SET_SURROUND_OFF:
                Log.d(TAG, "-- SET_SURROUND_OFF --");
                break;
            case SET_SURROUND_1:
                Log.d(TAG, "-- SET_SURROUND_1 --");
                break;
            case SET_SURROUND_2:
                Log.d(TAG, "-- SET_SURROUND_2 --");
                break;
            case GET_DSP_ANC_ADAPTIVE_MODE:
                if (hasLength(dataBytes, 4)) {
                    int ancAdaptiveOnOffResult = dataBytes[3];
                    parseAncAdaptiveOnOffResult(ancAdaptiveOnOffResult);
                }
                break;
            case GET_DSP_HT_ONOFF:
                if (hasLength(dataBytes, 4)) {
                    int hearThroughResult = dataBytes[3];
                    EventBus.getDefault().post(new HearThroughOnOffEvent(switchResult(hearThroughResult)));
                }
                break;
            case GET_DSP_EQ_PRESET:
                if (hasLength(dataBytes, 4)) {
                    parseEqPreset(dataBytes);
                }
                break;
            case GET_DSP_HT_GAIN_MAX_INDEX:
                if (hasLength(dataBytes, 4)) {
                    parseHtGainMax(dataBytes);
                }
                break;
            case GET_DSP_HT_GAIN_INDEX:
                if (hasLength(dataBytes, 4)) {
                    parseHtGainIndex(dataBytes);
                }
                break;
        }

        // Removes the head only when it is the type just answered, which is how queued commands
        // leave the queue after being sent. A command written directly when idle is not queued, so
        // nothing is removed for it. If the list's second type equals its first, that entry is
        // removed here and the type is sent only once.
        if (!commandQueue.isEmpty()) {
            CommandType commandTypeFromQueue = commandQueue.peek();
            if (commandTypeFromQueue != null) {
                if (commandTypeFromQueue.equals(currentCommandType)) {
                    commandQueue.poll();
                }
            }
        }

        // Reset before scheduling, so a setCommands call during the 300 ms wait sees IDLE and
        // writes its first command at once.
        currentCommandType = CommandType.IDLE;

        if (!commandQueue.isEmpty()) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The head is only peeked, not removed; it leaves the queue when its own reply is
            // parsed above. If clearCommandQueue empties the queue meanwhile, nothing is sent.
            handler.postDelayed(() -> {
                CommandType commandFromQueue = commandQueue.peek();
                if (commandFromQueue != null) {
                    byte[] command = Constants.GetCommandBaseOnCommandType(commandFromQueue);
                    setCommand(device.getAddress(), command, commandFromQueue);
                }
            }, 300);
        }
    }

    private void parseHearThroughValue(int leftLevel, int rightLevel) {
        HearThroughLevel left = getHearThroughLevel(leftLevel);
        HearThroughLevel right = getHearThroughLevel(rightLevel);
        EventBus.getDefault().post(new HearThroughLevelReceivedEvent(left, right));
    }

    /**
     * Maps value -3n to Level n for n from 0 to 7; for example -9 gives Level3. Any other value,
     * including positive ones, gives Level0.
     */
    private HearThroughLevel getHearThroughLevel(int level) {
        HearThroughLevel hearThroughLevel = HearThroughLevel.Level0;
        switch (level) {
            case 0:
                hearThroughLevel = HearThroughLevel.Level0;
                break;
            case -3:
                hearThroughLevel = HearThroughLevel.Level1;
                break;
            case -6:
                hearThroughLevel = HearThroughLevel.Level2;
                break;
            case -9:
                hearThroughLevel = HearThroughLevel.Level3;
                break;
            case -12:
                hearThroughLevel = HearThroughLevel.Level4;
                break;
            case -15:
                hearThroughLevel = HearThroughLevel.Level5;
                break;
            case -18:
                hearThroughLevel = HearThroughLevel.Level6;
                break;
            case -21:
                hearThroughLevel = HearThroughLevel.Level7;
                break;
        }
        return hearThroughLevel;
    }

    private void parseMicrophoneSelection(int micType) {
        // Values 0, 1 and 2 select the three types; any other value stays Automatic.
        MicrophoneType microphoneType = MicrophoneType.Automatic;
        switch (micType) {
            case 0:
                microphoneType = MicrophoneType.Automatic;
                break;
            case 1:
                microphoneType = MicrophoneType.AlwaysLeft;
                break;
            case 2:
                microphoneType = MicrophoneType.AlwaysRight;
                break;
        }
        EventBus.getDefault().post(new MicrophoneEvent(microphoneType));
    }

    /**
     * Router 4, 10 or 11 picks the type for each side; any other value keeps the ambient sound
     * control default for that side.
     */
    private void parseButtonConfig(int leftRouter, int rightRouter) {
        AmbientSoundControlType left = AmbientSoundControlType.AmbientSoundControlLeft;
        AmbientSoundControlType right = AmbientSoundControlType.AmbientSoundControlRight;

        switch (leftRouter) {
            case 4:
                left = AmbientSoundControlType.GoogleAssistantLeft;
                break;
            case 10:
                left = AmbientSoundControlType.AmbientSoundControlLeft;
                break;
            case 11:
                left = AmbientSoundControlType.VoiceActivationToggleLeft;
                break;
        }

        switch (rightRouter) {
            case 4:
                right = AmbientSoundControlType.GoogleAssistantRight;
                break;
            case 10:
                right = AmbientSoundControlType.AmbientSoundControlRight;
                break;
            case 11:
                right = AmbientSoundControlType.VoiceActivationToggleRight;
                break;
        }


        EventBus.getDefault().post(new AmbientSoundControlEvent(left, right));
    }


    private void parseAmbientSoundLoop(int leftLoop, int rightLoop) {
        // The byte-to-type mapping, including unknown values, is left to
        // AmbientSoundLoopType.getType.
        AmbientSoundLoopType left = AmbientSoundLoopType.getType(leftLoop);
        AmbientSoundLoopType right = AmbientSoundLoopType.getType(rightLoop);

        EventBus.getDefault().post(new GetAmbientSoundLoopEvent(left, right));
    }

    private void parseSurroundSoundOnOffResult(int result) {
        // 0, 1 and 2 map to Off, Cinema and Gaming; anything else is reported as Off.
        SurroundSoundType type = SurroundSoundType.Off;

        switch (result) {
            case 0:
                type = SurroundSoundType.Off;
                break;
            case 1:
                type = SurroundSoundType.Cinema;
                break;
            case 2:
                type = SurroundSoundType.Gaming;
                break;
        }

        EventBus.getDefault().post(new SurroundSoundOnOffEvent(type));
    }

    private void parseHearThroughNatureOnOffResult(int result) {
        // Only exactly 1 counts as on here, whereas switchResult treats any nonzero value as on.
        boolean isOn = result == 1;

        EventBus.getDefault().post(new HearThroughNatureOnOffEvent(isOn));
    }

    private void parseAncAdaptiveOnOffResult(int result) {
        boolean isOn = result != 0;

        EventBus.getDefault().post(new GetAncAdaptiveOnOffEvent(isOn));
    }

    /**
     * A fit-test message shorter than five bytes is dropped without an event.
     */
    private void parseFitTestResult(byte[] dataBytes) {
        if (!hasLength(dataBytes, 5)) {
            return;
        }
        int left = dataBytes[3];
        int right = dataBytes[4];
        EventBus.getDefault().post(new FitTestResultEvent((byte) left, (byte) right));
    }

    private void parseFitTestMode(byte[] dataBytes) {
        // Reads byte 2, which the caller's three-byte length check already covers.
        int fitTestModeResult = dataBytes[2];
        EventBus.getDefault().post(new FitTestModeEvent((byte) fitTestModeResult));
    }

    private void parseEqPreset(byte[] dataBytes) {
        int result = dataBytes[3];
        Log.d(TAG, "result");

        // Only a value of exactly 16 means the preset is on; every other value posts the off
        // event.
        if (result == 16) {
            EventBus.getDefault().post(new EqPresetOnEvent());
        } else {
            EventBus.getDefault().post(new EqPresetOffEvent());
        }
    }


    /**
     * Bytes 3 to 8 give left then right major, minor and patch; bytes 1, 2, 3, 1, 2, 4 give
     * "1.2.3" and "1.2.4". It saves both strings, queues the protocol query, and posts the event
     * 500 ms later on the main thread.
     */
    private void parseDeviceFWVersion(byte[] dataBytes, String macAddress) {
        int leftMajor = dataBytes[3];
        int leftMinor = dataBytes[4];
        int leftPatch = dataBytes[5];

        int rightMajor = dataBytes[6];
        int rightMinor = dataBytes[7];
        int rightPatch = dataBytes[8];

        String leftVersion = leftMajor + "." + leftMinor + "." + leftPatch;
        String rightVersion = rightMajor + "." + rightMinor + "." + rightPatch;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_left_version", leftVersion);
        editor.putString("key_right_version", rightVersion);
        editor.apply();

        // Continues the battery, firmware, protocol chain; the protocol type goes to the tail and
        // is sent by the queue step.
        commandQueue.add(CommandType.GET_DEVICE_PROTOCOL_VERSION);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            EventBus.getDefault().post(new VersionInfoReceivedEvent(leftVersion, rightVersion, macAddress));
        }, 500);
    }

    private void parseDeviceProtocol(byte[] dataBytes) {
        // Only an exactly 5-byte reply is stored; byte 3 is the minor version and byte 4 the
        // major, in that order.
        if (dataBytes.length == 5) {
            int minor = dataBytes[3];
            int major = dataBytes[4];
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key_awcs_version_major", major);
            editor.putInt("key_awcs_version_minor", minor);
            editor.apply();
        }
    }

    private void parseHtGainMax(byte[] dataBytes) {
        // Byte 3 is passed on unchanged as a signed byte.
        int maxHearThroughGain = dataBytes[3];

        EventBus.getDefault().post(new HearThroughGainMaxEvent((byte) maxHearThroughGain));
    }

    private void parseHtGainIndex(byte[] dataBytes) {
        // Needs five bytes although the caller checked four; a 4-byte reply posts nothing.
        if (dataBytes.length >= 5) {
            int htGainLeft = dataBytes[3];
            int htGainRight = dataBytes[4];

            EventBus.getDefault().post(new HearThroughGainIndexEvent((byte) htGainLeft, (byte) htGainRight));
        }
    }


    /* ******************************************************************** */
    /*  Helper Methods
    /* ******************************************************************** */
    private int convertNegativeByteResultToPositiveValue(int num) {
        // Turns a sign-extended byte back into 0 to 255: -1 gives 255 and 100 stays 100.
        if (num >= 0) {
            return num;
        } else {
            return num + 256;
        }
    }

    /**
     * Any nonzero byte counts as on.
     */
    private boolean switchResult(int result) {
        return result != 0;
    }

    /**
     * Null-safe minimum length check; longer arrays pass.
     */
    private boolean hasLength(byte[] dataBytes, int length) {
        return dataBytes != null && dataBytes.length >= length;
    }


    /**
     * The queue holds both waiting types and the queued type currently awaiting its reply, so this
     * stays false until that reply is parsed.
     */
    @Override
    public boolean isCommandQueueEmpty() {
        return commandQueue.isEmpty();
    }


    @Override
    public boolean isMacAddressValid(String macAddress) {
        return Utilities.isMacAddressValid(macAddress);
    }


    /**
     * Keeps the first eight characters, the first three octets of a colon-separated address;
     * "AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC". Shorter strings make substring throw.
     */
    private String shortenMacAddress(String macAddress) {
        return macAddress.substring(0, 8);
    }


    /**
     * Returns true when any bonded device, not necessarily connected, shares its first eight
     * address characters with any given device. It uses the default adapter rather than the stored
     * one.
     */
    @Override
    public boolean isHeadphoneClassicConnected(List<Device> devices) {
        Set<String> macAddresses = new HashSet<>();
        for (Device device : devices) {
            macAddresses.add(shortenMacAddress(device.getDeviceAddress()));
        }

        Set<BluetoothDevice> btDevices;

        btDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        int classicDevicesCount = btDevices.size();
        if (classicDevicesCount > 0) {
            for (BluetoothDevice device : btDevices) {
                String shortMacAddress = shortenMacAddress(device.getAddress());
                if (macAddresses.contains(shortMacAddress)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clears only waiting types; currentCommandType is not reset, so a reply already in flight is
     * still parsed.
     */
    @Override
    public void clearCommandQueue() {
        if (commandQueue != null) {
            commandQueue.clear();
        }
    }

    /**
     * Returns 0 until a protocol-version reply has been stored.
     */
    @Override
    public int getAwcsMajorVersion() {
        return prefs.getInt("key_awcs_version_major", 0);
    }

    @Override
    public int getAwcsMinorVersion() {
        return prefs.getInt("key_awcs_version_minor", 0);
    }

    /**
     * Returns null whenever no GATT connection is held, including while an attempt is still
     * pending.
     */
    @Override
    public BluetoothDevice getConnectedDevice() {
        if (connectedGatt != null) {
            return connectedGatt.getDevice();
        }

        return null;
    }
}
