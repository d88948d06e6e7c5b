/*
 * Collects an engagement entity's common name, image, entities, title, link, subtitle and
 * description through a builder, then fixes them in final fields. Name, image and entities go into
 * a shared state object that the constructor wraps; the other four values are copied directly. The
 * values can be read back or written to a bundle with one key per present value.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

import java.util.List;

final class EngagementEntityCommonMetadata {

  EngagementEntityCommonMetadata(Builder builder, zzr unused) {
    zzs entityData = Builder.zzi(builder);
    this.zza = new zzu(entityData, /* unused= */ null);
    this.zzb = Builder.zzj( builder );
    this.zzc = Builder.zza( builder );
    this.zzd = Builder.zzl( builder );
    this.zze = Builder.zzk( builder );
  }

  public final Bundle zzb() {
    Bundle bundle = new Bundle();
    bundle.putBundle("A", zza.zza());
    // Null and empty strings are both skipped, so a title of "" leaves key "B" absent rather than
    // storing an empty value.
    if (!TextUtils.isEmpty(zzb)) {
      bundle.putString("B", zzb);
    }
    if (null != zzc) {
      bundle.putParcelable("C", zzc);
    }
    if (!TextUtils.isEmpty(zzd)) {
      bundle.putString("D", zzd);
    }
    if (!TextUtils.isEmpty(zze)) {
      bundle.putString("E", zze);
    }
    return bundle;
  }

  final Optional zzc() {
    return zza.zzb();
  }

  /**
   * Returns the description set through the builder's zzg; a null or empty description gives
   * absent, never an empty string.
   */
  final Optional zzd() {
    if (TextUtils.isEmpty(zze)) {
      return Optional.absent();
    }
    return Optional.of(zze);
  }

  /**
   * Returns the subtitle set through the builder's zzh, with the same null-or-empty-gives-absent
   * rule.
   */
  final Optional zze() {
    if (TextUtils.isEmpty(zzd)) {
      return Optional.absent();
    }
    return Optional.of(zzd);
  }

  final Uri zza() {
    return zzc;
  }

  /**
   * Unlike the Optional getters, this returns the raw title, which may be null or empty.
   */
  @Nullable
  final String zzf() {
    return zzb;
  }

  final List zzg() {
    return zza.zzc();
  }

  private final zzu zza;
  private final String zzb;
  private final Uri zzc;
  private final String zzd;
  private final String zze;

  @KeepForSdk
  static final class Builder {

    private final zzs zza = new zzs();
    private String zzb;
    private Uri zzc;
    private String zzd;
    private String zze;

    /**
     * Name, image and entities are forwarded into the shared zzs state rather than kept in the
     * builder's own fields.
     */
    public final Builder zzf(String name) {
      zza.zzc(name);
      return this;
    }

    public final Builder zzg(String description) {
      this.zze = description;
      return this;
    }

    public final Builder zze(Uri url) {
      this.zzc = url;
      return this;
    }

    public final Builder zzb(Image image) {
      zza.zza(image);
      return this;
    }

    public final Builder zzd(String title) {
      this.zzb = title;
      return this;
    }

    public final Builder zzh(String subtitle) {
      this.zzd = subtitle;
      return this;
    }

    public final Builder zzc(List entities) {
      zza.zzb(entities);
      return this;
    }

    static Uri zza(Builder builder) {
      return builder.zzc;
    }

    static zzs zzi(Builder builder) {
      return builder.zza;
    }

    static String zzj(Builder builder) {
      return builder.zzb;
    }

    static String zzk(Builder builder) {
      return builder.zze;
    }

    static String zzl(Builder builder) {
      return builder.zzd;
    }
  }
}
