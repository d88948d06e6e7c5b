/*
 * Configures Glide so that requests prefer ARGB_8888 decoding by default, and so that both
 * GlideUrl and CacheTreat models load as InputStreams through OkHttpGlideFactory loaders. Glide
 * calls applyOptions and registerComponents while it initializes.
 */
package com.brivalor.service.image.moduleloaders;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.brivalor.service.image.CacheTreat;

import app.okhttp.OkHttpGlideFactory;

import java.io.InputStream;

public class GlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // ARGB_8888 keeps alpha at 4 bytes per pixel, so a 100x100 bitmap takes 40,000 bytes.
        glideBuilder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Routes plain URLs and CacheTreat (image model) requests through these factories, both
        // yielding an InputStream.
        registry.replace(GlideUrl.class, InputStream.class, OkHttpGlideFactory.INSTANCE.createUrlLoader());
        // append adds this loader alongside any existing CacheTreat loaders, whereas replace above
        // drops every existing GlideUrl loader.
        registry.append(CacheTreat.class, InputStream.class, OkHttpGlideFactory.INSTANCE.createImageLoader());
    }
}
