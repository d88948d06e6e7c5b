package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link SignInCardEntity}'s constructor; no instance is made. */
final class zzal {
  private zzal() {
  }
}
