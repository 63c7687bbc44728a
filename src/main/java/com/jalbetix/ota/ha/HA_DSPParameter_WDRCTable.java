/*
 * Cuts a WDRC table into equal-size groups, each parsed into its own group object, and joins the
 * groups' bytes back in the same order when the table is written to the image.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The WDRC table: number groups of size bytes each.
 */
public class HA_DSPParameter_WDRCTable {
    public int number_of_element;
    public HA_DSPParameter_WDRCTable_Group[] groups;

    /**
     * Group i is bytes i*size up to (i+1)*size of content; with number 3 and size 20, group 1 is
     * bytes 20 to 39. content must hold number*size bytes, or arraycopy throws.
     */
    public HA_DSPParameter_WDRCTable(byte[] content, byte number, short size) throws Exception {
        number_of_element = number;
        groups = new HA_DSPParameter_WDRCTable_Group[number];
        for (int i = 0; i < number; i++) {
            byte[] slice = new byte[size];
            System.arraycopy(content, i * size, slice, 0, size);
            groups[i] = new HA_DSPParameter_WDRCTable_Group(slice);
        }
    }

    /**
     * The result is the groups' outputs back to back, so its length is the sum of what each group
     * writes.
     */
    public byte[] toImageData() throws Exception {
        List<Byte> buffer = new ArrayList<Byte>();
        for (HA_DSPParameter_WDRCTable_Group group : groups) {
            Utils.append(buffer, group.toImageData());
        }
        return Utils.toArray(buffer);
    }
}
