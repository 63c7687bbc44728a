/*
 * Builds firmware files in memory and runs the OTA code against them. Each file is a file-system
 * table followed by a code image and a customer-data image. The tests cover parsing with
 * ReadImageFile, refusal of a bad CRC, writing the images over the paired serial link with
 * DevObjSPP, and an update stopped by low battery through OtaOperator. Before each test, a fresh
 * HearingAidDevice is paired with the responder field as its OTA side. The responder records the
 * images written to it and supplies the battery level. Failures reach the test as EventBus events.
 */
package com.jalbetix.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;

import com.cz.earbuds.blelibrary.bluetooth.DevObjSPP;
import com.cz.earbuds.blelibrary.bluetooth.OtaOperator;
import com.cz.earbuds.blelibrary.enums.OtaStatus;
import com.cz.earbuds.blelibrary.event.OtaFailEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.jalbetix.ota.enum_struct.FileSystemTable.ImageName;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.util.Crc16;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.device.HearingAidDevice;
import stubs.device.OtaResponder;
import stubs.device.SppLink;

@RunWith(RobolectricTestRunner.class)
public class OtaUpdateTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own responder with no
     * images recorded from other tests.
     */
    private final OtaResponder earbuds = new OtaResponder();
    private BluetoothDevice device;

    /** The paired earbuds, their OTA side answered by the responder. */
    @Before
    public void pairEarbuds() {
        HearingAidDevice hearingAid = new HearingAidDevice();
        hearingAid.setOta(earbuds);
        // Only the BluetoothDevice of the pairing is kept; DevObjSPP opens its connection through
        // it at 170.
        device = SppLink.pair(hearingAid).getBluetoothDevice();
    }

    @Test
    public void readsTheImagesOfAFirmwareFile() throws Exception {
        byte[] code = codeImage(1000);
        byte[] cust = custImage((byte) 0x01); // mono, left

        ReadImageFile file = new ReadImageFile(firmwareFile(code, cust));

        List<ImageInfo> images = file.getListImageInfo();
        assertEquals(2, images.size());
        assertEquals(ImageName.MCU_CODE, images.get(0).name);
        assertArrayEquals(code, images.get(0).data);
        assertEquals("1.2.3.0.0.0", images.get(0).image_version);
        assertEquals(ImageName.CUST_DEFAULT, images.get(1).name);
        assertArrayEquals(cust, images.get(1).data);
        assertTrue(file.isFullImage());
        assertTrue(file.isLeft());
        // The loaded length is the sum of the two image arrays as built.
        assertEquals(code.length + cust.length, file.ImageLength());
    }

    @Test
    public void imageWithWrongCrcIsRefused() throws Exception {
        byte[] code = codeImage(1000);
        // This flips the low bit of one byte after codeImage has computed the CRC, so the stored
        // CRC no longer matches. With a 48-byte header, index 500 lies in the body.
        code[500] ^= 1;
        try {
            new ReadImageFile(firmwareFile(code, custImage((byte) 0x01)));
            fail("accepted a corrupt image");
        } catch (Exception expected) {
            // The exception's message is passed as the assertion text, so a failure shows what was
            // actually thrown.
            assertTrue(expected.getMessage(), expected.getMessage().contains("CRC Error"));
        }
    }

    @Test
    public void writeFlashOTA2WritesTheImagesToTheEarbuds() throws Exception {
        ReadImageFile file = new ReadImageFile(firmwareFile(codeImage(1000), custImage((byte) 0x01)));
        DevObjSPP spp = new DevObjSPP(BluetoothAdapter.getDefaultAdapter(), device);

        spp.writeFlashOTA2(file);
        // The link is closed before reading the responder, so the checks run after the transfer
        // has ended.
        spp.close();

        // The responder keeps the images in the order received: the code image first, then the
        // customer data.
        List<byte[]> written = earbuds.getImages();
        assertEquals(2, written.size());
        assertArrayEquals(file.getListImageInfo().get(0).data, written.get(0));
        assertArrayEquals(file.getListImageInfo().get(1).data, written.get(1));
        // LoadedCount must equal the total image length.
        assertEquals(file.ImageLength(), spp.LoadedCount());
    }

    @Test
    public void lowBatteryStopsTheUpdate() throws Exception {
        // The responder reports this level, and the update is expected to refuse it at 197.
        earbuds.setBatteryLevel(2900);
        FailListener listener = new FailListener();
        // The listener is registered before doOta and checked straight after it, so the failure
        // event must be posted during the call.
        EventBus.getDefault().register(listener);
        try {
            OtaOperator ota = new OtaOperator(RuntimeEnvironment.getApplication());
            ota.connectedDevice(new BleDevice(SppLink.NAME, SppLink.ADDRESS, -50));
            Uri uri = Uri.parse("content://files/fw.bin");
            // The shadow content resolver serves the built file bytes for this URI when
            // parseSelectedFile opens it.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(uri, new ByteArrayInputStream(firmwareFile(codeImage(1000), custImage((byte) 0x01))));
            ota.parseSelectedFile(new Intent().setData(uri));

            ota.doOta();

            // Exactly one failure, BatteryInsufficient, must be posted, and 198 checks that no
            // image reached the earbuds.
            assertEquals(Arrays.asList(OtaStatus.BatteryInsufficient), listener.failures);
            assertEquals(0, earbuds.getImages().size());
        } finally {
            // Unregistering in finally keeps the default bus from holding this listener for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }

    /**
     * EventBus requires subscriber methods to be public. The listener only collects statuses in
     * the order they arrive.
     */
    public static class FailListener {
        final List<OtaStatus> failures = new ArrayList<>();

        @Subscribe
        public void onFail(OtaFailEvent event) {
            failures.add(event.getOtaStatus());
        }
    }

    /** A CRC16 code image ("PXAT", MCU signature "MC", version 1.2.3.0.0.0) with a body of n bytes. */
    public static byte[] codeImage(int n) throws Exception {
        // The header puts are 4+4+2+2+1+1+2+8+2+6+4+4+4+2+2 = 48 bytes, matching the 48 allocated
        // before the n body bytes.
        ByteBuffer b = ByteBuffer.allocate(48 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("PXAT".getBytes()).putInt(48).putShort((short) 1).putShort((short) 0).put((byte) 0).put((byte) 0)
                .putShort((short) 0).put("UUID0001".getBytes()).put("MC".getBytes()).put(new byte[] { 1, 2, 3, 0, 0, 0 })
                .putInt(0).putInt(0).putInt(n).putShort((short) 0).putShort((short) 0);
        // Each body byte is i*7 truncated to a byte; for example, i=40 gives 280, stored as 24.
        for (int i = 0; i < n; i++) b.put((byte) (i * 7));
        return ImageStruct.computeCRC_IMG_CODE(b.array(), true);
    }

    /** A customer-data image ("PXDC", signature "CU") holding the ear record 0x0F. */
    private static byte[] custImage(byte ear) throws Exception {
        byte[] body = { 0x0F, 1, 0, ear, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
        // The header is 4+2+2+2+2+4 = 16 bytes, and the body follows it.
        ByteBuffer b = ByteBuffer.allocate(16 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("PXDC".getBytes()).putShort((short) 1).putShort((short) 0).put("CU".getBytes()).put(new byte[] { 1, 0 })
                .putInt(body.length).put(body);
        // The return value is not used; b.array() itself is returned below.
        ImageStruct.computeCRC_IMG_DATA(b.array(), true);
        return b.array();
    }

    /** A file-system table (MCU_CODE and CUST_DEFAULT, other entries empty) followed by the two images. */
    private static byte[] firmwareFile(byte[] code, byte[] cust) {
        // The table takes 4+2+2 bytes, then 16 entries of 8 bytes, then a 2-byte CRC and 2 fill
        // bytes: 136+4 = 140. The two images follow it.
        ByteBuffer t = ByteBuffer.allocate(140 + code.length + cust.length).order(ByteOrder.LITTLE_ENDIAN);
        t.put("PXFS".getBytes()).putShort((short) 1).putShort((short) 0);
        for (int i = 0; i < 16; i++) {
            // Entry 0 points at the code image right after the table. Entry 5 points at the
            // customer data right after the code. All other entries are -1/-1.
            if (i == 0) t.putInt(140).putInt(code.length);
            else if (i == 5) t.putInt(140 + code.length).putInt(cust.length);
            else t.putInt(-1).putInt(-1);
        }
        // The CRC covers the first 136 bytes, which is every table byte before the CRC field
        // itself.
        t.putShort(Crc16.ComputeCRC16(Arrays.copyOf(t.array(), 136))).put((byte) 0xFF).put((byte) 0xFF);
        t.put(code).put(cust);
        return t.array();
    }
}
