package com.cz.earbuds.blelibrary.event;

/**
 * Event that notifies that the Mac address obtained by Ble device is not valid.
 */
public class InvalidMacAddressEvent {
}
