/*
 * Realm-persisted device record keyed by address, with the same fields, defaults and getters and
 * setters as BleDeviceModel: name, product id, three battery values, left and right version
 * strings and an upload flag. Its @RealmModule also names only its own class.
 */
package com.cz.earbuds.ch.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;
import io.realm.annotations.Required;

@RealmModule(classes = {DeviceModel.class})
public class DeviceModel extends RealmObject {

    // The address is the primary key, so Realm allows one object per address value.
    @PrimaryKey
    private String deviceAddress;
    // No default is set for deviceName, so callers must fill it before saving, because Realm
    // rejects null in @Required fields.
    @Required
    private String deviceName;
    @Required
    private String deviceId; // identification of a product
    private int batteryLeft;
    private int batteryRight;
    private int batteryCase;
    @Required
    private String versionLeft; //Version of Left Earbud
    @Required
    private String versionRight; //Version of Right Earbud
    // False by default and changed only through setUploaded.
    private boolean isUploaded;

    // Realm requires a public no-argument constructor. It sets deviceId to "" and both versions to
    // "-", so the @Required strings start non-null.
    public DeviceModel() {
        this.deviceId = "";
        // All three battery values start at 0 until a reading is stored.
        this.batteryCase = this.batteryLeft = this.batteryRight = 0;
        this.versionLeft = this.versionRight = "-";
        this.isUploaded = false;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getBatteryLeft() {
        return batteryLeft;
    }

    public void setBatteryLeft(int batteryLeft) {
        this.batteryLeft = batteryLeft;
    }

    public int getBatteryRight() {
        return batteryRight;
    }

    public void setBatteryRight(int batteryRight) {
        this.batteryRight = batteryRight;
    }

    public int getBatteryCase() {
        return batteryCase;
    }

    public void setBatteryCase(int batteryCase) {
        this.batteryCase = batteryCase;
    }

    public String getVersionLeft() {
        return versionLeft;
    }

    public void setVersionLeft(String versionLeft) {
        this.versionLeft = versionLeft;
    }

    public String getVersionRight() {
        return versionRight;
    }

    public void setVersionRight(String versionRight) {
        this.versionRight = versionRight;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
