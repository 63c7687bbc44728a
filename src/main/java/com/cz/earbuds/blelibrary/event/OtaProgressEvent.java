/*
 * Holds one int progress value, and the constructor applies no range check to it.
 */
package com.cz.earbuds.blelibrary.event;

public class OtaProgressEvent {
    private int otaProgress;
    public OtaProgressEvent(int otaProgress) {
        this.otaProgress = otaProgress;
    }

    public int getOtaProgress() {
        return otaProgress;
    }
}
