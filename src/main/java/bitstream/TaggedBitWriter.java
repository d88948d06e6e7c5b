/*
 * Adds traced field writing on top of BitOutputStream: each tagged method logs its tag before the
 * bits and the value after them, so the trace pairs each field name with its value. Signed ints
 * are mapped to non-negative codes and written as exponential-Golomb codes. finishStream closes
 * the stream with a one bit, zero padding up to a byte boundary, and a flush.
 */
package bitstream;

import java.io.IOException;
import java.io.OutputStream;

import app.text.TraceLog;

public class TaggedBitWriter extends BitOutputStream {
    public TaggedBitWriter(OutputStream outputStream) {
        super(outputStream);
    }

    public void writeTaggedBoolean(boolean value, String tag) throws IOException {
        TraceLog.traceStart(tag + "\t");
        writeBit(value ? 1 : 0);
        TraceLog.traceEnd("\t" + value);
    }

    public void writeTaggedLong(long value, int bitCount, String tag) throws IOException {
        TraceLog.traceStart(tag + "\t");
        for (int i = 0; i < bitCount; i++) {
            writeBit(((int) (value >> ((bitCount - i) - 1))) & 1);
        }
        TraceLog.traceEnd("\t" + value);
    }

    // Maps the signed value onto a non-negative code before writing it.
    public void writeTaggedSignedInt(int value, String tag) throws IOException {
        TraceLog.traceStart(tag + "\t");
        // Examples: 3 becomes 5, -3 becomes 6, 1 becomes 1, 0 stays 0.
        writeExpGolomb(((value << 1) * (value < 0 ? -1 : 1)) + (value <= 0 ? 0 : -1));
        TraceLog.traceEnd("\t" + value);
    }

    public void unsupported() {
        throw new IllegalStateException("todo");
    }

    /**
     * writeBit leaves at least one slot filled, so alignToByte tops the buffer up to eight and
     * flush writes just that byte.
     */
    public void finishStream() throws IOException {
        writeBit(1);
        alignToByte();
        flush();
    }

    public void writeBits(int value, int bitCount) throws IOException {
        writeLowBits(value, bitCount);
    }

    public void writeTaggedBits(int value, int bitCount, String tag) throws IOException {
        TraceLog.traceStart(tag + "\t");
        writeLowBits(value, bitCount);
        TraceLog.traceEnd("\t" + value);
    }

    // Writes a zero prefix, a one bit, then the offset within the matching range.
    public void writeExpGolomb(int value) throws IOException {
        // Finds the smallest prefix length whose range holds value; values up to 32766 fall within
        // the widths tried. Example: 5 passes limits 1 and 3 and stops at 7 with length 2 and
        // offset 3, so it is written as 00, 1, 10.
        int length = 0;
        int offset = 0;
        int bits = 0;
        while (true) {
            if (bits >= 15) {
                break;
            }
            int limit = (1 << bits) + offset;
            if (value < limit) {
                length = bits;
                break;
            } else {
                bits++;
                offset = limit;
            }
        }
        writeLowBits(0, length);
        writeBit(1);
        writeLowBits(value - offset, length);
    }

    public void writeTaggedExpGolomb(int value, String tag) throws IOException {
        TraceLog.traceStart(tag + "\t");
        writeExpGolomb(value);
        TraceLog.traceEnd("\t" + value);
    }
}
