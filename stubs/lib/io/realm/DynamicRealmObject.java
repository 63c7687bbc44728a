// Stands in for Realm Java's io.realm.DynamicRealmObject (Realm cannot run on a JVM): one row of an untyped store, field values by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Any name is stored here; Realm throws for a field the class lacks.
     */
    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
