/*
 * Glide model loader that turns a CacheTreat into a load backed by CacheFetcher. Its Factory asks
 * Glide's registry for the GlideUrl-to-InputStream loader and wraps it. buildLoadData converts the
 * treat's image URL into a sanitized GlideUrl, memoizes it per treat and size, and lets the inner
 * loader build a fetcher. That fetcher is then wrapped in a CacheFetcher, which adds the encrypted
 * disk cache.
 */
package com.brivalor.api.framework.glide.okhttp;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glide.GlideUrlUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.brivalor.service.image.CacheTreat;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class CacheModelLoader implements ModelLoader<CacheTreat, InputStream> {
    /**
     * Maximum number of (treat, width, height) entries the URL memo keeps.
     */
    private static final int CACHE_SIZE = 4000;
    private final ModelLoader<GlideUrl, InputStream> urlLoader;
    private final ModelCache<CacheTreat, GlideUrl> urlCache;
    @SuppressWarnings("deprecation")
    private final OkHttpClient client;

    public static class Factory implements ModelLoaderFactory<CacheTreat, InputStream> {
        @SuppressWarnings("deprecation")
        private final OkHttpClient client;

        public Factory(@SuppressWarnings("deprecation") OkHttpClient httpClient) {
            client = httpClient;
        }

        @Override
        public void teardown() {

        }

        @NonNull
        @Override
        public ModelLoader<CacheTreat, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Network access is delegated to whatever loader the registry holds for GlideUrl to
            // InputStream.
            ModelLoader<GlideUrl, InputStream> inner = multiFactory.build(GlideUrl.class, InputStream.class);
            return new CacheModelLoader(client, inner);
        }
    }

    public CacheModelLoader(@SuppressWarnings("deprecation") OkHttpClient httpClient, ModelLoader<GlideUrl, InputStream> loader) {
        client = httpClient;
        urlLoader = loader;
        urlCache = new ModelCache<>(CACHE_SIZE);
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull CacheTreat cacheTreat, int width, int height, @NonNull Options option) {
        // ModelCache keys on model, width and height, so the same treat requested at 100x100 and
        // at 200x200 takes two entries.
        GlideUrl result = urlCache.get(cacheTreat, width, height);
        if (result == null) {
            String url = cacheTreat.getImageUrl();
            // A null or empty URL leaves result null and caches nothing, so the method returns
            // null.
            if (!TextUtils.isEmpty(url)) {
                result = GlideUrlUtils.sanitizeHeaders(new GlideUrl(url));
                urlCache.put(cacheTreat, width, height, result);
            }
        }

        if (result != null) {
            // Only the inner fetcher is reused; the returned LoadData is keyed by the CacheTreat,
            // not by the inner loader's key.
            LoadData<InputStream> fetcher = urlLoader.buildLoadData(result, width, height, option);
            if (fetcher != null) {
                return new LoadData<>(cacheTreat, new CacheFetcher(client, result, cacheTreat, fetcher.fetcher));
            }
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull CacheTreat cacheTreat) {
        // Only treats with a non-empty image URL are offered to this loader.
        return !cacheTreat.getImageUrl().isEmpty();
    }
}
