/*
 * Runs a firmware update for a pair of earbuds through OtaOperator on one screen. onCreate wires
 * the views, registers for EventBus events and, after 3000 ms, asks the operator to connect; the
 * action button stays disabled until the connection event arrives. Each tap then opens a file
 * chooser, starts the update or leaves, depending on fileSelectStatus, which updateOtaButtonText
 * advances as images are parsed on a worker thread. Operator events drive the title, the progress
 * slider and the completion or error dialogs, whose OK button finishes the activity.
 */
package com.norratix.earbuds.hearclarity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.OtaOperator;
import com.norratix.earbuds.bluetoothlibrary.enums.OtaStatus;
import com.norratix.earbuds.bluetoothlibrary.event.GetOtaGrsStatusCompletedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaCompletedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaFailEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaProgressEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaSppConnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaTotalBytesCountEvent;
import com.norratix.earbuds.hearclarity.custom.CustomButtonRectangle;
import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtaActivity extends BaseActivity {
    private static final String TAG = "OtaActivity";
    /**
     * Request code for the file chooser; onActivityResult only handles results carrying this
     * value.
     */
    private static final int CODE_CHOOSE_FILE = 5;
    private OtaOperator otaOperator;
    private TextView titleText;
    private TextView descriptionText;
    private TextView otaButtonText;
    private TextView leftImageText;
    private TextView rightImageText;
    private RelativeLayout otaButton;
    private Slider slider;
    private Handler connectHandler;
    /**
     * Which step the action button performs next: Left or Right means an image is still needed,
     * Done means both are chosen and the update can start, OtaCompleted means a tap closes the
     * connection and leaves. It starts at Left, matching the initial select-left button text.
     */
    private FileSelectStatus fileSelectStatus = FileSelectStatus.Left;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);

        // Called before device is logged and before the delayed connect reads it; if device stays
        // null, the connect step shows the no-device dialog instead.
        getDevice(getIntent());
        setActionBarColorToLightGray();
        setContentView(R.layout.ota_layout);
        Log.d(TAG, "device--->" + device);

        // Registered here and unregistered in onDestroy; the @Subscribe handlers below only
        // receive operator events between those two points.
        EventBus.getDefault().register(this);

        {
            // The braces keep the cancel button local; cancelling closes the OTA connection before
            // finishing, the same path as the tap after completion.
            CustomButtonRectangle cancelButton = findViewById(R.id.button_cancel);
            CustomButtonRectangle.OnButtonClickListener listener = () -> {
                disconnectAndLeaveOta();
            };

            cancelButton.setTextColorToOrange();
            cancelButton.setButtonText(getString(R.string.cancel));
            cancelButton.setButtonClickListener(listener);
        }

        otaOperator = new OtaOperator(OtaActivity.this);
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
                // Any state other than Done and OtaCompleted reopens the chooser, so Left and
                // Right both pick a file; which side it counts for is settled when
                // updateOtaButtonText reads back the operator's left and right images.
                if (fileSelectStatus != FileSelectStatus.Done &&
                        fileSelectStatus != FileSelectStatus.OtaCompleted) {
                    launchFileBrowser();
                } else if (fileSelectStatus == FileSelectStatus.Done) {
                    // Reached only once both images are set; progress then arrives as events.
                    otaOperator.doOta();
                } else {
                    disconnectAndLeaveOta();
                }
            }
        });

        // Keep the button disabled until the OTA connection is up
        otaButton.setEnabled(false);
        otaButtonText.setTextColor(getColor(R.color.colorGrayNormal));
        leftImageText.setText(getString(R.string.connecting));
        // The connection attempt starts 3000 ms after onCreate. The pending attempt is removed in
        // onDestroy, so it does not run after the user has left the screen.
        connectHandler = new Handler();
        // A null device skips the connection and shows an error whose OK button finishes the
        // activity.
        connectHandler.postDelayed(() -> {
            if (device != null) {
                otaOperator.connectedDevice(device);
            } else {
                displayErrorDialog(getString(R.string.ota_fail_no_connected_device));
            }
        }, 3000);
    }

    /**
     * Closes the operator's connection before finishing; used by the cancel button and by the tap
     * after completion.
     */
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

        // A null token removes every pending callback and message on this handler, so the delayed
        // connect is dropped if onDestroy comes within the 3000 ms.
        connectHandler.removeCallbacksAndMessages(null);
        // Also runs after disconnectAndLeaveOta, whose finish leads here, so closeConnection can
        // be called twice on that path.
        otaOperator.closeConnection();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by the missing-device check and every failure event; the dialog's only button
     * finishes the activity, so any error ends the OTA screen.
     */
    private void displayErrorDialog(String description) {
        AlertDialog alertDialog = new AlertDialog.Builder(OtaActivity.this).create();
        alertDialog.setTitle(getString(R.string.warning_title));
        alertDialog.setMessage(description);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Shown after the completion event has already switched the screen to its finished state; OK
     * finishes the activity.
     */
    private void displayOtaCompletedDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(OtaActivity.this).create();
        alertDialog.setTitle(getString(R.string.fw_update_completed));
        alertDialog.setMessage(getString(R.string.fw_update_completed_description));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok)
                , (dialog, which) -> {
                    finish();
                });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The resultCode is not checked; any returned Intent for this request is parsed, and a
        // null Intent leaves the selection state unchanged.
        if (requestCode == CODE_CHOOSE_FILE) {
            if (data != null) {
                parseSelectedFile(data);
            }
        }
    }

    private void launchFileBrowser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered, so the chooser does not filter image files; the chooser title
        // is empty.
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, ""), CODE_CHOOSE_FILE);
    }

    private void parseSelectedFile(Intent data) {
        // Parsing runs on a new thread to keep file reading off the main thread;
        // updateOtaButtonText then hops back with runOnUiThread because it changes views.
        Runnable job = new Runnable() {
            @Override
            public void run() {
                otaOperator.parseSelectedFile(data);
                updateOtaButtonText();
            }
        };
        new Thread(job).start();
    }

    // Update the text based on selected files
    private void updateOtaButtonText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The state comes only from which images the operator holds. Left set and right
                // null asks for the right next; right set and left null asks for the left. The
                // third branch runs only when both are set, since the first two cover the
                // one-sided cases, so it can read both file names. With neither set, nothing
                // changes and the button keeps its previous text.
                if (otaOperator.getLeftImageFile() != null && otaOperator.getRightImageFile() == null) {
                    fileSelectStatus = FileSelectStatus.Right;
                    otaButtonText.setText(getString(R.string.select_right_image));
                    leftImageText.setText(String.format("%s: %s", getString(R.string.left_ear), otaOperator.getLeftImageFile().Filename));
                } else if (otaOperator.getRightImageFile() != null && otaOperator.getLeftImageFile() == null) {
                    fileSelectStatus = FileSelectStatus.Left;
                    otaButtonText.setText(getString(R.string.select_left_image));
                    rightImageText.setText(String.format("%s: %s", getString(R.string.right_ear), otaOperator.getRightImageFile().Filename));
                } else if (otaOperator.getRightImageFile() != null) {
                    fileSelectStatus = FileSelectStatus.Done;
                    otaButtonText.setText(getString(R.string.ota_start));
                    leftImageText.setText(String.format("%s: %s", getString(R.string.left_ear), otaOperator.getLeftImageFile().Filename));
                    rightImageText.setText(String.format("%s: %s", getString(R.string.right_ear), otaOperator.getRightImageFile().Filename));
                }
            }
        });
    }

    /**
     * EventBus delivers each handler here on the main thread, so each can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOtaGrsStatusCompletedEvent(GetOtaGrsStatusCompletedEvent event) {
        GRS_STATUS status = event.getGrsStatus();
        descriptionText.setText(getString(R.string.fw_updating_description));

        // The title names the ear being updated; any other status keeps the previous title while
        // the slider still replaces the button.
        if (status == GRS_STATUS.GRS_L || status == GRS_STATUS.Standalone_L) {
            titleText.setText(String.format("%s - %s", getString(R.string.fw_updating), getString(R.string.left_ear)));
        } else if (status == GRS_STATUS.GRS_R || status == GRS_STATUS.Standalone_R) {
            titleText.setText(String.format("%s - %s", getString(R.string.fw_updating), getString(R.string.right_ear)));
        }

        slider.setVisibility(View.VISIBLE);
        otaButton.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaSppConnectedEvent(OtaSppConnectedEvent event) {
        // Enabling here ends the disabled state set in onCreate, and clearing leftImageText
        // removes the connecting message.
        otaButton.setEnabled(true);
        otaButtonText.setTextColor(getColor(R.color.colorWhite));
        leftImageText.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaTotalBytesReceived(OtaTotalBytesCountEvent event) {
        int totalBytes = event.getTotalBytes();
        // The slider's upper bound becomes the total byte count, so progress values are shown
        // against it; for example a total of 200000 with progress 50000 puts the thumb a quarter
        // of the way along.
        slider.setValueTo(totalBytes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaCompletedEvent(OtaCompletedEvent event) {
        slider.setVisibility(View.GONE);
        otaButton.setVisibility(View.VISIBLE);
        otaButtonText.setText(getString(R.string.done));
        // OtaCompleted makes the next tap of the now visible button close the connection and
        // finish instead of picking a file.
        fileSelectStatus = FileSelectStatus.OtaCompleted;
        titleText.setText(getString(R.string.fw_update_completed));
        descriptionText.setText(getString(R.string.fw_update_completed_description));
        displayOtaCompletedDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaFailedEvent(OtaFailEvent event) {
        OtaStatus status = event.getOtaStatus();
        String errorMessage;

        // Each listed OtaStatus maps to its own message; any other value falls to default and
        // shows the dialog with an empty message.
        switch (status) {
            case UnknownError:
                errorMessage = getString(R.string.ota_fail_unknown_error);
                break;
            case SelectImageInvalid:
                errorMessage = getString(R.string.ota_fail_selected_image_invalid);
                break;
            case FailToReadImageFile:
                errorMessage = getString(R.string.ota_fail_to_read_image);
                break;
            case UpdateFail:
                errorMessage = getString(R.string.ota_fail);
                break;
            case FirmwareVersionMissMatch:
                errorMessage = getString(R.string.ota_fail_firmware_version_missmatech);
                break;
            case UpdateLeftFail:
                errorMessage = getString(R.string.ota_fail_update_left_fail);
                break;
            case UpdateRightFail:
                errorMessage = getString(R.string.ota_fail_update_right_fail);
                break;
            case UpdateLeftOKRightFail:
                errorMessage = getString(R.string.ota_fail_left_okay_right_fail);
                break;
            case UpdateRightOKLeftFail:
                errorMessage = getString(R.string.ota_fail_right_okay_left_fail);
                break;
            case BatteryInsufficient:
                errorMessage = getString(R.string.ota_fail_low_battery);
                break;
            case NoConnectedDevice:
                errorMessage = getString(R.string.ota_fail_no_connected_device);
                break;
            case HandOverFail:
                errorMessage = getString(R.string.ota_fail_hand_over_fail);
                break;
            case OldMCUVersion:
                errorMessage = getString(R.string.ota_fail_old_mcu_version);
                break;
            default:
                errorMessage = "";
                break;
        }

        displayErrorDialog(errorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaProgressEvent(OtaProgressEvent event) {
        int progress = event.getOtaProgress();
        // The value is passed as-is, with no clamping to the bound set from the total-bytes event.
        slider.setValue(progress);
    }
}
