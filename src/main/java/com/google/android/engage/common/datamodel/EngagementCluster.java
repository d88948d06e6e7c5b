/*
 * Exposes a cluster of entities gathered by an external builder, whose state is wrapped in one
 * holder that serves the entity list and the nested bundle.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

@KeepForSdk
public final class EngagementCluster extends zzf {

  EngagementCluster(zzp builder, zzq unused) {
    super(8);
    zzk clusterState = zzp.zza(builder);
    zza = new zzm(clusterState, /* unused= */ null);
  }

  /**
   * Returns the entities that form the cluster.
   */
  @NonNull
  public List<Entity> getEntities() {
    return zza.zzc();
  }

  @Override
  @NonNull
  public final Bundle zza() {
    Bundle bundle = super.zza();
    // The superclass bundle is extended with the entity state nested under key "A".
    bundle.putBundle("A", zza.zza());
    return bundle;
  }

  private final zzm zza;
}
