package com.jalbetix.ota.util;

/**
 * Chip family from the chip ID register (0x4001E688). The code does not say how the ID encodes
 * the family; here its low 16 bits hold the part number as hex digits, e.g. 0x0279 is a 279 chip
 * and 0x0267 a 267 chip.
 */
public class VersionCheckUtil {

    /**
     * Only the low 16 bits are compared, so whatever the upper bits hold never changes the result.
     */
    public static boolean is279(int chipId) {
        return (chipId & 0xFFFF) == 0x0279;
    }

    public static boolean is281(int chipId) {
        return (chipId & 0xFFFF) == 0x0281;
    }
}
