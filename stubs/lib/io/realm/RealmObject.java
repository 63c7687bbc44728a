// Stands in for Realm Java's io.realm.RealmObject (Realm cannot run on a JVM): base of the stored model classes.
package io.realm;

import java.util.List;
import java.util.Map;

public abstract class RealmObject {
    /** The tables of the store holding this object; null while the object is not stored. */
    transient Map<Class<?>, List<RealmObject>> realmTables;

    /**
     * No transaction is needed here, unlike Realm.
     */
    public final void deleteFromRealm() {
        Map<Class<?>, List<RealmObject>> tables = realmTables;
        if (tables == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        synchronized (tables) {
            List<RealmObject> table = tables.get(getClass());
            if (table != null) {
                table.remove(this);
            }
        }
        realmTables = null;
    }
}
