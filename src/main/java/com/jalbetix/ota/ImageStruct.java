/*
 * Checks, repairs and trims firmware images by their headers. getImage cuts a data image down to
 * its header plus body, and computeCRC_IMG_DATA checks or rewrites a data image's CRC16.
 * read_code_image verifies the two CRC16 regions of one code image, and computeCRC_MCU_CODE
 * applies it to two images stored back to back, returning the bytes they span. computeCRC_IMG_CODE
 * checks or rewrites both CRCs of one code image, using a CRC32-derived value when the header's
 * format version is 5. All of them rely on ByteArrayInputStream reset returning to the marked
 * position, or to the start when nothing was marked.
 */
package com.jalbetix.ota;

import com.jalbetix.ota.enum_struct.fs_code_image_header_t;
import com.jalbetix.ota.enum_struct.img_header_data_t;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Crc16;
import com.jalbetix.ota.util.Crc32;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageStruct {


    public static byte[] getImage(final byte[] raw) throws Exception {
        ByteArrayInputStream bin = new ByteArrayInputStream(raw);
        AWDataReader ar = new AWDataReader(bin);

        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        img_header_data_t header = img_header_data_t.read(ar);
        // No mark was set, so reset goes back to offset 0 and the header is read again as raw
        // bytes. Any bytes past the body are dropped.
        ar._is.reset();
        byte[] bytes_head = ar.ReadBytes(header.header_length());
        byte[] bytes_body = ar.ReadBytes(header.image_length);
        bout.write(bytes_head);
        bout.write(bytes_body);
        return bout.toByteArray();
    }


    static public byte[] computeCRC_MCU_CODE(final byte[] raw_code) throws Exception {
        ByteArrayInputStream bin = new ByteArrayInputStream(raw_code);
        AWDataReader br = new AWDataReader(bin);
        // read_code_image marks offset 0 here, and the reset below returns to it.
        fs_code_image_header_t bl_header_2nd = read_code_image(br);
        System.out.println("fs_code_image_header_t_2nd,uuid=" + bl_header_2nd.getUUID());
        int read_bytecount = (int) bl_header_2nd.getLength();
        // The first image is padded to a 16-byte boundary on lengthB, so a lengthB of 100 leaves 4
        // and adds 12 to the count.
        if (bl_header_2nd.getLengthB() % 16 > 0) {
            int padding = 16 - (bl_header_2nd.getLengthB() % 16);
            read_bytecount += padding;
            System.out.println("2nd_boot_loader_padding16=" + (bl_header_2nd.getLengthB() % 16));
        }

        //mcu code
        br._is.reset();
        // Skips to the second header; read_code_image marks that position, so its own reset stays
        // within the second image.
        br._is.skip(read_bytecount);
        fs_code_image_header_t bl_header_mcu = read_code_image(br);
        System.out.println("fs_code_image_header_t_mcu,uuid=" + bl_header_mcu.getUUID());
        read_bytecount += bl_header_mcu.getLength();

        if (read_bytecount > raw_code.length) {
            throw new Exception("image length error");
        }
        System.out.println("\t*********raw_len=" + raw_code.length);
        System.out.println("\t*********get_len=" + read_bytecount);
        System.out.println("\t*********percent=" + Math.round(100.0 * read_bytecount / raw_code.length) + "%");

        // A fresh stream rereads from offset 0, so the result holds both images plus the padding.
        bin = new ByteArrayInputStream(raw_code);
        br = new AWDataReader(bin);
        byte[] out_bytes = br.ReadBytes(read_bytecount);
        return out_bytes;
    }

    public static fs_code_image_header_t read_code_image(AWDataReader br) throws Exception {
        // Marks the header start so that reset can return there after the header parser has read
        // ahead; ByteArrayInputStream ignores the read limit.
        br._is.mark(0);
        fs_code_image_header_t bl_header = fs_code_image_header_t.read(br,false);
        br._is.reset();
        // The first CRC covers the lengthC bytes after the 16-byte prefix, and the second covers
        // the lengthB bytes right after them.
        br._is.skip(16);

        //CRC
        byte[] bytes1 = br.ReadBytes(bl_header.getLengthC());
        if (Crc16.ComputeCRC16(bytes1) != bl_header.getCRC1()) {
            throw new Exception("CRC Error");
        }

        //CRC-encrypt
        bytes1 = br.ReadBytes(bl_header.getLengthB());
        if (Crc16.ComputeCRC16(bytes1) != bl_header.getCRC2()) {
            throw new Exception("Image Encrypt CRC Error");
        }
        return bl_header;
    }

    public static byte[] computeCRC_IMG_CODE(final byte[] raw, final boolean isRewrite) throws Exception {
        ByteArrayInputStream bin = new ByteArrayInputStream(raw);
        AWDataReader br = new AWDataReader(bin);

        ////////////format_ver 5 uses CRC32, otherwise CRC16
        fs_code_image_header_t bl_header = fs_code_image_header_t.read(br, false);
        boolean isCRC32 = bl_header.getFormatVersion() == 5;
        // Returns to offset 0, because a fresh stream's mark is at the start.
        br._is.reset();

        br._is.skip(16);

        int len2 = (int) bl_header.getLengthC();
        // Rejects a first region over 1048576 bytes before reading it.
        if (len2 > 1048576) {
            throw new Exception("[error]image_offset");
        }
        byte[] bytes1 = br.ReadBytes(len2);
        short crc2 = 0;

        if (isCRC32) {
            crc2 = Crc32.crc32_LSB16(bytes1);
        } else {
            crc2 = Crc16.ComputeCRC16(bytes1);
        }

        ///checksum
        if (isRewrite) {
        } else {
            if (crc2 != bl_header.getCRC1()) {
                throw new Exception("CRC Error");
            }
        }

        bytes1 = br.ReadBytes(bl_header.getLengthB());
        crc2 = 0;

        if (isCRC32) {
            crc2 = Crc32.crc32_LSB16(bytes1);
        } else {
            crc2 = Crc16.ComputeCRC16(bytes1);
        }

        // In rewrite mode the recomputed second CRC replaces the stored one at bytes 46-47 of the
        // caller's array instead of being checked.
        if (isRewrite) {
            /////////////改crc////////////
            byte[] bytes_new = BitConverter.GetBytes(crc2);
            raw[46] = bytes_new[0];
            raw[47] = bytes_new[1];
            /////////////改crc////////////
        } else {
            if (crc2 != bl_header.getCRC2()) {
                throw new Exception("Image Encrypt CRC Error");
            }
        }

        // The front CRC is recomputed from the updated array after bytes 46-47 change, so the new
        // value is included if those bytes fall in the lengthC region that starts at offset 16.
        // The result is written to bytes 14-15.
        if (isRewrite) {
            //////rewrite the Front CODE_BIN CRC////////
            bin = new ByteArrayInputStream(raw);
            br = new AWDataReader(bin);

            bl_header = fs_code_image_header_t.read(br,false);
            br._is.reset();
            br._is.skip(16);
            bytes1 = br.ReadBytes(bl_header.getLengthC());

            crc2 = 0;
            if (isCRC32) {
                crc2 = Crc32.crc32_LSB16(bytes1);
            } else {
                crc2 = Crc16.ComputeCRC16(bytes1);
            }

            byte[] bytes_new_crc16 = BitConverter.GetBytes(crc2);
            System.out.println("code_front_crc_new=" + BitConverter.ToString(bytes_new_crc16));
            raw[14] = bytes_new_crc16[0];
            raw[15] = bytes_new_crc16[1];
            //////rewrite the CODE_BIN CRC////////
        }

        // Returns raw itself when its length equals the header length, and otherwise a copy of the
        // first len bytes; a header length beyond raw is rejected.
        int len = (int) bl_header.getLength();
        if (len > raw.length) {
            throw new Exception("image length error");
        }

        if (raw.length == len) {
            return raw;
        } else {
            byte[] tmp = new byte[len];
            System.arraycopy(raw, 0, tmp, 0, len);
            return tmp;
        }
    }

    /**
     * Any failure, a mismatch included, is rethrown as one exception whose message starts with CRC
     * Error.
     */
    public static void computeCRC_IMG_DATA(final byte[] dataFile, boolean autofix) throws Exception {
        try {
            ByteArrayInputStream bin = new ByteArrayInputStream(dataFile);
            img_header_data_t obj = img_header_data_t.read(new AWDataReader(bin));

            // The CRC covers image_length + 8 bytes starting at offset 8; a shorter file gives a
            // short read and fails.
            byte[] crc_body = new byte[obj.image_length + 8];
            bin.reset();
            bin.skip(8);
            int n = bin.read(crc_body);
            if (n != crc_body.length) {
                throw new Exception("read_crc_body_fail");
            }

            short crc16 = Crc16.ComputeCRC16(crc_body);
            System.out.println("crc_old=" + BitConverter.ToString(BitConverter.GetBytes(obj.crc16)));
            System.out.println("crc_new=" + BitConverter.ToString(BitConverter.GetBytes(crc16)));

            // With autofix the new CRC is written into bytes 6-7 of dataFile in place, with no
            // comparison.
            if (autofix) {
                byte[] bytes_new = BitConverter.GetBytes(crc16);
                dataFile[6] = bytes_new[0];
                dataFile[7] = bytes_new[1];
            } else {
                if (crc16 != obj.crc16) {
                    throw new Exception("CRC Error");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception("CRC Error : " + ex.getMessage());
        }
    }

}
