package com.jalbetix.ota;

import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.enum_struct.Cust_Image;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.enum_struct.fs_code_image_header_t;
import com.jalbetix.ota.enum_struct.img_header_data_t;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.AWException;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.VersionCheckUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A firmware file, cut into its images. A full image starts with one or more 140-byte file-system
 * tables whose entries give each image's offset and size in the file; a bare "PXAT" (code) or
 * "PXDC" (data) file is one image. Every image is CRC-checked and described in an ImageInfo.
 */
public class ReadImageFile {
    /**
     * When set, the device's chip and firmware version are checked against the images before an
     * update.
     */
    public static boolean IS_CPA = true;

    /**
     * Customer-data record (in CUST_DEFAULT) holding the ear setting: bit0 set = mono (one side
     * of a pair), bit1 set = right; the same record the device reports for CMD_READ_CUST_INFO
     * 0x0F.
     */
    private static final byte CUST_ID_EAR = 0x0F;

    public String Filename = "";

    private final List<ImageInfo> _listImageInfo = new ArrayList<ImageInfo>();
    private boolean _isFullImage = false;

    public ReadImageFile() {
    }

    public ReadImageFile(byte[] file) throws Exception {
        // A file shorter than 4 bytes gets signature 0, which matches neither kind, so it is
        // searched for tables instead of being read past its end.
        int signature = file.length >= 4 ? BitConverter.ToInt32(file, 0) : 0;
        if (ImageSignature.isCodeImage(signature) || ImageSignature.isDataImage(signature)) {
            // A bare image has no table element, and _isFullImage stays false.
            _listImageInfo.add(readImage(file, null));
            return;
        }

        FileSystemTable fst = FileSystemTable.findFileSystemTable(new AWDataReader(new ByteArrayInputStream(file)));
        _isFullImage = true;
        for (FileSystemTable.FileElement fe : fst.toFileElements()) {
            // Entries that fail isValid are skipped rather than rejected.
            if (!fe.isValid()) continue;
            // Written as offset > length - size so that no sum can overflow int. For example,
            // offset 0x7FFFFFF0 plus size 0x20 would wrap to a negative number.
            if (fe.offset < 0 || fe.size < 0 || fe.offset > file.length - fe.size) {
                throw new Exception("image out of file, " + fe);
            }
            // Each image is parsed from its own copy, so its header offsets start at 0.
            _listImageInfo.add(readImage(Arrays.copyOfRange(file, fe.offset, fe.offset + fe.size), fe));
        }
    }

    /**
     * Checks the image's CRCs and cuts it to its declared length; element is null for a bare
     * image file, whose name then comes from its 2-byte signature.
     */
    private static ImageInfo readImage(byte[] raw, FileSystemTable.FileElement element) throws Exception {
        img_header_data_t header = img_header_data_t.read(new AWDataReader(new ByteArrayInputStream(raw)));
        ImageInfo info = new ImageInfo();
        info.name = element != null ? element.name : findName(header.get_image_signature());

        fs_code_image_header_t code = header.get_code_header();
        if (code != null) {
            info.is_code_format = true;
            // Only MCU_CODE can be a cascade; readCascade returns null for every other name.
            fs_code_image_header_t[] cascade = readCascade(raw, code, info.name);
            if (cascade != null) {
                // 2nd-stage boot loader followed by the MCU code: described by the MCU header
                info._cascade_code_image_header = cascade;
                // From here on, the MCU header supplies the signature check, the version and the
                // customer fields.
                code = cascade[cascade.length - 1];
                info.data = ImageStruct.computeCRC_MCU_CODE(raw);
            } else {
                info._code_image_header = code;
                info.data = ImageStruct.computeCRC_IMG_CODE(raw, false);
            }
            if (!code.isImageCodeOK(element)) {
                throw new Exception("image signature error, " + info.name);
            }
            info.format_version = code.getFormatVersion();
            info.image_signature = BitConverter.GetBytes(code.getImageSignature());
            info.image_version = code.ToVersionString();
            info.optional_data = code.optional_data;
            info.customer_version = code.customer_version;
        } else {
            if (!header.isImageDataOK(element)) {
                throw new Exception("image signature error, " + info.name);
            }
            ImageStruct.computeCRC_IMG_DATA(raw, false);
            info.data = ImageStruct.getImage(raw);
            info.format_version = header.get_format_version();
            info.image_signature = BitConverter.GetBytes(header.get_image_signature());
            info.image_version = header.ToVersionString();
            // Data images have no customer version, and -1 marks that.
            info.customer_version = -1;
        }
        return info;
    }

    /**
     * The headers of an MCU code image that starts with a 2nd-stage boot loader: a second "PXAT"
     * header at the 16-byte boundary after the first image. Null for a single code image.
     */
    private static fs_code_image_header_t[] readCascade(byte[] raw, fs_code_image_header_t first,
                                                        FileSystemTable.ImageName name) throws Exception {
        if (name != FileSystemTable.ImageName.MCU_CODE) return null;
        int next = first.getLength();
        // Padding is taken from getLengthB. A getLengthB of 100 leaves 100 % 16 = 4, so 12 bytes
        // are added to next.
        if (first.getLengthB() % 16 > 0) {
            next += 16 - first.getLengthB() % 16;
        }
        // The bounds test runs first, so ToInt32 is only read when a whole header fits at next. A
        // short tail means no cascade, not an error.
        if (next > raw.length - fs_code_image_header_t.struct_len
                || !ImageSignature.isCodeImage(BitConverter.ToInt32(raw, next))) {
            return null;
        }
        fs_code_image_header_t second = fs_code_image_header_t.read(
                new AWDataReader(new ByteArrayInputStream(raw, next, raw.length - next)), true);
        return new fs_code_image_header_t[] { first, second };
    }

    private static FileSystemTable.ImageName findName(short image_signature) {
        byte[] signature = BitConverter.GetBytes(image_signature);
        for (FileSystemTable.ImageName name : FileSystemTable.ImageName.values()) {
            // A throwaway element is built for each name because getImageSignature keys on an
            // element. Names without a signature give null and never match.
            FileSystemTable.FileElement fe = new FileSystemTable.FileElement();
            fe.name = name;
            if (Arrays.equals(ImageSignature.getImageSignature(fe), signature)) {
                return name;
            }
        }
        // An unknown signature gives UNKNOW rather than an exception.
        return FileSystemTable.ImageName.UNKNOW;
    }

    public List<ImageInfo> getListImageInfo() {
        return _listImageInfo;
    }

    /**
     * Returns the first image with that name, or null.
     */
    public ImageInfo getImageInfo(FileSystemTable.ImageName name) {
        for (ImageInfo info : _listImageInfo) {
            if (info.name == name) return info;
        }
        return null;
    }

    /**
     * True for a file with file-system tables, false for a bare image.
     */
    public boolean isFullImage() {
        return _isFullImage;
    }

    /**
     * The side from the customer data's ear setting; throws when the file has none or it is a
     * stereo setting.
     */
    public boolean isLeft() throws Exception {
        ImageInfo cust = getImageInfo(FileSystemTable.ImageName.CUST_DEFAULT);
        if (cust == null) {
            throw new Exception("no_customer_data");
        }
        byte[] ear = Cust_Image.getDataByID(CUST_ID_EAR, cust.data);
        if (ear.length == 0 || (ear[0] & 0x01) == 0) {
            throw new Exception("stereo_image");
        }
        // ear[0] = 0x01 gives left and 0x03 gives right; 0x00 or 0x02 has already thrown.
        return (ear[0] & 0x02) == 0;
    }

    /**
     * Bytes an update writes: the sum of the images' lengths.
     */
    public int ImageLength() {
        int len = 0;
        for (ImageInfo info : _listImageInfo) {
            len += info.data.length;
        }
        return len;
    }

    /**
     * A 279/281 chip checks loads with CRC32 and takes format-5 (CRC32) code images; other chips
     * take CRC16 images.
     */
    public void checkImageVersionMatch(int partNo, int chipId) throws Exception {
        // partNo is not used. Format 5 must go with a 279/281 chip and any other format with any
        // other chip.
        boolean isCrc32Chip = VersionCheckUtil.is279(chipId) || VersionCheckUtil.is281(chipId);
        for (ImageInfo info : _listImageInfo) {
            // Data images are not checked here.
            if (info.is_code_format && (info.format_version == 5) != isCrc32Chip) {
                throw new AWException("image_chip_mismatch, " + info.name + ", chip_id=" + BitConverter.ToString(chipId));
            }
        }
    }

    /**
     * partNo is 0 when not known; only the version is compared.
     */
    public void checkImageVersionMatch(int partNo, String version, List<ImageInfo> list_image_info) throws AWException {
        checkProject(version, list_image_info);
    }

    public static void checkImageVersionMatch(String version, List<ImageInfo> list_image_info) throws Exception {
        checkProject(version, list_image_info);
    }

    /**
     * The MCU image must be built for the device's project: the first version field (PRJ) of the
     * device's MCU version and of the image must be the same.
     */
    private static void checkProject(String version, List<ImageInfo> list_image_info) throws AWException {
        // With no device version the check is skipped, not failed.
        if (version == null || version.isEmpty()) return;
        for (ImageInfo info : list_image_info) {
            // Only the first dot field is compared: device "3.1.7" passes with image "3.2.0" and
            // fails with "4.1.7".
            if (info.name == FileSystemTable.ImageName.MCU_CODE && info.image_version != null
                    && !info.image_version.split("\\.")[0].equals(version.split("\\.")[0])) {
                throw new AWException("firmware_version_mismatch, device=" + version + ", image=" + info.image_version);
            }
        }
    }
}
