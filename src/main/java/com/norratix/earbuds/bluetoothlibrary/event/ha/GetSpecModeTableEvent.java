/*
 * Wraps a single final int table value, stored exactly as passed to the constructor.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class GetSpecModeTableEvent {

    private final int specModeTable;

    public GetSpecModeTableEvent(int specModeTable) {
        this.specModeTable = specModeTable;
    }

    public int getSpecModeTable() {
        return specModeTable;
    }
}
