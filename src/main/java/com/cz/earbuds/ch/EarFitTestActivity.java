/*
 * Runs the ear tip fit test as two fragments: the start page is loaded first, and
 * gotoFitTestResultPage swaps in the result page. The activity holds the device from the
 * key_device_info extra and the left and right results, and exposes them through public getters
 * and setters. Either a cancel or a done click event posted on EventBus finishes it, and it stays
 * registered from onCreate to onDestroy.
 */
package com.cz.earbuds.ch;

import android.os.Bundle;

import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.enums.FragmentType;
import com.cz.earbuds.ch.events.EarTipCancelClickEvent;
import com.cz.earbuds.ch.events.EarTipDoneClickEvent;
import com.cz.earbuds.ch.fragments.EarFitTestResultFragment;
import com.cz.earbuds.ch.fragments.EarFitTestStartFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EarFitTestActivity extends BaseActivityWithFragment {
    private EarFitTestStartFragment earFitTestStartFragment;
    private EarFitTestResultFragment earFitTestResultFragment;
    private BleDevice device;
    private int leftFitTestResult;
    private int rightFitTestResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ear_tip_fit_test1);
        EventBus.getDefault().register(this);
        // getParcelableExtra returns null when the extra is missing, so device can be null.
        device = getIntent().getParcelableExtra("key_device_info");
        // Both fragments are created once here and reused, so gotoFitTestResultPage always loads
        // the same result instance.
        earFitTestStartFragment = new EarFitTestStartFragment();
        earFitTestResultFragment = new EarFitTestResultFragment();
        loadFragment(earFitTestStartFragment, FragmentType.Others, false);
    }

    public BleDevice getDevice() {
        return device;
    }

    public int getLeftFitTestResult() {
        return leftFitTestResult;
    }

    public void setLeftFitTestResult(int leftFitTestResult) {
        this.leftFitTestResult = leftFitTestResult;
    }

    public int getRightFitTestResult() {
        return rightFitTestResult;
    }

    public void setRightFitTestResult(int rightFitTestResult) {
        this.rightFitTestResult = rightFitTestResult;
    }

    public void gotoFitTestResultPage() {
        loadFragment(earFitTestResultFragment, FragmentType.Others, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The slide-down transition is applied on every pause, including the pause that happens
        // during finish.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus uses its default POSTING mode, so this runs on whichever
     * thread posted the event.
     */
    @Subscribe
    public void onEarTipCancelClickEvent(EarTipCancelClickEvent event) {
        finish();
    }

    @Subscribe
    public void onEarTipDoneClickEvent(EarTipDoneClickEvent event) {
        finish();
    }
}
