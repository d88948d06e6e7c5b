/*
 * Describes a provider by an optional name and an optional Image, both set through a Builder and
 * exposed as Optional values. zza flattens it into a Bundle with the name under "A" and the image,
 * serialized by its own zza, under "B". Each key is present only when its value is.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

@KeepForSdk
public final class ServiceProvider {
  private final String name;
  private final Image image;

  @NonNull
  public Optional<Image> getImage() {
    // Unlike getName, only null counts as absent here, so any Image that was set is returned.
    return Optional.fromNullable(image);
  }

  @NonNull
  public Optional<String> getName() {
    // An empty name is treated like null and reported as absent.
    if (!(TextUtils.isEmpty(name))) {
      return Optional.of(name);
    }
    return Optional.absent();
  }

  @NonNull
  public final Bundle zza() {
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(name)) {
      bundle.putString("A", name);
    }
    // The image is not stored directly; its own zza result is what goes into the Bundle.
    Image image = this.image;
    if (image != null) {
      bundle.putParcelable("B", image.zza());
    }
    return bundle;
  }

  @KeepForSdk
  public static final class Builder {
    private String name;
    private Image image;

    @NonNull
    public ServiceProvider build() {
      return new ServiceProvider(this, null);
    }

    @NonNull
    public Builder setImage(@NonNull Image value) {
      image = value;
      return this;
    }

    @NonNull
    public Builder setName(@NonNull String value) {
      name = value;
      return this;
    }

    /**
     * zza returns the image and zzb the name, the reverse of the order the constructor assigns
     * them in.
     */
    static Image zza(Builder builder) {
      return builder.image;
    }
    static String zzb(Builder builder) {
      return builder.name;
    }
  }

  ServiceProvider(Builder builder, zzak unused) {
    name = Builder.zzb(builder);
    image = Builder.zza(builder);
  }
}
