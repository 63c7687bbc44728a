package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * Small helpers shared by the connectors.
 */
class Utilities {

    /**
     * Accepts only the "AA:BB:CC:DD:EE:FF" form with upper-case hex digits, as BluetoothAdapter
     * does; null is not valid.
     */
    static boolean isMacAddressValid(String address) {
        // The null check runs first, so checkBluetoothAddress is never given null.
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }

    /**
     * Upper-case hex bytes separated by spaces, e.g. {0x02, 0x08, 0x00} gives "02 08 00"; null
     * gives an empty string.
     */
    static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            // The masked value is 0 to 255, so each byte prints as exactly two digits. For
            // example, -1 prints as FF.
            builder.append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }
}
