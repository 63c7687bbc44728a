/*
 * Runs a firmware update for a pair of earbuds. It connects an OtaOperator to the device given to
 * getDevice with the launching intent. The user then picks image files through the system content
 * picker, starts the update, and follows its progress and result. One button does a different job
 * depending on fileSelectStatus: it picks files until both images are parsed, then starts the
 * update, then leaves once the update is completed. The operator reports back through EventBus
 * events handled on the main thread, so the activity registers on the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.cz.earbuds.ch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.cz.earbuds.blelibrary.bluetooth.OtaOperator;
import com.cz.earbuds.blelibrary.enums.OtaStatus;
import com.cz.earbuds.blelibrary.event.GetOtaGrsStatusCompletedEvent;
import com.cz.earbuds.blelibrary.event.OtaCompletedEvent;
import com.cz.earbuds.blelibrary.event.OtaFailEvent;
import com.cz.earbuds.blelibrary.event.OtaProgressEvent;
import com.cz.earbuds.blelibrary.event.OtaSppConnectedEvent;
import com.cz.earbuds.blelibrary.event.OtaTotalBytesCountEvent;
import com.cz.earbuds.ch.custom.CustomButtonRectangle;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtaActivity extends BaseActivity {

    private static final String TAG = OtaActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to recognise the picker's result; results for any
     * other request code are ignored.
     */
    private static final int CODE_CHOOSE_FILE = 5;

    private TextView titleText, descriptionText, leftImageText, rightImageText, otaButtonText;

    private Slider slider;
    private RelativeLayout otaButton;

    private OtaOperator otaOperator;
    private Handler connectHandler;

    /**
     * Step the main button performs. It starts at Left, updateOtaButtonText moves it between Left,
     * Right and Done, and onOtaCompletedEvent sets OtaCompleted.
     */
    private FileSelectStatus fileSelectStatus = FileSelectStatus.Left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getDevice(getIntent());

        setActionBarColorToLightGray();

        setContentView(R.layout.ota_layout1);

        Log.d(TAG, "device--->" + device);

        // Registered before the delayed connect is posted, so the connection and OTA events below
        // reach this activity's subscriber methods.
        EventBus.getDefault().register(this);

        CustomButtonRectangle cancel = findViewById(R.id.button_cancel);
        // Cancel closes the operator's connection before finishing, the same path the button takes
        // after a completed update.
        CustomButtonRectangle.OnButtonClickListener onButtonClickListener
                = () -> disconnectAndLeaveOta();
        cancel.setTextColorToOrange();
        cancel.setButtonText(getString(R.string.cancel));
        cancel.setButtonClickListener(onButtonClickListener);

        // Created before the delayed connect is posted, because that runnable calls
        // connectedDevice on it.
        otaOperator = new OtaOperator(this);


        titleText = findViewById(R.id.pageTitle);
        descriptionText = findViewById(R.id.pageDescription);
        otaButtonText = findViewById(R.id.ota_button_text);

        titleText.setText(getString(R.string.fw_update));
        descriptionText.setText(getString(R.string.fw_update_description));
        otaButtonText.setText(getString(R.string.select_left_image));

        leftImageText = findViewById(R.id.left_image_text);
        rightImageText = findViewById(R.id.right_image_text);

        leftImageText.setText("");
        rightImageText.setText("");

        slider = findViewById(R.id.progress_slider);
        slider.setVisibility(View.GONE);


        otaButton = findViewById(R.id.firmware_update_button);
        otaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any status other than Done or OtaCompleted, that is Left or Right, opens the
                // picker again. Which ear a picked file fills is decided by the operator's parsing
                // and read back in updateOtaButtonText.
                if (fileSelectStatus != FileSelectStatus.Done &&
                fileSelectStatus != FileSelectStatus.OtaCompleted) {
                    launchFileBrowser();
                } else if (fileSelectStatus == FileSelectStatus.Done){
                    otaOperator.doOta();
                } else {
                    // OTA completed
                    disconnectAndLeaveOta();
                }
            }
        });
        // The button stays disabled with gray text until onOtaSppConnectedEvent enables it and
        // turns the text white.
        otaButton.setEnabled(false);

        otaButtonText.setTextColor(getColor(R.color.colorGrayNormal));

        // This placeholder is cleared by onOtaSppConnectedEvent once the connection is up.
        leftImageText.setText(getString(R.string.connecting));
        // Connection is attempted 3000 ms after the screen opens, on the main thread; a null
        // device shows an error dialog that closes the screen on OK. The pending attempt is
        // removed in onDestroy.
        connectHandler = new Handler();
        connectHandler.postDelayed(() -> {
            if (device != null) {
                otaOperator.connectedDevice(device);
            } else {
                displayErrorDialog(getString(R.string.ota_fail_no_connected_device));
            }
        }, 3000);
    }

    private void disconnectAndLeaveOta() {
        otaOperator.closeConnection();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping the pending callback stops the delayed connect from running against a destroyed
        // activity.
        connectHandler.removeCallbacksAndMessages(null);
        otaOperator.closeConnection();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Used for every failure path; pressing OK finishes the activity, so a failed update ends this
     * screen.
     */
    private void displayErrorDialog(String errorReason) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.warning_title));
        alertDialog.setMessage(errorReason);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        alertDialog.show();
    }

    private void displayOtaCompletedDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.fw_update_completed));
        alertDialog.setMessage(getString(R.string.fw_update_completed_description));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's result is handled. A null intent changes nothing and leaves the button
        // in its current step.
        if (requestCode == CODE_CHOOSE_FILE) {
            if (data != null) {
                parseSelectedFile(data);
            }
        }
    }

    private void launchFileBrowser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        startActivityForResult(Intent.createChooser(intent, ""), CODE_CHOOSE_FILE);
    }

    private void parseSelectedFile(Intent data) {
        // The file is parsed on a new thread to keep reading off the main thread.
        // updateOtaButtonText runs only after parsing, so its getters already reflect the new
        // file.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                otaOperator.parseSelectedFile(data);
                updateOtaButtonText();
            }
        };

        new Thread(runnable).start();
    }

    private void updateOtaButtonText() {
        // The UI work is posted to the main thread because this method is called from the parsing
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: the first pick fills only the left image, so the status becomes Right.
                // A second pick that fills the right image skips the first two branches and
                // reaches the third, where left is also set, so the status becomes Done. If
                // neither image is set, no branch runs and the state is unchanged.
                if (otaOperator.getLeftImageFile() != null &&
                otaOperator.getRightImageFile() == null) {
                    // left image ok.
                    fileSelectStatus = FileSelectStatus.Right;
                    otaButtonText.setText(getString(R.string.select_right_image));
                    leftImageText.setText(String.format("%s: %s", getString(R.string.left_ear),
                            otaOperator.getLeftImageFile().Filename));
                } else if (otaOperator.getRightImageFile() != null &&
                        otaOperator.getLeftImageFile() == null) {
                    fileSelectStatus = FileSelectStatus.Left;
                    otaButtonText.setText(getString(R.string.select_left_image));
                    rightImageText.setText(String.format("%s: %s", getString(R.string.right_ear),
                            otaOperator.getRightImageFile().Filename));
                } else if (otaOperator.getRightImageFile() != null) {
                    fileSelectStatus = FileSelectStatus.Done;
                    otaButtonText.setText(getString(R.string.ota_start));
                    leftImageText.setText(String.format("%s: %s", getString(R.string.left_ear),
                            otaOperator.getLeftImageFile().Filename));
                    rightImageText.setText(String.format("%s: %s", getString(R.string.right_ear),
                            otaOperator.getRightImageFile().Filename));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOtaGrsStatusCompletedEvent(GetOtaGrsStatusCompletedEvent event) {
        // This event marks the start of the update. Its status picks which ear the title names,
        // and any status other than the four checked leaves the title as it was.
        GRS_STATUS grsStatus = event.getGrsStatus();

        descriptionText.setText(getString(R.string.fw_updating_description));

        if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.Standalone_L) {
            titleText.setText(String.format("%s - %s", getString(R.string.fw_updating),
                    getString(R.string.left_ear)));
        } else if (grsStatus == GRS_STATUS.GRS_R || grsStatus == GRS_STATUS.Standalone_R) {
            titleText.setText(String.format("%s - %s", getString(R.string.fw_updating),
                    getString(R.string.right_ear)));
        }

        // The slider replaces the button for the rest of the update, so the button can't be
        // pressed again until completion shows it once more.
        slider.setVisibility(View.VISIBLE);
        otaButton.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaSppConnectedEvent(OtaSppConnectedEvent event) {
        // Connection established: the button becomes usable and the connecting text is cleared.
        otaButton.setEnabled(true);
        otaButtonText.setTextColor(getColor(R.color.colorWhite));
        leftImageText.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaTotalBytesReceived(OtaTotalBytesCountEvent event) {
        int totalBytes = event.getTotalBytes();
        // Sets the slider's upper bound to the image's total byte count, and the values from
        // onOtaProgressEvent are shown against this bound.
        slider.setValueTo(totalBytes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaCompletedEvent(OtaCompletedEvent event) {
        slider.setVisibility(View.GONE);
        otaButton.setVisibility(View.VISIBLE);
        otaButtonText.setText(getString(R.string.done));
        // OtaCompleted routes the next button click to disconnectAndLeaveOta, while the dialog's
        // OK finishes the activity directly.
        fileSelectStatus = FileSelectStatus.OtaCompleted;

        titleText.setText(getString(R.string.fw_update_completed));
        descriptionText.setText(getString(R.string.fw_update_completed_description));
        displayOtaCompletedDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaFailedEvent(OtaFailEvent event) {
        OtaStatus otaStatus = event.getOtaStatus();

        // A status not listed in the switch leaves this empty, and the dialog is still shown with
        // no message text.
        String errorReason = "";

        switch (otaStatus) {
            case UpdateFail:
                errorReason = getString(R.string.ota_fail);
                break;
            case HandOverFail:
                errorReason = getString(R.string.ota_fail_hand_over_fail);
                break;
            case FailToReadImageFile:
                errorReason = getString(R.string.ota_fail_to_read_image);
                break;
            case NoConnectedDevice:
                errorReason = getString(R.string.ota_fail_no_connected_device);
                break;
            case OldMCUVersion:
                errorReason = getString(R.string.ota_fail_old_mcu_version);
                break;
            case UnknownError:
                errorReason = getString(R.string.ota_fail_unknown_error);
                break;
            case BatteryInsufficient:
                errorReason = getString(R.string.ota_fail_low_battery);
                break;
            case UpdateLeftFail:
                errorReason = getString(R.string.ota_fail_update_left_fail);
                break;
            case UpdateRightFail:
                errorReason = getString(R.string.ota_fail_update_right_fail);
                break;
            case UpdateLeftOKRightFail:
                errorReason = getString(R.string.ota_fail_left_okay_right_fail);
                break;
            case UpdateRightOKLeftFail:
                errorReason = getString(R.string.ota_fail_right_okay_left_fail);
                break;
            case FirmwareVersionMissMatch:
                errorReason = getString(R.string.ota_fail_firmware_version_missmatech);
                break;
            case SelectImageInvalid:
                errorReason = getString(R.string.ota_fail_selected_image_invalid);
                break;
        }

        displayErrorDialog(errorReason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaProgressEvent(OtaProgressEvent event) {
        int progress = event.getOtaProgress();

        // The progress value is applied to the slider as given, against the bound set in
        // onOtaTotalBytesReceived.
        slider.setValue(progress);
    }
}
