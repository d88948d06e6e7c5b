/*
 * Copies a throwable and its whole cause chain into final fields (message, class name, and a stack
 * trace run through a TraceFilter), linked through cause.
 */
package app.stacktrace;

import androidx.annotation.Nullable;

import java.util.Stack;

/**
Thowable をスタックトレイスが削減可能な形に変換します。
 */
public class ThrowableSnapshot {
    @Nullable
    public final ThrowableSnapshot cause;
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;

    private ThrowableSnapshot(String message, String className, StackTraceElement[] stackTrace, @Nullable ThrowableSnapshot cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    /**
     * The chain is pushed onto a stack and popped starting from the root cause, so each snapshot
     * is built with its finished cause. For example, A caused by B gives snapshot(A) whose cause
     * is snapshot(B). A null throwable returns null.
     */
    public static ThrowableSnapshot wrap(Throwable throwable, TraceFilter filter) {
        Stack<Throwable> is = new Stack<>();
        while (throwable != null) {
            final Throwable add = throwable;
            is.push(add);
            throwable = throwable.getCause();
        }
        ThrowableSnapshot lastSnapshot = null;
        while (!is.isEmpty()) {
            Throwable pop = is.pop();
            lastSnapshot = new ThrowableSnapshot(pop.getLocalizedMessage(), pop.getClass().getName(),
                    filter.filter(pop.getStackTrace()), lastSnapshot);
        }
        return lastSnapshot;
    }
}
