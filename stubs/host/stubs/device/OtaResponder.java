// Stands in for the earbuds' firmware-update (OTA) service: answers the SPP frames of com.jalbetix.ota and keeps the firmware written to it.
package stubs.device;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One earbud's OTA side. Requests are 'P','A', group 6, seq, LEN16 (bytes from [6] on), command,
 * parameters; replies are 'P','I',1,0,0,0,0,0, LEN16 (bytes after [9]), 6, seq|0x80, status,
 * payload. The result of UPDATE, OTA_MODE and HANDOVER comes as a 12-byte event: 'P','I',1, ...,
 * LEN16=2, command, status. Values the app leaves open follow the classes that fix them: CRC16
 * CCITT-FALSE (Crc16), version sub-command 0 (OPCODE), chip id 0x0267, a CRC16 chip
 * (VersionCheckUtil).
 */
public class OtaResponder {
    private static final int CHIP_ID_REGISTER = 0x4001E688;
    private static final int CHIP_ID = 0x0267;
    private static final byte[] FACTORY_VERSION = { 1, 0, 0, 0, 0, 0 };

    private int batteryMillivolts = 4000;
    /** GRS state: 0/1 standalone left/right, 2/3 left/right of a pair. */
    private int grsState = 0;

    private ByteArrayOutputStream pendingRead = new ByteArrayOutputStream();
    private ByteArrayOutputStream region = new ByteArrayOutputStream();
    private int regionSize = 0;
    private final List<byte[]> images = new ArrayList<>();
    private final Map<Integer, byte[]> versions = new HashMap<>();

    public synchronized void setBatteryLevel(int millivolts) {
        batteryMillivolts = millivolts;
    }

    /** The images committed by UPDATE, in order. */
    public synchronized List<byte[]> getImages() {
        return new ArrayList<>(images);
    }

    /**
     * The reply frames to one request frame, or null when it is not an OTA frame.
     */
    public synchronized List<byte[]> onFrame(byte[] f) {
        if (f.length < 7 || f[0] != 'P' || f[1] != 'A' || f[2] != 6) return null;
        byte seq = f[3];
        int len = u16(f, 4);
        byte cmd = f[6];
        byte[] p = Arrays.copyOfRange(f, 7, Math.max(7, Math.min(f.length, 6 + len)));
        List<byte[]> out = new ArrayList<>();
        switch (cmd) {
            case 0x30: // OTA mode
                out.add(reply(seq, 0));
                out.add(event(cmd, 0));
                break;
            case 0x31: // battery voltage
                out.add(reply(seq, 0, (byte) batteryMillivolts, (byte) (batteryMillivolts >> 8)));
                break;
            case 0x33: // GRS state
                out.add(reply(seq, 0, (byte) grsState));
                break;
            case 0x23: // storage read: type, address, size; the data follows with MORE_FRAME
                readRegisters(s32(p, 1), s32(p, 5));
                out.add(reply(seq, 0));
                break;
            case 0x24: { // more frame
                byte[] data = pendingRead.toByteArray();
                pendingRead = new ByteArrayOutputStream();
                out.add(reply(seq, 0, data));
                break;
            }
            case 0x34: { // image version of the image with signature p[1..2]
                byte[] v = p[0] == 0 ? versions.getOrDefault(u16(p, 1), FACTORY_VERSION) : new byte[0];
                out.add(reply(seq, 0, v));
                break;
            }
            case 0x35: // erase load region
                region = new ByteArrayOutputStream();
                out.add(reply(seq, 0));
                break;
            case 0x36: // set load info: region id, size
                region = new ByteArrayOutputStream();
                regionSize = s32(p, 1);
                out.add(reply(seq, 0));
                break;
            case 0x37: // load more: block bytes, kept up to the region size
                region.write(p, 0, Math.max(0, Math.min(p.length, regionSize - region.size())));
                out.add(reply(seq, 0));
                break;
            case 0x38: { // CRC16 of the first len bytes
                int crc = crc16(loaded(s32(p, 0)));
                out.add(reply(seq, 0, (byte) crc, (byte) (crc >> 8)));
                break;
            }
            case 0x3D: { // CRC32/MPEG-2 of the first len bytes
                int crc = crc32(loaded(s32(p, 0)));
                out.add(reply(seq, 0, (byte) crc, (byte) (crc >> 8), (byte) (crc >> 16), (byte) (crc >> 24)));
                break;
            }
            case 0x39: { // update: commit the complete load region
                byte[] image = region.toByteArray();
                boolean complete = regionSize > 0 && image.length == regionSize;
                if (complete) {
                    images.add(image);
                    // a code image ("PXAT") carries its 2-byte signature at 24 and 6 version bytes at 26
                    if (image.length >= 32 && image[0] == 'P' && image[1] == 'X' && image[2] == 'A' && image[3] == 'T') {
                        versions.put(u16(image, 24), Arrays.copyOfRange(image, 26, 32));
                    }
                    region = new ByteArrayOutputStream();
                    regionSize = 0;
                }
                out.add(event(cmd, complete ? 0 : 1));
                break;
            }
            case 0x3A: // handover: in a pair the other side becomes the connected one
                if (grsState >= 2) grsState ^= 1;
                out.add(event(cmd, 0));
                break;
            case 0x3C: // reboot
            case 0x42: // reboot and power on
                out.add(reply(seq, 0));
                break;
            default:
                out.add(reply(seq, 1)); // not supported
        }
        return out;
    }

    private void readRegisters(int addr, int size) {
        for (int a = addr; a < addr + size; a += 4) {
            int v = a == CHIP_ID_REGISTER ? CHIP_ID : 0;
            pendingRead.write(new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) }, 0, 4);
        }
    }

    private byte[] loaded(int len) {
        byte[] all = region.toByteArray();
        return Arrays.copyOf(all, Math.min(len, all.length));
    }

    private static byte[] reply(byte seq, int status, byte... payload) {
        byte[] f = new byte[13 + payload.length];
        f[0] = 'P';
        f[1] = 'I';
        f[2] = 1;
        int len = 3 + payload.length;
        f[8] = (byte) len;
        f[9] = (byte) (len >> 8);
        f[10] = 6;
        f[11] = (byte) (seq | 0x80);
        f[12] = (byte) status;
        System.arraycopy(payload, 0, f, 13, payload.length);
        return f;
    }

    private static byte[] event(byte cmd, int status) {
        return new byte[] { 'P', 'I', 1, 0, 0, 0, 0, 0, 2, 0, cmd, (byte) status };
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static int s32(byte[] b, int i) {
        return u16(b, i) | u16(b, i + 2) << 16;
    }

    private static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return crc;
    }

    private static int crc32(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }
}
