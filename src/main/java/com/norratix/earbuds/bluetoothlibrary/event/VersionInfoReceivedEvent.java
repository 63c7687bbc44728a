/*
 * Bundles three strings, a left version, a right version and a MAC address, set together in the
 * constructor and returned unchanged by their getters.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class VersionInfoReceivedEvent {

    private String leftVersion;
    private String rightVersion;
    private String macAddress;

    /**
     * The arguments go left, then right, then address, and all three are stored without
     * validation.
     */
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
