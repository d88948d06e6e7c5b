package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A titled cluster of recommended entities.
 */
@KeepForSdk
public final class RecommendationCluster extends zzf {

  /** A builder for a {@link RecommendationCluster}. */
  @KeepForSdk
  public static final class Builder {
    private final zzk zza = new zzk();
    private String zzb;

    /** Sets the title shown above the cluster. */
    @NonNull
    public Builder setTitle(@NonNull String title) {
      this.zzb = title;
      return this;
    }

    /** Adds an {@link Entity} to the list of entities. */
    @NonNull
    public Builder addEntity(@NonNull Entity entity) {
      zza.zzb(entity);
      return this;
    }

    @NonNull
    public RecommendationCluster build() {
      return new RecommendationCluster(this);
    }
  }

  private RecommendationCluster(Builder builder) {
    super(1);
    this.zza = new zzm(builder.zza, /* unused= */ null);
    this.zzb = builder.zzb;
  }

  /**
   * The cluster state is nested under "A", as in the other clusters, and the title is under "B".
   */
  @Override
  @NonNull
  public final Bundle zza() {
    Bundle bundle = super.zza();
    bundle.putBundle("A", zza.zza());
    bundle.putString("B", zzb);
    return bundle;
  }

  private final zzm zza;
  private final String zzb;
}
