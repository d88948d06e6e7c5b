package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The base of every cluster: it carries the cluster type, which its bundle holds under "T".
 */
abstract class zzf {
  private final int zza;

  zzf(int clusterType) {
    this.zza = clusterType;
  }

  /** Subclasses add their own state to this bundle. */
  @NonNull
  public Bundle zza() {
    Bundle bundle = new Bundle();
    bundle.putInt("T", zza);
    return bundle;
  }
}
