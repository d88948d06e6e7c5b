/*
 * Holds an action URI paired with an integer platform type. A fluent Builder collects both values,
 * build hands the builder to the package-private constructor, and the constructor copies them out
 * through the builder's static accessors. zza then flattens the instance into a Bundle.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class PlatformSpecificUri {
  private final Uri actionUri;
  private final int platformType;

  @NonNull
  public Uri getActionUri() {
    return actionUri;
  }
  public int getPlatformType() {
    return platformType;
  }

  @NonNull
  public final Bundle zza() {
    Bundle bundle = new Bundle();
    Uri s = actionUri;
    // The URI goes under key "A" only when it is set.
    if (s != (null)) {
      bundle.putParcelable("A", s);
    }
    int i = platformType;
    // The type is always written under "B", so an unset type still appears as 0.
    bundle.putInt("B", i);
    return bundle;
  }

  /** A {@code Builder} for constructing new {@code PlatformSpecificUri} instances. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Defaults to 0, which build passes through when setPlatformType is never called.
     */
    private int platformType = 0;
    private Uri actionUri;

    /**
     * Static accessors let the outer constructor read the builder's private fields.
     */
    static int zza(Builder builder) {
      return builder.platformType;
    }
    static Uri zzb(Builder builder) {
      return builder.actionUri;
    }

    @NonNull
    public PlatformSpecificUri build() {
      return new PlatformSpecificUri(this, null);
    }

    @NonNull
    public Builder setActionUri(@NonNull Uri value) {
      actionUri = value;
      return this;
    }

    @NonNull
    public Builder setPlatformType(int value) {
      platformType = value;
      return this;
    }
  }

  PlatformSpecificUri(Builder builder, zzad unused) {
    actionUri = Builder.zzb(builder);
    platformType = Builder.zza(builder);
  }
}
