/*
 * Copies a plain integer list into a new RealmList.
 */
package com.cz.earbuds.ch.database;

import io.realm.RealmList;

import java.util.List;

public class BleRealmHelper {

    public static RealmList<Integer> convertIntegerListToRealmList(List<Integer> input) {
        RealmList<Integer> list = new RealmList<>();
        // With exactly ten values only indices 2 to 8 are kept, dropping the first two and the
        // last, so ten values become seven; any other size is copied whole.
        if (input.size() == 10) {
            for (int i = 2; i < input.size() - 1; i++) {
                list.add(input.get(i));
            }
        } else {
            list.addAll(input);
        }
        return list;
    }
}
