package com.google.android.engage.common.datamodel;

/** The type of the unused argument of {@link EngagementEntityCommonMetadata}'s constructor; no instance is made. */
final class zzr {
  private zzr() {
  }
}
