/*
 * Checks typed-in hearing levels and saves them through its own HearingTestOperator. Each field
 * must hold a whole number from 0 to 100, and the parity of its tag picks the ear. The returned
 * Observable does the work only when subscribed: it emits an error at the first bad field, or true
 * after the save call.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.text.TextUtils;
import android.widget.EditText;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HearingInputOperator {

    private final HearingTestOperator hearingTestOperator;

    public HearingInputOperator() {
        hearingTestOperator = new HearingTestOperator();
    }

    Observable<Boolean> checkAndSaveResult(List<EditText> editTexts) {
        return Observable.create(emitter -> {
            boolean isError = false;
            int value;
            ArrayList<Integer> left = new ArrayList<>();
            ArrayList<Integer> right = new ArrayList<>();

            // Stops at the first empty or out-of-range field, so nothing is saved when any field
            // fails.
            for (EditText e : editTexts) {
                if (TextUtils.isEmpty(e.getText().toString())) {
                    isError = true;
                    break;
                }
                // Non-numeric text throws here; Observable.create passes a thrown exception on to
                // onError.
                value = Integer.parseInt(e.getText().toString());
                if (value < 0 || value > 100) {
                    isError = true;
                    break;
                }

                // The tag's parity picks the ear: tags 0, 2 and 4 fill the left list and tags 1, 3
                // and 5 fill the right list, each in field order.
                int index = Integer.parseInt(e.getTag().toString());
                if (index % 2 == 0) {
                    left.add(value);
                } else {
                    right.add(value);
                }
            }

            if (isError) {
                emitter.onError(new Throwable("illegal field found"));
                emitter.onComplete();
            } else {
                // Completion of the save is reported by the operator's event, not by this
                // emission.
                hearingTestOperator.saveTestResultToRealm(left, right);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }
}
