package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/**
 * A featured cluster of entities.
 */
@KeepForSdk
public final class FeaturedCluster extends zzf {

  /**
   * A builder for a {@link FeaturedCluster}.
   */
  @KeepForSdk
  public static final class Builder {
    /**
     * Only entities can be added. Unlike ContinuationCluster, there is no account profile or sync
     * flag.
     */
    private final zzk zza = new zzk();

    /**
     * Adds an {@link Entity} to the list of entities.
     */
    @NonNull
    public Builder addEntity(@NonNull Entity entity) {
      zza.zzb(entity);
      return this;
    }

    /**
     * Builds a {@link FeaturedCluster} object with the builder's value.
     */
    @NonNull
    public FeaturedCluster build() {
      // The zzv argument is never read, so null is passed.
      return new FeaturedCluster(this, /* unused= */ null);
    }

    static zzk zza(Builder builder) {
      return builder.zza;
    }
  }

  FeaturedCluster(
      Builder builder, zzv unused) {
    super(2);
    zzk clusterState = Builder.zza(builder);
    zza = new zzm(clusterState, /* unused= */ null);
  }

  /**
   * Returns the list of entities.
   */
  @NonNull
  public List<Entity> getEntities() {
    return zza.zzc();
  }

  @Override
  @NonNull
  public final Bundle zza() {
    // Superclass entries are kept, and the cluster state is nested under "A", the same key the
    // other clusters use.
    Bundle bundle = super.zza();
    bundle.putBundle("A", this.zza.zza());
    return bundle;
  }

  private final zzm zza;
}
