/*
 * Carries left and right battery readings together with the address of the device they belong to.
 */
package com.cz.earbuds.blelibrary.event;

public class BatteryInfoReceivedEvent {
    private int leftBattery, rightBattery;
    private String macAddress;

    /**
     * Both ints are stored unchecked, so any range limit is up to whoever builds the event.
     */
    public BatteryInfoReceivedEvent(int leftBattery, int rightBattery, String macAddress) {
        this.leftBattery = leftBattery;
        this.rightBattery = rightBattery;
        this.macAddress = macAddress;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
