package com.jalbetix.ota.util;

/**
 * The CRC16 of image headers, image bodies, file-system tables and the load region:
 * CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF, not reflected, no final XOR). The code does not
 * name the variant; it is fixed here and image files and the device follow it.
 */
public class Crc16 {

    public static short ComputeCRC16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // The byte enters the top of the CRC because the algorithm is not reflected.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            // Masked back to 16 bits after each byte, as the int shifts carry past bit 15.
            crc &= 0xFFFF;
        }
        return (short) crc;
    }
}
