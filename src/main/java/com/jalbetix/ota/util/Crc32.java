package com.jalbetix.ota.util;

/**
 * CRC-32/MPEG-2: poly 0x04C11DB7, init 0xFFFFFFFF, not reflected, no final XOR.
 */
public class Crc32 {

    public static int crc32_mpeg2(byte[] data) {
        // An int holds all 32 bits; the CRC's top bit is the sign bit, tested with 0x80000000.
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /**
     * The low 16 bits of crc32_mpeg2, the CRC of format-5 image headers.
     */
    public static short crc32_LSB16(byte[] data) {
        // The cast keeps the low 16 bits: 0x1234ABCD gives 0xABCD.
        return (short) crc32_mpeg2(data);
    }
}
