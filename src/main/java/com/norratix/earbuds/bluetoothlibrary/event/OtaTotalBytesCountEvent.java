/*
 * Wraps a single int byte total, stored as passed with no range check.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class OtaTotalBytesCountEvent {

    private int totalBytes;

    public OtaTotalBytesCountEvent(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }
}
