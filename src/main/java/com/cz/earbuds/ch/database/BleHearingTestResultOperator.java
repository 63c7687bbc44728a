/*
 * Reads stored hearing test results from Realm and passes them to the rest of the app through
 * EventBus events. Each query sorts results by timestamp, newest first. It wraps each record's
 * timestamp, left and right ear lists and uploaded flag in a HearingTestResult. queryTestResult
 * posts the newest result on the calling thread, while findAverageResult and getLocalAudiograms
 * work on a new thread and then close that thread's Realm. calculateAverageResult turns each ear's
 * values into an integer average and a hearing level. markAudiogramAsUploaded flags one record,
 * and clearDB wipes both the result and device tables.
 */
package com.cz.earbuds.ch.database;

import com.cz.earbuds.ch.events.OnLocalAudiogramListFoundEvent;
import com.cz.earbuds.ch.events.OnTestResultAverageFoundEvent;
import com.cz.earbuds.ch.events.OnTestResultFoundEvent;
import com.cz.earbuds.ch.heartest.model.HearingTestResult;
import com.cz.earbuds.ch.heartest.model.TestResultLevel;
import com.cz.earbuds.ch.model.BleDeviceModel;
import com.cz.earbuds.ch.model.BleHearingTestResultModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 1. 取得手機資料庫中的所有聽力測試結果
 * 2. 將手機資料庫中的聽力測試結果標記為已上傳
 *
 */
public class BleHearingTestResultOperator {
    private static final String TAG = BleHearingTestResultOperator.class.getSimpleName();
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd@HH:mm";

    /**
     * Posts an OnTestResultFoundEvent whose result is null when nothing is stored, so subscribers
     * must handle null.
     */
    public void queryTestResult() {
        HearingTestResult hearingTestResult = queryTestResultFromRealm();
        emitTestResultRetrieved(hearingTestResult);
    }

    /**
     * Runs on a new thread; nothing is posted when no result is stored.
     */
    public void findAverageResult() {
        new Thread(() -> {
            HearingTestResult result = queryTestResultFromRealm();
            if (result != null) {
                calculateAverageResult(result);
            }
            closeThreadRealm();
        }).start();
    }

    /**
     * Returns the newest result directly, without an event, or null when none is stored.
     */
    public HearingTestResult getLatestTestResult() {
        return queryTestResultFromRealm();
    }

    /**
     * Posts the list even when it is empty; results are ordered newest first.
     */
    public void getLocalAudiograms() {
        new Thread(() -> {
            List<HearingTestResult> remoteAudiograms = queryAllTestResultsFromRealm();

            EventBus.getDefault().post(new OnLocalAudiogramListFoundEvent(remoteAudiograms));
            closeThreadRealm();
        }).start();
    }

    /**
     * Realm instances are reference counted per thread, and each getDefaultInstance call adds one
     * reference. Closing repeatedly until isClosed is true releases every reference that the query
     * methods left open on this worker thread.
     */
    private void closeThreadRealm() {
        Realm realm = Realm.getDefaultInstance();
        while (!realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Flags the result whose timestamp matches exactly; an unmatched timestamp still commits an
     * empty transaction.
     */
    public void markAudiogramAsUploaded(long timestamp) {
        Realm mRealm = Realm.getDefaultInstance();
        BleHearingTestResultModel result = mRealm.where(BleHearingTestResultModel.class)
                .equalTo("timestamp", timestamp)
                .findFirst();
        mRealm.beginTransaction();
        if (result != null) {
            result.setUploaded(true);
        }
        mRealm.commitTransaction();
    }

    private void emitTestResultRetrieved(HearingTestResult hearingTestResult) {
        OnTestResultFoundEvent event = new OnTestResultFoundEvent();
        event.hearingTestResult = hearingTestResult;
        EventBus.getDefault().post(event);
    }

    /**
     * Each ear is handled only when its list has values. The values go into an int array, with
     * null entries left at 0, and the level comes from the truncated average. Example: left values
     * 20, 25 and 31 sum to 76 and average 25, giving SLIGHT. An empty list leaves that ear's array
     * and level unset, which also keeps getAverage from dividing by zero.
     */
    private void calculateAverageResult(HearingTestResult hearingTestResult) {
        OnTestResultAverageFoundEvent event = new OnTestResultAverageFoundEvent();
        RealmList<Integer> left = hearingTestResult.leftResult;
        if (left.size() > 0) {
            event.leftInput = new int[left.size()];
            for (int i = 0; i < left.size(); i++) {
                Integer val = left.get(i);
                if (val != null)
                    event.leftInput[i] = val;
            }
            event.leftResultLevel = testResultLevelFinder(getAverage(left));
        }
        RealmList<Integer> right = hearingTestResult.rightResult;
        if (right.size() > 0) {
            event.rightInput = new int[right.size()];
            for (int i = 0; i < right.size(); i++) {
                Integer val = right.get(i);
                if (val != null)
                    event.rightInput[i] = val;
            }
            event.rightResultLevel = testResultLevelFinder(getAverage(right));
        }
        EventBus.getDefault().post(event);
    }

    // 從手機資料庫中取得最新一筆聽力測試結果
    private HearingTestResult queryTestResultFromRealm() {
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<BleHearingTestResultModel> testResultModels = mRealm.where(BleHearingTestResultModel.class)
                .sort("timestamp", Sort.DESCENDING)
                .limit(2L)
                .findAll();
        if (!testResultModels.isEmpty()) {
            // The sort is descending, so index 0 is the record with the largest timestamp.
            BleHearingTestResultModel latestTestResult = testResultModels.get(0);
            Long timestamp = latestTestResult.getTimestamp();
            RealmList<Integer> leftEarResult = latestTestResult.getLeftEarResult();
            RealmList<Integer> rightEarResult = latestTestResult.getRightEarResult();
            HearingTestResult hearingTestResult = new HearingTestResult();
            hearingTestResult.timestamp = timestamp;
            hearingTestResult.leftResult = leftEarResult;
            hearingTestResult.rightResult = rightEarResult;
            hearingTestResult.isUploaded = latestTestResult.isUploaded();

            return hearingTestResult;
        } else {
            return null;
        }
    }

    private List<HearingTestResult> queryAllTestResultsFromRealm() {
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<BleHearingTestResultModel> testResultModels = mRealm.where(BleHearingTestResultModel.class)
                .sort("timestamp", Sort.DESCENDING)
                .findAll();

        List<HearingTestResult> hearingTestResults = new ArrayList<>();
        // Builds one HearingTestResult per stored record and keeps the descending timestamp order.
        for (BleHearingTestResultModel testResultModel : testResultModels) {
            Long timestamp = testResultModel.getTimestamp();
            RealmList<Integer> leftEarResult = testResultModel.getLeftEarResult();
            RealmList<Integer> rightEarResult = testResultModel.getRightEarResult();
            HearingTestResult hearingTestResult = new HearingTestResult();
            hearingTestResult.timestamp = timestamp;
            hearingTestResult.leftResult = leftEarResult;
            hearingTestResult.rightResult = rightEarResult;
            hearingTestResult.isUploaded = testResultModel.isUploaded();
            hearingTestResults.add(hearingTestResult);
        }

        return hearingTestResults;
    }

    private RealmList<Integer> sortList(RealmList<Integer> original) {
        for (int i = original.size() - 1; i >= 0; i--) {
            for (int j = 0; j < i; j++) {
                Integer val = original.get(j);
                Integer nextVal = original.get(j + 1);
                if (nextVal < val) {
                    original.set(j, nextVal);
                    original.set(j + 1, val);
                }
            }
        }
        return original;
    }

    /**
     * Sums with integer arithmetic and divides by the count, which truncates: 10, 15 and 22 give
     * 47 / 3 = 15. The only caller passes non-empty lists.
     */
    private int getAverage(RealmList<Integer> list) {
        Integer sum = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer val = list.get(i);
            sum = (sum + val);
        }
        return (sum / list.size());
    }

    /**
     * Upper bounds are inclusive: up to 15 is NORMAL, 16 to 25 SLIGHT, 26 to 40 MILD, 41 to 60
     * MODERATE, 61 to 80 SEVERE and above 80 PROFOUND. So an average of 40 is MILD and 41 is
     * MODERATE.
     */
    private TestResultLevel testResultLevelFinder(int avg) {
        if (avg <= 15) {
            return TestResultLevel.NORMAL;
        } else if (avg <= 25) {
            return TestResultLevel.SLIGHT;
        } else if (avg <= 40) {
            return TestResultLevel.MILD;
        } else if (avg <= 60) {
            return TestResultLevel.MODERATE;
        } else if (avg <= 80) {
            return TestResultLevel.SEVERE;
        }
        return TestResultLevel.PROFOUND;
    }

    /**
     * Deletes all hearing test results and all stored devices in one transaction on a new thread,
     * so the call returns before the deletion finishes.
     */
    public void clearDB() {
        new Thread(() -> {
            Realm mRealm = Realm.getDefaultInstance();
            mRealm.executeTransaction(realm -> {
                realm.delete(BleHearingTestResultModel.class);
                realm.delete(BleDeviceModel.class);
            });
            mRealm.close();
        }).start();
    }
}
