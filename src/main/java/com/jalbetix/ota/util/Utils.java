/*
 * Stateless byte helpers for the OTA code: hex text, conversion between byte arrays and
 * List<Byte>, joining and comparing arrays, splitting into fixed-size blocks, 0xFF padding and
 * reading a stream or file to its end.
 */
package com.jalbetix.ota.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Byte helpers shared by the OTA code: hex dumps, List&lt;Byte&gt; conversion, batching and file
 * reading.
 */
public class Utils {

    /**
     * Hex dump "AA BB CC"; maxLen limits the bytes shown, -1 shows all of them.
     */
    public static String toHexString(byte[] data, int maxLen) {
        if (data == null) return "";
        // Any negative maxLen, or one past the end, shows every byte.
        int len = (maxLen < 0 || maxLen > data.length) ? data.length : maxLen;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i > 0) sb.append(' ');
            sb.append(toHex(data[i]));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] data) {
        return toHexString(data, -1);
    }

    public static String toHex(byte b) {
        // Masking keeps a negative byte at two digits: -1 gives "FF", not a sign-extended value.
        return String.format("%02X", b & 0xFF);
    }

    /**
     * Always eight digits, two's complement for negatives: -1 gives "FFFFFFFF".
     */
    public static String toHex(int value) {
        return String.format("%08X", value);
    }

    public static byte[] toArray(List<Byte> list) {
        byte[] out = new byte[list.size()];
        for (int i = 0; i < out.length; i++) {
            // Unboxing throws NullPointerException if the list holds a null element.
            out[i] = list.get(i);
        }
        return out;
    }

    public static List<Byte> toList(byte[] data) {
        List<Byte> list = new ArrayList<Byte>(data.length);
        for (byte b : data) {
            list.add(b);
        }
        return list;
    }

    public static void append(List<Byte> list, byte[] data) {
        for (byte b : data) {
            list.add(b);
        }
    }

    public static boolean isSame(byte[] a, byte[] b) {
        // Null on either side, or both, gives false rather than true.
        if (a == null || b == null || a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) return false;
        }
        return true;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * Splits data into blocks of blockSize; keepRest keeps the shorter last block, otherwise
     * bytes that do not fill a whole block are left out.
     */
    public static List<byte[]> formBatch(byte[] data, int blockSize, boolean keepRest) {
        List<byte[]> list = new ArrayList<byte[]>();
        // blockSize must be positive; at 0 start never advances. With 10 bytes and blockSize 4 the
        // blocks are 4 and 4, then 2 only when keepRest.
        for (int start = 0; start < data.length; start += blockSize) {
            int len = Math.min(blockSize, data.length - start);
            if (len < blockSize && !keepRest) break;
            byte[] block = new byte[len];
            System.arraycopy(data, start, block, 0, len);
            list.add(block);
        }
        return list;
    }

    /**
     * Unsigned bytes joined with dots, {1,2,3} gives "1.2.3".
     */
    public static String toVersionText(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) sb.append('.');
            // Masking prints bytes above 127 unsigned, so 0xC8 gives "200".
            sb.append(b & 0xFF);
        }
        return sb.toString();
    }

    public static byte[] getReverseCopy(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[data.length - 1 - i];
        }
        return out;
    }

    /**
     * Pads with 0xFF up to a multiple of alignment.
     */
    public static byte[] fourBytesAlignment(byte[] data, int alignment) {
        // With 10 bytes and alignment 4, rest is 2 and the result is 12 bytes ending in two 0xFF.
        // Already aligned input comes back as the same array, not a copy; alignment 0 throws
        // ArithmeticException.
        int rest = data.length % alignment;
        if (rest == 0) return data;
        byte[] out = new byte[data.length + alignment - rest];
        System.arraycopy(data, 0, out, 0, data.length);
        for (int i = data.length; i < out.length; i++) out[i] = (byte) 0xFF;
        return out;
    }

    public static byte[] ReadAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = is.read(buf)) > 0) {
                bout.write(buf, 0, n);
            }
        } finally {
            is.close();
        }
        return bout.toByteArray();
    }

    /**
     * The file stream opened here is closed by the overload it is passed to.
     */
    public static byte[] ReadAllBytes(String path) throws IOException {
        return ReadAllBytes(new FileInputStream(path));
    }
}
