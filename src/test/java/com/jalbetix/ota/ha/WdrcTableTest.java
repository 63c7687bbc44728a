package com.jalbetix.ota.ha;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** A hearing-aid image's WDRC table is written back as it was read, in both group layouts. */
public class WdrcTableTest {
    @Test
    public void bothGroupLayoutsWriteBackWhatWasRead() throws Exception {
        for (short size : new short[]{189, 198}) {
            byte[] content = new byte[2 * size];
            for (int i = 0; i < content.length; i++) {
                content[i] = (byte) (i % 100 + 1);
            }
            HA_DSPParameter_WDRCTable table = new HA_DSPParameter_WDRCTable(content, (byte) 2, size);
            assertArrayEquals(content, table.toImageData());
        }
    }
}
