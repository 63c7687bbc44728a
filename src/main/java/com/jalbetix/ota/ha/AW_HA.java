/*
 * Wraps one loaded HA_Image and exposes checked getters and setters for its hearing-aid settings:
 * WDRC level count and per-ear level indexes, sync switches, WDRC tables, volume step count,
 * per-ear volume indexes and the volume table. LoadImage must succeed first; until then every
 * accessor throws no_image_data. Setters change only the in-memory image, and GenerateImage
 * serializes it back to bytes. Setters cross-check each other, so a count must be raised before
 * indexes that exceed it, and indexes lowered before a count shrinks.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AW_HA {
    /**
     * Null until LoadImage succeeds and set back to null whenever a load fails.
     */
    HA_Image _HA_Image;

    public boolean LoadImage(byte[] rawdata, String password) {
        try {
            this._HA_Image = new HA_Image();
            // read runs before checkPassword; if either throws, the catch discards any image kept
            // from an earlier successful call.
            this._HA_Image.read(rawdata);
            this._HA_Image.checkPassword(password);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            this._HA_Image = null;
            return false;
        }
    }

    public String GetImageVersion() throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        }
        return this._HA_Image.getImageVersion();
    }

    public List<Byte> GenerateImage() throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        }
        return this._HA_Image.toImageData();
    }

    public void SetWDRCMaxLevelCount(int level) throws Exception {
        // The range check comes before the image check, so an out-of-range level reports
        // value_out_of_range even with no image loaded.
        if (level < 1 || level > 16) {
            throw new Exception("value_out_of_range");
        } else if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (level <= this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.WDRC_level_index_L) {
            throw new Exception("value_out_of_range");
        } else if (level <= this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.WDRC_level_index_R) {
            throw new Exception("value_out_of_range");
        } else {
            this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Level_count = (byte) level;
        }
    }

    public int GetWDRCMaxLevelCount() throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        }
        return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Level_count;
    }

    public void SetSyncSwitch(boolean is_on) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        }
        // Stored as 1 or 0; the getter treats any positive stored value as on.
        this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Sync_switch = is_on ? (byte) 1 : 0;
    }

    public boolean GetSyncSwitch() throws Exception {
        if (this._HA_Image != null) {
            return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Sync_switch > 0;
        }
        throw new Exception("no_image_data");
    }

    /**
     * Accepts 0 through Level_count - 1, so the index stays below the count.
     */
    public void SetLeftLevelIndex(int index) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (index >= this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Level_count || index < 0) {
            throw new Exception("Left level index out of range");
        } else {
            this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.WDRC_level_index_L = (byte) index;
        }
    }

    public int GetLeftLevelIndex() throws Exception {
        if (this._HA_Image != null) {
            return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.WDRC_level_index_L;
        }
        throw new Exception("no_image_data");
    }

    public void SetRightLevelIndex(int index) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (index >= this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Level_count || index < 0) {
            throw new Exception("Right level index out of range");
        } else {
            this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.WDRC_level_index_R = (byte) index;
        }
    }

    public int GetRightLevelIndex() throws Exception {
        if (this._HA_Image != null) {
            return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.WDRC_level_index_R;
        }
        throw new Exception("no_image_data");
    }

    public void SetWDRCTable(int index, WDRCEntity_test wdrc_param) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (index < 0 || index >= this._HA_Image._ha_wdrc_table.DSPParameter_WDRCTable.groups.length) {
            throw new Exception("index_out_of_range");
        } else {
            // The caller's values are written into the group object already held by the image; the
            // array slot is not reassigned.
            wdrc_param.copyTo(this._HA_Image._ha_wdrc_table.DSPParameter_WDRCTable.groups[index]);
        }
    }

    public WDRCEntity_test GetWDRCTable(int index) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (index < 0 || index >= this._HA_Image._ha_wdrc_table.DSPParameter_WDRCTable.groups.length) {
            throw new Exception("index_out_of_range");
        } else {
            return WDRCEntity_test.read(this._HA_Image._ha_wdrc_table.DSPParameter_WDRCTable.groups[index]);
        }
    }

    public void SetVolumeMaxCount(int cnt) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        }
        // These indexes are stored zero-based, so a stored left index of 4 (reported as 5)
        // requires cnt of at least 5.
        byte left_index = this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Volume_Index_L;
        byte right_index = this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Volume_Index_R;
        if (cnt > 16 || cnt <= left_index || cnt <= right_index || cnt < 1) {
            throw new Exception("Volume Max Level Count out of range");
        }
        this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_volume_maxcount = (byte) cnt;
    }

    public int GetVolumeMaxCount() throws Exception {
        if (this._HA_Image != null) {
            return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_volume_maxcount;
        }
        throw new Exception("no_image_data");
    }

    public void SetVolumeSyncSwich(boolean is_on) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        }
        this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_Volume_Sync_switch = is_on ? (byte) 1 : 0;
    }

    public boolean GetVolumeSyncSwitch() throws Exception {
        if (this._HA_Image != null) {
            return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_Volume_Sync_switch > 0;
        }
        throw new Exception("no_image_data");
    }

    public void SetVolumeLeftIndex(int index) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (index > this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_volume_maxcount || index < 1) {
            throw new Exception("Left volume index out of range");
        } else {
            this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Volume_Index_L = (byte) (index - 1);
        }
    }

    public int GetVolumeLeftIndex() throws Exception {
        if (this._HA_Image != null) {
            return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Volume_Index_L + 1;
        }
        throw new Exception("no_image_data");
    }

    public void SetVolumeRightIndex(int index) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (index > this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_volume_maxcount || index < 1) {
            throw new Exception("Right volume index out of range");
        } else {
            this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Volume_Index_R = (byte) (index - 1);
        }
    }

    public int GetVolumeRightIndex() throws Exception {
        if (this._HA_Image != null) {
            return this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.Volume_Index_R + 1;
        }
        throw new Exception("no_image_data");
    }

    public void SetVolumeTable(List<Integer> volume_table) throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (this._HA_Image._ha_dsp_parameter.DSPParameter_Table.Volume == null) {
            throw new Exception("not_support");
        } else {
            // The list may be shorter than HA_volume_maxcount; only its first size entries are
            // overwritten and later ones keep their old values.
            if (volume_table.size() > this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_volume_maxcount || volume_table.size() < 1) {
                throw new Exception("Max Volume Count out of range");
            }
            // Every value is checked before any is written, so one bad entry leaves the table
            // unchanged; the -128..32 range also makes byteValue exact.
            for (int i = 0; i < volume_table.size(); i++) {
                if (volume_table.get(i).intValue() > 32 || volume_table.get(i).intValue() < -128) {
                    throw new Exception("Volume Table value out of range");
                }
            }
            for (int i2 = 0; i2 < volume_table.size(); i2++) {
                this._HA_Image._ha_dsp_parameter.DSPParameter_Table.Volume[i2] = volume_table.get(i2).byteValue();
            }
        }
    }

    public List<Integer> GetVolumeTable() throws Exception {
        if (this._HA_Image == null) {
            throw new Exception("no_image_data");
        } else if (this._HA_Image._ha_dsp_parameter.DSPParameter_Table.Volume == null) {
            throw new Exception("not_support");
        } else {
            List<Integer> list = new ArrayList<>();
            // Returns exactly HA_volume_maxcount entries from positions 0 to maxcount − 1,
            // including any never written by SetVolumeTable.
            for (int i = 1; i <= this._HA_Image._ha_app_parameter.APParameter.HA_CustomerSettingTable.HA_volume_maxcount; i++) {
                list.add(Integer.valueOf(this._HA_Image._ha_dsp_parameter.DSPParameter_Table.Volume[i - 1]));
            }
            return list;
        }
    }

    /**
     * Manual check: loads an image file, prints a few stored values, then compares GenerateImage
     * output with the input bytes to see whether an unmodified image round-trips unchanged.
     */
    public static void main(String[] args) throws Exception {
        byte[] image_test = Utils.ReadAllBytes("D:\\Code\\test_code\\20220214_HA_wdrc\\aa.img");
        AW_HA awha = new AW_HA();
        if (!awha.LoadImage(image_test, "123456")) {
            throw new Exception("load_image_fail");
        }
        System.out.println("GetVolumeTable=" + awha.GetImageVersion());
        System.out.println("GetVolumeTable=" + awha.GetVolumeTable());
        System.out.println("GetWDRCMaxLevelCount=" + awha.GetWDRCMaxLevelCount());
        System.out.println("awha.GetWDRCTable(1).mfaTargetFrequency=" + awha.GetWDRCTable(1).mfaTargetFrequency);
        System.out.println("awha.GetWDRCTable(1).afcPerformance=" + awha.GetWDRCTable(1).afcPerformance);
        System.out.println("isSame=" + Utils.isSame(image_test, Utils.toArray(awha.GenerateImage())));
    }
}
