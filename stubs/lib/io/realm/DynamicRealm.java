// Stands in for Realm Java's io.realm.DynamicRealm (Realm cannot run on a JVM): the untyped view of a store that a migration edits.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
