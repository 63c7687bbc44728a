/*
 * Checks typed audiogram values and saves them as one hearing test result through its own
 * HearingTestOperator. The work runs when the Observable is subscribed. Every field must hold a
 * whole number from 0 to 100, and each value goes to the left or right list by its tag. A single
 * bad field fails the whole input and nothing is saved.
 */
package com.cz.earbuds.ch.heartest;

import android.text.TextUtils;
import android.widget.EditText;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HearingInputOperator {
    private final HearingTestOperator hearingTestOperator;

    public HearingInputOperator() {
        this.hearingTestOperator = new HearingTestOperator();
    }

    Observable<Boolean> checkAndSaveResult(List<EditText> editTexts){
        return  Observable.create(emitter ->{
           boolean isValid = true;
            ArrayList<Integer> leftList = new ArrayList<>();
            ArrayList<Integer> rightList = new ArrayList<>();
           for(EditText editText:editTexts){
               // The loop stops at the first empty or out-of-range field. Text that parseInt
               // cannot read throws inside create, which RxJava also turns into onError.
               if(TextUtils.isEmpty(editText.getText().toString())){
                   isValid = false;
                   break;
               }else{
                   int value = Integer.parseInt(editText.getText().toString());
                   if(value<0 || value > 100){
                       isValid = false;
                       break;
                   }else{
                       // Even tags hold left ear values, odd tags right ear values
                       int tag = Integer.parseInt(editText.getTag().toString());
                       if(tag%2 == 0){
                           leftList.add(value);
                       }else{
                           rightList.add(value);
                       }
                   }
               }
           }
           // Valid lists keep field order. For example, 40 in tag 0 and 55 in tag 1 give left [40]
           // and right [55], which are saved before true is emitted.
           if(!isValid){
               emitter.onError(new Throwable("illegal field found"));
               emitter.onComplete();
           }else{
               hearingTestOperator.saveTestResultToRealm(leftList,rightList);
               emitter.onNext(true);
               emitter.onComplete();
           }
        });
    }
}
