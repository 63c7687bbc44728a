/*
 * A stored hearing test: per-ear result lists, a timestamp and an upload flag.
 */
package com.norratix.earbuds.hearclarity.heartest.model;

import io.realm.RealmList;

public class HearingTestResult {
    public RealmList<Integer> leftResult;
    public RealmList<Integer> rightResult;
    public Long timestamp;
    public boolean isUploaded = false;
}
