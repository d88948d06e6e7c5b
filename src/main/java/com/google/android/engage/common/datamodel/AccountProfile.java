package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * The account a continuation cluster belongs to.
 */
@KeepForSdk
public final class AccountProfile {
}
