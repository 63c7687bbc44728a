/*
 * Keeps a local Realm record for each Bluetooth device, keyed by its address. saveDeviceToLocal
 * looks the address up and then either creates a record or overwrites the stored fields from the
 * given BleDevice. getLocalDeviceList copies every record into detached objects.
 * markDeviceAsUploaded and deleteLocalDevice find a record by address and change or remove it.
 * Each public method opens the default Realm and closes it before returning, and every write runs
 * between begin and commit, because Realm rejects changes to managed objects outside a
 * transaction.
 */
package com.cz.earbuds.ch.database;

import android.util.Log;

import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.model.BleDeviceModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 將藍牙裝置存到手機資料庫
 * <p>
 * - saveDeviceToLocal : 儲存裝置到手機資料庫
 * - getLocalDeviceList : 取得手機資料庫中的所有裝置
 * - markDeviceAsUploaded : 將裝置標記為已上傳
 * - deleteLocalDevice : 刪除本地裝置
 */
public class BleDeviceOperator {
    private final static String TAG = BleDeviceOperator.class.getSimpleName();

    /**
     * Insert-or-update: the lookup uses this method's Realm, and the helpers open their own
     * references. On the same thread these share the cached instance, so the record found here is
     * still valid while it is updated, and it is released only at the close below.
     */
    public void saveDeviceToLocal(BleDevice bleDevice) {
        Realm mRealm = Realm.getDefaultInstance();
        BleDeviceModel deviceModel = getDeviceModel(mRealm, bleDevice);
        if (deviceModel == null) {
            saveDeviceModel(bleDevice);
        } else {
            updateDeviceModel(deviceModel, bleDevice);
            Log.d(TAG, "mac:" + deviceModel.getDeviceAddress());
            Log.d(TAG, "name:" + deviceModel.getDeviceName());
            Log.d(TAG, "version left:" + deviceModel.getVersionLeft());
            Log.d(TAG, "version right:" + deviceModel.getVersionRight());
            Log.d(TAG, "battery left:" + deviceModel.getBatteryLeft());
            Log.d(TAG, "battery right:" + deviceModel.getBatteryRight());
            Log.d(TAG, "device idt:" + deviceModel.getDeviceId());
        }
        mRealm.close();
    }

    public List<BleDeviceModel> getLocalDeviceList() {
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<BleDeviceModel> models = mRealm.where(BleDeviceModel.class).findAll();
        // Each record is copied field by field into a new unmanaged object, so the returned list
        // stays readable after the Realm is closed below; with no records the list is simply
        // empty.
        List<BleDeviceModel> deviceList = new ArrayList<>();
        if (models.size() > 0) {
            for (BleDeviceModel model : models) {
                BleDeviceModel device = new BleDeviceModel();
                device.setDeviceId(model.getDeviceId());
                device.setDeviceAddress(model.getDeviceAddress());
                device.setDeviceName(model.getDeviceName());
                device.setBatteryCase(model.getBatteryCase());
                device.setBatteryLeft(model.getBatteryLeft());
                device.setBatteryRight(model.getBatteryRight());
                device.setVersionLeft(model.getVersionLeft());
                device.setVersionRight(model.getVersionRight());
                device.setUploaded(model.isUploaded());
                deviceList.add(device);
            }
        }
        mRealm.close();
        return deviceList;
    }

    /**
     * Sets the uploaded flag and stores the given deviceId on the record whose address equals mac;
     * an unknown mac leaves the database as it was.
     */
    public void markDeviceAsUploaded(String mac, String deviceId) {
        Realm mRealm = Realm.getDefaultInstance();
        BleDeviceModel device = mRealm.where(BleDeviceModel.class).equalTo("deviceAddress", mac).findFirst();
        // The transaction is opened and committed even when no record matches, and in that case
        // nothing changes.
        mRealm.beginTransaction();
        if (device != null) {
            device.setUploaded(true);
            device.setDeviceId(deviceId);
        }
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * Returns true only if a record with this address existed and was removed; otherwise the open
     * transaction is cancelled and false is returned.
     */
    public boolean deleteLocalDevice(String deviceAddress) {
        Realm mRealm = Realm.getDefaultInstance();
        BleDeviceModel device = mRealm.where(BleDeviceModel.class).equalTo("deviceAddress", deviceAddress).findFirst();
        mRealm.beginTransaction();
        if (device != null) {
            device.deleteFromRealm();
            mRealm.commitTransaction();
            mRealm.close();
            return true;
        }
        mRealm.cancelTransaction();
        mRealm.close();
        return false;
    }

    private BleDeviceModel getDeviceModelWithMacAddress(String macAddress) {
        Realm mRealm = Realm.getDefaultInstance();
        RealmQuery<BleDeviceModel> query = mRealm.where(BleDeviceModel.class);
        query.equalTo("deviceAddress", macAddress);
        return query.findFirst();
    }

    /**
     * Uses the caller's Realm, so the returned record belongs to the instance the caller later
     * closes; null means no stored device has this address.
     */
    private BleDeviceModel getDeviceModel(Realm mRealm, BleDevice bleDevice) {
        RealmQuery<BleDeviceModel> query = mRealm.where(BleDeviceModel.class);
        query.equalTo("deviceAddress", bleDevice.getDeviceAddress());
        return query.findFirst();
    }

    private void saveDeviceModel(BleDevice bleDevice) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        // The address is the primary key, so it is passed to createObject instead of being set
        // afterwards. This path runs only when no record with that address exists, because a
        // duplicate key would make createObject throw.
        BleDeviceModel deviceModel = mRealm.createObject(BleDeviceModel.class, bleDevice.getDeviceAddress());
        deviceModel.setDeviceId(bleDevice.getDeviceId());
        deviceModel.setDeviceName(bleDevice.getDeviceName());
        deviceModel.setBatteryCase(bleDevice.getBatteryCase());
        deviceModel.setBatteryLeft(bleDevice.getBatteryLeft());
        deviceModel.setBatteryRight(bleDevice.getBatteryRight());
        deviceModel.setVersionLeft(bleDevice.getVersionLeft());
        deviceModel.setVersionRight(bleDevice.getVersionRight());
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * Overwrites every stored field except the address with the values from bleDevice; the
     * uploaded flag keeps its current value.
     */
    private void updateDeviceModel(BleDeviceModel deviceModel, BleDevice bleDevice) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        deviceModel.setDeviceId(bleDevice.getDeviceId());
        deviceModel.setDeviceName(bleDevice.getDeviceName());
        deviceModel.setBatteryCase(bleDevice.getBatteryCase());
        deviceModel.setBatteryLeft(bleDevice.getBatteryLeft());
        deviceModel.setBatteryRight(bleDevice.getBatteryRight());
        deviceModel.setVersionLeft(bleDevice.getVersionLeft());
        deviceModel.setVersionRight(bleDevice.getVersionRight());
        mRealm.commitTransaction();
        mRealm.close();
    }
}
