package com.google.android.engage.common.datamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The mutable entity data that entity builders share: an optional id and the poster images.
 * zzd builds the immutable zzu from it.
 */
public final class zzs {
  private final List<Image> zza = new ArrayList<>();
  private String zzb;

  public zzs zza(Image image) {
    zza.add(image);
    return this;
  }

  public zzs zzb(List<Image> images) {
    zza.addAll(images);
    return this;
  }

  public zzs zzc(String entityId) {
    zzb = entityId;
    return this;
  }

  public zzu zzd() {
    return new zzu(this, null);
  }

  static List<Image> zze(zzs builder) {
    return builder.zza;
  }

  static String zzf(zzs builder) {
    return builder.zzb;
  }
}
