/*
 * Realm record of one hearing test, keyed by its timestamp, with a list of results per ear and a
 * flag for whether it has been uploaded.
 */
package com.cz.earbuds.ch.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;
import io.realm.annotations.Required;

@RealmModule(classes = {BleHearingTestResultModel.class})
public class BleHearingTestResultModel extends RealmObject {
    // The timestamp is the primary key, so two results with the same timestamp cannot both be
    // stored.
    @PrimaryKey
    private Long timestamp;
    // On a RealmList of Integer, @Required makes Realm reject null elements in the list.
    @Required
    private RealmList<Integer> leftEarResult;
    @Required
    private RealmList<Integer> rightEarResult;
    private boolean isUploaded;

    // Realm needs this public no-argument constructor, and a new result starts as not uploaded.
    public BleHearingTestResultModel() {
        this.isUploaded = false;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public RealmList<Integer> getLeftEarResult() {
        return leftEarResult;
    }

    public void setLeftEarResult(RealmList<Integer> leftEarResult) {
        this.leftEarResult = leftEarResult;
    }

    public RealmList<Integer> getRightEarResult() {
        return rightEarResult;
    }

    public void setRightEarResult(RealmList<Integer> rightEarResult) {
        this.rightEarResult = rightEarResult;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}
