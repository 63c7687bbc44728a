/*
 * Lets the user type audiogram values into a grid of EditText fields and save them as a hearing
 * test result. The fields are collected once in onCreate, and the save button hands them to
 * HearingInputOperator. A failed check shows an info dialog that the close button hides again. The
 * result screen opens, with app type 1, when OnSaveToRealmCompletedEvent arrives. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.cz.earbuds.ch.heartest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.databinding.ActivityHearingInput1Binding;
import com.cz.earbuds.ch.events.OnSaveToRealmCompletedEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HearingInputActivity extends BaseActivity {
    private static final String TAG = HearingTestResultActivity.class.getSimpleName();
    private HearingInputOperator operator;
    private List<EditText> editTexts;
    private RelativeLayout errorDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHearingInput1Binding binding = ActivityHearingInput1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // App type is fixed at 1, matching the value this screen passes on to the result screen.
        setupEssentialComponents(1);
        getDevice(getIntent());

        EventBus.getDefault().register(this);

        operator = new HearingInputOperator();
        editTexts = new ArrayList<>();
        LinearLayout container = binding.inputContainer;
        // Only EditTexts that are direct children of the container's LinearLayout rows are
        // collected, in layout order. Fields nested deeper, or placed directly in the container,
        // are skipped.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
                    View v = ((LinearLayout) view).getChildAt(j);
                    if (v instanceof EditText) {
                        editTexts.add((EditText) v);
                    }
                }
            }
        }

        TextView deviceNameText = findViewById(R.id.device_name);
        // As on the description screen, the device extra may be absent.
        if (device != null) {
            deviceNameText.setText(device.getDeviceName());
        }

        binding.saveButton.setOnClickListener(v -> checkAndSave());
        // The dialog starts hidden and is shown only by a failed check.
        errorDialog = binding.infoDialog;
        errorDialog.setVisibility(View.GONE);
        binding.closeBtn.setOnClickListener(v -> errorDialog.setVisibility(View.GONE));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Only onError reacts. Success is not read from onNext; it arrives as the EventBus save event
     * handled below.
     */
    private void checkAndSave() {
        Observer observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> errorDialog.setVisibility(View.VISIBLE));
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn runs the checks and the save on the main thread, where the EditText reads
        // happen. observeOn delivers callbacks on an io thread, which is why onError posts back
        // with runOnUiThread.
        operator
                .checkAndSaveResult(editTexts)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The result screen always gets app type 1, and this screen finishes so back skips the input
     * page.
     */
    private void gotoTestResult() {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, HearingTestResultActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_app_type", 1);
            startActivity(intent);
            this.finish();
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveToDatabaseCompleted(OnSaveToRealmCompletedEvent event) {
        gotoTestResult();
    }
}
