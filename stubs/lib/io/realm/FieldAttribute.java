// Stands in for Realm Java's io.realm.FieldAttribute (Realm cannot run on a JVM): the attributes a migration gives a new field.
package io.realm;

/**
 * Realm's enum also has INDEXED.
 */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
