/*
 * Upgrades the Realm schema one version at a time. Each step runs only from its own version and
 * then bumps oldVersion, so a version 0 file passes through every step in order.
 */
package com.norratix.earbuds.hearclarity.database;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Version 0 to 1 creates DeviceModel with the address as its primary key.
        if (oldVersion == 0) {
            schema.create("DeviceModel")
                    .addField("deviceAddress", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("deviceName", String.class, FieldAttribute.REQUIRED)
                    .addField("batteryLeft", int.class, FieldAttribute.REQUIRED)
                    .addField("batteryRight", int.class, FieldAttribute.REQUIRED)
                    .addField("batteryCase", int.class, FieldAttribute.REQUIRED)
                    .addField("versionLeft", String.class, FieldAttribute.REQUIRED)
                    .addField("versionRight", String.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }
        // Version 1 to 2 adds a required isUploaded flag to both models, and transform sets it to
        // false on every existing row.
        if (oldVersion == 1) {
            RealmObjectSchema deviceModelSchema = schema.get("DeviceModel");
            RealmObjectSchema hearingTestResultSchema = schema.get("HearingTestResultModel");
            deviceModelSchema.addField("isUploaded", boolean.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.set("isUploaded", false));
            hearingTestResultSchema.addField("isUploaded", boolean.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.set("isUploaded", false));
            oldVersion++;
        }
        // Version 2 to 3 adds a required deviceId to DeviceModel and fills it in on existing rows,
        // since a required field cannot be left unset.
        if (oldVersion == 2) {
            RealmObjectSchema deviceModelSchema = realm.getSchema().get("DeviceModel");
            deviceModelSchema.addField("deviceId", String.class, FieldAttribute.REQUIRED)
                    .transform(obj -> obj.set("deviceId", ""));
        }
    }
}
