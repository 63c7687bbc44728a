/*
 * Upgrades the stored Realm schema one version at a time. The version 0 block creates the device
 * table, the version 1 block adds uploaded flags to the device and test result tables, and the
 * version 2 block adds a device id. The first two blocks increment oldVersion so that the later
 * blocks also run.
 */
package com.cz.earbuds.ch.database;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * From version 1: BleDeviceModel.isUploaded + HearingTestResultModel.isUploaded
 * From version 2: BleDeviceModel.deviceId
 */
public class BleRealmMigrations implements RealmMigration {
    /**
     * Steps run in sequence from the old version, so a jump from 0 to 2 also adds the
     * isUploaded and deviceId fields.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {
            // The address is the primary key, matching the key createObject receives when a device
            // is saved; the other fields are required, so they cannot hold null.
            schema.create("BleDeviceModel")
                    .addField("deviceAddress", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("deviceName", String.class, FieldAttribute.REQUIRED)
                    .addField("batteryLeft", int.class, FieldAttribute.REQUIRED)
                    .addField("batteryRight", int.class, FieldAttribute.REQUIRED)
                    .addField("batteryCase", int.class, FieldAttribute.REQUIRED)
                    .addField("versionLeft", String.class, FieldAttribute.REQUIRED)
                    .addField("versionRight", String.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }
        if (oldVersion == 1) {
            RealmSchema s = realm.getSchema();
            RealmObjectSchema deviceModelSchema = s.get("BleDeviceModel");
            RealmObjectSchema testResultModelSchema = s.get("HearingTestResultModel");
            // A required field needs a value in every existing row, so transform sets false on
            // each stored object and marks older records as not uploaded.
            deviceModelSchema.addField("isUploaded", boolean.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.set("isUploaded", false));
            testResultModelSchema.addField("isUploaded", boolean.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.set("isUploaded", false));
            oldVersion++;
        }
        if (oldVersion == 2) {
            RealmSchema s = realm.getSchema();
            RealmObjectSchema deviceModelSchema = s.get("BleDeviceModel");
            // transform fills in existing device rows because the new field is required and cannot
            // be null.
            deviceModelSchema.addField("deviceId", String.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.set("deviceId", ""));
        }
    }
}
