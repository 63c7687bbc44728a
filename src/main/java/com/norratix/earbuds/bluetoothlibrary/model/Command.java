/*
 * Pairs a command type with the device it targets, as two open fields.
 */
package com.norratix.earbuds.bluetoothlibrary.model;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;

public class Command {
    public CommandType commandType;
    public Device device;
}
