package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.ImageStruct;
import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a code image from a header and a new body: the body length goes into the header and
 * both header CRCs are recomputed.
 */
public class PackImageData {

    public static List<Byte> packHeaderBody(fs_code_image_header_t header, List<Byte> body) throws Exception {
        // The length is set before toBytes so the header bytes carry it; the caller's header is
        // changed in place.
        header.setLengthB(body.size());

        List<Byte> image = new ArrayList<Byte>();
        Utils.append(image, header.toBytes());
        image.addAll(body);

        return Utils.toList(ImageStruct.computeCRC_IMG_CODE(Utils.toArray(image), true));
    }
}
