package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link LinkPreview}'s constructor; no instance is made. */
final class zzy {
  private zzy() {
  }
}
