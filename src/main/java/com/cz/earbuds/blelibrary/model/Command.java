/*
 * Bundles a target device with a command type in two public, mutable fields.
 */
package com.cz.earbuds.blelibrary.model;

import com.cz.earbuds.blelibrary.enums.CommandType;

public class Command {

    public BleDevice device;
    public CommandType commandType;
}
