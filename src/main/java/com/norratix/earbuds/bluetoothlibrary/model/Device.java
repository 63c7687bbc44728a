/*
 * Holds one earbud device: its name, address, signal strength, battery levels of both sides and
 * the case, firmware versions and connection state. It travels between Android components as a
 * Parcelable, through CREATOR and writeToParcel, and can also be serialized by Java. Setters fill
 * in battery, version and state as they become known, and until then the fields keep their
 * defaults.
 */
package com.norratix.earbuds.bluetoothlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;

import java.io.Serializable;

public class Device implements Parcelable, Serializable {

    /**
     * This stays empty until setDeviceId is called, so toString and the parcel carry "" rather
     * than null unless null is set.
     */
    private String deviceId = "";
    private String deviceName;
    private String deviceAddress;
    private int rssi = 0;
    private int batteryLeft = 0;
    private int batteryRight = 0;
    private int batteryCase = 0;
    /**
     * Both versions read "1.0.10" until a setter replaces them.
     */
    private String versionLeft = "1.0.10";
    private String versionRight = "1.0.10";
    /**
     * Starts as Disconnected. writeToParcel calls getValue on it, so it must be non-null whenever
     * the object is parcelled.
     */
    private DeviceConnectionType connectionType = DeviceConnectionType.Disconnected;

    // Constructor
    public Device(String deviceName, String deviceAddress, int rssi) {
        this.rssi = rssi;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    /**
     * For a bonded device found without a scan, so no signal strength is known and rssi stays 0.
     */
    public Device(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field has to be added
     * at the same place in both, or every later value lands in the wrong field.
     */
    private Device(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        deviceAddress = in.readString();
        rssi = in.readInt();
        batteryLeft = in.readInt();
        batteryRight = in.readInt();
        batteryCase = in.readInt();
        versionLeft = in.readString();
        versionRight = in.readString();
        // The enum travels as its int value and is mapped back here by getType.
        connectionType = DeviceConnectionType.getType(in.readInt());
    }

    public int getRssi() {
        return rssi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public int getBatteryLeft() {
        return batteryLeft;
    }

    public int getBatteryRight() {
        return batteryRight;
    }

    public int getBatteryCase() {
        return batteryCase;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setBatteryLeft(int batteryLeft) {
        this.batteryLeft = batteryLeft;
    }

    public void setBatteryRight(int batteryRight) {
        this.batteryRight = batteryRight;
    }

    public void setBatteryCase(int batteryCase) {
        this.batteryCase = batteryCase;
    }

    public DeviceConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(DeviceConnectionType connectionType) {
        this.connectionType = connectionType;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Parcel and Intent extras use CREATOR to rebuild a Device through the private Parcel
     * constructor.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings and ints are written, with no file descriptors, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
        dest.writeInt(rssi);
        dest.writeInt(batteryLeft);
        dest.writeInt(batteryRight);
        dest.writeInt(batteryCase);
        dest.writeString(versionLeft);
        dest.writeString(versionRight);
        // The connection state goes last, which matches the last read in the Parcel constructor.
        dest.writeInt(connectionType.getValue());
    }

    @Override
    public String toString() {
        return "Device{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                ", rssi=" + rssi +
                ", batteryLeft=" + batteryLeft +
                ", batteryRight=" + batteryRight +
                ", batteryCase=" + batteryCase +
                ", versionLeft='" + versionLeft + '\'' +
                ", versionRight='" + versionRight + '\'' +
                ", connectionType=" + connectionType +
                '}';
    }
}
