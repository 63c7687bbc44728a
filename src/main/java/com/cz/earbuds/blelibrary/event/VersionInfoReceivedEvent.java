/*
 * Bundles a left and a right version string with a MAC address string; the constructor takes them
 * in left, right, address order and each has its own getter.
 */
package com.cz.earbuds.blelibrary.event;

public class VersionInfoReceivedEvent {
    private String leftVersion;
    private String rightVersion;
    private String macAddress;

    public VersionInfoReceivedEvent(String leftVersion, String rightVersion, String macAddress) {
        this.leftVersion = leftVersion;
        this.rightVersion = rightVersion;
        this.macAddress = macAddress;
    }

    public String getLeftVersion() {
        return leftVersion;
    }

    public String getRightVersion() {
        return rightVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
