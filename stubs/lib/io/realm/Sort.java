// Stands in for Realm Java's io.realm.Sort (Realm cannot run on a JVM): the order RealmQuery.sort sorts in.
package io.realm;

public enum Sort {
    /**
     * Realm's Sort also has ASCENDING.
     */
    DESCENDING
}
