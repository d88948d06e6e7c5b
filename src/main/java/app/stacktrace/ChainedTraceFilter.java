package app.stacktrace;

public class ChainedTraceFilter implements TraceFilter {
    private final TraceFilter[] filters;
    private final int maxSize;
    private final TailTraceFilter tailFilter;

    /**
     * The filters run in the order given. An empty list leaves only the tail cut.
     */
    public ChainedTraceFilter(int maxSize, TraceFilter... filters) {
        this.maxSize = maxSize;
        this.filters = filters;
        tailFilter = new TailTraceFilter(maxSize);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] in) {
        // A short trace is returned as the same array, untouched.
        if (in.length <= maxSize)  return in;
        StackTraceElement[] out = in;
        //Apply filters until trace size is OK
        for (TraceFilter f : filters) {
            // Stops as soon as the trace fits, so later filters are skipped.
            if (!(out.length > maxSize)) break;
            out = f.filter(out);
        }
        //If the trace is still too long, cut out its middle
        if (out.length > maxSize) out = tailFilter.filter(out);
        return out;
    }
}
