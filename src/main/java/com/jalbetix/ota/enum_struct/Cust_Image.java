/*
 * Reads and rewrites the device name stored in an image's custom-data records. After the header
 * read by img_header_data_t.read, each record is a one-byte id, a two-byte length and that many
 * bytes. A 0xFF id ends the search, as does reaching the end of the stream. getDeviceNameStart and
 * getDeviceName walk these records to a 48-byte name field. setDeviceName writes a new name at
 * that offset, then runs the CRC routine chosen by the image signature. getDataByID returns the
 * payload of the first record with a given id.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.ImageStruct;
import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class Cust_Image {
    /**
     * Record ids searched for the name: BT_MAIN_SETTING for most images, NAME_SETTING_279 for code
     * images with format version 5.
     */
    public static final byte CUST_IDS_BT_MAIN_SETTING = 0xC;
    public static final byte CUST_IDS_NAME_SETTING_279 = 0x15;

// 重新簽署
    public static byte[] setDeviceName(byte[] imageData, String name) throws Exception {
        // 1.把要改的名字設定進去重新簽署(name須預先知道名字短於48byte)
        byte[] b48 = new byte[48];
        // The name is UTF-8 encoded into a zero-filled 48-byte buffer; longer encodings are cut at
        // 48 bytes, shorter ones are zero-padded, and getDeviceName's trim drops that padding.
        byte[] arr = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < arr.length && i < b48.length; i++) {
            b48[i] = arr[i];
        }
        // Writes into the caller's imageData array in place, before the CRC step reads it.
        System.arraycopy(b48, 0, imageData, getDeviceNameStart(imageData), 48);

        // The first four bytes are read as a signature; code images get a CRC routine that returns
        // the image, data images are updated in imageData and then extracted with getImage.
        int sig = BitConverter.ToInt32(imageData, 0);
        byte[] ret;
        if (ImageSignature.isCodeImage(sig)){
            ret = ImageStruct.computeCRC_IMG_CODE(imageData, true);
        } else {
            ImageStruct.computeCRC_IMG_DATA(imageData, true);
            ret = ImageStruct.getImage(imageData);
        }
        return Utils.fourBytesAlignment(ret, 0x4);
    }

    // 回傳device name (48 bytes) 在image中的起始位置
    public static int getDeviceNameStart(byte[] imageData) throws Exception {
        try (ByteArrayInputStream ms = new ByteArrayInputStream(imageData)) {
            AWDataReader awDataReader = new AWDataReader(ms);
            img_header_data_t img_header_data = img_header_data_t.read(awDataReader);
            fs_code_image_header_t code_header = img_header_data.get_code_header();

            // count follows the reader's position: it starts at header_length() and adds 1 per id,
            // 2 per length and len per skipped payload. Example: header 32, record id 0x01 with
            // len 10, then id 0x15 in version-5 mode gives 35, 45 and 48, so 48 is returned.
            int count = img_header_data.header_length();

            // skip is true only when a code header exists and the format version is 5; otherwise
            // the BT_MAIN_SETTING record is used.
            boolean skip = false;
            if (code_header != null) {
                if (img_header_data.get_format_version() == 5) {
                    skip = true;
                }
            }

            while (true) {
                byte id = awDataReader.ReadByte();
                count++;
                // A 0xFF id, or running out of data after a skipped payload, leaves the loop and
                // ends in the device_name_not_found exception.
                if (id != (byte) 0xFF) {
                    short len = awDataReader.ReadInt16();
                    count += 2;

                    if (skip) {
                        if (id == Cust_Image.CUST_IDS_NAME_SETTING_279) {
                            return count;
                        }
                    } else if (id == Cust_Image.CUST_IDS_BT_MAIN_SETTING) {
                        // In a BT_MAIN_SETTING record the name starts 4 bytes into the payload, so
                        // the returned offset skips them.
                        count += 4; // 暫時是要去掉傳入的 4bytes
                        return count;
                    }

                    awDataReader.ReadBytes(len);
                    count += len;

                    if (awDataReader.isEOF()) {
                        System.out.println("read_end_normal1");
                        break;
                    }
                } else {
                    System.out.println("read_end_abnormal");
                    break;
                }
            }

            // 如果有遇到沒找到就是有問題
            throw new Exception("device_name_not_found");
        }
    }

    /**
     * Walks the records the same way as getDeviceNameStart without keeping an offset, then decodes
     * the 48 name bytes as UTF-8 and trims them.
     */
    public static String getDeviceName(byte[] imageData) throws Exception {
        try (ByteArrayInputStream ms = new ByteArrayInputStream(imageData)) {
            AWDataReader awDataReader = new AWDataReader(ms);
            img_header_data_t img_header_data = img_header_data_t.read(awDataReader);
            fs_code_image_header_t code_header = img_header_data.get_code_header();

            boolean skip = false;
            if (code_header != null) {
                if (img_header_data.get_format_version() == 5) {
                    skip = true;
                }
            }

            while (true) {
                byte id = awDataReader.ReadByte();
                if (id != (byte) 0xFF) {
                    short len = awDataReader.ReadInt16();

                    if (skip) {
                        if (id == Cust_Image.CUST_IDS_NAME_SETTING_279) {
                            byte[] names = awDataReader.ReadBytes(48);
                            String name = new String(names, StandardCharsets.UTF_8);
                            return name.trim();
                        }
                    } else if (id == Cust_Image.CUST_IDS_BT_MAIN_SETTING) {
                        awDataReader.ReadBytes(4); // 暫時是要去掉傳入的 4bytes
                        byte[] names = awDataReader.ReadBytes(48);
                        String name = new String(names, StandardCharsets.UTF_8);
                        return name.trim();
                    }

                    awDataReader.ReadBytes(len);

                    if (awDataReader.isEOF()) {
                        System.out.println("read_end_normal1");
                        break;
                    }
                } else {
                    System.out.println("read_end_abnormal");
                    break;
                }
            }

            // 如果有遇到沒找到就是有問題
            throw new Exception("device_name_not_found");
        }
    }

    /**
     * Unlike the name lookups, this does no format-version check and matches any id given,
     * returning the first matching record's len bytes.
     */
    public static byte[] getDataByID(byte cust_id, byte[] imageData) throws Exception {
        ByteArrayInputStream ms = new ByteArrayInputStream(imageData);
        AWDataReader awDataReader = new AWDataReader(ms);
        img_header_data_t.read(awDataReader);

        while (true) {
            byte id = awDataReader.ReadByte();
            if (id != (byte) 0xFF) {
                short len = awDataReader.ReadInt16();
                if (id == cust_id) {
                    return awDataReader.ReadBytes(len);
                } else {
                    awDataReader.ReadBytes(len);
                }

                // The loop only continues while bytes remain; a 0xFF id or an exhausted stream
                // falls through to the exception that names cust_id.
                if (awDataReader._is.available() > 0) {
                    continue;
                }
                System.out.println("read_end_normal1");
            } else {
                System.out.println("read_end_abnormal");
            }

            // 如果有遇到沒找到就是有問題
            throw new Exception("data_not_found, cust_id=" + cust_id);
        }
    }

}
