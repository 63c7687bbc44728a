/*
 * Shows a left and right ear hearing chart from seven values per ear passed in the launching
 * intent, and on the next button turns those values into hearing-aid level and gain settings sent
 * over Bluetooth. The two value lists are filled once in onCreate and later read by the gain
 * calculation, the comma-joined upload strings and the confirmation dialogs. When the user is
 * logged in, the upload reply in OnMessageResponse shows the confirmation; otherwise a timed
 * dialog does. Confirming copies both lists into SuperApplication, sets result 666 and closes with
 * a slide animation.
 */
package com.nornerio.superear.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.heartest.LocalComputeEQ;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.LineGraphicView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.SaveAudioDataModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudiogramActivity extends BaseActivity implements
        View.OnClickListener, BusinessResponse {

    private Button backButton;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    private LineGraphicView lineGraphicView;
    private Button nextButton;
    /**
     * Seven hearing values per ear, in the same order as the frequency labels 250 to 8k; both
     * lists are filled in onCreate and not changed afterwards in this class.
     */
    private ArrayList<Integer> yLeftList;
    private ArrayList<Integer> yRightList;
    private SaveAudioDataModel saveAudioDataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiogram);

        getDevice(getIntent());

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        lineGraphicView = (LineGraphicView) findViewById(R.id.lineGraphicView);

        nextButton = ((Button) findViewById(R.id.nextButton));
        nextButton.setOnClickListener(this);

        // Without a bundle both ears default to seven zeros; with one, each array must be present
        // and hold at least seven entries, since the loop below reads indices 0 to 6 and uses only
        // those.
        int[] leftEars = new int[7];
        int[] rightEars = new int[7];
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            leftEars = bundle.getIntArray("leftEar");
            rightEars = bundle.getIntArray("rightEar");
        }
        yLeftList = new ArrayList<Integer>();
        yRightList = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            yLeftList.add(leftEars[i]);
            yRightList.add(rightEars[i]);
        }

        // Seven x-axis labels, one per ear value, so label i names the frequency of
        // yLeftList.get(i) and yRightList.get(i).
        ArrayList<String> constellationLVals = new ArrayList<String>();
        constellationLVals.add("250");
        constellationLVals.add("500");
        constellationLVals.add("1k");
        constellationLVals.add("2k");
        constellationLVals.add("4k");
        constellationLVals.add("6k");
        constellationLVals.add("8k");
        lineGraphicView.setData(yLeftList, yRightList, constellationLVals,
                null, 120, 20);


        // Registering this activity as listener is what routes the server reply to saveAudioData
        // into OnMessageResponse.
        saveAudioDataModel = new SaveAudioDataModel(this);
        saveAudioDataModel.addResponseListener(this);
    }


    /**
     * 根据左右耳听力数据计算增益并发送给设备
     */
    private void applyComputedEq() {


        // Unboxes each list into an int array of the same length; a null entry stays 0, so a list
        // [20, null, 40] becomes {20, 0, 40}.
        int[] left = new int[yLeftList.size()];
        for (int i = 0; i < yLeftList.size(); i++) {
            Integer value = yLeftList.get(i);
            if (value != null) left[i] = value;
        }
        int[] right = new int[yRightList.size()];
        for (int i = 0; i < yRightList.size(); i++) {
            Integer value = yRightList.get(i);
            if (value != null) right[i] = value;
        }

        // Each ear is computed on its own, so one ear's level and gains depend only on that ear's
        // seven values.
        LocalComputeEQ lefteq = new LocalComputeEQ(left);
        LocalComputeEQ righteq = new LocalComputeEQ(right);

        int Leftlevel = lefteq.getLevel();
        int Rightlevel = righteq.getLevel();

        int[] leftGains = lefteq.getGainsComputed();
        int[] rightGains = righteq.getGainsComputed();

        // The device takes 16 gain bytes per ear, so leftGains and rightGains must hold at least 16
        // values or the copy throws.
        byte[] left_byte = new byte[16];
        byte[] right_byte = new byte[16];

        for (int i = 0; i < left_byte.length; i++) {
            // The cast keeps only the low eight bits, so a computed gain of 200 is sent as -56
            // while a gain of -10 stays -10.
            left_byte[i] = (byte) (leftGains[i]);
        }
        for (int i = 0; i < right_byte.length; i++) {
            right_byte[i] = (byte) (rightGains[i]);
        }
        // Level and gains are staged in Constants before the commands are built, because the two
        // commands below carry only the device and their type, level index first, then user gain.
        Constants.SetHALevel((byte) Leftlevel,(byte) Rightlevel);
        Constants.SetHaUserGainLeft(left_byte);
        Constants.SetHaUserGainRight(right_byte);

        List<Command> list = new ArrayList<>();
        Command command = new Command();
        command.device = device;
        command.commandType = CommandType.SET_HA_LEVEL_INDEX;
        Command userGainCmd = new Command();
        userGainCmd.device = device;
        userGainCmd.commandType = CommandType.SET_HA_USEREQ_GAIN;
        list.add(command);
        list.add(userGainCmd);
        // Both commands go to the manager as one list, in the order they were added.
        BluetoothDeviceManager bluetoothDeviceManager = BluetoothDeviceManager.getInstance(this, false);
        bluetoothDeviceManager.setCommandList(list);
    }


    @Override
    public void onClick(View v) {
        // Taps repeated too fast on the same view id are dropped before any work is done.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.backButton) {
            closeActivity();
        } else if (v.getId() == R.id.nextButton) {
            // Each ear is joined into a comma-separated string with no trailing comma, e.g. [20,
            // 35, 40] becomes "20,35,40"; an empty list gives an empty string.
            String left = "";
            String right = "";
            for (int i = 0; i < yLeftList.size(); i++) {
                double value = yLeftList.get(i);
                if (i == 0) {
                    left += (int) value;
                } else {
                    left = left + "," + (int) value;
                }
            }
            for (int i = 0; i < yRightList.size(); i++) {
                double value = yRightList.get(i);
                if (i == 0) {
                    right += (int) value;
                } else {
                    right = right + "," + (int) value;
                }
            }

            // Runs before the login check, so the device receives the new settings whether or not
            // the record is uploaded.
            applyComputedEq();
            // Logged in, the record is saved on the server, and its reply shows the dialog.
            if (SuperApplication.login) {
                try {
                    saveAudioDataModel.saveAudioData(left, right, SuperApplication.mobile, SuperApplication.token);
                } catch (UnsupportedEncodingException e) {
                    // On an encoding failure only the stack trace is printed; the method still
                    // returns, so no dialog follows.
                    e.printStackTrace();
                }
                return;
            }
            // The dialog appears 3000 ms after the commands are queued and does not wait for any
            // reply from the device; a screen closed in the meantime shows none.
            new Handler().postDelayed(new Runnable() { // 计算后延迟3秒再弹出提示
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    final AlertDialog.Builder aler = new AlertDialog.Builder(
                            AudiogramActivity.this, R.style.AlertDialogCustom);
                    aler.setMessage(R.string.save_success);
                    aler.setTitle(R.string.save_info);
                    aler.setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The list objects themselves are stored, so SuperApplication
                                    // and this activity share the same ArrayList instances.
                                    SuperApplication.leftEar = yLeftList;
                                    SuperApplication.rightEar = yRightList;
                                    dialog.dismiss();
                                    setResult(666);
                                    closeActivity();
                                }

                            });
                    aler.create().show();
                }
            }, 3000);
        }
    }

    /**
     * Every exit path, the back button, the hardware back key and both dialog OK buttons, finishes
     * with the same slide animation, whose resource ids are looked up by name at runtime.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(),
                "anim", "k_push_left_in"), MResource.getIdByName(
                getApplication(), "anim", "k_push_left_out"));
    }

    /**
     * Consumes the back key so the default finish is replaced by closeActivity and its animation.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String status)
            throws JSONException {
        // A reply without a body is ignored, and only replies whose URL ends in /api/saveAudioData
        // are handled.
        if (jo == null) {
            return;
        }
        if (url.endsWith("/api/saveAudioData")) {
            // Only error code 0 leads to the dialog; any other code ends the upload with nothing
            // shown.
            if (saveAudioDataModel.responseStatus.errorCode == 0) {
                // optInt gives 0 when result is absent or not a number; the id is persisted
                // through writeCurrentValue before the dialog appears.
                SuperApplication.current_id = jo.optInt("result");
                ((SuperApplication) SuperApplication.getMyApplication()).writeCurrentValue();

                final AlertDialog.Builder aler = new AlertDialog.Builder(
                        AudiogramActivity.this, R.style.AlertDialogCustom);
                aler.setMessage(R.string.save_success);
                aler.setTitle(R.string.save_info);
                aler.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                SuperApplication.leftEar = yLeftList;
                                SuperApplication.rightEar = yRightList;
                                dialog.dismiss();
                                setResult(666);
                                closeActivity();
                            }

                        });
                aler.create().show();
            }
        }
    }
}
