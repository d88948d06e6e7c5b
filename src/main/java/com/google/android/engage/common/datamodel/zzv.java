package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link FeaturedCluster}'s constructor; no instance is made. */
final class zzv {
  private zzv() {
  }
}
