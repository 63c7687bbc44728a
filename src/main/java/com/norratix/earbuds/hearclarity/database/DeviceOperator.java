/*
 * Stores earbud details in the default Realm database, keyed by Bluetooth address.
 * saveDeviceToLocal creates or overwrites a record from a Device, and getLocalDeviceList returns
 * detached copies. markDeviceAsUploaded and deleteLocalDevice find a record by address and then
 * change or remove it. Each public method opens the default Realm on the calling thread and closes
 * it before returning, and every write runs inside a transaction.
 */
package com.norratix.earbuds.hearclarity.database;

import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.cz.earbuds.ch.model.DeviceModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DeviceOperator {
    private static final String TAG = DeviceOperator.class.getSimpleName();

    /**
     * A missing record is created and an existing one is overwritten in place. The helpers open
     * the default Realm again on this thread, which returns the same cached instance, so the
     * object found here stays valid while they write.
     */
    public void saveDeviceToLocal(Device device) {
        Realm realm = Realm.getDefaultInstance();
        DeviceModel deviceModel = getDeviceModel(realm, device);
        // Only reached when no record has this address, so createObject does not meet a primary
        // key that is already taken.
        if (deviceModel == null) {
            saveDeviceModel(device);
            realm.close();
            return;
        }
        updateDeviceModel(deviceModel, device);
        Log.d(TAG, "mac:" + deviceModel.getDeviceAddress());
        Log.d(TAG, "name:" + deviceModel.getDeviceName());
        Log.d(TAG, "version left:" + deviceModel.getVersionLeft());
        Log.d(TAG, "version right:" + deviceModel.getVersionRight());
        Log.d(TAG, "battery left:" + deviceModel.getBatteryLeft());
        Log.d(TAG, "battery right:" + deviceModel.getBatteryRight());
        Log.d(TAG, "device idt:" + deviceModel.getDeviceId());
        realm.close();
    }

    /**
     * Copies each managed record into a new unmanaged DeviceModel, because managed objects can no
     * longer be read once the Realm is closed; an empty table gives an empty list.
     */
    public List<DeviceModel> getLocalDeviceList() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults realmResults = realm.where(DeviceModel.class).findAll();
        List<DeviceModel> deviceModelList = new ArrayList<>();
        if (realmResults.size() > 0) {
            for (Object o : realmResults) {
                DeviceModel deviceRealmObject = (DeviceModel) o;
                DeviceModel deviceModel = new DeviceModel();
                deviceModel.setDeviceId(deviceRealmObject.getDeviceId());
                deviceModel.setDeviceAddress(deviceRealmObject.getDeviceAddress());
                deviceModel.setDeviceName(deviceRealmObject.getDeviceName());
                deviceModel.setBatteryCase(deviceRealmObject.getBatteryCase());
                deviceModel.setBatteryLeft(deviceRealmObject.getBatteryLeft());
                deviceModel.setBatteryRight(deviceRealmObject.getBatteryRight());
                deviceModel.setVersionLeft(deviceRealmObject.getVersionLeft());
                deviceModel.setVersionRight(deviceRealmObject.getVersionRight());
                deviceModel.setUploaded(deviceRealmObject.isUploaded());
                //深拷贝
                deviceModelList.add(deviceModel);
            }
        }
        realm.close();
        return deviceModelList;
    }

    /**
     * Commits even when no record matches, so an unknown address changes nothing; the given idt
     * replaces the stored device ID.
     */
    public void markDeviceAsUploaded(String mac, String idt) {
        Realm realm = Realm.getDefaultInstance();
        DeviceModel deviceModel = realm.where(DeviceModel.class).equalTo("deviceAddress", mac).findFirst();
        realm.beginTransaction();
        if (deviceModel != null) {
            deviceModel.setUploaded(true);
            deviceModel.setDeviceId(idt);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns true only when a record was deleted; otherwise the transaction is cancelled and
     * false is returned.
     */
    public boolean deleteLocalDevice(String mac) {
        Realm realm = Realm.getDefaultInstance();
        DeviceModel deviceModel = realm.where(DeviceModel.class).equalTo("deviceAddress", mac).findFirst();
        realm.beginTransaction();
        if (deviceModel != null) {
            deviceModel.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
            return true;
        }
        realm.cancelTransaction();
        realm.close();
        return false;
    }

    private DeviceModel getDeviceModelWithMacAddress(String macAdd) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery mRealmQuery = realm.where(DeviceModel.class);
        mRealmQuery.equalTo("deviceAddress", macAdd);
        return (DeviceModel) mRealmQuery.findFirst();
    }

    /**
     * Queries on the caller's Realm so the managed result belongs to it; returns null when the
     * address is unknown.
     */
    private DeviceModel getDeviceModel(Realm realm, Device device) {
        RealmQuery realmQuery = realm.where(DeviceModel.class);
        realmQuery.equalTo("deviceAddress", device.getDeviceAddress());
        return (DeviceModel) realmQuery.findFirst();
    }

    /**
     * The address goes in as the primary key at creation, as Realm requires; isUploaded is not set
     * here and keeps its default.
     */
    private void saveDeviceModel(Device device) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        DeviceModel deviceModel = realm.createObject(DeviceModel.class, device.getDeviceAddress());
        deviceModel.setDeviceId(device.getDeviceId());
        deviceModel.setDeviceName(device.getDeviceName());
        deviceModel.setBatteryCase(device.getBatteryCase());
        deviceModel.setBatteryLeft(device.getBatteryLeft());
        deviceModel.setBatteryRight(device.getBatteryRight());
        deviceModel.setVersionLeft(device.getVersionLeft());
        deviceModel.setVersionRight(device.getVersionRight());

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Writes every field except address and isUploaded, so a device already marked as uploaded
     * stays marked.
     */
    private void updateDeviceModel(DeviceModel model, Device device) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        model.setDeviceId(device.getDeviceId());
        model.setDeviceName(device.getDeviceName());
        model.setBatteryCase(device.getBatteryCase());
        model.setBatteryLeft(device.getBatteryLeft());
        model.setBatteryRight(device.getBatteryRight());
        model.setVersionLeft(device.getVersionLeft());
        model.setVersionRight(device.getVersionRight());

        realm.commitTransaction();
        realm.close();
    }


}
