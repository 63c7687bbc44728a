/*
 * Converts shorts and ints to and from little-endian byte arrays, low byte first, and prints bytes
 * as dash-joined hex.
 */
package com.jalbetix.ota.util;

/**
 * Little-endian conversions, as the frames and image headers store their numbers.
 */
public class BitConverter {

    public static byte[] GetBytes(short value) {
        return new byte[] { (byte) value, (byte) (value >> 8) };
    }

    public static byte[] GetBytes(int value) {
        return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
    }

    /**
     * Each byte is masked with 0xFF so its sign does not spread into the higher bits: {0x34, 0x12}
     * gives 0x1234, and {0xFF, 0xFF} gives -1 after the cast.
     */
    public static short ToInt16(byte[] data, int offset) {
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
    }

    /**
     * {0x78, 0x56, 0x34, 0x12} gives 0x12345678; four bytes must exist from offset on.
     */
    public static int ToInt32(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }

    /**
     * "AA-BB-CC".
     */
    public static String ToString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append('-');
            sb.append(Utils.toHex(data[i]));
        }
        return sb.toString();
    }

    /**
     * Prints the bytes in memory order, so 0x12345678 gives "78-56-34-12".
     */
    public static String ToString(int value) {
        return ToString(GetBytes(value));
    }
}
