/*
 * Event pairing left and right battery readings with the address string of the device they came
 * from.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class BatteryInfoReceivedEvent {
    private int leftBattery;
    private int rightBattery;
    private String macAddress;
    /**
     * Arguments are stored as given with no range check, so any bounds on the readings must be
     * enforced by whoever builds the event.
     */
    public BatteryInfoReceivedEvent(int left, int right, String mac){
        this.leftBattery = left;
        this.rightBattery = right;
        this.macAddress = mac;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public String getMacAddress(){
        return macAddress;
    }
}
