/*
 * Each method builds a fresh Exception and passes it to b_2.a with a class's simple name.
 */
package _COROUTINE;

import org.jetbrains.annotations.NotNull;

public final class a_2 {
    @NotNull
    public final StackTraceElement a() {
        return b_2.a(new Exception(), c_2.class.getSimpleName());
    }

    @NotNull
    public final StackTraceElement b() {
        return b_2.a(new Exception(), d_2.class.getSimpleName());
    }
}
