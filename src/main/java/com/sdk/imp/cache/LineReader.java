/*
 * Reads US-ASCII lines from a stream through a fixed-size byte buffer, returning each line without
 * its trailing "\n" or "\r\n". `readLine` scans the buffered window between `pos` and `limit` and
 * refills it when it is used up. A line that spans refills is gathered in a growable byte stream.
 * `close` and `readLine` both lock on the wrapped stream, and after `close` the null buffer makes
 * further reads fail.
 */
package com.sdk.imp.cache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class LineReader implements Closeable {
    private final InputStream stream;
    private byte[] buf;
    private int pos;
    private int limit;
    private final Charset charset;

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only US-ASCII, the charset of the cache journal, is accepted.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = in;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    /**
     * End of stream raises EOFException instead of returning a value, so a final line with no "\n"
     * is never returned; reading it ends in that exception.
     */
    private void fillBuffer() throws IOException {
        int result = stream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= limit) {
                fillBuffer();
            }
            for (int i = pos; i != limit; ++i) {
                if (buf[i] == '\n') {
                    // The `i != pos` check stops the "\r" lookback from crossing into the previous
                    // line's bytes or before index 0; for bytes "ab\r\n", the returned line is
                    // "ab".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Handles lines longer than the buffered remainder; the extra 80 bytes of initial
            // capacity leave room for the part still to be read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    // Strips a "\r" that ended one buffer fill when its "\n" began the next, a
                    // case the in-buffer check above cannot see.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buf, pos, limit - pos);
                // Marking the buffer empty before refilling means that, if `fillBuffer` throws, a
                // later call refills instead of returning bytes already copied into `out`.
                limit = -1;
                fillBuffer();
                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
