package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link OrderReadyTimeWindow}'s constructor; no instance is made. */
final class zzz {
  private zzz() {
  }
}
