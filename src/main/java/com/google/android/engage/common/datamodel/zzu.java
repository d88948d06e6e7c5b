package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The built entity data: an optional id and the poster images. Its bundle holds the id under "A",
 * left out when empty, and the image bundles under "B".
 */
public final class zzu {
  private final String zza;
  private final List<Image> zzb;

  /** The second argument is never read. */
  zzu(zzs builder, Object unused) {
    this.zza = zzs.zzf(builder);
    this.zzb = Collections.unmodifiableList(new ArrayList<>(zzs.zze(builder)));
  }

  public Bundle zza() {
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(zza)) {
      bundle.putString("A", zza);
    }
    ArrayList<Bundle> images = new ArrayList<>();
    for (Image image : zzb) {
      images.add(image.zza());
    }
    bundle.putParcelableArrayList("B", images);
    return bundle;
  }

  /** The id; an empty one counts as absent. */
  public Optional<String> zzb() {
    return TextUtils.isEmpty(zza) ? Optional.<String>absent() : Optional.of(zza);
  }

  public List<Image> zzc() {
    return zzb;
  }
}
