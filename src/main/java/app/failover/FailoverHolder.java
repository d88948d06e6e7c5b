/*
 * Holds one process-wide boolean in a static field behind a singleton, next to a header-name
 * constant. The flag starts false; disable and setEnabled(false) have the same effect.
 */
package app.failover;

import org.jetbrains.annotations.NotNull;

public final class FailoverHolder {
    @NotNull
    public static final String FAILOVER_HEADER = "x-brivalor-failover";
    @NotNull
    public static final FailoverHolder INSTANCE = new FailoverHolder();
    private static boolean enabled;

    private FailoverHolder() {
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void disable() {
        enabled = false;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
