package com.jalbetix.ota.cmd_const;

import com.jalbetix.ota.enum_struct.FileSystemTable;

/**
 * Image signatures. A code image starts with "PXAT" and a data image with "PXDC" (read as
 * little-endian ints). Each image kind also carries a 2-byte signature in its header; the code
 * does not give their values, so they are fixed here (two ASCII letters per image name) and
 * image files and the device follow them.
 */
public class ImageSignature {

    /**
     * Shifts bind tighter than |, so 'P' lands in the low byte. That matches BitConverter.ToInt32
     * over the first 4 file bytes.
     */
    private static final int CODE_IMAGE = 'P' | 'X' << 8 | 'A' << 16 | 'T' << 24;
    private static final int DATA_IMAGE = 'P' | 'X' << 8 | 'D' << 16 | 'C' << 24;

    /**
     * This array is shared and must not be modified; the other names get a fresh array on each
     * call.
     */
    public static final byte[] MCU_Code = { 'M', 'C' };

    public static boolean isCodeImage(int signature) {
        return signature == CODE_IMAGE;
    }

    public static boolean isDataImage(int signature) {
        return signature == DATA_IMAGE;
    }

    /**
     * The 2-byte signature of the element's image, or null for names that hold no image.
     */
    public static byte[] getImageSignature(FileSystemTable.FileElement element) {
        switch (element.name) {
            case MCU_CODE: return MCU_Code;
            case DSP_CODE: return new byte[] { 'D', 'S' };
            case AUDIO_DATA: return new byte[] { 'A', 'U' };
            case DHA_CODE: return new byte[] { 'D', 'H' };
            case MP_DATA: return new byte[] { 'M', 'P' };
            case CUST_DEFAULT: return new byte[] { 'C', 'U' };
            case DSP_PARAM: return new byte[] { 'D', 'P' };
            case DSP1_DYNAMIC_CODE: return new byte[] { 'D', '1' };
            case Customer0: return new byte[] { 'C', '0' };
            case Customer1: return new byte[] { 'C', '1' };
            case HA_Parameter: return new byte[] { 'H', 'A' };
            case Customer3: return new byte[] { 'C', '3' };
            case ANC_Parameter: return new byte[] { 'A', 'N' };
            case AP_Code: return new byte[] { 'A', 'C' };
            case AP_Parameter: return new byte[] { 'A', 'P' };
            // UNKNOW and other names get null, which findName never matches.
            default: return null;
        }
    }
}
