/*
 * Carries an int array in a final field; the reference is fixed, but the array contents can still
 * change.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class GetSpecModeTableEvent {
    private final int[] specModeTable;
    public GetSpecModeTableEvent(int[] specModeTable) {
        this.specModeTable = specModeTable;
    }

    public int[] getSpecModeTable() {
        return specModeTable;
    }
}
