/*
 * Takes hearing levels typed into text fields and saves them as a test result. The fields are
 * gathered once from the layout, and the save button hands them to HearingInputOperator, which
 * checks and saves them. A failed check shows an error dialog. A finished save arrives as an
 * OnSaveToRealmCompletedEvent, which opens the result screen with app type 1.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.events.OnSaveToRealmCompletedEvent;
import com.boinhear.www.R;
import com.nornerio.superear.databinding.ActivityHearingInputBinding;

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
        ActivityHearingInputBinding binding = ActivityHearingInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // App type 1 is fixed for this screen.
        setupEssentialComponents(1);
        getDevice(getIntent());
        // Registered before any save can start so the completion event is not missed; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        operator = new HearingInputOperator();
        editTexts = new ArrayList<>();

        LinearLayout inputContainers = binding.inputContainer;
        // Collects EditTexts one level down, inside LinearLayout children of the container, in
        // layout order; that order decides the order of values in each ear's list.
        for (int i = 0; i < inputContainers.getChildCount(); i++) {
            View view = inputContainers.getChildAt(i);
            if (view instanceof LinearLayout) {
                View child;
                for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
                    child = ((LinearLayout) view).getChildAt(j);
                    if (child instanceof EditText) {
                        editTexts.add((EditText) child);
                    }
                }
            }
        }

        TextView deviceName = findViewById(R.id.device_name);
        // As on the description screen, the device extra may be absent.
        if (device != null) {
            deviceName.setText(device.getDeviceName());
        }

        binding.saveButton.setOnClickListener(v -> checkAndSave());

        errorDialog = binding.infoDialog;
        errorDialog.setVisibility(View.GONE);
        // The close button only hides the dialog.
        binding.closeBtn.setOnClickListener(v -> errorDialog.setVisibility(View.GONE));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only onError acts; moving to the result screen is driven by the save-completed event, not by
     * onNext.
     */
    private void checkAndSave() {
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean isSuccess) {

            }

            @Override
            public void onError(Throwable e) {
                // observeOn(Schedulers.io()) delivers callbacks on an io thread, so the dialog is
                // shown through runOnUiThread.
                runOnUiThread(() -> errorDialog.setVisibility(View.VISIBLE));
            }

            @Override
            public void onComplete() {

            }
        };
        operator.checkAndSaveResult(editTexts)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The result screen always gets app type 1 from here.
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
