// Stands in for Realm Java's io.realm.RealmList (Realm cannot run on a JVM): the list type of model fields, a plain java.util list here.
package io.realm;

import java.util.ArrayList;

/**
 * Realm's RealmList extends AbstractList, not ArrayList.
 */
public class RealmList<E> extends ArrayList<E> {
}
