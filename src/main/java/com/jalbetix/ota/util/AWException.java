package com.jalbetix.ota.util;

/**
 * An OTA check that failed, e.g. an image that does not match the device's firmware.
 */
public class AWException extends Exception {
    /**
     * The message is the check name followed by details, as in firmware_version_mismatch.
     */
    public AWException(String message) {
        super(message);
    }
}
