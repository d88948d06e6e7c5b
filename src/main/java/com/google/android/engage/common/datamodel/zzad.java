package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link PlatformSpecificUri}'s constructor; no instance is made. */
final class zzad {
  private zzad() {
  }
}
