/*
 * Buffers single bits and writes each group of eight as one byte on the wrapped stream. writeBit
 * fills the buffer and packs it only when a ninth bit arrives, so the last byte stays pending
 * until flush. writeLowBits and alignToByte build on writeBit, while writeByte writes straight to
 * the stream, ahead of any bits still buffered.
 */
package bitstream;

import java.io.IOException;
import java.io.OutputStream;

import app.text.TraceLog;

public class BitOutputStream {
    private final OutputStream out;
    private int[] bitBuffer;
    /**
     * Count of filled slots, from 0 to 8; at 8 the byte waits for the next bit or for flush.
     */
    private int bitCount;

    public BitOutputStream(OutputStream outputStream) {
        this.bitBuffer = new int[8];
        this.out = outputStream;
    }

    // Packs the eight buffered bits, first bit highest, into one byte.
    private void packBuffer() throws IOException {
        int packed = (this.bitBuffer[0] << 7)
                | (this.bitBuffer[1] << 6)
                | (this.bitBuffer[2] << 5)
                | (this.bitBuffer[3] << 4)
                | (this.bitBuffer[4] << 3)
                | (this.bitBuffer[5] << 2)
                | (this.bitBuffer[6] << 1)
                | this.bitBuffer[7];
        this.out.write(packed);
    }

    /**
     * Zero-pads the slots from bitCount on; with nothing buffered, this still writes a zero byte.
     */
    public void flush() throws IOException {
        for (int i = this.bitCount; i < 8; i++) {
            this.bitBuffer[i] = 0;
        }
        this.bitCount = 0;
        packBuffer();
    }

    public void writeBit(int value) throws IOException {
        TraceLog.traceValue(value);
        if (this.bitCount == 8) {
            this.bitCount = 0;
            packBuffer();
        }
        int[] buffer = this.bitBuffer;
        int index = this.bitCount;
        this.bitCount = index + 1;
        buffer[index] = value;
    }

    public void writeByte(int value) throws IOException {
        this.out.write(value);
    }

    public void writeLowBits(long value, int bitCount) throws IOException {
        for (int i = 0; i < bitCount; i++) {
            // Most significant bit first: value 5 with bitCount 3 writes 1, 0, 1.
            writeBit(((int) (value >> ((bitCount - i) - 1))) & 1);
        }
    }

    /**
     * With 3 bits buffered this adds 5 zeros; with none buffered it adds a full byte of zeros.
     */
    public void alignToByte() throws IOException {
        writeLowBits(0, 8 - bitCount);
    }
}
