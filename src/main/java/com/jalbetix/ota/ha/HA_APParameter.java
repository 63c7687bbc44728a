package com.jalbetix.ota.ha;

/**
 * The app-parameter block content. Its first 8 bytes are the customer setting table; the rest is
 * kept as read and written back unchanged. The offsets are not in the code; they are fixed here.
 */
public class HA_APParameter {

    public static class CustomerSettingTable {
        public byte Level_count;
        public byte WDRC_level_index_L;
        public byte WDRC_level_index_R;
        public byte Sync_switch;
        public byte HA_volume_maxcount;
        public byte HA_Volume_Sync_switch;
        public byte Volume_Index_L;
        public byte Volume_Index_R;
    }

    public CustomerSettingTable HA_CustomerSettingTable = new CustomerSettingTable();

    private final byte[] _content;

    public HA_APParameter(byte[] content) throws Exception {
        // The 8 table bytes are required; null is rejected the same way.
        if (content == null || content.length < 8) {
            throw new Exception("data_length_error");
        }
        // Copied so that later changes to the caller's array do not reach toBinaryData.
        _content = content.clone();
        CustomerSettingTable t = HA_CustomerSettingTable;
        t.Level_count = content[0];
        t.WDRC_level_index_L = content[1];
        t.WDRC_level_index_R = content[2];
        t.Sync_switch = content[3];
        t.HA_volume_maxcount = content[4];
        t.HA_Volume_Sync_switch = content[5];
        t.Volume_Index_L = content[6];
        t.Volume_Index_R = content[7];
    }

    public byte[] toBinaryData() {
        // Starts from the bytes read, so everything after byte 7 goes back as it was and only the
        // table is overwritten.
        byte[] out = _content.clone();
        CustomerSettingTable t = HA_CustomerSettingTable;
        out[0] = t.Level_count;
        out[1] = t.WDRC_level_index_L;
        out[2] = t.WDRC_level_index_R;
        out[3] = t.Sync_switch;
        out[4] = t.HA_volume_maxcount;
        out[5] = t.HA_Volume_Sync_switch;
        out[6] = t.Volume_Index_L;
        out[7] = t.Volume_Index_R;
        return out;
    }
}
