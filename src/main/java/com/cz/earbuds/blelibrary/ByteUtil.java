package com.cz.earbuds.blelibrary;

/**
 * Byte helpers for logging device frames.
 */
public class ByteUtil {

    /**
     * Upper-case hex, two digits a byte and no separator, e.g. {0x02, (byte) 0x8A} gives "028A".
     * A null array gives "null".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns a negative byte into 0-255 first, so (byte) 0x8A formats as 8A.
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
