package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The built state of a cluster, copied from its builder so that later builder calls leave it
 * unchanged. Its bundle holds the entity bundles under "A" and the sync flag under "B".
 */
final class zzm {
  private final List<Entity> zza;
  private final AccountProfile zzb;
  private final boolean zzc;

  /** The second argument is never read. */
  zzm(zzk state, Object unused) {
    this.zza = Collections.unmodifiableList(new ArrayList<>(state.zza));
    this.zzb = state.zzb;
    this.zzc = state.zzc;
  }

  Bundle zza() {
    ArrayList<Bundle> entities = new ArrayList<>();
    for (Entity entity : zza) {
      entities.add(entity.toBundle());
    }
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("A", entities);
    bundle.putBoolean("B", zzc);
    return bundle;
  }

  Optional<AccountProfile> zzb() {
    return Optional.fromNullable(zzb);
  }

  List<Entity> zzc() {
    return zza;
  }

  boolean zzd() {
    return zzc;
  }
}
