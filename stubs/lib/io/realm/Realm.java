// Stands in for Realm Java's io.realm.Realm (Realm needs its native library and bytecode transformer, so it cannot run on a JVM): an in-memory object store, one per configuration name, shared by all threads.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Objects are kept by reference, so setter calls on an object this store returned are stored at
 * once. Objects made by createObject become visible to other instances at commitTransaction. Every
 * table access locks the store's table map, so instances may be used from any thread.
 */
public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Map<Class<?>, List<RealmObject>> tables;
    private final List<RealmObject> pending = new ArrayList<>();
    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.tables = STORES.computeIfAbsent(configuration.name, name -> new HashMap<>());
    }

    public static void init(Context context) {
        synchronized (STORES) {
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (STORES) {
            defaultConfiguration = configuration;
        }
    }

    /** Works without init too (then the default configuration holds every model class). */
    public static Realm getDefaultInstance() {
        synchronized (STORES) {
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
            return new Realm(defaultConfiguration);
        }
    }

    /** Only marks this instance closed: the data stays in the store for the next instance. */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * A second begin is accepted here and other threads do not wait; Realm throws
     * IllegalStateException when already in a write transaction.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    /**
     * Without an open transaction this just clears state; Realm throws IllegalStateException.
     */
    public void commitTransaction() {
        synchronized (tables) {
            for (RealmObject object : pending) {
                Field key = primaryKeyField(object.getClass());
                if (key != null && find(tables.get(object.getClass()), object.getClass(), key, readField(key, object)) != null) {
                    throw new IllegalArgumentException("Primary key value already exists: " + readField(key, object));
                }
            }
            for (RealmObject object : pending) {
                tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
            }
        }
        pending.clear();
        inTransaction = false;
    }

    /** Drops the objects created in this transaction; changes made through setters stay. */
    public void cancelTransaction() {
        pending.clear();
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /**
     * A closed instance still reads and writes here; Realm throws IllegalStateException.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkInSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Makes the object with the no-argument constructor and sets its @PrimaryKey field by
     * reflection; a key that is already stored or created in this transaction is refused.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        checkInSchema(clazz);
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
        }
        synchronized (tables) {
            if (find(tables.get(clazz), clazz, key, primaryKeyValue) != null || find(pending, clazz, key, primaryKeyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
            key.set(object, primaryKeyValue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        object.realmTables = tables;
        pending.add(object);
        return object;
    }

    /**
     * No transaction is needed here, and removal is seen by other instances at once and survives
     * cancelTransaction; Realm needs a write transaction and rolls it back.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        checkInSchema(clazz);
        synchronized (tables) {
            List<RealmObject> table = tables.remove(clazz);
            if (table != null) {
                for (RealmObject object : table) {
                    object.realmTables = null;
                }
            }
        }
        pending.removeIf(object -> object.getClass() == clazz);
    }

    /** The stored objects of one class, plus those this instance created in its open transaction. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        synchronized (tables) {
            List<RealmObject> table = tables.get(clazz);
            if (table != null) {
                rows.addAll((List<E>) (List<?>) table);
            }
        }
        for (RealmObject object : pending) {
            if (object.getClass() == clazz) {
                rows.add((E) object);
            }
        }
        return rows;
    }

    private void checkInSchema(Class<?> clazz) {
        if (configuration.modelClasses != null && !configuration.modelClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static RealmObject find(List<RealmObject> objects, Class<?> clazz, Field key, Object value) {
        if (objects != null) {
            for (RealmObject object : objects) {
                if (object.getClass() == clazz && Objects.equals(readField(key, object), value)) {
                    return object;
                }
            }
        }
        return null;
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
