/*
 * Does one pass over the frames and maps each frame to the last index where it was seen. When a
 * frame comes back, isRepeated checks whether the whole block since that index occurs again right
 * away. Such a block is copied or dropped as one unit.
 */
package app.stacktrace;

import java.util.HashMap;
import java.util.Map;

//Detect repeated frame sequences and keep at most maxSize consecutive copies of each
public class RepeatTraceFilter implements TraceFilter {

    private final int maxSize;

    public RepeatTraceFilter() {
        this(1);
    }

    public RepeatTraceFilter(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Compares in[firstIdx..nextIdx) with the block of the same length that starts at nextIdx. It
     * returns false if that second block would run past the end of the array.
     */
    private static boolean isRepeated(StackTraceElement[] in, int firstIdx, int nextIdx) {
        final int distance = nextIdx - firstIdx;
        if (nextIdx + distance > in.length) return false;

        for (int i = 0; i < distance; i++) {
            if (!in[firstIdx + i].equals(in[nextIdx + i])) {
                return false;
            }
        }

        return true;
    }

    private static StackTraceElement[] collapseRepeats(StackTraceElement[] in, int maxSize) {
        Map<StackTraceElement, Integer> makeItInt = new HashMap<StackTraceElement, Integer>();

        StackTraceElement[] out = new StackTraceElement[in.length];
        int outIdx = 0;
        int skipMaxRepeat = 1;

        for (int i = 0; i < in.length; i++) {
            StackTraceElement frame = in[i];
            final Integer putIndex = makeItInt.get(frame);

            int skip = 0;
            // Trace with frames A B A B A B and maxSize 1. At i=2, A was last seen at 0 and AB
            // repeats, so distance is 2. Since skipMaxRepeat 1 is not below 1, nothing is copied
            // and i jumps to 4. There AB repeats again from index 2, so the output is only A B.
            if (putIndex != null && isRepeated(in, putIndex, i)) {
                final int distance = i - putIndex.intValue();
                if (skipMaxRepeat < maxSize) {
                    System.arraycopy(in, i, out, outIdx, distance);
                    outIdx = outIdx + distance;
                    skipMaxRepeat++;
                }
                // skip plus the loop's own increment moves i past the whole repeated block,
                // whether it was copied or dropped.
                skip = distance - 1;
            } else {
                out[outIdx++] = in[i];
                // Any frame that does not repeat resets the count, so the next run again gets up
                // to maxSize copies.
                skipMaxRepeat = 1;
            }
            makeItInt.put(frame, i);
            i += skip;
        }

        // Shrink the copy
        final StackTraceElement[] rv = new StackTraceElement[outIdx];
        System.arraycopy(out, 0, rv, 0, outIdx);

        return rv;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] in) {
        final StackTraceElement[] rv = collapseRepeats(in, maxSize);
        // Returns the original array when nothing was removed.
        return rv.length < in.length ? rv : in;
    }

}
