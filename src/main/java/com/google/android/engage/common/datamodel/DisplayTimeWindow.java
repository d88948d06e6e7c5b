package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

/**
 * A time window given by optional start and end timestamps in milliseconds, used for a
 * display-time.
 */
@KeepForSdk
public final class DisplayTimeWindow {

  /**
   * A builder for {@link DisplayTimeWindow}.
   */
  @KeepForSdk
  public static final class Builder {
    /**
     * Boxed and null until a setter runs, so an unset bound stays distinct from a timestamp of 0.
     */
    private Long zza;
    private Long zzb;

    /**
     * Creates a new {@link DisplayTimeWindow} instance.
     */
    @NonNull
    public DisplayTimeWindow build() {
      return new DisplayTimeWindow(this, null);
    }

    /**
     * Sets the start timestamp in milliseconds.
     */
    @NonNull
    public Builder setStartTimestampMillis(long startTimestampMillis) {
      this.zza = Long.valueOf(startTimestampMillis);
      return this;
    }

    /**
     * Sets the end timestamp in milliseconds.
     */
    @NonNull
    public Builder setEndTimestampMillis(long endTimestampMillis) {
      this.zzb = Long.valueOf(endTimestampMillis);
      return this;
    }

    /**
     * The letters cross over here: zza returns the end (zzb) and zzb returns the start (zza).
     */
    static Long zza(Builder builder) {
      return builder.zzb;
    }

    static Long zzb(Builder builder) {
      return builder.zza;
    }
  }

  /**
   * Reads the builder fields directly, so the crossed accessors are not used here.
   */
  DisplayTimeWindow(Builder builder, zzo unused) {
    this.zza = builder.zza;
    this.zzb = builder.zzb;
  }

  /**
   * Returns the start timestamp in milliseconds, if set.
   */
  @NonNull
  public Optional<Long> getStartTimestampMillis() {
    return Optional.<Long>fromNullable(zza);
  }

  /**
   * Returns the end timestamp in milliseconds, if set.
   */
  @NonNull
  public Optional<Long> getEndTimestampMillis() {
    return Optional.<Long>fromNullable(zzb);
  }

  /**
   * Returns a Bundle object representing this {@link DisplayTimeWindow} object.
   */
  @NonNull
  public final Bundle zza() {
    // Unset bounds are left out rather than written as 0. For example, only a start of 1000 gives
    // a bundle with "A"=1000 and no "B".
    Bundle bundle = new Bundle();
    if (zza != null) bundle.putLong("A", zza.longValue());
    if (zzb != null) bundle.putLong("B", zzb.longValue());
    return bundle;
  }

  private final Long zza;
  private final Long zzb;
}
