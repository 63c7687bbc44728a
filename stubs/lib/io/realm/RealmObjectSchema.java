// Stands in for Realm Java's io.realm.RealmObjectSchema (Realm cannot run on a JVM): the fields and rows of one class of an untyped store.
package io.realm;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Map<String, Set<FieldAttribute>> fieldAttributes = new LinkedHashMap<>();
    private final List<DynamicRealmObject> rows = new ArrayList<>();

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fieldTypes.put(fieldName, fieldType);
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        for (FieldAttribute attribute : attributes) {
            set.add(attribute);
        }
        fieldAttributes.put(fieldName, set);
        return this;
    }

    /** Runs the function on every row of this class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : rows) {
            function.apply(row);
        }
        return this;
    }
}
