/*
 * Carries two byte arrays, reference bytes and version bytes, stored as given. The getters return
 * the same arrays, so edits by any reader are shared with every other holder.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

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
