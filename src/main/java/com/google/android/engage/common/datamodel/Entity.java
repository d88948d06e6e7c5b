package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * The object used to represent entity specific data. Different subclasses correspond to different
 * entity types.
 */
@KeepForSdk
public abstract class Entity {

  /**
   * Overrides must call through so every entity bundle carries its type under "E_T". They then add
   * their own keys to the returned bundle.
   */
  @CallSuper
  @NonNull
  protected Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt("E_T", getEntityType());
    return bundle;
  }

  protected Entity(int entityType) {
    this.zza = entityType;
  }

  /**
   * Returns the type of the entity.
   */
  public int getEntityType() {
    return zza;
  }

  private final int zza;
}
