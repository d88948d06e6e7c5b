package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link DisplayTimeWindow}'s constructor; no instance is made. */
final class zzo {
  private zzo() {
  }
}
