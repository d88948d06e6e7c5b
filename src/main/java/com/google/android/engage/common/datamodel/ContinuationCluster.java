package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

import java.util.List;

/**
 * A continuation cluster of entities.
 */
@KeepForSdk
public final class ContinuationCluster extends zzf {

  /** A builder for a {@link ContinuationCluster}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Holds the account profile, entities and sync flag; each setter writes straight into it and
     * returns this for chaining.
     */
    private final zzk zza = new zzk();

    /** Sets the account profile. */
    @NonNull
    public Builder setAccountProfile(@NonNull AccountProfile accountProfile) {
      zza.zzc(accountProfile);
      return this;
    }

    /**
     * Adds an {@link Entity} to the list of entities.
     */
    @NonNull
    public Builder addEntity(@NonNull Entity entity) {
      zza.zzb(entity);
      return this;
    }

    /**
     * Sets whether this cluster should be synced across devices.
     */
    @NonNull
    public Builder setSyncAcrossDevices(boolean syncAcrossDevices) {
      zza.zzd(syncAcrossDevices);
        return this;
    }

    /** Creates the {@link ContinuationCluster} instance. */
    @NonNull
    public ContinuationCluster build() {
      // The second constructor argument is never read, so null is passed.
      return new ContinuationCluster(this, /* unused= */ null);
    }

    /**
     * Lets the cluster constructor reach the builder's private state.
     */
    static zzk zza(Builder builder) {
      return builder.zza;
    }
  }

  ContinuationCluster(Builder builder, zzn unused) {
    super(3);
    zzk clusterState = Builder.zza(builder);
    zza = new zzm(clusterState, /* unused= */ null);
  }

  /** Gets an account profile. */
  @NonNull
  public Optional<AccountProfile> getAccountProfile() {
    return zza.zzb();
  }

  /** Gets the list of entities. */
  @NonNull
  public List<Entity> getEntities() {
    return zza.zzc();
  }

  /**
   * Gets whether this cluster should be synced across devices.
   */
  public boolean getSyncAcrossDevices() {
    return zza.zzd();
  }

  @Override
  @NonNull
  public final Bundle zza() {
    // Starts from the superclass bundle so its entries are kept; the cluster state is nested under
    // key "A".
    Bundle bundle = super.zza();
    bundle.putBundle("A", zza.zza());
    return bundle;
  }

  private final zzm zza;
}
