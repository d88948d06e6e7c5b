/*
 * A sign-in card entity whose title, subtitle, entity id, action text, action URI and poster
 * images are all held in one EngagementEntityCommonMetadata object. Each Builder setter forwards
 * to an inner metadata builder. Construction passes 23 to the Entity constructor and then wraps
 * that builder in a new metadata instance. Getters delegate to the metadata. toBundle extends the
 * superclass Bundle with the metadata's own Bundle nested under key "A".
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

import java.util.List;

@KeepForSdk
public final class SignInCardEntity extends Entity {
  /**
   * The single holder for every card field; each getter and toBundle read from it.
   */
  private final EngagementEntityCommonMetadata commonMetadata;

  @NonNull
  public Optional<String> getEntityId() {
    return commonMetadata.zzc();
  }

  @NonNull
  public Optional<String> getSubtitle() {
    return commonMetadata.zzd();
  }

  @NonNull
  public Optional<String> getTitle() {
    return commonMetadata.zze();
  }

  @Override
  @NonNull
  public final Bundle toBundle() {
    // Starts from the superclass Bundle, so whatever Entity writes is kept alongside the nested
    // metadata entry.
    Bundle bundle = super.toBundle();
    Bundle commonMetadataBundle = commonMetadata.zzb();
    bundle.putBundle("A", commonMetadataBundle);
    return bundle;
  }

  @Nullable
  public String getActionText() {
    return commonMetadata.zzf();
  }

  @NonNull
  public Uri getActionUri() {
    return commonMetadata.zza();
  }

  @NonNull
  public List<Image> getPosterImages() {
    return commonMetadata.zzg();
  }

  /** A {@code Builder} for constructing new {@code SignInCardEntity} instances. */
  public static final class Builder {
    /**
     * Created eagerly for each builder, so each SignInCardEntity.Builder owns its own metadata
     * builder and every setter mutates it in place.
     */
    private final EngagementEntityCommonMetadata.Builder commonMetadataBuilder =
            new EngagementEntityCommonMetadata.Builder();

    static EngagementEntityCommonMetadata.Builder zza(Builder builder) {
      return builder.commonMetadataBuilder;
    }

    /**
     * Both poster methods forward to the metadata builder, and the metadata builder alone decides
     * how the images are stored.
     */
    @NonNull
    public Builder addPosterImage(@NonNull Image value) {
      commonMetadataBuilder.zzb(value);
      return this;
    }

    @NonNull
    public Builder addPosterImages(@NonNull List<Image> value) {
      commonMetadataBuilder.zzc(value);
      return this;
    }

    @NonNull
    public SignInCardEntity build() {
      return new SignInCardEntity(this, null);
    }

    @NonNull
    public Builder setActionText(@NonNull String value) {
      commonMetadataBuilder.zzd(value);
      return this;
    }

    @NonNull
    public Builder setActionUri(@NonNull Uri value) {
      commonMetadataBuilder.zze(value);
      return this;
    }

    @NonNull
    public Builder setEntityId(@NonNull String value) {
      commonMetadataBuilder.zzf(value);
      return this;
    }

    @NonNull
    public Builder setSubtitle(@NonNull String value) {
      commonMetadataBuilder.zzg(value);
      return this;
    }

    @NonNull
    public Builder setTitle(@NonNull String value) {
      commonMetadataBuilder.zzh(value);
      return this;
    }
  }

  /**
   * The Entity constructor receives 23 before the metadata is built from this builder's metadata
   * builder; the second parameter is not read.
   */
  SignInCardEntity(Builder builder, zzal unused) {
    super(23);
    EngagementEntityCommonMetadata.Builder commonMetadataBuilder = Builder.zza(builder);
    commonMetadata = new EngagementEntityCommonMetadata(commonMetadataBuilder, null);
  }
}
