// Stands in for Realm Java's io.realm.RealmQuery (Realm cannot run on a JVM): filters, sorts and limits the in-memory store's objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

/** Each call adds a step and returns this query; the steps run in call order when a find method reads the store. */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return whereEquals(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return whereEquals(fieldName, value);
    }

    /**
     * A value whose type differs from the field's matches nothing here; Realm throws
     * IllegalArgumentException.
     */
    private RealmQuery<E> whereEquals(String fieldName, Object value) {
        Field field = field(fieldName);
        steps.add(rows -> {
            List<E> kept = new ArrayList<>();
            for (E row : rows) {
                if (Objects.equals(Realm.readField(field, row), value)) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    /** Sorts on a Comparable field; null values sort before all others in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = field(fieldName);
        Comparator<E> comparator = Comparator.comparing(row -> (Comparable) Realm.readField(field, row),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        Comparator<E> order = sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
        steps.add(rows -> {
            List<E> sorted = new ArrayList<>(rows);
            sorted.sort(order);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        steps.add(rows -> rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> rows = realm.rows(clazz);
        for (UnaryOperator<List<E>> step : steps) {
            rows = step.apply(rows);
        }
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }
}
