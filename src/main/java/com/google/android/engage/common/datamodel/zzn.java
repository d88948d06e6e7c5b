package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link ContinuationCluster}'s constructor; no instance is made. */
final class zzn {
  private zzn() {
  }
}
