/*
 * Signals that creating a connection failed; it carries no data, so its type alone is the message.
 */
package com.cz.earbuds.blelibrary.event;

public class DeviceCreateConnectionFailEvent {
}
