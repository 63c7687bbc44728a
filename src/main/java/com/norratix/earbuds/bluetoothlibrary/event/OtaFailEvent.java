/*
 * Carries the OtaStatus given at construction, returned unchanged by getOtaStatus; nothing rejects
 * null.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.enums.OtaStatus;

public class OtaFailEvent {

    private OtaStatus otaStatus;

    public OtaFailEvent(OtaStatus otaStatus) {
        this.otaStatus = otaStatus;
    }

    public OtaStatus getOtaStatus() {
        return otaStatus;
    }
}
