/*
 * Turns a stored hearing test result into per-ear equalizer gains for the earbud. applyAudiogram
 * only starts a query; on an OnTestResultFoundEvent each ear's 7-band result is centred on its
 * average, scaled, padded to 10 values and written into the shared Constants.EQ_GAIN array before
 * SET_EQ_STANDALONE_GAIN is sent. Registration with EventBus happens on construction, so release
 * must be called to unregister.
 */
package com.norratix.earbuds.hearclarity.helper;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.database.HearingTestResultOperator;
import com.norratix.earbuds.hearclarity.events.OnEqGainAppliedEvent;
import com.norratix.earbuds.hearclarity.events.OnTestResultFoundEvent;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Operate the hearing test result, like compute and make it works with our device.
 */

@SuppressWarnings("FieldCanBeLocal")
public class ApplyAudiogramOperator {

    private BluetoothDeviceManager bluetoothManager;
    private Device device;

    /**
     * When false, delivered test results are ignored and neither Constants.EQ_GAIN nor the device
     * is touched; it starts as true.
     */
    private boolean responseToTestResultFound = true;

    public ApplyAudiogramOperator(Device device, Context context){

        this.device = device;
        this.bluetoothManager = BluetoothDeviceManager.getInstance(context, true);

        EventBus.getDefault().register(this);
    }

    public void release(){
        EventBus.getDefault().unregister(this);
    }

    public void applyAudiogram(){
        // The gains are computed later, in onTestResultFound.
        new HearingTestResultOperator().queryTestResult();
    }

    public void setResponseToTestResultFound(boolean needResponse){
        this.responseToTestResultFound = needResponse;
    }

    @Subscribe
    public void onTestResultFound(OnTestResultFoundEvent event){

        if(responseToTestResultFound) {
            RealmList<Integer> leftTestResult = event.hearingTestResult.leftResult;
            RealmList<Integer> rightTestResult = event.hearingTestResult.rightResult;

            List<Integer> leftEqGain = computeEqGain(leftTestResult);
            List<Integer> rightEqGain = computeEqGain(rightTestResult);

             // The gains are laid out left then right: 10 entries per ear, left gains written to
             // slots 0-9 and right gains to slots 10-19 of Constants.EQ_GAIN.
             int rightStart = leftEqGain.size();
             leftEqGain.addAll(rightEqGain);

             // If an ear's result is not 7 bands, its list is empty and its slots keep their
             // previous values; right gains still go to slots 10-19.
             for(int i=0; i<leftEqGain.size(); i++){

                 int value = leftEqGain.get(i);

                 // After scaling, each gain stays within -12 to 12, so the byte cast does not
                 // wrap.
                 Constants.EQ_GAIN[i < rightStart ? i : 10 + i - rightStart] = (byte)value;
             }

            // Runs even when neither ear had 7 bands, resending whatever Constants.EQ_GAIN already
            // held.
            setStandaloneEqGain();
        }
    }

    /**
     * Copies source into target element by element; target must be at least as long as source or
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    private void parseTestResult(int[] target, RealmList<Integer> source){

        for (int i = 0; i < source.size(); i++) {

            target[i] = source.get(i);
        }
    }

    private void setStandaloneEqGain(){

        // With no device, nothing is sent and no OnEqGainAppliedEvent is posted, although
        // Constants.EQ_GAIN has already been overwritten.
        if(device != null) {
            bluetoothManager.setCommand(device, CommandType.SET_EQ_STANDALONE_GAIN);
            EventBus.getDefault().post(new OnEqGainAppliedEvent());
        }

    }

    /**
     *  Converts a 7-band test result into EQ gains, padded with zeros at both ends.
     */
    private List<Integer> computeEqGain(RealmList<Integer> testResult){

        List<Integer> eq = new ArrayList<>();

        // Any other length, including empty, returns an empty list.
        if(testResult.size() == 7) {

            Integer max = getMax(testResult);
            Integer min = getMin(testResult);

            float average = getAverage(testResult);
            // Example: a result of 10,20,30,40,50,60,70 has a spread of 60 and an average of 40,
            // so the normalizer is 12/60 = 0.2.
            float normalizer = getNormalizer(max - min, 12);

            eq = calculateEq(average, normalizer, testResult);
        }

        return eq;
    }

    private Integer getMax(RealmList<Integer> testResult){
        return Collections.max(testResult);
    }

    private Integer getMin(RealmList<Integer> testResult){
        return Collections.min(testResult);
    }

    private float getAverage(RealmList<Integer> testResult){

        int sum = 0;

        for(int i=0; i<testResult.size(); i++){

            int value = testResult.get(i);

            sum += value;
        }

        return (float)sum / testResult.size();
    }

    private float getNormalizer(float maximumDiff, float eqLimitForRaw){
        // A spread of up to 12 gives 1, keeping the raw deviations; a wider spread is scaled down
        // to a range of 12; a zero spread gives 0, avoiding division by zero.
        return maximumDiff != 0 ? Math.min(maximumDiff, eqLimitForRaw) / maximumDiff : 0;
    }

    private List<Integer> calculateEq(float average, float normalizer, RealmList<Integer> testResult){

        List<Integer> eq = new ArrayList<>();
        Integer temp;

        for(int i=0; i<testResult.size(); i++){

            temp = testResult.get(i);

            // Continuing the example, (10-40)*0.2 rounds to -6, giving -6,-4,-2,0,2,4,6.
            eq.add(Math.round((temp - average) * normalizer));
        }

        temp = 0;
        // Two zeros go in front and one at the end, so 7 bands become 10 values:
        // 0,0,-6,-4,-2,0,2,4,6,0 in the example.
        eq.add(0, temp);
        eq.add(0, temp);
        eq.add(eq.size(), temp);

        return eq;
    }

}
