package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

/**
 * A class used to represent the time window of timestamps. It is used in representing the start and
 * end timestamps for an order ready time.
 */
@KeepForSdk
public final class OrderReadyTimeWindow {

  /** A builder for {@link OrderReadyTimeWindow}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Null until set, so an unset bound stays distinct from 0. The setters autobox the long.
     */
    private Long zza;
    private Long zzb;

    /**
     * Sets the start timestamp in milliseconds.
     */
    @NonNull
    public Builder setStartTimestampMillis(long startTimestampMillis) {
      this.zza = startTimestampMillis;
      return this;
    }

    /**
     * Sets the end timestamp in milliseconds.
     */
    @NonNull
    public Builder setEndTimestampMillis(long endTimestampMillis) {
      this.zzb = endTimestampMillis;
      return this;
    }

    /** Creates a new {@link OrderReadyTimeWindow} instance. */
    @NonNull
    public OrderReadyTimeWindow build() {
      return new OrderReadyTimeWindow(this, /* unused= */ null);
    }

    /**
     * These accessors cross over: zza returns the end and zzb the start.
     */
    static Long zza(Builder builder) {
      return builder.zzb;
    }

    static Long zzb(Builder builder) {
      return builder.zza;
    }
  }

  /** Returns the start timestamp in milliseconds, if set. */
  @NonNull
  public Optional<Long> getStartTimestampMillis() {
    return Optional.<Long>fromNullable(zza);
  }

  /** Returns the end timestamp in milliseconds, if set. */
  @NonNull
  public Optional<Long> getEndTimestampMillis() {
    return Optional.<Long>fromNullable(zzb);
  }

  /** Returns a Bundle object representing this {@link OrderReadyTimeWindow} object. */
  @NonNull
  public final Bundle zza() {
    // Unset bounds are omitted. For example, an end of 5000 alone yields only "B"=5000.
    Bundle bundle = new Bundle();
    if (zza != null) {
      bundle.putLong("A", zza);
    }
    if (zzb != null) {
      bundle.putLong("B", zzb);
    }
    return bundle;
  }

  OrderReadyTimeWindow(Builder builder, zzz unused) {
    // Start comes from Builder.zzb and end from Builder.zza. Swapping these calls would swap the
    // bounds.
    this.zza = Builder.zzb(builder);
    this.zzb = Builder.zza(builder);
  }

  private final Long zza;
  private final Long zzb;
}
