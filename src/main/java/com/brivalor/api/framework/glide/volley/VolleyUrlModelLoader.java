/*
 * Supplies Glide with Volley-backed loaders for GlideUrl models. Each URL is passed through
 * GlideUrlUtils.sanitizeHeaders and then fetched by a KKVolleyStreamFetcher, which refuses network
 * loads while the session is offline. The factory either takes a RequestQueue and request factory
 * directly, or, given a Context, lazily creates one Volley queue that is shared by every factory
 * built that way.
 */
package com.brivalor.api.framework.glide.volley;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.integration.volley.VolleyRequestFactory;
import com.bumptech.glide.integration.volley.VolleyStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import app.glide.GlideUrlUtils;

public class VolleyUrlModelLoader implements ModelLoader<GlideUrl, InputStream> {

    public static class UrlModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * volatile lets the double-checked creation in getRequestQueue publish a fully built queue
         * to other threads.
         */
        private static volatile RequestQueue sharedRequestQueue;
        private final RequestQueue requestQueue;
        private final VolleyRequestFactory requestFactory;

        public UrlModelLoaderFactory(Context context) {
            this(getRequestQueue(context));
        }

        public UrlModelLoaderFactory(RequestQueue client) {
            this(client, VolleyStreamFetcher.DEFAULT_REQUEST_FACTORY);
        }

        public UrlModelLoaderFactory(RequestQueue client, VolleyRequestFactory requestFactory) {
            this.requestFactory = requestFactory;
            this.requestQueue = client;
        }

        private static RequestQueue getRequestQueue(Context context) {
            // The unsynchronized check keeps later calls free of locking. The second check inside
            // the lock stops two threads that both passed the first check from creating two
            // queues.
            if (sharedRequestQueue == null) {
                synchronized (UrlModelLoaderFactory.class) {
                    if (sharedRequestQueue == null) {
                        sharedRequestQueue = Volley.newRequestQueue(context);
                    }
                }
            }
            return sharedRequestQueue;
        }

        @Override
        public void teardown() { }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Every loader built here shares this factory's queue and request factory.
            return new VolleyUrlModelLoader(requestQueue, requestFactory);
        }
    }

    private final RequestQueue requestQueue;
    private final VolleyRequestFactory requestFactory;

    public VolleyUrlModelLoader(RequestQueue client) {
        this(client, VolleyStreamFetcher.DEFAULT_REQUEST_FACTORY);
    }

    public VolleyUrlModelLoader(RequestQueue client, VolleyRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
        this.requestQueue = client;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        GlideUrl url = GlideUrlUtils.sanitizeHeaders(model);
        // A null result from sanitizeHeaders yields null, meaning Glide gets no load data for this
        // URL.
        return url != null ? new LoadData<>(url, new KKVolleyStreamFetcher(requestQueue, url, requestFactory)) : null;
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Empty URL strings are declined, so Glide does not choose this loader for them.
        return !model.toStringUrl().isEmpty();
    }

}
