package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * Address check and frame formatting shared by the connectors.
 */
class Utilities {

    /**
     * True for an address such as "00:11:22:AA:BB:CC" (upper-case hex, colon separated); null is
     * not valid.
     */
    static boolean isMacAddressValid(String macAddress) {
        // BluetoothAdapter.checkBluetoothAddress accepts only upper-case hex pairs separated by
        // colons, so "00:11:22:aa:bb:cc" is rejected.
        return macAddress != null && BluetoothAdapter.checkBluetoothAddress(macAddress);
    }

    /**
     * Space-separated upper-case hex, e.g. "02 08 04"; a null array gives "".
     */
    static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The space goes before every byte except the first, so there is no trailing space,
            // and an empty array gives "".
            if (i > 0) {
                builder.append(' ');
            }
            // The & 0xFF stops sign extension, so the byte -1 prints as "FF" rather than
            // "FFFFFFFF".
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
