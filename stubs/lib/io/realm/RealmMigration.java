// Stands in for Realm Java's io.realm.RealmMigration (Realm cannot run on a JVM): a schema upgrade from one version to the next.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
