package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

/**
 * Preview for content that is a URL.
 */
@KeepForSdk
public final class LinkPreview {
  /** Builder for {@link LinkPreview}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Sets the image of the page.
     */
    @NonNull
    public Builder setImage(@NonNull Image image) {
      this.zzc = image;
      return this;
    }

    /**
     * Sets a title of the page.
     */
    @NonNull
    public Builder setTitle(@NonNull String title) {
      this.zza = title;
      return this;
    }

    /**
     * Sets the hostname of the page.
     */
    @NonNull
    public Builder setHostname(@NonNull String hostname) {
      this.zzb = hostname;
      return this;
    }

    /** Creates a {@link LinkPreview} instance. */
    @NonNull
    public LinkPreview build() {
      return new LinkPreview(this, /* unused= */ null);
    }

    static Image zza(Builder builder) {
      return builder.zzc;
    }

    static String zzb(Builder builder) {
      return builder.zzb;
    }

    static String zzc(Builder builder) {
      return builder.zza;
    }

    /**
     * All three stay null until set, and build() accepts a builder with any of them unset.
     */
    private String zza;
    private String zzb;
    private Image zzc;
  }

  /** Returns the image of the page, if set. */
  @NonNull
  public Optional<Image> getImage() {
    return Optional.<Image>fromNullable(zzc);
  }

  /** Returns a title of the page. */
  @NonNull
  public String getTitle() {
    return zza;
  }

  /** Returns the hostname of the page. */
  @NonNull
  public String getHostname() {
    return zzb;
  }

  /** Returns a Bundle object representing this {@link LinkPreview} object. */
  @NonNull
  public final Bundle zza() {
    // A null or empty title or hostname is left out, as is a null image. The image is nested as
    // its own bundle under "C".
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(zza)) {
      bundle.putString("A", zza);
    }
    if (!TextUtils.isEmpty(zzb)) {
      bundle.putString("B", zzb);
    }
    if (zzc != null) {
      bundle.putBundle("C", zzc.zza());
    }
    return bundle;
  }

  /**
   * Builder.zzc returns the title and Builder.zza the image. Only zzb's letters line up with the
   * field it returns.
   */
  LinkPreview(Builder builder, zzy unused) {
    this.zza = Builder.zzc(builder);
    this.zzb = Builder.zzb(builder);
    this.zzc = Builder.zza(builder);
  }

  private final String zza;
  private final String zzb;
  private final Image zzc;
}
