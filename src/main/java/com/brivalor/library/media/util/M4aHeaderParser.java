package com.brivalor.library.media.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the tag value from an M4A header by scanning the stream forward for atom type names. Reads
 * are capped by maxBytes; with the no-arg constructor maxBytes starts at 0 until isM4aFormat sets
 * it.
 */
public class M4aHeaderParser {

    private String tagValue = null;

    private long bytesRead = 0;
    private long maxBytes;

    boolean trackSkipped = false;

    public M4aHeaderParser() {}

    public M4aHeaderParser(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * The atoms are searched in this order because the stream only moves forward, so each search
     * starts where the previous match ended.
     */
    public void readTagValue(InputStream is) throws IOException {
        findAtom(is, "moov".getBytes());
        findAtom(is, "udta".getBytes());
        findAtom(is, "meta".getBytes());
        findAtom(is, "ilst".getBytes());
        findAtom(is, "NORV".getBytes());
        int dataSize = findAtom(is, "data".getBytes());

        // skip the 8 bytes that follow the data atom type
        is.skip(8);

        // the rest is the tag value
        if (dataSize < 16 || dataSize - 16 > maxBytes) {
            throw new M4aFormatException(this);
        }
        byte[] buf = new byte[dataSize - 16];
        // tagValue is only set when one read fills the whole buffer; a short read leaves it
        // unchanged.
        if (is.read(buf, 0, buf.length) == buf.length) {
            tagValue = new String(buf);
        }
    }

    public boolean isM4aFormat(InputStream is) throws IOException {
        // always just ask for the first 12 bytes
        maxBytes = 12;
        byte[] b = new byte[3];
        for (int i = 0; i < maxBytes; i++) {
            for (int j = 0; j < b.length - 1; j++) {
                b[j] = b[j + 1];
            }
            b[2] = (byte)is.read();
            // Slides a 3-byte window over the input. trim drops the zero bytes still in the window
            // during the first two reads.
            String s = new String(b).trim().toLowerCase();
            if ("m4a".equals(s)) {
                return true;
            }
            if ("id3".equals(s)) {
                return false;
            }
        }
        // Neither marker appeared within 12 bytes.
        throw new M4aFormatException(this);
    }

    public String getTagValue() {
        return tagValue;
    }

    /**
     * Returns a big-endian int built from the four bytes before the type name. Throws once more than
     * maxBytes bytes have been read.
     */
    private int findAtom(InputStream is, byte[] type) throws IOException {
        // 8 bytes for atom and size
        byte[] buf = new byte[8];
        int content = 0;

        while(true) {
            int j = 0;
            int in = 0;
            for (j = 0; j < type.length; j++) {
                in = is.read();
                bytesRead++;
                if (bytesRead > maxBytes) {
                    throw new M4aFormatException(this);
                }
                for (int k = 0; k < buf.length - 1; k++) {
                    buf[k] = buf[k + 1];
                }
                buf[7] = (byte)in;
                if (in == type[j]) {
                    content++;
                } else if (in == type[0]) {
                    // this byte may begin the atom name
                    content = 1;
                    j = 0;
                } else {
                    break;
                }
            }
            if (content == type.length) {
                break;
            }

            content = 0;
            // handle trak atom if not already, by skipping the whole trak atom
            if("trak".equals(new String(buf, 4, 4)) && trackSkipped == false) {
                int size = ByteBuffer.wrap(buf, 0, 4).getInt();
                // Skipped bytes are not added to bytesRead, so they do not count toward maxBytes.
                // Only the first trak atom for this parser instance is skipped.
                is.skip(size - 8);
                trackSkipped = true;
            }
        }
        return ByteBuffer.wrap(buf, 0, 4).getInt();
    }

    static class M4aFormatException extends IOException {

        /**
         * Gives the handler access to the parser that failed.
         */
        final M4aHeaderParser parser;

        M4aFormatException(M4aHeaderParser p) {
            parser = p;
        }
    }
}
