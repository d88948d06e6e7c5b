package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A rating of an entity. This build sets no value on it, so its bundle is empty.
 */
@KeepForSdk
public final class Rating {

  @NonNull
  public final Bundle zza() {
    return new Bundle();
  }
}
