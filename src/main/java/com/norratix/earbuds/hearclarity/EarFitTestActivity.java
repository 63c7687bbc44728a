/*
 * Runs the ear-tip fit test as two fragments in one activity: the start fragment is shown first,
 * and gotoFitTestResultPage switches to the result fragment. The activity keeps the device from
 * the intent and the left and right results behind public getters and setters, so code holding the
 * activity can share them. A cancel or done event on EventBus closes it.
 */
package com.norratix.earbuds.hearclarity;

import android.os.Bundle;

import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.enums.FragmentType;
import com.norratix.earbuds.hearclarity.events.EarTipCancelClickEvent;
import com.norratix.earbuds.hearclarity.events.EarTipDoneClickEvent;
import com.norratix.earbuds.hearclarity.fragments.EarFitTestResultFragment;
import com.norratix.earbuds.hearclarity.fragments.EarFitTestStartFragment;
import com.boinhear.www.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EarFitTestActivity extends BaseActivityWithFragment {
    private EarFitTestStartFragment earFitTestStartFragment;
    private EarFitTestResultFragment earFitTestResultFragment;
    private Device device;

    /**
     * Plain ints that stay 0 until a setter runs; they are not saved if the activity is recreated.
     */
    private int leftFitTestResult;
    private int rightFitTestResult;

    @Override

    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.ear_tip_fit_test );
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register( this );

        // Read from the "key_device_info" extra; null if the intent has no such extra.
        device = getIntent().getParcelableExtra( "key_device_info" );

        earFitTestStartFragment = new EarFitTestStartFragment();
        earFitTestResultFragment = new EarFitTestResultFragment();
        loadFragment( earFitTestStartFragment, FragmentType.Others, false );

    }

    public Device getDevice() {
        return device;
    }

    public int getLeftFitTestResult() {
        return leftFitTestResult;
    }

    public void setLeftFitTestResult( int leftFitTestResult ) {
        this.leftFitTestResult = leftFitTestResult;
    }

    public int getRightFitTestResult() {
        return rightFitTestResult;
    }

    public void setRightFitTestResult( int rightFitTestResult ) {
        this.rightFitTestResult = rightFitTestResult;
    }

    public void gotoFitTestResultPage() {
        loadFragment( earFitTestResultFragment, FragmentType.Others, true );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The slide-down transition is applied every time the activity pauses, including when it
        // finishes.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
    }

    /**
     * With no threadMode given, this runs on the thread that posted the event; cancel and done
     * both simply close the activity.
     */
    @Subscribe
    public void onEarTipCancelClickEvent( EarTipCancelClickEvent event ) {
        finish();
    }

    @Subscribe
    public void onEarTipDoneClickEvent( EarTipDoneClickEvent event ) {
        finish();
    }
}
