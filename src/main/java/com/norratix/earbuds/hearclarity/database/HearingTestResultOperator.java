/*
 * Reads stored hearing test results from Realm and hands them out, mostly as EventBus events, and
 * sorts an average into a hearing loss level. The newest result is found by sorting on timestamp
 * in descending order. queryTestResult posts it on the calling thread and getLatestTestResult
 * returns it. findAverageResult reduces each ear to an average on a worker thread before posting
 * the levels, and getLocalAudiograms posts all results, newest first. Worker threads release their
 * Realm through closeThreadRealm when done, and clearDB empties both the result and device tables.
 */
package com.norratix.earbuds.hearclarity.database;

import com.norratix.earbuds.hearclarity.events.OnLocalAudiogramListFoundEvent;
import com.norratix.earbuds.hearclarity.events.OnTestResultAverageFoundEvent;
import com.norratix.earbuds.hearclarity.events.OnTestResultFoundEvent;
import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;
import com.norratix.earbuds.hearclarity.heartest.model.TestResultLevel;
import com.cz.earbuds.ch.model.DeviceModel;
import com.cz.earbuds.ch.model.HearingTestResultModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HearingTestResultOperator {
    private static final String TAG = HearingTestResultOperator.class.getSimpleName();
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd@HH:mm";

    /**
     * Posts the event even when nothing is stored, in which case the result is null.
     */
    public void queryTestResult() {
        HearingTestResult hearingTestResult = queryTestResultFromRealm();
        emitTestResultRetrieved(hearingTestResult);
    }

    /**
     * Runs on a new thread and posts no event when no result exists. The Realm is closed only
     * after the average is built, because the result's lists are read straight from Realm.
     */
    public void findAverageResult() {
        Thread thread = new Thread(() -> {
            HearingTestResult hearingTestResult = queryTestResultFromRealm();
            if (hearingTestResult != null) {
                calculateAverageResult(hearingTestResult);
            }
            closeThreadRealm();
        });
        thread.start();
    }

    public HearingTestResult getLatestTestResult() {
        return queryTestResultFromRealm();
    }

    public void getLocalAudiograms() {
        new Thread(() -> {
            List<HearingTestResult> allTestResult = queryAllTestResultsFromRealm();
            EventBus.getDefault().post(new OnLocalAudiogramListFoundEvent(allTestResult));
            closeThreadRealm();
        }).start();
    }

    /**
     * Realm instances are counted per thread, and this call adds one more. Closing until isClosed
     * is true therefore releases every instance this thread opened, including those left open by
     * the query helpers.
     */
    private void closeThreadRealm() {
        Realm realm = Realm.getDefaultInstance();
        while (!realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Commits even if no result has this timestamp, in which case nothing changes.
     */
    public void markAudiogramAsUploaded(long timestamp) {
        Realm realm = Realm.getDefaultInstance();
        HearingTestResultModel hearingTestResultModel = realm.where(HearingTestResultModel.class).equalTo("timestamp", timestamp).findFirst();
        realm.beginTransaction();
        if (hearingTestResultModel != null) {
            hearingTestResultModel.setUploaded(true);
        }
        realm.commitTransaction();
    }

    private void emitTestResultRetrieved(HearingTestResult hearingTestResult) {
        OnTestResultFoundEvent onTestResultFoundEvent = new OnTestResultFoundEvent();
        onTestResultFoundEvent.hearingTestResult = hearingTestResult;
        EventBus.getDefault().post(onTestResultFoundEvent);
    }

    /**
     * Copies each ear's values into int arrays, leaving 0 where an entry is null, then maps the
     * integer average of each ear to a level. For example, left values 10, 20 and 35 sum to 65,
     * and 65 / 3 gives 21, which is SLIGHT.
     */
    private void calculateAverageResult(HearingTestResult hearingTestResult) {
        OnTestResultAverageFoundEvent onTestResultAverageFoundEvent = new OnTestResultAverageFoundEvent();
        RealmList<Integer> leftEarResult = hearingTestResult.leftResult;
        RealmList<Integer> rightEarResult = hearingTestResult.rightResult;
        onTestResultAverageFoundEvent.leftInput = new int[leftEarResult.size()];
        for (int i = 0; i < leftEarResult.size(); i++) {
            Integer value = leftEarResult.get(i);
            if (value != null) {
                onTestResultAverageFoundEvent.leftInput[i] = value;
            }
        }

        onTestResultAverageFoundEvent.rightInput = new int[rightEarResult.size()];
        for (int i = 0; i < rightEarResult.size(); i++) {
            Integer value = rightEarResult.get(i);
            if (value != null) {
                onTestResultAverageFoundEvent.rightInput[i] = value;
            }
        }

        int leftAverage = getAverage(leftEarResult);
        int rightAverage = getAverage(rightEarResult);
        onTestResultAverageFoundEvent.leftResultLevel = testResultLevelFinder(leftAverage);
        onTestResultAverageFoundEvent.rightResultLevel = testResultLevelFinder(rightAverage);
        EventBus.getDefault().post(onTestResultAverageFoundEvent);
    }

    /**
     * Takes the first row of the results sorted by descending timestamp, which is the newest test,
     * or returns null when the table is empty. The returned lists are live Realm lists, so they
     * must be read before this thread's Realm is closed.
     */
    private HearingTestResult queryTestResultFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults mResults = realm.where(HearingTestResultModel.class).
                sort("timestamp", Sort.DESCENDING).
                limit(2).
                findAll();


        if (!mResults.isEmpty()) {
            HearingTestResultModel model = (HearingTestResultModel) mResults.get(0);
            Long millis = model.getTimestamp();
            RealmList<Integer> leftEar = model.getLeftEarResult();
            RealmList<Integer> rightEar = model.getRightEarResult();
            HearingTestResult hearingTestResult = new HearingTestResult();
            hearingTestResult.timestamp = millis;
            hearingTestResult.leftResult = leftEar;
            hearingTestResult.rightResult = rightEar;
            hearingTestResult.isUploaded = model.isUploaded();
            return hearingTestResult;
        }
        return null;
    }

    /**
     * Applies the same mapping as for the newest result to every row; an empty table gives an
     * empty list.
     */
    private List<HearingTestResult> queryAllTestResultsFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults mResults = realm.where(HearingTestResultModel.class).
                sort("timestamp", Sort.DESCENDING).
                findAll();

        List<HearingTestResult> hearingTestResultList = new ArrayList<>();
        for (Object o : mResults) {
            HearingTestResultModel hearingTestResultModel = (HearingTestResultModel) o;
            Long millis = hearingTestResultModel.getTimestamp();
            RealmList<Integer> leftEar = hearingTestResultModel.getLeftEarResult();
            RealmList<Integer> rightEar = hearingTestResultModel.getRightEarResult();
            HearingTestResult hearingTestResult = new HearingTestResult();
            hearingTestResult.timestamp = millis;
            hearingTestResult.leftResult = leftEar;
            hearingTestResult.rightResult = rightEar;
            hearingTestResult.isUploaded = hearingTestResultModel.isUploaded();
            hearingTestResultList.add(hearingTestResult);
        }
        return hearingTestResultList;
    }

    private RealmList<Integer> sortList(RealmList<Integer> e) {
        // Sort the numbers with bubble sort
        int last_index = e.size() - 1;
        for (int i = last_index; i >= 0; i--) {
            for (int j = 0; j < i; j++) {
                if (e.get(j) > e.get(j + 1)) {
                    Integer temp = e.get(j);
                    e.set(j, e.get(j + 1));
                    e.set(j + 1, temp);
                }
            }
        }
        return e;
    }

    /**
     * Integer division truncates the mean. The list must be non-empty and free of nulls, because
     * an empty list divides by zero and a null entry cannot be unboxed.
     */
    private int getAverage(RealmList<Integer> e) {
        Integer sum = 0;
        for (int i = 0; i < e.size(); i++) {
            Integer number = e.get(i);
            sum = sum + number;
        }
        return sum / e.size();
    }

    /**
     * Each bound is inclusive: 15 is NORMAL, 16 is SLIGHT, and anything above 80 is PROFOUND.
     */
    private TestResultLevel testResultLevelFinder(int averageValue) {
        if (averageValue <= 15) {
            return TestResultLevel.NORMAL;
        } else if (averageValue <= 25) {
            return TestResultLevel.SLIGHT;
        } else if (averageValue <= 40) {
            return TestResultLevel.MILD;
        } else if (averageValue <= 60) {
            return TestResultLevel.MODERATE;
        } else if (averageValue <= 80) {
            return TestResultLevel.SEVERE;
        } else {
            return TestResultLevel.PROFOUND;
        }
    }

    /**
     * Deletes both tables in one transaction on a new thread, so either both are cleared or
     * neither is; the finally block closes the Realm even if the transaction throws.
     */
    public void clearDB() {
        new Thread(() -> {
            Realm db = Realm.getDefaultInstance();
            try {
                db.executeTransaction(realm -> {
                    realm.delete(HearingTestResultModel.class);
                    realm.delete(DeviceModel.class);
                });
            } finally {
                db.close();
            }
        }).start();
    }
}
