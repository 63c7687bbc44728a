/*
 * Holds a byte array reference that getEqResult returns without copying.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class GetHaUserEqEvent {
    private byte[] eqResult;

    public GetHaUserEqEvent(byte[] eqResult) {
        this.eqResult = eqResult;
    }

    public byte[] getEqResult() {
        return eqResult;
    }
}
