package com.brivalor.api.framework.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.ExecutorDelivery;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.brivalor.api.framework.glide.volley.VolleyCacheModelLoader;
import com.brivalor.api.framework.glide.volley.VolleyUrlModelLoader;
import com.brivalor.service.image.CacheTreat;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Executor;

import app.api.ApiCallbacks;
import executor.ApiExecutor;

/**
 * Runs requests on one Volley queue over the given HTTP stack; answers and failures are delivered
 * through callbackExecutor.
 */
public class VolleyExecutor implements ApiExecutor {
    private static final int THREAD_POOL_SIZE = 4;

    private final RequestQueue requestQueue;

    public VolleyExecutor(Context context, BaseHttpStack httpStack, Executor callbackExecutor) {
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(httpStack), THREAD_POOL_SIZE, new ExecutorDelivery(callbackExecutor));
        requestQueue.start();
    }

    @Override
    public void execute(ApiCallbacks<?> api, Object tag) {
        ApiRequest request = new ApiRequest(api);
        request.setTag(tag);
        requestQueue.add(request);
    }

    @Override
    public void cancelAll(Object tag) {
        if (tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    @Override
    public ModelLoaderFactory<CacheTreat, InputStream> createCacheLoaderFactory() {
        return new VolleyCacheModelLoader.CacheModelLoaderFactory(requestQueue);
    }

    @Override
    public ModelLoaderFactory<GlideUrl, InputStream> createUrlLoaderFactory() {
        return new VolleyUrlModelLoader.UrlModelLoaderFactory(requestQueue);
    }
}
