/*
 * Runs a firmware update over BLE, either to one stereo device or to a left/right pair, writing
 * each image section in turn and then sending an update command for it. A constructor chooses the
 * mode, checks image versions when ReadImageFile.IS_CPA is set, and puts a device into OTA mode.
 * update() must be called after that and goes to the stereo or the paired path. Both paths get the
 * section names from getUpdateImageList, check the device GRS status, and write each section's
 * data. After each section they add its length to a per-side byte counter and call resetCount on
 * the device. getProgressBytes adds those counters to the devices' LoadedCount.
 */
package com.jalbetix.ota.ble;

import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.jalbetix.ota.cmd_const.GRS_STATUS2;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class BLESynUpdate {
    private static final String TAG = "AW_OTA";

    /**
     * Set only by the single-device constructor; in that mode the left/right fields stay null, and
     * in paired mode the stereo fields stay null.
     */
    private boolean _is_stereo_only = false;
    /**
     * Totals of bytes from sections whose writeFlashOTA2_try_crc call has returned, added per side
     * and read by getProgressBytes.
     */
    int _left_byte_count = 0;
    int _right_byte_count = 0;
    int _stereo_byte_count = 0;

    ReadImageFile _image_left; //image to update
    ReadImageFile _image_right; //image to update

    DeviceObjBLE _dev_left;
    DeviceObjBLE _dev_right;

    //stereo only
    ReadImageFile _image_stereo; //image to update
    DeviceObjBLE _dev_stereo;

    // send image stereo only
    public BLESynUpdate(ReadImageFile image_st, DeviceObjBLE dev_st) throws Exception {
        this._image_stereo = image_st;
        this._dev_stereo = dev_st;
        this._is_stereo_only = true;

        if (ReadImageFile.IS_CPA) {
            dev_st.checkImageVersionMatch(image_st);
        }
        // The single stereo device is the one put into OTA mode.
        dev_st.send_OTA_MODE(true);
    }

    public BLESynUpdate(ReadImageFile image_left, ReadImageFile image_right,
                        DeviceObjBLE dev_left, DeviceObjBLE dev_right) throws Exception {
        this._image_left = image_left;
        this._image_right = image_right;
        this._dev_left = dev_left;
        this._dev_right = dev_right;

        if (ReadImageFile.IS_CPA) {
            dev_left.checkImageVersionMatch(image_left);
            dev_right.checkImageVersionMatch(image_right);
        }
        // Only the primary of the pair gets send_OTA_MODE here; the other device is not sent it by
        // this class.
        if (dev_left.isPrimary()) {
            dev_left.send_OTA_MODE(true);
        } else {
            dev_right.send_OTA_MODE(true);
        }
    }

    /**
     * Adds the finished-section byte totals to each device's LoadedCount; resetCount follows every
     * section, so a finished section is counted through the totals. Example: a 1000-byte left
     * section already written plus 300 loaded on the right gives 1300 plus the left device's
     * LoadedCount.
     */
    public int getProgressBytes() {
        int ret = 0;
        if (this._is_stereo_only) {
            ret += this._stereo_byte_count;
            ret += this._dev_stereo.LoadedCount();
            return ret;
        } else {
            ret += this._left_byte_count;
            ret += this._right_byte_count;

            ret += this._dev_left.LoadedCount();
            ret += this._dev_right.LoadedCount();
            return ret;
        }
    }

    /**
     * isMTU247 only changes which connection priorities are requested; pre_send_count reaches each
     * device through setPreSendCount before anything is written.
     */
    public void update(boolean isMTU247, int pre_send_count) throws Exception {
        if (this._is_stereo_only) {
            this.update_stereo(isMTU247, pre_send_count);
        } else {
            update_grs(isMTU247, pre_send_count);
        }
    }

    private void update_stereo(boolean isMTU247, int pre_send_count) throws Exception {
        List<FileSystemTable.ImageName> listName = this.getUpdateImageList();
        System.out.println("AW_OTA listName.size()=" + listName.size());

        this._dev_stereo.setPreSendCount(pre_send_count);
        this._dev_stereo.resetCount();

        GRS_STATUS grs = this._dev_stereo.send_OTA_CMD_GET_GRS_STATUS();
        // Only GRS_L and GRS_R are rejected; any other status is accepted as a stereo device.
        if (grs == GRS_STATUS.GRS_L || grs == GRS_STATUS.GRS_R) {
            throw new Exception("not_stereo_device");
        }
        // High priority is requested once for the whole transfer; the paired path instead switches
        // priorities before each section.
        if (isMTU247) {
            this._dev_stereo.getICommander().requestConnectionPriority_HIGH();
        }

        for (FileSystemTable.ImageName img_name : listName) {
            System.out.println("AW_OTA syn_update=" + img_name.toString());

            ImageInfo info = this._image_stereo.getImageInfo(img_name);
            // When getImageInfo returns null nothing is written, but the update command is still
            // sent for that name.
            if (info != null) {
                this._dev_stereo.writeFlashOTA2_try_crc(info.data);
                this._stereo_byte_count += info.data.length;
                this._dev_stereo.resetCount();
            }

            // Argument 0 here, while the paired path sends 0x01.
            this._dev_stereo.send_OTA_CMD_UPDATE((byte) 0);
        }
    }

    public static void main(String[] args) throws Exception {
        BLESynUpdate.test(GRS_STATUS2.Standalone_L, GRS_STATUS2.Standalone_R);

        System.out.println("test_ok");
    }

    /**
     * Applies the same left/right status rules as update_grs to values given directly, with no
     * device involved.
     */
    static void test(GRS_STATUS2 dev_left_grs, GRS_STATUS2 dev_right_grs) throws Exception {
        if (!(dev_left_grs == GRS_STATUS2.GRS_L_Primary
                || dev_left_grs == GRS_STATUS2.GRS_L_Secondary)) {
            throw new Exception("device left not grs_left");
        }
        if (!(dev_right_grs == GRS_STATUS2.GRS_R_Primary
                || dev_right_grs == GRS_STATUS2.GRS_R_Secondary)) {
            throw new Exception("device right not grs_right");
        }
    }

    /**
     * Order matters: pre-send counts and count resets come first, then both GRS statuses are read
     * and checked, then image sides, and only then does any flash write start, so a wrong pairing
     * fails before data is sent.
     */
    private void update_grs(boolean isMTU247, int pre_send_count) throws Exception {
        List<FileSystemTable.ImageName> listName = this.getUpdateImageList();
        System.out.println("AW_OTA listName.size()=" + listName.size());

        this._dev_left.setPreSendCount(pre_send_count);
        this._dev_right.setPreSendCount(pre_send_count);

        this._dev_left.resetCount();
        this._dev_right.resetCount();

        // 判斷device的grs_status是否正確
        GRS_STATUS2 grs_left = this._dev_left.send_OTA_CMD_GRS_STATUS2();
        GRS_STATUS2 grs_right = this._dev_right.send_OTA_CMD_GRS_STATUS2();

        System.out.println("======================================================");
        System.out.println("grs_l=" + grs_left);
        System.out.println("grs_r=" + grs_right);

        // Either side may be primary or secondary, but the left device must report an L status and
        // the right device an R status.
        if (!(grs_left == GRS_STATUS2.GRS_L_Primary || grs_left == GRS_STATUS2.GRS_L_Secondary)) {
            throw new Exception("device left not grs_left");
        }

        if (!(grs_right == GRS_STATUS2.GRS_R_Primary || grs_right == GRS_STATUS2.GRS_R_Secondary)) {
            throw new Exception("device right not grs_right");
        }

        // 判斷image的grs_status是否正確
        if (this._image_left.isFullImage() || this._image_right.isFullImage()) {
            System.out.println("image_l=" + this._image_left.isLeft());
            System.out.println("image_r=" + !this._image_right.isLeft());

            if (!this._image_left.isLeft()) {
                throw new Exception("image not left");
            }
            if (this._image_right.isLeft()) {
                throw new Exception("image not right");
            }
        }

        for (FileSystemTable.ImageName img_name : listName) {
            System.out.println("AW_OTA syn_update=" + img_name.toString());

            ImageInfo info_l = this._image_left.getImageInfo(img_name);
            ImageInfo info_r = this._image_right.getImageInfo(img_name);

            // Before each side is written it gets the higher priority and the other device is set
            // to LOW_POWER, so each write runs with the other link at low power.
            if (info_l != null) {
                if (isMTU247) {
                    this._dev_left.getICommander().requestConnectionPriority_HIGH();
                } else {
                    this._dev_left.getICommander().requestConnectionPriority_BALANCED();
                }
                this._dev_right.getICommander().requestConnectionPriority_LOW_POWER();
                this._dev_left.writeFlashOTA2_try_crc(info_l.data);
                this._left_byte_count += info_l.data.length;
                this._dev_left.resetCount();
            }

            if (info_r != null) {
                if (isMTU247) {
                    this._dev_right.getICommander().requestConnectionPriority_HIGH();
                } else {
                    this._dev_right.getICommander().requestConnectionPriority_LOW_POWER();
                }
                this._dev_left.getICommander().requestConnectionPriority_LOW_POWER();
                this._dev_right.writeFlashOTA2_try_crc(info_r.data);
                this._right_byte_count += info_r.data.length;
                this._dev_right.resetCount();
            }

            // The update command goes once per section name, after both sides are written, and
            // only to the device reporting itself primary.
            if (this._dev_left.isPrimary()) {
                this._dev_left.send_OTA_CMD_UPDATE((byte) 0x01);
            } else {
                this._dev_right.send_OTA_CMD_UPDATE((byte) 0x01);
            }
        }
    }

    /**
     * Keeps left names in order, then appends right names that List.contains does not already
     * find. Example: left [A, B] and right [B, C] give [A, B, C].
     */
    List<FileSystemTable.ImageName> getUpdateImageList() {
        List<FileSystemTable.ImageName> list = new ArrayList<>();
        if (this._is_stereo_only) {
            List<ImageInfo> list_st = this._image_stereo.getListImageInfo();
            for (ImageInfo info : list_st) {
                list.add(info.name);
            }
        } else {
            List<ImageInfo> list_l = this._image_left.getListImageInfo();
            List<ImageInfo> list_r = this._image_right.getListImageInfo();
            for (ImageInfo info : list_l) {
                list.add(info.name);
            }
            for (ImageInfo info : list_r) {
                if (!list.contains(info.name)) {
                    list.add(info.name);
                }
            }
        }
        return list;
    }
}
