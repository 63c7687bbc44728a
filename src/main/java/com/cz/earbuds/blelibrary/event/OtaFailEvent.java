/*
 * Carries the OtaStatus given at construction, which getOtaStatus returns as is; null is accepted
 * without a check.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.enums.OtaStatus;

public class OtaFailEvent {
    private OtaStatus otaStatus;
    public OtaFailEvent(OtaStatus otaStatus) {
        this.otaStatus = otaStatus;
    }

    public OtaStatus getOtaStatus() {
        return otaStatus;
    }
}
