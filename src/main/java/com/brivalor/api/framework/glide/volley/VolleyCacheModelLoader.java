/*
 * Lets Glide load images from CacheTreat models. Each model's image URL becomes a header-sanitized
 * GlideUrl. The network fetcher made by the registered GlideUrl loader is then wrapped in a
 * VolleyCacheFetcher that reads and writes the model's cache file. The factory obtains that
 * GlideUrl-to-stream loader from Glide's MultiModelLoaderFactory at build time, so whichever
 * loader is registered for GlideUrl supplies the network side.
 */
package com.brivalor.api.framework.glide.volley;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.brivalor.service.image.CacheTreat;

import java.io.InputStream;

import app.glide.GlideUrlUtils;

public class VolleyCacheModelLoader implements ModelLoader<CacheTreat, InputStream> {

    public static class CacheModelLoaderFactory implements ModelLoaderFactory<CacheTreat, InputStream> {

        private final RequestQueue requestQueue;

        public CacheModelLoaderFactory(RequestQueue client) {
            this.requestQueue = client;
        }

        @Override
        public void teardown() { }

        @NonNull
        @Override
        public ModelLoader<CacheTreat, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            ModelLoader<GlideUrl, InputStream> modelLoader = multiFactory.build(GlideUrl.class, InputStream.class);
            return new VolleyCacheModelLoader(requestQueue, modelLoader);
        }

    }

    /**
     * ModelCache takes this as its maximum size, so up to 4000 model, width and height to URL
     * entries are kept.
     */
    private static final int TIMEOUT_MS = 4000;
    private final RequestQueue requestQueue;
    private final ModelLoader<GlideUrl, InputStream> urlLoader;
    private final ModelCache<CacheTreat, GlideUrl> cache;

    public VolleyCacheModelLoader(RequestQueue requestQueue, ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.requestQueue = requestQueue;
        this.urlLoader = urlLoader;
        cache = new ModelCache<>(TIMEOUT_MS);
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull CacheTreat model, int width, int height, @NonNull Options options) {
        // Entries are keyed by model, width and height. The same model requested at a new size
        // therefore builds and sanitizes its URL again.
        GlideUrl url = cache.get(model, width, height);
        if (url == null) {
            String modelUrl = model.getImageUrl();
            // Returning null tells Glide this loader has nothing to load for the model.
            if (TextUtils.isEmpty(modelUrl)) {
                return null;
            }
            url = GlideUrlUtils.sanitizeHeaders(new GlideUrl(modelUrl));
            cache.put(model, width, height, url);
        }

        if (url != null) {
            LoadData<InputStream> urlFetcher = urlLoader.buildLoadData(url, width, height, options);
            if (urlFetcher != null) {
                // The CacheTreat model itself is the LoadData source key. The delegate fetcher
                // from the URL loader handles the network path inside VolleyCacheFetcher.
                return new LoadData<>(model, new VolleyCacheFetcher(requestQueue, url, model, urlFetcher.fetcher));
            }
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull CacheTreat model) {
        return !model.getImageUrl().isEmpty();
    }

}
