/*
 * Keeps the values a FoodBuilder held at construction and turns them into an Android Bundle. The
 * constructor gets the zzu from zzd on the builder's zzs and copies the uri, rating and
 * description references, so later setter calls on the builder leave them unchanged. toBundle and
 * the Optional getters treat a null or empty description alike.
 */
package com.google.android.engage.food.datamodel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Rating;
import com.google.android.engage.common.datamodel.zzu;
import com.google.common.base.Optional;

import java.util.List;

final class FoodEntity {
    private final zzu entity;
    @Nullable
    private final Rating rating;
    @Nullable
    private final String description;
    private final Uri uri;

    // Bundle keys: "A" entity data, "B" uri, "C" rating, "D" description.
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Key A is always written, even when B, C and D are left out.
        bundle.putBundle("A", entity.zza());
        Uri uri = this.uri;
        if (uri != null) {
            bundle.putParcelable("B", uri);
        }
        // TextUtils.isEmpty is true for both null and "", so an empty description produces no D
        // key rather than an empty string.
        if (!TextUtils.isEmpty(description)) {
            bundle.putString("D", description);
        }
        @Nullable Rating rating = this.rating;
        if (rating != null) {
            bundle.putBundle("C", rating.zza());
        }
        return bundle;
    }

    final Optional getEntityOptional() {
        return entity.zzb();
    }

    final Optional getRatingOptional() {
        // fromNullable turns a null rating into absent; Optional.of would throw on null.
        return Optional.fromNullable(rating);
    }

    /**
     * Same test as toBundle: null or "" gives absent, while "Pizza" gives Optional.of("Pizza").
     */
    final Optional getDescriptionOptional() {
        if (!TextUtils.isEmpty(description)) {
            return Optional.of(description);
        }
        return Optional.absent();
    }

    final Uri getUri() {
        return uri;
    }

    final List getItems() {
        return entity.zzc();
    }

    FoodEntity(FoodBuilder foodBuilder, FoodEntityParams params) {
        super();
        this.entity = FoodBuilder.getEntityBuilder(foodBuilder).zzd();
        this.uri = FoodBuilder.getUri(foodBuilder);
        this.rating = FoodBuilder.getRating(foodBuilder);
        this.description = FoodBuilder.getDescription(foodBuilder);
    }
}
