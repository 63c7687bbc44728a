// Stands in for Realm Java's io.realm.RealmSchema (Realm cannot run on a JVM): the classes of an untyped store, by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    /**
     * Empty until create here; Realm's holds every stored class.
     */
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    /** Null when the class is not in the schema. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
