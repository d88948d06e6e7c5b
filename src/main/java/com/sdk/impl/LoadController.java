package com.sdk.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sdk.api.AdController;
import com.sdk.api.AdError;
import com.sdk.imp.cache.CacheHelper;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.utils.ThreadUtils;

import java.util.HashMap;

/**
 * Loads the material of one picked ad: its VAST model, from the cache while it is fresh, else
 * parsed anew. The result reaches the LoadCallback on the main thread, with a map from the ad's
 * video URL to the path it plays from.
 */
public class LoadController {

    public interface LoadCallback {
        void onLoaded(HashMap<String, String> params, VastModel model);

        void onLoadFailed(AdError error);
    }

    public interface LoadResultListener {
        void onSuccess(VastModel model);

        void onFailure(AdError error);
    }

    /** When the latest material load started; parse durations are counted from it. */
    public static long loadStartTime;

    public static void load(final AdController controller, final Context context, final AdData ad, final LoadCallback callback) {
        loadStartTime = System.currentTimeMillis();
        final String vast = ad.getContent();
        if (vast == null || vast.isEmpty()) {
            postFailure(callback, AdError.UNKNOWN_ERROR);
            return;
        }
        String cacheKey = ad.getPosId() + "_" + vast.hashCode();
        CacheHelper.readStream(cacheKey, new AdLoadCallback(controller, ad, new LoadResultListener() {
            @Override
            public void onSuccess(VastModel model) {
                HashMap<String, String> params = new HashMap<>();
                String videoUrl = ad.getVideoUrl();
                if (videoUrl != null) {
                    params.put(videoUrl, CacheHelper.hasEntry(videoUrl) ? CacheHelper.getCachePath(videoUrl) : videoUrl);
                }
                ThreadUtils.runOnMainThread(new DeferredCallback(callback, params, model));
            }

            @Override
            public void onFailure(AdError error) {
                postFailure(callback, error);
            }
        }, context, vast, cacheKey));
    }

    /**
     * True when videos may load on Wi-Fi only (the "video_only_wifi" setting) and the device is
     * not on Wi-Fi now.
     */
    public static boolean isWifiRequired(Context context, AdController controller) {
        if (!AdConfig.getBooleanSetting("video_only_wifi", false)) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info == null || info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    private static void postFailure(final LoadCallback callback, final AdError error) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onLoadFailed(error);
            }
        });
    }
}
