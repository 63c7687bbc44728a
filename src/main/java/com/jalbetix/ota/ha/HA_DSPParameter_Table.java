package com.jalbetix.ota.ha;

/**
 * The DSP-parameter block content. When it holds at least 16 bytes, the first 16 are the volume
 * table (one gain byte per volume step); a shorter block has no volume table. The rest is kept as
 * read. The offsets are not in the code; they are fixed here.
 */
public class HA_DSPParameter_Table {
    private static final int VOLUME_COUNT = 16;

    public byte[] Volume;

    private final byte[] _content;

    public HA_DSPParameter_Table(byte[] content) {
        _content = content.clone();
        // A shorter block leaves Volume null, and toImageData then returns the content unchanged.
        if (content.length >= VOLUME_COUNT) {
            Volume = new byte[VOLUME_COUNT];
            System.arraycopy(content, 0, Volume, 0, VOLUME_COUNT);
        }
    }

    public byte[] toImageData() {
        byte[] out = _content.clone();
        if (Volume != null) {
            // Volume must keep at least 16 entries; a shorter array assigned from outside makes
            // this copy throw.
            System.arraycopy(Volume, 0, out, 0, VOLUME_COUNT);
        }
        return out;
    }
}
