/*
 * Gathers the values for a food entity through chained setters that each return this same builder.
 * Image, items and name go to a shared zzs object, while uri, rating and description are kept as
 * fields here. FoodEntity's constructor reads all four values through the static accessors below.
 */
package com.google.android.engage.food.datamodel;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.Rating;
import com.google.android.engage.common.datamodel.zzs;

import java.util.List;

final class FoodBuilder {
    /**
     * Created once per builder and handed out by getEntityBuilder, so setImage, setItems and
     * setName calls before that read all land in the same object.
     */
    private final zzs entityBuilder = new zzs();
    @Nullable
    private Rating rating;
    @Nullable
    private String description;
    /**
     * Stays null until setUri is called; FoodEntity.toBundle then leaves key B out.
     */
    private Uri uri;

    public final FoodBuilder setImage(Image image) {
        entityBuilder.zza(image);
        return this;
    }

    public final FoodBuilder setItems(List items) {
        entityBuilder.zzb(items);
        return this;
    }

    public final FoodBuilder setName(String name) {
        entityBuilder.zzc(name);
        return this;
    }

    public final FoodBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public final FoodBuilder setRating(Rating rating) {
        this.rating = rating;
        return this;
    }

    public final FoodBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * FoodEntity's constructor reads the builder's state through these static accessors.
     */
    static String getDescription(FoodBuilder builder) {
        return builder.description;
    }

    static Rating getRating(FoodBuilder builder) {
        return builder.rating;
    }

    static zzs getEntityBuilder(FoodBuilder builder) {
        return builder.entityBuilder;
    }

    static Uri getUri(FoodBuilder builder) {
        return builder.uri;
    }
}
