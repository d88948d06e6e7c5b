package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link Price}'s constructor; no instance is made. */
final class zzae {
  private zzae() {
  }
}
