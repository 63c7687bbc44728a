package com.cz.earbuds.ch.heartest.model;

import io.realm.RealmList;

/**
 * Stores a result with separate left and right integer lists, kept as Realm lists.
 */
public class HearingTestResult {

    public Long timestamp;
    public RealmList<Integer> leftResult;
    public RealmList<Integer> rightResult;

    public boolean isUploaded = false; // indicates whether this record has been uploaded
}
