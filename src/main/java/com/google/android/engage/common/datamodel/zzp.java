package com.google.android.engage.common.datamodel;

/** The builder state of an EngagementCluster. */
final class zzp {
  private final zzk zza = new zzk();

  static zzk zza(zzp builder) {
    return builder.zza;
  }
}
