/*
 * Turns a stored hearing test result into equalizer gains for each ear and sends them to an earbud
 * device. applyAudiogram only starts a query through BleHearingTestResultOperator. The gains are
 * computed when an OnTestResultFoundEvent reaches onTestResultFound, which writes them into the
 * shared Constants.EQ_GAIN array, sends SET_EQ_STANDALONE_GAIN and posts OnEqGainAppliedEvent. The
 * constructor registers with the default EventBus, so release must be called when the operator is
 * no longer needed.
 */
package com.cz.earbuds.ch.helper;

import android.content.Context;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.database.BleHearingTestResultOperator;
import com.cz.earbuds.ch.events.OnEqGainAppliedEvent;
import com.cz.earbuds.ch.events.OnTestResultFoundEvent;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplyAudiogramOperator {
	private BleDevice device;
	private BleDeviceManager bluetoothManager;
	private boolean responseToTestResultFound = true; // 是否会因为测试结果找到而触发接下来的操作

	public ApplyAudiogramOperator(BleDevice device, Context context) {
		this.device = device;
		bluetoothManager = BleDeviceManager.getInstance(context, true);
		// From here on, every instance receives every OnTestResultFoundEvent on the default bus,
		// and the bus keeps a reference to it until release unregisters it.
		EventBus.getDefault().register(this);
	}

	public void release() {
		EventBus.getDefault().unregister(this);
	}

	public void applyAudiogram() {
		BleHearingTestResultOperator operator = new BleHearingTestResultOperator();
		operator.queryTestResult();
	}

	public void setResponseToTestResultFound(boolean responseToTestResultFound) {
		this.responseToTestResultFound = responseToTestResultFound;
	}

	/**
	 * With no thread mode given, EventBus runs this handler on the thread that posted the event.
	 */
	@Subscribe
	public void onTestResultFound(OnTestResultFoundEvent event) {
		if (!responseToTestResultFound) {
			return;
		}

		RealmList<Integer> leftEarResult = event.hearingTestResult.leftResult;
		RealmList<Integer> rightEarResult = event.hearingTestResult.rightResult;
		List<Integer> leftEqGain = computeEqGain(leftEarResult);
		List<Integer> rightEqGain = computeEqGain(rightEarResult);
		List<Integer> totalEqGain = new ArrayList<Integer>();
		totalEqGain.addAll(leftEqGain);
		totalEqGain.addAll(rightEqGain);
		// Each ear yields 10 gains, or none when its result is not 7 long; left gains go to slots
		// 0-9 and right gains to slots 10-19 of the shared Constants.EQ_GAIN array; the cast keeps
		// only the low byte of each gain.
		int rightStart = leftEqGain.size();
		for (int i = 0; i < totalEqGain.size(); i++) {
			int gain = totalEqGain.get(i).intValue();
			// Example: the left result has 6 values, so leftEqGain is empty and rightStart is 0.
			// The ten right gains at i = 0..9 then land in slots 10..19.
			int slot = i < rightStart ? i : 10 + i - rightStart;
			Constants.EQ_GAIN[slot] = (byte) gain;
		}
		setStandaloneEqGain();
	}

	/**
	 * The audiogram array must be at least results.size() long, or the copy throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void parseTestResult(int[] audiogram, RealmList<Integer> results) {
		for (int i = 0; i < results.size(); i++) {
			audiogram[i] = results.get(i);
		}
	}

	private void setStandaloneEqGain() {
		// When device is null, EQ_GAIN has already been overwritten, but no command is sent and no
		// event is posted.
		if (device != null) {
			bluetoothManager.setCommand(device, CommandType.SET_EQ_STANDALONE_GAIN);
			EventBus.getDefault().post(new OnEqGainAppliedEvent());
		}
	}

	/**
	 *
	 * @param hearingTestResult
	 *            Test result Array; only a length of 7 is processed
	 * @return eq gain Array with length of 10 (empty if the input length is
	 *         not 7). the first two entries and the last entry are 0
	 */
	private List<Integer> computeEqGain(RealmList<Integer> hearingTestResult) {

		List<Integer> gains = new ArrayList<Integer>();
		// Any other length returns an empty list, and that ear's slots in EQ_GAIN are left
		// unchanged.
		if (hearingTestResult.size() == 7) {
			float point = getAverage(hearingTestResult);
			Integer max = getMax(hearingTestResult);
			Integer min = getMin(hearingTestResult);
			int space = max - min;
			float roof = 12.0F;
			// Example: results 10,20,30,40,50,60,70 give an average of 40 and a space of 60. The
			// normalizer is 12/60 = 0.2, so the gains run from -6 to 6 and become
			// 0,0,-6,-4,-2,0,2,4,6,0.
			float normalizer = getNormalizer(space, roof);
			gains = calculateEq(point, normalizer, hearingTestResult);
		}
		return gains;
	}

	private Integer getMax(RealmList<Integer> hearingTestResult) {
        // Collections.max and min throw on an empty list, but they are only reached with exactly 7
        // values.
        return Collections.max(hearingTestResult);
    }

    private Integer getMin(RealmList<Integer> hearingTestResult) {
        return Collections.min(hearingTestResult);
    }

    private float getAverage(RealmList<Integer> hearingTestResult) {
		int sum = 0;
		for (int i = 0; i < hearingTestResult.size(); i++) {
			sum += hearingTestResult.get(i);
		}
		// The float cast avoids integer division, so 7 values summing to 30 average about 4.29
		// rather than 4.
		return (float) sum / hearingTestResult.size();
	}

	private float getNormalizer(float space, float roof) {
		// When all values are equal, the space is 0 and the normalizer is 0, so every gain is 0
		// instead of dividing by zero. When the space is at most 12, the normalizer is 1 and the
		// raw deviations are kept.
		if (space != 0) {
			return Math.min(space, roof) / space;
		}
		return 0;
	}

	private List<Integer> calculateEq(float point, float normalizer, RealmList<Integer> hearingTestResult) {
		List<Integer> gains = new ArrayList<Integer>();
		Integer zero = 0;
		for (int i = 0; i < hearingTestResult.size(); i++) {
			// Math.round on a float rounds half up, so -2.5 becomes -2 and 2.5 becomes 3.
			gains.add(Math.round((hearingTestResult.get(i) - point) * normalizer));
		}
		// Two inserts at the front plus one append turn the 7 computed values into a list of 10.
		gains.add(0, zero);// 第一位0
		gains.add(0, zero);// 第二位0
		gains.add(gains.size(), zero);// 最后一位0
		return gains;
	}
	
}
