package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * An image given by its address and its size in pixels.
 */
@KeepForSdk
public final class Image {

  /** A builder for an {@link Image}. */
  @KeepForSdk
  public static final class Builder {
    private Uri zza;
    private int zzb;
    private int zzc;

    @NonNull
    public Builder setImageUri(@NonNull Uri imageUri) {
      this.zza = imageUri;
      return this;
    }

    @NonNull
    public Builder setImageWidthInPixel(int imageWidthInPixel) {
      this.zzb = imageWidthInPixel;
      return this;
    }

    @NonNull
    public Builder setImageHeightInPixel(int imageHeightInPixel) {
      this.zzc = imageHeightInPixel;
      return this;
    }

    @NonNull
    public Image build() {
      return new Image(this);
    }
  }

  private Image(Builder builder) {
    this.zza = builder.zza;
    this.zzb = builder.zzb;
    this.zzc = builder.zzc;
  }

  /**
   * Bundle keys: "A" the address, "B" the width, "C" the height.
   */
  @NonNull
  public final Bundle zza() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("A", zza);
    bundle.putInt("B", zzb);
    bundle.putInt("C", zzc);
    return bundle;
  }

  private final Uri zza;
  private final int zzb;
  private final int zzc;
}
