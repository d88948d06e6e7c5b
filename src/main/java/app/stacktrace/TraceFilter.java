/*
 * Contract that turns a stack trace array into one that may be shorter.
 */
package app.stacktrace;

//stacktrace 過濾
public interface TraceFilter {
    StackTraceElement[] filter(StackTraceElement[] in);
}
