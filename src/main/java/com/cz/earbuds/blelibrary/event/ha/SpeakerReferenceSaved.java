/*
 * Carries two byte arrays, reference bytes then version bytes in constructor order; both
 * references are stored and returned without copying, so holders of either array see later
 * changes.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class SpeakerReferenceSaved {
    private byte[] referenceBytes;
    private byte[] versionBytes;
    public SpeakerReferenceSaved(byte[] referenceBytes, byte[] versionBytes) {
        this.referenceBytes = referenceBytes;
        this.versionBytes = versionBytes;
    }


    public byte[] getReferenceBytes() {
        return referenceBytes;
    }

    public byte[] getVersionBytes() {
        return versionBytes;
    }
}
