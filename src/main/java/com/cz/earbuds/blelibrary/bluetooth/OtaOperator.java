/*
 * Runs an over-the-air firmware update of earbuds. A selected image file is parsed into a left
 * and/or right image slot, and connectedDevice opens a DevObjSPP session to the matching device.
 * doOta then checks the session, the images and the battery, and starts a worker thread that
 * writes one or both images, asks for a handover between the writes in GRS mode, and reboots the
 * device. The worker shares devObjSpp, the image slots and the progress fields with a second
 * thread that polls progress. Results go out as EventBus events. Call connectedDevice before
 * parseSelectedFile and doOta, because both need the open session.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.enums.OtaStatus;
import com.cz.earbuds.blelibrary.event.GetOtaGrsStatusCompletedEvent;
import com.cz.earbuds.blelibrary.event.OtaCompletedEvent;
import com.cz.earbuds.blelibrary.event.OtaFailEvent;
import com.cz.earbuds.blelibrary.event.OtaProgressEvent;
import com.cz.earbuds.blelibrary.event.OtaSppConnectedEvent;
import com.cz.earbuds.blelibrary.event.OtaTotalBytesCountEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class OtaOperator {

    private static final String TAG = "OtaOperator";

    private final Context context;
    private BluetoothAdapter adapter;
    private DevObjSPP devObjSpp;

    /**
     * Sum of the image lengths expected for the current run; startOta sets it and posts it as the
     * progress maximum.
     */
    private int totalBytes;
    /**
     * Length of the image already written in this run; it is added to the loaded count so progress
     * keeps rising across the second image of a GRS pair.
     */
    private int firstImageByteCount = 0;
    private ReadImageFile leftImageFile;
    private ReadImageFile rightImageFile;
    /**
     * Keeps the polling loop in updateProgressBar running; the worker clears it when it ends,
     * whether it succeeds or fails.
     */
    private boolean isReportProgress = true;
    /**
     * isGrs, isLeft and the two OK flags record how far processingOta got, so its catch block can
     * report which side failed.
     */
    private boolean isGrs = false;
    private boolean isLeft = false;
    private boolean isLeftOtaOK = false;
    private boolean isRightOtaOK = false;
    private final BleDeviceManager bluetoothDeviceManager;

    public OtaOperator(Context context) {
        this.context = context;
        this.totalBytes = 0;
        // ReadImageFile.IS_CPA is static, so this assignment affects every ReadImageFile parsed in
        // the process.
        bluetoothDeviceManager = BleDeviceManager.getInstance(context, true);
        ReadImageFile.IS_CPA = false;
    }

    public void parseSelectedFile(Intent data) {
        try {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            // The File is only used to take the file name; the bytes are read through the content
            // resolver, so content URIs work too.
            File file = new File(uri.getPath());
            InputStream is = context.getContentResolver().openInputStream(uri);
            readFromIS(is, file.getName());
        } catch (FileNotFoundException e) {
            Log.e(TAG, "-- OTA file not found --");
        } catch (Exception e) {
            Log.e(TAG, "-- File to read file --");
            EventBus.getDefault().post(new OtaFailEvent(OtaStatus.SelectImageInvalid));
        }
        // The version check runs even when reading failed, using whatever images the slots already
        // hold; without an open session it posts NoConnectedDevice.
        try {
            checkOTAVersionMatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readFromIS(InputStream is, String filename) throws Exception {

        // An image whose info list is empty is ignored, and the slots stay as they were. Each
        // accepted file replaces only the slot for its side, so left and right can come from two
        // files picked one after the other.
        byte[] imageToFlash = Utils.ReadAllBytes(is);

        ReadImageFile rif = new ReadImageFile(imageToFlash);
        rif.Filename = filename;
        if (rif.getListImageInfo().size() == 0) {
            // Cannot update OTA, cannot read this file
            return;
        }
        try {
            if (rif.isLeft()) {
                leftImageFile = rif;
            } else {
                rightImageFile = rif;
            }
        } catch (Exception ex) {
            if (rif.getListImageInfo().size() == 1) {
                leftImageFile = rif;
                rightImageFile = rif;
            } else {
                throw ex;
            }
        }
    }

    private double round(double data) {
        return Math.round((data) * 100) / 100.0;
    }

    private void connectSpp(BluetoothDevice selectedDevice) {
        try {
            if (adapter == null) {
                return;
            }

            // The old session is closed first, so only one exists at a time.
            if (this.devObjSpp != null) {
                this.devObjSpp.close();
            }

            this.devObjSpp = new DevObjSPP(this.adapter, selectedDevice);
            // The GRS status query is the first exchange on the new session. If it throws, the
            // session is dropped and NoConnectedDevice is posted instead of OtaSppConnectedEvent.
            this.devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
            EventBus.getDefault().post(new OtaSppConnectedEvent());

        } catch (Exception e) {
            devObjSpp = null;
            Log.e(TAG, e.getMessage(), e);
            onDisconnected(OtaStatus.NoConnectedDevice);
        }
    }

    public void connectedDevice(BleDevice device) {
        // Uses the device the manager reports as connected, or else looks it up by the given
        // address. The SPP session is opened only when the addresses match; otherwise the call
        // does nothing and posts no event.
        adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bluetoothDevice = bluetoothDeviceManager.getConnectedDevice();
        // An LE link is gone after FirmwareInfoActivity's disconnect: use the given device.
        if (bluetoothDevice == null) {
            bluetoothDevice = adapter.getRemoteDevice(device.getDeviceAddress());
        }
        String bluetoothDeviceAddress = bluetoothDevice.getAddress();
        if (bluetoothDeviceAddress.equals(device.getDeviceAddress())) {
            connectSpp(bluetoothDevice);
        }
    }

    public ReadImageFile getLeftImageFile() {
        return leftImageFile;
    }

    public ReadImageFile getRightImageFile() {
        return rightImageFile;
    }

    public void doOta() {
        try {
            if (devObjSpp == null) {
                onDisconnected(OtaStatus.NoConnectedDevice);
                return;
            }

            if (leftImageFile == null && rightImageFile == null) {
                onDisconnected(OtaStatus.SelectImageInvalid);
                return;
            }

            // A reading of -1 is treated as a failed query; any reading below 3000 is rejected as
            // insufficient battery before anything is written.
            int batteryLevel = devObjSpp.send_OTA_CMD_GET_BATTERY();
            if (batteryLevel == -1) {
                onDisconnected(OtaStatus.NoConnectedDevice);
            } else if (batteryLevel < 3000) {
                onDisconnected(OtaStatus.BatteryInsufficient);
            } else {
                startOta();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // An IOException here is reported as an image read failure, and any other exception as
            // an invalid image.
            if (e instanceof IOException) {
                onDisconnected(OtaStatus.FailToReadImageFile);
            } else {
                onDisconnected(OtaStatus.SelectImageInvalid);
            }
        }
    }

    public void closeConnection() {
        if (devObjSpp != null) {
            // The session is closed only if isScoket reports true, but the reference is always
            // cleared, so a second call does nothing.
            if (devObjSpp.isScoket()) {
                try {
                    this.devObjSpp.close();
                } catch (Exception ex) {
                    Log.e(TAG, "-- Fail to close socket connection --");
                }
            }
            devObjSpp = null;
        }
    }

    private void onDisconnected(OtaStatus status) {
        // The session is closed before the failure is posted, so a retry has to start again with
        // connectedDevice.
        closeConnection();
        EventBus.getDefault().post(new OtaFailEvent(status));
    }

    private void checkOTAVersionMatch() throws Exception {
        try {
            if (devObjSpp == null) {
                onDisconnected(OtaStatus.NoConnectedDevice);
                return;
            }

            // Each loaded image is checked against the device, and any exception is reported as
            // NoConnectedDevice rather than passed on.
            if (leftImageFile != null) {
                devObjSpp.checkImageVersionMatch(leftImageFile);
            }

            if (rightImageFile != null) {
                devObjSpp.checkImageVersionMatch(rightImageFile);
            }
        } catch (Exception e) {
            onDisconnected(OtaStatus.NoConnectedDevice);
        }
    }

    private void startOta() {
        try {
            GRS_STATUS grsStatus = devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
            // The status decides which images are required and sets the total. For example, in GRS
            // mode with a left image of 200000 bytes and a right image of 210000 bytes, the total
            // is 410000. Standalone_L counts only the left length.
            if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.GRS_R) {
                if (leftImageFile == null || rightImageFile == null) {
                    onDisconnected(OtaStatus.FailToReadImageFile);
                    return;
                } else {
                    totalBytes = leftImageFile.ImageLength() + rightImageFile.ImageLength();
                }

            } else if (grsStatus == GRS_STATUS.Standalone_L) {
                if (leftImageFile == null) {
                    onDisconnected(OtaStatus.FailToReadImageFile);
                    return;
                } else {
                    totalBytes = leftImageFile.ImageLength();
                }

            } else if (grsStatus == GRS_STATUS.Standalone_R) {
                if (rightImageFile == null) {
                    onDisconnected(OtaStatus.FailToReadImageFile);
                    return;
                } else {
                    totalBytes = rightImageFile.ImageLength();
                }

            } else {
                onDisconnected(OtaStatus.NoConnectedDevice);
                return;
            }

            // The total is posted before the worker starts, so listeners have the maximum before
            // the first progress event.
            EventBus.getDefault().post(new OtaTotalBytesCountEvent(totalBytes));

            // The transfer runs on its own thread, so doOta returns at once and the result arrives
            // later as an event.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        processingOta();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            onDisconnected(OtaStatus.UnknownError);
        }
    }

    private void processingOta() {

        try {
            // Progress bar initialization
            firstImageByteCount = 0;
            isReportProgress = true;
            isGrs = false;
            isLeft = false;
            isLeftOtaOK = false;
            isRightOtaOK = false;

            // Resetting the count before the progress thread starts makes the first reading start
            // from zero.
            devObjSpp.resetCount();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    updateProgressBar();
                }
            });
            thread.start();

            // OTA
            GRS_STATUS grsStatus = devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
            EventBus.getDefault().post(new GetOtaGrsStatusCompletedEvent(grsStatus));
            if (grsStatus == GRS_STATUS.GRS_L) {
                isLeft = true;
                isGrs = true;
            } else if (grsStatus == GRS_STATUS.GRS_R) {
                isGrs = true;
            } else if (grsStatus == GRS_STATUS.Standalone_L) {
                isLeft = true;
            }

            // The first write is for the side the device reports. Once it is done,
            // firstImageByteCount holds its length, so after a 200000-byte left image, 50000
            // loaded bytes of the right image show as 250000 of 410000.
            if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.Standalone_L) {
                if (leftImageFile != null) {
                    devObjSpp.writeFlashOTA2(leftImageFile);
                    firstImageByteCount = leftImageFile.ImageLength();
                    isLeftOtaOK = true;
                }
            } else if (grsStatus == GRS_STATUS.GRS_R || grsStatus == GRS_STATUS.Standalone_R) {
                if (rightImageFile != null) {
                    devObjSpp.writeFlashOTA2(rightImageFile);
                    firstImageByteCount = rightImageFile.ImageLength();
                    isRightOtaOK = true;
                }
            } else {
                EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateFail));
                return;
            }

            if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.GRS_R) {
                // In a GRS pair the device is asked to hand over after the first side is written;
                // a failed handover is reported and ends the update.
                boolean bHandOverSuccess = devObjSpp.send_OTA_CMD_HANDOVER(5000);
                if (!bHandOverSuccess) {
                    isReportProgress = false;
                    onDisconnected(OtaStatus.HandOverFail);
                    return;
                }

                // The count is reset again, and the status is read again after the handover, so
                // the second write goes to whichever side the device reports now. startOta has
                // already required both images in GRS mode.
                devObjSpp.resetCount();
                grsStatus = devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
                EventBus.getDefault().post(new GetOtaGrsStatusCompletedEvent(grsStatus));
                if (grsStatus == GRS_STATUS.GRS_L) {
                    devObjSpp.writeFlashOTA2(leftImageFile);
                    isLeftOtaOK = true;
                } else if (grsStatus == GRS_STATUS.GRS_R) {
                    devObjSpp.writeFlashOTA2(rightImageFile);
                    isRightOtaOK = true;
                } else {
                    // This exception goes to the catch below, which reports the side that was
                    // already flagged as OK.
                    throw new Exception("Second earbud not reachable: " + grsStatus);
                }
            }

            // Clearing the flag and interrupting the thread stop the progress thread before the
            // reboot command is sent.
            isReportProgress = false;
            thread.interrupt();

            devObjSpp.send_OTA_CMD_REBOOT_AND_POWERON((byte) 1);
            devObjSpp.close();
            devObjSpp = null;
            EventBus.getDefault().post(new OtaCompletedEvent());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // With the flag cleared, the progress loop ends at its next check, at most one sleep
            // later.
            isReportProgress = false;
            closeConnection();
            if (isGrs) {
                // In GRS mode a written left side is reported as UpdateLeftOKRightFail before the
                // right flag is checked. If neither side was written, the result is UpdateFail.
                if (isLeftOtaOK || isRightOtaOK) {
                    if (isLeftOtaOK) {
                        // left OK, right fail;
                        EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateLeftOKRightFail));
                    } else if (isRightOtaOK) {
                        // right OK, left fail
                        EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateRightOKLeftFail));
                    }

                } else {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateFail));
                }
            } else {
                // In standalone mode isLeft tells which side was being written, and the failure is
                // reported for that side.
                if (isLeft && !isLeftOtaOK) {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateLeftFail));
                } else if (!isLeft && !isRightOtaOK) {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateRightFail));
                }
            }
        }
    }

    void updateProgressBar() {
        try {
            // Posts the running byte count about once per second; an interrupt during the sleep
            // ends the loop at once and without logging.
            while (isReportProgress) {
                int progress = firstImageByteCount + devObjSpp.LoadedCount();
                EventBus.getDefault().post(new OtaProgressEvent(progress));
                Thread.sleep(1000);
            }
        } catch (InterruptedException ignored) {
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

    }

}
