package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The password block content (36 bytes): the password's UTF-8 bytes, zero-padded. An all-zero
 * block is no password. The layout is not in the code; it is fixed here.
 */
public class HA_PASSWORD_OBJ {
    public List<Byte> Password_BYTE = new ArrayList<Byte>();

    private final int _size;

    public HA_PASSWORD_OBJ(byte[] content) {
        _size = content.length;
        for (byte b : content) {
            // Reading stops at the first zero byte, so anything after it is dropped.
            if (b == 0) break;
            Password_BYTE.add(b);
        }
    }

    public static byte[] Setpassword(String password) {
        return password.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] toBinaryData() {
        // Output is zero-padded to the size read; a longer password grows the output instead of
        // being cut.
        byte[] out = new byte[Math.max(_size, Password_BYTE.size())];
        System.arraycopy(Utils.toArray(Password_BYTE), 0, out, 0, Password_BYTE.size());
        return out;
    }
}
