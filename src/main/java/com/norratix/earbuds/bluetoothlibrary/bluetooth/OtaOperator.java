/*
 * Loads firmware images chosen through an Intent, opens an SPP link to an earbud through DevObjSPP
 * and writes the images to it, reporting each outcome as an EventBus event instead of a return
 * value. connectedDevice must come first, since parseSelectedFile's version check and doOta post
 * NoConnectedDevice while devObjSpp is null. doOta checks the battery, startOta sizes the job from
 * the device's GRS status and hands processingOta to a worker thread, which starts a second thread
 * posting progress each second. The threads share devObjSpp, isReportProgress, firstImageByteCount
 * and the side flags.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.enums.OtaStatus;
import com.norratix.earbuds.bluetoothlibrary.event.GetOtaGrsStatusCompletedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaCompletedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaFailEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaProgressEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaSppConnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.OtaTotalBytesCountEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.jalbetix.ota.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * The ota update to device with binary file
 */
public class OtaOperator {

    private static final String TAG = "OtaOperator";

    //region fields
    private final Context context;
    /**
     * Used only in connectedDevice, to ask which BluetoothDevice is currently connected.
     */
    private final BluetoothDeviceManager bluetoothDeviceManager;

    private BluetoothAdapter adapter;
    /**
     * The open SPP link; null means none. Each OTA step checks for null first, and closeConnection
     * and a finished update set it back to null.
     */
    private DevObjSPP devObjSpp;
    /**
     * Set by readFromIS from the side the image reports; a one-image file with no readable side
     * fills both fields, and a later file for the same side replaces the earlier one.
     */
    private ReadImageFile leftImageFile;
    private ReadImageFile rightImageFile;

    /**
     * Byte total of the images to write, set in startOta and posted as OtaTotalBytesCountEvent
     * before flashing so listeners can scale the progress values.
     */
    private int totalBytes;

    // variables of updating progress bar
    private int firstImageByteCount = 0;
    /**
     * Keeps the progress thread looping; processingOta clears it when flashing ends or fails.
     */
    private boolean isReportProgress = true;
    //endregion

    // update status
    private boolean isGrs = false;
    /**
     * Which side is flashed first and which sides finished writing; reset at the start of each run
     * and read by processingOta's catch block to choose the failure status.
     */
    private boolean isLeft = false;
    private boolean isLeftOtaOK = false;
    private boolean isRightOtaOK = false;

    //region Getters

    public ReadImageFile getLeftImageFile() {
        return leftImageFile;
    }

    public ReadImageFile getRightImageFile() {
        return rightImageFile;
    }
    //endregion


    //region Initializing

    public OtaOperator(Context context) {
        this.context = context;
        this.totalBytes = 0;

        this.bluetoothDeviceManager = BluetoothDeviceManager.getInstance(context, true);

        // IS_CPA is static, so this setting applies to every ReadImageFile in the process, not
        // only to images loaded here.
        ReadImageFile.IS_CPA = false;
    }

    /**
     * A missing file is only logged with no event, any other read error posts SelectImageInvalid,
     * and the version check still runs afterwards.
     */
    public void parseSelectedFile(Intent intent) {
        try {
            Uri uri = intent.getData();
            if (uri == null) return;

            File file = new File(uri.getPath());
            InputStream is = context.getContentResolver().openInputStream(uri);

            readFromIS(is, file.getName());
        } catch (FileNotFoundException fe) {
            Log.e(TAG, "-- OTA file not found --");
        } catch (Exception ex) {
            Log.e(TAG, "-- File to read file --");
            EventBus.getDefault().post(new OtaFailEvent(OtaStatus.SelectImageInvalid));
        }

        // checkOTAVersionMatch reports NoConnectedDevice when no SPP link is open, so this must
        // follow connectedDevice.
        try {
            checkOTAVersionMatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the whole stream as one image file; errors propagate to parseSelectedFile, which
     * turns them into SelectImageInvalid.
     */
    private void readFromIS(InputStream is, String filename) throws Exception {

        byte[] imageBinData = Utils.ReadAllBytes(is);
        ReadImageFile imageFile = new ReadImageFile(imageBinData);
        imageFile.Filename = filename;

        // A file with no images is dropped silently: neither field changes and no event is posted.
        if (imageFile.getListImageInfo().size() == 0)
            return;

        try {
            if (imageFile.isLeft())
                leftImageFile = imageFile;
            else
                rightImageFile = imageFile;
        } catch (Exception e) {
            // A file holding a single image is used for both sides
            if (imageFile.getListImageInfo().size() == 1)
                leftImageFile = rightImageFile = imageFile;
            else
                throw e;
        }
    }
    //endregion


    //region Connecting devices

    private double round(double value) {
        // Rounds to two decimal places: 3.14159 becomes 314.159, rounds to 314, and divides back
        // to 3.14.
        return (double) Math.round(value * 100) / 100;
    }

    /**
     * Replaces any existing link with a new DevObjSPP and queries the GRS status once; that status
     * is not used here, since startOta and processingOta query it again. On any exception the link
     * is dropped and NoConnectedDevice is posted.
     */
    private void connectSpp(BluetoothDevice selectedDevice) {
        if (adapter == null)
            return;

        try {
            if (devObjSpp != null)
                devObjSpp.close();

            devObjSpp = new DevObjSPP(adapter, selectedDevice);
            devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
            EventBus.getDefault().post(new OtaSppConnectedEvent());
        } catch (Exception e) {
            devObjSpp = null;
            Log.e(TAG, e.getMessage(), e);
            onDisconnected(OtaStatus.NoConnectedDevice);
        }
    }

    /**
     * Opens SPP only when the given device is the one the manager reports as connected. When the
     * manager reports none (an LE link is gone after FirmwareInfoActivity's disconnect), the given
     * device is used.
     */
    public void connectedDevice(Device device) {
        // Initializes Bluetooth adapter.
        this.adapter = BluetoothAdapter.getDefaultAdapter();

        BluetoothDevice btDevice = bluetoothDeviceManager.getConnectedDevice();
        if (btDevice == null)
            btDevice = adapter.getRemoteDevice(device.getDeviceAddress());
        String deviceAddress = btDevice.getAddress();
        // Exact, case-sensitive string match; when the manager reports a different device, no link
        // is opened and no event is posted.
        if (deviceAddress.equals(device.getDeviceAddress())) {
            connectSpp(btDevice);
        }
    }

    /**
     * To process to update firmware with binary file
     */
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

            // Battery check
            int adcValue = devObjSpp.send_OTA_CMD_GET_BATTERY();
            if (adcValue == -1) {
                onDisconnected(OtaStatus.NoConnectedDevice);
            } else if (adcValue < 3000) {
                onDisconnected(OtaStatus.BatteryInsufficient);
            } else {
                startOta();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // IOException maps to FailToReadImageFile and any other exception to
            // SelectImageInvalid; both close the link.
            if (e instanceof IOException)
                onDisconnected(OtaStatus.FailToReadImageFile);
            else
                onDisconnected(OtaStatus.SelectImageInvalid);
        }
    }

    /**
     * Closes the socket only when isScoket reports one, logs a failed close, and clears devObjSpp
     * whenever it was set, so later steps see no link.
     */
    public void closeConnection() {
        if (devObjSpp == null) return;

        if (devObjSpp.isScoket()) {
            try {
                devObjSpp.close();
            } catch (Exception ignored) {
                Log.e(TAG, "-- Fail to close socket connection --");
            }
        }

        devObjSpp = null;
    }

    private void onDisconnected(OtaStatus reason) {
        closeConnection();

        // broadcast the ota failure
        EventBus.getDefault().post(new OtaFailEvent(reason));
    }
    //endregion


    //region OTA

    private void checkOTAVersionMatch() throws Exception {
        try {
            // Verify the ota file with the local device
            if (devObjSpp == null) {
                onDisconnected(OtaStatus.NoConnectedDevice);
                return;
            }
            if (leftImageFile != null)
                devObjSpp.checkImageVersionMatch(leftImageFile);
            if (rightImageFile != null)
                devObjSpp.checkImageVersionMatch(rightImageFile);
        } catch (Exception ex) {
            onDisconnected(OtaStatus.NoConnectedDevice);
        }
    }

    /**
     * GRS_L or GRS_R need both images, e.g. 200000 + 210000 bytes gives a totalBytes of 410000;
     * Standalone_L or Standalone_R need only that side's image; any other status posts
     * NoConnectedDevice.
     */
    private void startOta() {
        try {
            GRS_STATUS grsStatus = devObjSpp.send_OTA_CMD_GET_GRS_STATUS();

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

            EventBus.getDefault().post(new OtaTotalBytesCountEvent(totalBytes));

            // Flashing runs on its own thread so doOta returns at once; exceptions escaping
            // processingOta are only logged.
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

    /**
     * Writes the first side's image, and for a GRS pair hands over and writes the other side's,
     * then reboots the device; fields are reset first so a repeated update starts clean.
     */
    private void processingOta() {
        try {
            firstImageByteCount = 0;
            isReportProgress = true;

            isGrs = false;
            isLeft = false;
            isLeftOtaOK = false;
            isRightOtaOK = false;

            devObjSpp.resetCount();

            // Report update progress
            final Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    updateProgressBar();
                }
            });

            t.start();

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

            // If the needed image is missing, the write is skipped and that side's OK flag stays
            // false.
            if ((grsStatus == GRS_STATUS.GRS_L) || (grsStatus == GRS_STATUS.Standalone_L)) {
                if (leftImageFile != null) {
                    devObjSpp.writeFlashOTA2(leftImageFile);
                    // Progress is firstImageByteCount plus devObjSpp.LoadedCount(), so after a
                    // 200000-byte first image a LoadedCount of 5000 reports 205000.
                    firstImageByteCount = leftImageFile.ImageLength();
                    isLeftOtaOK = true;
                }
            } else if ((grsStatus == GRS_STATUS.GRS_R) || (grsStatus == GRS_STATUS.Standalone_R)) {
                if (rightImageFile != null) {
                    devObjSpp.writeFlashOTA2(rightImageFile);
                    firstImageByteCount = rightImageFile.ImageLength();
                    isRightOtaOK = true;
                }
            } else {
                EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateFail));
                return;
            }

            if ((grsStatus == GRS_STATUS.GRS_L) || (grsStatus == GRS_STATUS.GRS_R)) {
                // Waits up to 5000 ms for the handover. A failed handover posts HandOverFail and
                // ends the update.
                boolean result = devObjSpp.send_OTA_CMD_HANDOVER(5 * 1000);
                if (!result) {
                    isReportProgress = false;
                    onDisconnected(OtaStatus.HandOverFail);
                    return;
                }

                // The status is read again after the handover and must be GRS_L or GRS_R; anything
                // else throws into the catch. Both images are non-null here because startOta
                // required them for a GRS status.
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
                    throw new Exception("Unexpected GRS status after handover: " + grsStatus);
                }
            }

            isReportProgress = false;
            t.interrupt();

            // Reboots the device, then closes and clears the link before OtaCompletedEvent is
            // posted.
            devObjSpp.send_OTA_CMD_REBOOT_AND_POWERON((byte) 0x01);
            devObjSpp.close();
            devObjSpp = null;

            EventBus.getDefault().post(new OtaCompletedEvent());

        } catch (Exception ex) {
            // For a GRS pair the flags name which sides finished. For a standalone earbud a
            // failure is posted only if its image was not written; if the write succeeded and a
            // later step such as the reboot threw, no OtaFailEvent is posted.
            Log.e(TAG, ex.getMessage(), ex);
            isReportProgress = false;
            closeConnection();
            if (isGrs) {
                if (!isLeftOtaOK && !isRightOtaOK) {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateFail));
                } else if (isLeftOtaOK) {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateLeftOKRightFail));
                } else if (isRightOtaOK) {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateRightOKLeftFail));
                }
            } else {
                if (isLeft && !isLeftOtaOK) {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateLeftFail));
                } else if (!isLeft && !isRightOtaOK) {
                    EventBus.getDefault().post(new OtaFailEvent(OtaStatus.UpdateRightFail));
                }
            }
        }
    }

    /**
     * Posts the running byte count once a second. An interrupt from processingOta ends it quietly;
     * any other exception, such as devObjSpp being cleared by closeConnection while it loops, is
     * logged and ends it.
     */
    void updateProgressBar() {
        try {
            while (isReportProgress) {
                int total = firstImageByteCount + devObjSpp.LoadedCount();
                EventBus.getDefault().post(new OtaProgressEvent(total));
                Thread.sleep(1000);
            }
        } catch (InterruptedException ignored) {
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
    //endregion
}
