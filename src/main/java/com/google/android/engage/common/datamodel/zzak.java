package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link ServiceProvider}'s constructor; no instance is made. */
final class zzak {
  private zzak() {
  }
}
