package com.cz.earbuds.blelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DeviceFilterUtil {
    private static String TAG = DeviceFilterUtil.class.getName();
    private static DeviceFilterUtil utils;

    /**
     * Lazy singleton with double-checked locking. The field is not volatile.
     */
    public static DeviceFilterUtil getInstance() {
        if (utils == null) {
            synchronized (DeviceFilterUtil.class) {
                if (utils == null) {
                    utils = new DeviceFilterUtil();
                }
            }
        }
        return utils;
    }




    /**
     * Builds the addresses that differ from the device's own only in the fourth octet. A malformed
     * address gives an empty list, and an exception returns only the entries added so far.
     */
    public List<String> modifyMacAddress(BluetoothDevice bluetoothDevice) {
        List<String> addresses = new ArrayList<>();
        try {
            String originalMacAddress = bluetoothDevice.getAddress();

            // Validate MAC address format
            if (!originalMacAddress.matches("([0-9A-Fa-f]{2}:){5}([0-9A-Fa-f]{2})")) {
                return addresses;
            }

            // Extract the desired byte (modifiableByte) from the MAC address
            String[] macBytes = originalMacAddress.split(":");
            // The byte at index length-1-2 is the fourth of six octets, counted from the end. For
            // "AA:BB:CC:DD:EE:FF" it is 0xDD = 221.
            int modifiableByte = Integer.parseInt(macBytes[macBytes.length - 1 - 2], 16);

            // Apply bitwise AND operation (&) to get the new byte after adding 1 and converting to hexadecimal
            String newModifiableByteOne = String.format("%02X", (modifiableByte + 1) & 0xFF);

            // Apply bitwise AND operation (&) to get the new byte after subtracting 1 and converting to hexadecimal
            String newModifiableByteTwo = String.format("%02X", (modifiableByte - 1) & 0xFF);


            // Replace the modifiable byte with the new byte in the MAC address string
            String[] macBytes1 = originalMacAddress.split(":");
            macBytes1[macBytes1.length - 1 - 2] = newModifiableByteOne;
            String modifiedMacAddressOne = String.join(":", macBytes1);

            // Replace the modifiable byte with the new byte in the MAC address string
            String[] macBytes2 = originalMacAddress.split(":");
            macBytes2[macBytes2.length - 1 - 2] = newModifiableByteTwo;
            String modifiedMacAddressTwo = String.join(":", macBytes2);

            // The list is ordered +1, -1, +2, -2. For 0xDD that is DE, DC, DF, DB, and the
            // original address is never included.
            addresses.add(modifiedMacAddressOne);
            addresses.add(modifiedMacAddressTwo);


            // Taking ±2 after ±1 widens the match window to four neighbours of the fourth octet.
            String newModifiableByteThree = String.format("%02X", (modifiableByte + 2) & 0xFF);

            // Apply bitwise AND operation (&) to get the new byte after subtracting 2 and converting to hexadecimal
            String newModifiableByteFour = String.format("%02X", (modifiableByte - 2) & 0xFF);

            // Replace the modifiable byte with the new byte in the MAC address string
            String[] macBytes3 = originalMacAddress.split(":");
            macBytes3[macBytes3.length - 1 - 2] = newModifiableByteThree;
            String modifiedMacAddressThree = String.join(":", macBytes3);

            // Replace the modifiable byte with the new byte in the MAC address string
            String[] macBytes4 = originalMacAddress.split(":");
            macBytes4[macBytes4.length - 1 - 2] = newModifiableByteFour;
            String modifiedMacAddressFour = String.join(":", macBytes4);

            addresses.add(modifiedMacAddressThree);
            addresses.add(modifiedMacAddressFour);


        } catch (Exception e) {
            // Log the error and return the addresses built so far
            e.printStackTrace();
        }

        return addresses;
    }

    // Reports the connection state of the bonded device whose derived addresses contain the given device's address
    public boolean isBondedSiblingConnected(BluetoothDevice bluetoothDevice) {
        boolean connected = false;
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            for (BluetoothDevice device : pairedDevices) {

                List<String> list = modifyMacAddress(device);
                if(list.size()> 0){
                    if(list.contains(bluetoothDevice.getAddress())){
                        // isConnected is called by reflection, so a missing method lands in the
                        // catch and yields false.
                        Method method = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                        connected = (Boolean)method.invoke(device, (Object[]) null);
                        if (connected) {
                            break;
                        }
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return connected;
    }


}
