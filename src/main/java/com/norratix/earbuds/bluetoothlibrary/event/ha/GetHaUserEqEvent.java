/*
 * Carries a byte array; getEqResult returns the same array, so edits to it are shared.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class GetHaUserEqEvent {

    private byte[] eqResult;

    public GetHaUserEqEvent(byte[] eqResult) {
        this.eqResult = eqResult;
    }

    public byte[] getEqResult() {
        return eqResult;
    }
}
