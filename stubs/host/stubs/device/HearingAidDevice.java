// Plain stand-in for the earbuds / hearing aid: the device side of the control protocol, answering each request frame and keeping what it is set to.
package stubs.device;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A pair of hearing aids (GRS: left and right bud, the left one connected) as the app sees them
 * through the control protocol of the norratix and cz libraries.
 * <p>
 * Requests are [group | 0x80 for a write, command, length, payload]. A write is stored and echoed
 * as [request[0], command, 0]. A read is answered [group, command, length, data], where HA-group
 * data starts with a side byte (0 = left). Device and DSP settings without a special layout are
 * plain registers: a read returns what the last write stored, or the factory value. The customer
 * info and function-key reads answer as notifications (0x42), as the app's notify handlers expect;
 * a speaker-reference read is followed by the right bud's half as a notification.
 * <p>
 * Every frame is first offered to the OTA service when one is set.
 */
public class HearingAidDevice {
    private static final int DEVICE = 0x00;
    private static final int DSP = 0x01;
    private static final int HA = 0x02;

    private static final int LEVEL_COUNT = 6;
    private static final int MODE_COUNT = 4;
    private static final int VOLUME_COUNT = 8;

    private final Map<Integer, byte[]> registers = new HashMap<>();
    private final byte[][] specModeTable = new byte[MODE_COUNT][2];
    private OtaResponder ota;

    private int batteryLeft = 80;
    private int batteryRight = 70;
    private final byte[] firmwareLeft = {1, 2, 3};
    private final byte[] firmwareRight = {1, 2, 3};
    private final byte[] subImageLeft = {1, 2, 3, 4};
    private final byte[] subImageRight = {1, 2, 3, 5};
    private final byte[] protocolVersion = {0x02, 0x10};    // minor, major
    private final byte[] fitTest = {1, 1};
    /** Loudest output per test frequency (64 Hz .. 12 kHz), in the app's dB scale. */
    private final byte[] maxSoundLeft = {95, 100, 105, 110, 110, 110, 105, 100, 95, 90};
    private final byte[] maxSoundRight = {95, 100, 105, 110, 110, 110, 105, 100, 95, 90};

    public HearingAidDevice() {
        restore(true);
    }

    /** The OTA service that gets each frame first; null turns it off. */
    public synchronized void setOta(OtaResponder ota) {
        this.ota = ota;
    }

    public synchronized void setBattery(int left, int right) {
        batteryLeft = left;
        batteryRight = right;
    }

    /** What the next ear-tip fit test reports for each ear (the app warns on 6). */
    public synchronized void setFitTest(int left, int right) {
        fitTest[0] = (byte) left;
        fitTest[1] = (byte) right;
    }

    /**
     * The reply frames to one request frame, in the order the device sends them; empty for a
     * frame too short to carry a command.
     */
    public synchronized List<byte[]> answer(byte[] request) {
        if (ota != null) {
            List<byte[]> otaReplies = ota.onFrame(request);
            if (otaReplies != null) {
                return otaReplies;
            }
        }
        List<byte[]> out = new ArrayList<>();
        if (request.length < 3) {
            return out;
        }
        boolean write = (request[0] & 0x80) != 0;
        int group = request[0] & 0x0F;
        int cmd = request[1] & 0xFF;
        byte[] payload = Arrays.copyOfRange(request, 3, Math.min(request.length, 3 + (request[2] & 0xFF)));
        if (write) {
            write(out, request[0], group, cmd, payload);
        } else {
            read(out, group, cmd, payload);
        }
        return out;
    }

    private void write(List<byte[]> out, byte header, int group, int cmd, byte[] payload) {
        if (group == DSP && cmd == 0x61) {
            // fit test: the result comes as a notification instead of an echo
            out.add(frame(0x41, 0x61, fitTest));
            return;
        }
        if (group == DSP && cmd == 0x62 && payload.length > 0 && payload[0] == 1) {
            out.add(frame(0x41, 0x62));
            return;
        }
        if (group == HA && cmd == 0x13) {
            restore(payload.length == 0 || payload[0] == 0);
        } else if (group == HA && cmd == 0x09) {
            // spec mode table: mode index, then one or two table bytes
            if (payload.length >= 2 && (payload[0] & 0xFF) < MODE_COUNT) {
                byte[] table = specModeTable[payload[0]];
                System.arraycopy(payload, 1, table, 0, Math.min(2, payload.length - 1));
            }
        } else if (group == DEVICE && cmd == 0x10) {
            // play/pause toggle: nothing to keep
        } else {
            registers.put(key(group, cmd), payload);
        }
        out.add(new byte[]{header, (byte) cmd, 0x00});
    }

    private void read(List<byte[]> out, int group, int cmd, byte[] args) {
        byte side = 0x00;
        if (group == DEVICE) {
            switch (cmd) {
                case 0x01:
                    out.add(frame(DEVICE, cmd, concat(firmwareLeft, firmwareRight)));
                    return;
                case 0x02:
                    out.add(frame(DEVICE, cmd, protocolVersion));
                    return;
                case 0x03: {
                    byte which = args.length > 0 ? args[0] : 0;
                    out.add(frame(DEVICE, cmd, concat(new byte[]{which, 0x00}, which == 1 ? subImageRight : subImageLeft)));
                    return;
                }
                case 0x04:
                    // bit 6: both buds linked (GRS); bit 0: the connected bud is the right one
                    out.add(frame(DEVICE, cmd, (byte) 0x40));
                    return;
                case 0x05:
                    out.add(frame(DEVICE, cmd, (byte) batteryLeft, (byte) batteryRight));
                    return;
                case 0x07:
                    // GRS pair, left bud connected
                    out.add(frame(DEVICE, cmd, (byte) 0x01, (byte) 0x00));
                    return;
                default:
                    out.add(frame(DEVICE, cmd, register(DEVICE, cmd)));
                    return;
            }
        }
        if (group == DSP) {
            out.add(frame(DSP, cmd, register(DSP, cmd)));
            return;
        }
        switch (cmd) {
            case 0x08:
                out.add(frame(HA, cmd, side, (byte) LEVEL_COUNT, (byte) MODE_COUNT, (byte) VOLUME_COUNT));
                return;
            case 0x09: {
                int mode = args.length > 0 ? args[0] & 0xFF : 0;
                byte[] table = mode < MODE_COUNT ? specModeTable[mode] : new byte[2];
                out.add(frame(HA, cmd, (byte) mode, table[0], table[1], (byte) 0x00));
                return;
            }
            case 0x0E:
                out.add(speakerReference(0x02, (byte) 0x00));
                out.add(speakerReference(0x42, (byte) 0x01));
                return;
            case 0x0F: {
                // stored as on/off then per ear frequency (2) and level; read back with the switch last
                byte[] tone = Arrays.copyOf(register(HA, cmd), 7);
                out.add(frame(HA, cmd, concat(new byte[]{side}, Arrays.copyOfRange(tone, 1, 7), new byte[]{tone[0]})));
                return;
            }
            case 0x16:
            case 0x26:
            case 0x27: {
                byte infoSide = (byte) (cmd == 0x27 ? 1 : 0);
                // the side's version text, as its sub-image version reads ("1.2.3.4")
                StringBuilder version = new StringBuilder();
                for (byte part : infoSide == 1 ? subImageRight : subImageLeft) {
                    version.append(version.length() > 0 ? "." : "").append(part);
                }
                byte[] name = Arrays.copyOf(version.toString().getBytes(StandardCharsets.US_ASCII), 32);
                out.add(frame(0x42, cmd, concat(new byte[]{infoSide}, name)));
                return;
            }
            case 0x1B: {
                // system, WDRC, mode, AFC, INR, NR; user EQ, hearing system, beamforming, low cut,
                // pure tone, pass-through, WNR; AEA. 26 key bytes and a spare; each bud of the
                // pair reports its own.
                byte[] key = new byte[27];
                key[0] = (byte) 0xF6;
                key[1] = (byte) 0xFB;
                key[2] = (byte) 0x80;
                out.add(frame(0x42, cmd, concat(new byte[]{side}, key)));
                out.add(frame(0x42, cmd, concat(new byte[]{0x01}, key)));
                return;
            }
            default:
                out.add(frame(HA, cmd, concat(new byte[]{side}, register(HA, cmd))));
        }
    }

    /**
     * Channel byte, three modem indexes, then ten maximum levels per ear and a spare byte. Each
     * bud reports its own ear at the place the app reads for that channel.
     */
    private byte[] speakerReference(int header, byte channel) {
        byte[] data = new byte[25];
        data[0] = channel;
        data[1] = 0;
        data[2] = 1;
        data[3] = 2;
        System.arraycopy(maxSoundLeft, 0, data, 4, 10);
        System.arraycopy(maxSoundRight, 0, data, 14, 10);
        return frame(header, 0x0E, data);
    }

    private byte[] register(int group, int cmd) {
        byte[] value = registers.get(key(group, cmd));
        return value != null ? value : new byte[]{0x00};
    }

    /**
     * Factory settings. With all false the fitting from the hearing test (level and user EQ)
     * stays.
     */
    private void restore(boolean all) {
        byte[] level = registers.get(key(HA, 0x01));
        byte[] userEq = registers.get(key(HA, 0x0D));
        byte[] userEqSwitch = registers.get(key(HA, 0x0C));
        registers.clear();
        put(HA, 0x01, 2, 2);                    // level index L, R
        put(HA, 0x04, 1);                       // level sync switch
        put(HA, 0x05, 0);                       // scene mode
        put(HA, 0x0A, 0x0C);                    // AFC: both noise reductions off
        put(HA, 0x0B, 10, 1, 10, 1);            // INR: strength L, sensitivity L, strength R, sensitivity R
        put(HA, 0x0C, 0);                       // user EQ switch
        registers.put(key(HA, 0x0D), new byte[36]); // user EQ: overall and 16 bands per ear, all 0
        put(HA, 0x0F, 0, 0, 0, 0, 0, 0, 0);     // tone generator off
        put(HA, 0x10, 3, 0, 0, 3, 0, 0, 3, 0, 0); // mix: A2DP, real time, voice prompt on
        put(HA, 0x11, 0);                       // hearing tuning mode
        put(HA, 0x12, 0);                       // MP test mode
        put(HA, 0x15, 1);                       // hearing aid on
        put(HA, 0x19, 0);                       // WNR
        put(HA, 0x1A, 0x01, 5, 0);              // AEA: on, detection period 5
        put(HA, 0x1C, 0);                       // beamforming
        put(HA, 0x1D, 4, 4);                    // volume index L, R
        put(HA, 0x20, 1);                       // volume sync switch
        put(HA, 0x21, 0);                       // ear detection
        put(HA, 0x24, 30);                      // auto power off, minutes
        put(HA, 0x25, 0);                       // mic channel
        registers.put(key(DSP, 0x07), new byte[20]); // music EQ bands
        registers.put(key(DSP, 0x08), new byte[2]);  // music EQ overall L, R
        put(DSP, 0x12, 3, 3);                   // hear-through gain index L, R
        put(DSP, 0x13, 1);                      // hear-through noise reduction: nature
        put(DSP, 0x14, 6);                      // hear-through gain max index
        registers.put(key(DSP, 0x31), new byte[10]);
        put(DEVICE, 0x13, 0, 0, 0, 10, 0, 0, 0, 0, 10, 0); // buttons: ambient sound control
        put(DEVICE, 0x15, 7);                   // ambient sound loop: all
        put(DEVICE, 0x16, 0, 200, 0, 200);      // audio delay rx, tx
        put(DEVICE, 0x17, 1);                   // ear detection
        for (byte[] table : specModeTable) {
            table[0] = 0x10 | (3 << 5);         // noise reduction on, level 3
            table[1] = 0;
        }
        if (!all) {
            if (level != null) registers.put(key(HA, 0x01), level);
            if (userEq != null) registers.put(key(HA, 0x0D), userEq);
            if (userEqSwitch != null) registers.put(key(HA, 0x0C), userEqSwitch);
        }
    }

    private void put(int group, int cmd, int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        registers.put(key(group, cmd), bytes);
    }

    private static int key(int group, int cmd) {
        return group << 8 | cmd;
    }

    private static byte[] frame(int header, int cmd, byte... data) {
        byte[] f = new byte[3 + data.length];
        f[0] = (byte) header;
        f[1] = (byte) cmd;
        f[2] = (byte) data.length;
        System.arraycopy(data, 0, f, 3, data.length);
        return f;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] all = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, all, at, p.length);
            at += p.length;
        }
        return all;
    }
}
