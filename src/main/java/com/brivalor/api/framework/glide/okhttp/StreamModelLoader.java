/*
 * Glide model loader that serves GlideUrl models through StreamFetcher. Its Factory keeps one
 * Call.Factory and hands it to every loader it builds. buildLoadData passes the URL through
 * GlideUrlUtils.sanitizeHeaders and keys the load by the result.
 */
package com.brivalor.api.framework.glide.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glide.GlideUrlUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class StreamModelLoader implements ModelLoader<GlideUrl, InputStream> {
    @SuppressWarnings("deprecation")
    private final Call.Factory client;

    /**
     * Builds loaders that share the client given at construction; it needs nothing from the
     * registry.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @SuppressWarnings("deprecation")
        private final Call.Factory client;

        public Factory(@SuppressWarnings("deprecation") Call.Factory callFactory) {
            client = callFactory;
        }

        /**
         * Holds nothing besides the shared client reference, so teardown does nothing.
         */
        @Override
        public void teardown() {

        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StreamModelLoader(client);
        }
    }

    public StreamModelLoader(@SuppressWarnings("deprecation") Call.Factory callFactory) {
        client = callFactory;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height, @NonNull Options option) {
        GlideUrl url = GlideUrlUtils.sanitizeHeaders(glideUrl);
        // A null from sanitizeHeaders means no load is produced; otherwise the sanitized URL is
        // both the load key and the fetcher's target.
        return url != null ? new LoadData<>(url, new StreamFetcher(client, url)) : null;
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        // Accepts any URL whose string form is non-empty; no scheme or host check happens here.
        return !glideUrl.toStringUrl().isEmpty();
    }
}
