/*
 * Holds one int byte count stored without validation, so negative values pass through.
 */
package com.cz.earbuds.blelibrary.event;

public class OtaTotalBytesCountEvent {
    private int totalBytes;
    public OtaTotalBytesCountEvent(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }
}
