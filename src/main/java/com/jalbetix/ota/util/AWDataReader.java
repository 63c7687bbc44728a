/*
 * Reads raw bytes and little-endian 16- and 32-bit numbers from a stream, filling each request in
 * full or failing. The image-file code wraps byte arrays in ByteArrayInputStream and hands this
 * reader to the header and file-system-table parsers.
 */
package com.jalbetix.ota.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Little-endian binary reader over a stream; running out of data throws EOFException.
 */
public class AWDataReader {
    public InputStream _is;

    public AWDataReader(InputStream is) {
        this._is = is;
    }

    /**
     * InputStream.read may return fewer bytes than asked, so it loops until count is filled; a
     * read of 0 or -1 first throws, e.g. "end of data, 3/4". A count of 0 returns an empty array
     * without reading.
     */
    public byte[] ReadBytes(int count) throws IOException {
        if (count < 0) {
            throw new IOException("negative length " + count);
        }
        byte[] out = new byte[count];
        int done = 0;
        while (done < count) {
            int n = _is.read(out, done, count - done);
            if (n <= 0) {
                throw new EOFException("end of data, " + done + "/" + count);
            }
            done += n;
        }
        return out;
    }

    public byte ReadByte() throws IOException {
        return ReadBytes(1)[0];
    }

    public short ReadInt16() throws IOException {
        return BitConverter.ToInt16(ReadBytes(2), 0);
    }

    public int ReadInt32() throws IOException {
        return BitConverter.ToInt32(ReadBytes(4), 0);
    }

    /**
     * available() is only an estimate for most streams, but for a ByteArrayInputStream it is
     * exactly the bytes left.
     */
    public boolean isEOF() throws IOException {
        return _is.available() <= 0;
    }
}
