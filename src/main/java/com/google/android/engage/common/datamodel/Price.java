/*
 * Carries a current price and an optional strikethrough price as strings, set through a Builder
 * and copied into fields at build time. getStrikethroughPrice and zza both test values with
 * TextUtils.isEmpty, so null and empty strings are handled alike. Such values are reported as
 * absent or left out of the Bundle. build performs no validation.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

@KeepForSdk
public final class Price {
  private final String currentPrice;
  private final String strikethroughPrice;

  @NonNull
  public String getCurrentPrice() {
    return currentPrice;
  }

  @NonNull
  public Optional<String> getStrikethroughPrice() {
    // An empty value maps to absent, so "" yields Optional.absent() rather than Optional.of("").
    if (!(TextUtils.isEmpty(strikethroughPrice))) {
      return Optional.of(strikethroughPrice);
    }
    return Optional.absent();
  }

  @NonNull
  public final Bundle zza() {
    // Keys "A" and "B" are written only for non-empty values, so a Price built with no setters
    // produces an empty Bundle.
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(currentPrice)) {
      bundle.putString("A", currentPrice);
    }
    if (!TextUtils.isEmpty(strikethroughPrice)) {
      bundle.putString("B", strikethroughPrice);
    }
    return bundle;
  }

  @KeepForSdk
  public static final class Builder {
    private String currentPrice;
    private String strikethroughPrice;

    /**
     * Static accessors let the outer constructor read the builder's private fields.
     */
    static String zza(Builder builder) {
      return builder.currentPrice;
    }
    static String zzb(Builder builder) {
      return builder.strikethroughPrice;
    }

    @NonNull
    public Price build() {
      return new Price(this, null);
    }

    @NonNull
    public Builder setCurrentPrice(@NonNull String value) {
      currentPrice = value;
      return this;
    }

    @NonNull
    public Builder setStrikethroughPrice(@NonNull String value) {
      strikethroughPrice = value;
      return this;
    }
  }

  /**
   * Copies both builder fields through the static accessors; the second parameter is not read.
   */
  Price(Builder builder, zzae unused) {
    currentPrice = Builder.zza(builder);
    strikethroughPrice = Builder.zzb(builder);
  }
}
