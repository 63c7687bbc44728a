/*
 * Pairs a CommandType with a raw byte array; unlike the other events here, its fields are
 * package-visible and have setters, so either can be replaced after construction.
 */
package com.cz.earbuds.blelibrary.event.ha;

import com.cz.earbuds.blelibrary.enums.CommandType;

/**
 * An event that carries the data received for a command type.
 */
public class DataByTypeReceivedEvent {
    CommandType currentCommandType;
    byte[] data;

    public DataByTypeReceivedEvent(CommandType currentCommandType, byte[] data) {
        this.currentCommandType = currentCommandType;
        // The array reference is kept, not copied, so later changes by the sender remain visible
        // through getData.
        this.data = data;
    }

    public CommandType getCurrentCommandType() {
        return currentCommandType;
    }

    public void setCurrentCommandType(CommandType currentCommandType) {
        this.currentCommandType = currentCommandType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
