package _COROUTINE;

import app.annotation3.l_2;

public final class a_2 {
    @l_2
    public final StackTraceElement a() {
        // A new Exception captures the current stack; b() passes d_2's name instead.
        return b_2.a(new Exception(), c_2.class.getSimpleName());
    }

    @l_2
    public final StackTraceElement b() {
        return b_2.a(new Exception(), d_2.class.getSimpleName());
    }
}
