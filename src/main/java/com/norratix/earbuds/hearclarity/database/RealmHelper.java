/*
 * Converts a list of hearing values into a RealmList for storage.
 */
package com.norratix.earbuds.hearclarity.database;

import io.realm.RealmList;

import java.util.List;

public class RealmHelper {
    /**
     * A ten-value list keeps only indices 2 to 8, which is seven values; a list of any other size
     * is copied whole.
     */
    public static RealmList<Integer> convertIntegerListToRealmList(List<Integer> hearingLoss) {
        RealmList<Integer> realmList = new RealmList<>();
        if (hearingLoss.size() == 10) {
            for (int i = 2; i < hearingLoss.size() - 1; i++) {
                realmList.add(hearingLoss.get(i));
            }
        } else {
            realmList.addAll(hearingLoss);
        }

        return realmList;
    }

}
