package app.failover;

import app.annotation3.NonNull2;

public final class FailoverHolder {
    @NonNull2
    public static final String FAILOVER_HEADER = "x-brivalor-failover";
    @NonNull2
    public static final FailoverHolder INSTANCE = new FailoverHolder();
    /**
     * The flag is static, so every caller shares one value. It starts false until setEnabled(true)
     * runs.
     */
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
