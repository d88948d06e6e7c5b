package com.google.android.engage.common.datamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The mutable state of a cluster builder: its entities, an optional account profile and the sync
 * flag. zzm copies it when a cluster is built.
 */
final class zzk {
  final List<Entity> zza = new ArrayList<>();
  AccountProfile zzb;
  boolean zzc;

  void zzb(Entity entity) {
    zza.add(entity);
  }

  void zzc(AccountProfile accountProfile) {
    zzb = accountProfile;
  }

  void zzd(boolean syncAcrossDevices) {
    zzc = syncAcrossDevices;
  }
}
