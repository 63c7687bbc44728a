/*
 * Holds one int progress value exactly as given; no range is enforced on it.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class OtaProgressEvent {

    private int otaProgress;

    public OtaProgressEvent(int otaProgress) {
        this.otaProgress = otaProgress;
    }

    public int getOtaProgress() {
        return otaProgress;
    }
}
