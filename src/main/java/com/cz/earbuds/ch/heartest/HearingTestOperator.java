/*
 * Drives a hearing test step by step: which frequency level comes next, when a frequency has been
 * played often enough to move on, and how the test volume changes after a heard or not-heard
 * answer. Each volume method returns the next level, which the caller passes back in on the next
 * answer. The final results for both ears are stored in Realm on a worker thread, and completion
 * is announced through EventBus rather than a return value.
 */
package com.cz.earbuds.ch.heartest;

import android.util.Log;

import com.cz.earbuds.ch.database.BleRealmHelper;
import com.cz.earbuds.ch.events.OnSaveToRealmCompletedEvent;
import com.cz.earbuds.ch.model.BleHearingTestResultModel;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HearingTestOperator {
    /**
     * Play count at which canProceedToNextLevel starts allowing a move to the next frequency.
     */
    public static final int IN_DEPTH_SOUND_PLAY_TIMES = 4;

    private static final String TAG = HearingTestOperator.class.getSimpleName();

    /**
     * Steps one level forward; Level7 and any value the switch does not list stay at Level7, so
     * repeated calls stop there.
     */
    public SoundFrequencyChanel advanceToNextLevel(SoundFrequencyChanel soundFrequencyChanel) {
        switch (soundFrequencyChanel) {
            case Level1: return SoundFrequencyChanel.Level2;
            case Level2: return SoundFrequencyChanel.Level3;
            case Level3: return SoundFrequencyChanel.Level4;
            case Level4: return SoundFrequencyChanel.Level5;
            case Level5: return SoundFrequencyChanel.Level6;
            case Level6: return SoundFrequencyChanel.Level7;
        }
        return SoundFrequencyChanel.Level7;
    }

    /**
     * Exactly 4 plays allows moving on unless the volume is 20 or 45, more than 4 always allows
     * it, and fewer never does; e.g. (4, 30) gives true, (4, 20) false, (5, 20) true.
     */
    public boolean canProceedToNextLevel(int perFrequencyReplayTimes, float currentVolumnLevel) {
        if (perFrequencyReplayTimes == IN_DEPTH_SOUND_PLAY_TIMES) {
            if (currentVolumnLevel == 20.0f || currentVolumnLevel == 45.0f) {
                return false;
            } else {
                return true;
            }
        }
        if (perFrequencyReplayTimes >= IN_DEPTH_SOUND_PLAY_TIMES) return true;
        return false;
    }

    /**
     * Heard lowers the volume: 50 goes to 25, 25 to 10 and 70 to 60, the levels listed below stay
     * unchanged, and any other level drops by 5, e.g. 35 gives 30; the exact float comparisons
     * only match these exact values.
     */
    public float proceedToHeard(float currentVolumnLevel) {
        float newVolumn = currentVolumnLevel;
        if (currentVolumnLevel == 50.0f) newVolumn = 25.0f;
        else if (currentVolumnLevel == 25.0f) newVolumn = 10.0f;
        else if (currentVolumnLevel == 70.0f) newVolumn = 60.0f;
        else if (currentVolumnLevel == 5.0f) {Log.d(TAG, "5");} // 5以下無法再往下，無操作。
        else if (currentVolumnLevel == 15.0f) {Log.d(TAG, "15");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 20.0f) { Log.d(TAG, "20");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 30.0f) {Log.d(TAG, "30");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 40.0f) {Log.d(TAG, "40");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 45.0f) {Log.d(TAG, "45");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 55.0f) {Log.d(TAG, "55");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 65.0f) {Log.d(TAG, "65");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 75.0f) {Log.d(TAG, "75");} // 無需動作，同之前資料
        else if (currentVolumnLevel == 85.0f) {Log.d(TAG, "85");} // 無需動作，同之前資料
        else newVolumn = currentVolumnLevel - 5.0f;

        return newVolumn;
    }

    /**
     * Not heard raises the volume: 50 goes to 70, 70 to 80 and 25 to 35, and any other level rises
     * by 5, e.g. 80 gives 85.
     */
    public float proceedToNotHeard(float currentVolumnLevel) {
        float newVolumn = 0;
        if (currentVolumnLevel == 50.0f) newVolumn = 70.0f;
        else if (currentVolumnLevel == 70.0f) newVolumn = 80.0f;
        else if (currentVolumnLevel == 25.0f) newVolumn = 35.0f;
        else newVolumn = currentVolumnLevel + 5.0f;

        return newVolumn;
    }

    public void saveTestResultToRealm(ArrayList<Integer> leftResult, ArrayList<Integer> rightResult) {
        for (int left : leftResult) {
            Log.d(TAG, "saveTestResultToRealm_left=" + left);
        }
        for (int right : rightResult) {
            Log.d(TAG, "saveTestResultToRealm_right=" + right);
        }

        // The worker thread opens its own default Realm because a Realm instance is bound to the
        // thread that opened it; the lists are read there, after this method has returned.
        Thread thread = new Thread(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                BleHearingTestResultModel hearingTestResultModel = realm.createObject(BleHearingTestResultModel.class, System.currentTimeMillis());
                hearingTestResultModel.setLeftEarResult(BleRealmHelper.convertIntegerListToRealmList(leftResult));
                hearingTestResultModel.setRightEarResult(BleRealmHelper.convertIntegerListToRealmList(rightResult));
                realm.commitTransaction();
            } catch (RuntimeException e) {
                // A failed write is rolled back and rethrown, so no completion event is posted;
                // the finally block still closes the Realm.
                if (realm.isInTransaction()) realm.cancelTransaction();
                throw e;
            } finally {
                realm.close();
            }
            EventBus.getDefault().post(new OnSaveToRealmCompletedEvent());
        });
        thread.start();
    }
}
