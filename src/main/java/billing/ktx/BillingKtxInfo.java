package billing.ktx;

import androidx.annotation.NonNull;

/**
 * Name and version of the billing client ktx library.
 */
public final class BillingKtxInfo {
    /**
     * Constant strings are inlined into callers, so changes need callers recompiled.
     */
    @NonNull
    public static final String VERSION = "7.0.0-ktx";

    @NonNull
    public static final String PACKAGE_NAME = "com.android.billingclient.ktx";
}
