package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link EngagementCluster}'s constructor; no instance is made. */
final class zzq {
  private zzq() {
  }
}
