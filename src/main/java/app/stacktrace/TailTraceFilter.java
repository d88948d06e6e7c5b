/*
 * Cuts a trace longer than maxSize down to exactly maxSize frames, keeping its start and its end.
 */
package app.stacktrace;

public class TailTraceFilter implements TraceFilter {
    private final int maxSize;

    public TailTraceFilter(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] in) {
        if (in.length <= maxSize) return in;

        //Truncate, keeping the head and the tail
        int halfMax = maxSize / 2;
        StackTraceElement[] out = new StackTraceElement[maxSize];
        // The head gets the larger half. For example, maxSize 5 gives halfMax 2, so frames 0 to 2
        // and the last 2 frames are kept.
        System.arraycopy(in, 0, out, 0, maxSize - halfMax);
        System.arraycopy(in, in.length - halfMax, out, maxSize - halfMax, halfMax);
        return out;
    }
}
