/*
 * Loads a VAST ad, preferring a cached copy and falling back to a network parse. onStream is
 * handed a cache key and stream; a readable, unexpired VastModel is bound to the AdData and passed
 * straight to the listener. Any other outcome evicts the entry under that key. It then either
 * parses the VAST at url with VastParser or fails with NOT_WIFI_ERROR, depending on priority and
 * LoadController.isWifiRequired. A successful parse is bound, written to the cache under cacheKey,
 * and delivered. A failed parse is reported to VastTracker and as a PARSE_FAIL event before the
 * listener hears of it.
 */
package com.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.api.AdConstants;
import com.sdk.api.AdController;
import com.sdk.api.AdError;
import com.sdk.imp.cache.CacheHelper;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;

import com.sdk.utils.FileUtils;

import java.io.InputStream;

final class AdLoadCallback implements CacheHelper.StreamCallback {
        /**
         * Used only on the fallback path as the VAST address for VastParser.parse; a valid cache
         * hit never touches it.
         */
        final String url;
        final LoadController.LoadResultListener listener;
        final AdData adData;
        final AdController adController;
        final Context context;
        /**
         * Key for storing a freshly parsed model via CacheHelper.putObject; the key read from is
         * the s passed to onStream.
         */
        final String cacheKey;

        AdLoadCallback(final AdController adController, final AdData adData, final LoadController.LoadResultListener loadResultListener, final Context context, final String url, final String cacheKey) {
            this.adController = adController;
            this.adData = adData;
            this.listener = loadResultListener;
            this.context = context;
            this.url = url;
            this.cacheKey = cacheKey;
        }

        @Override
        public void onStream(final String s, final InputStream inputStream) {
            // A null stream or empty key skips to the fallback below, which still calls
            // removeEntry with s.
            if (inputStream != null && !TextUtils.isEmpty(s)) {
                final Object cached = FileUtils.readObject(inputStream);
                // Anything other than a VastModel, including a null read, counts as a miss.
                if (cached != null && cached instanceof VastModel) {

                    final VastModel vastModel = (VastModel) cached;
                    final boolean cacheExpired = vastModel.isCacheExpired(s);
                    FileUtils.toKey(s);

                    // The model judges its own expiry against the key s; an expired model takes
                    // the same evict-and-reparse path as a miss.
                    if (!cacheExpired) {

                        // Cache hits report start and success back to back with zero duration.
                        adController.reportEvent(AdConstants.EventType.PARSE_START, 0, 0L);
                        adController.reportEvent(AdConstants.EventType.PARSE_SUCCESS, 0, 0L);

                        vastModel.bindAdPlayer(adData, true);
                        this.listener.onSuccess(vastModel);
                        return;
                    }
                }
            }
            FileUtils.toKey(s);

            // Evicting here means the old entry for s is gone even when the parse below fails or
            // is skipped.
            CacheHelper.removeEntry(s);

            // priority 80 is exempt from the Wi-Fi check
            if (adData.getPriority() == 80 || !LoadController.isWifiRequired(this.context, this.adController)) {
                this.adController.reportEvent(AdConstants.EventType.PARSE_START, 0, 0L);
                final VastParser vastParser = new VastParser();
                vastParser.setLoader(this.adData);
                vastParser.parse(this.url, new VastParser.ParseCallback() {
                    @Override
                    public void onError(final VastModel vastModel, final AdError error, final int code) {
                        // videoUrl stays null when the parser returned no partial model, and is
                        // sent as the media field of the fail event.
                        String videoUrl = null;
                        if (vastModel != null) {
                            videoUrl = vastModel.getVideoUrl(context);
                        }

                        if (null != vastModel) {
                            vastModel.bindAdPlayer(adData, true);
                        }

                        if (null != vastModel) {
                            VastTracker.reportError(vastModel, code);
                        }

                        // Duration is measured from the static LoadController.loadStartTime, a
                        // value shared by all loads rather than held per callback.
                        adController.reportEventWithMedia(AdConstants.EventType.PARSE_FAIL, error.getCode(), System.currentTimeMillis() - LoadController.loadStartTime, 0L, videoUrl);

                        listener.onFailure(error);
                    }

                    @Override
                    public void onSuccess(final VastModel vastModel) {
                        adController.reportEvent(AdConstants.EventType.PARSE_SUCCESS, 0, System.currentTimeMillis() - LoadController.loadStartTime);
                        vastModel.bindAdPlayer(adData, true);
                        // The listener is notified right after putObject is called, without
                        // waiting for its status; only status 1 stamps the current time into
                        // AdConfig under the key derived from the stored name.
                        CacheHelper.putObject(cacheKey, vastModel, new CacheHelper.StatusCallback() {
                            @Override
                            public void onStatus(String name, int status) {
                                if (status == 1) {
                                    AdConfig.setLongSetting(FileUtils.toKey(name), System.currentTimeMillis());
                                }
                            }
                        });
                        listener.onSuccess(vastModel);
                    }
                });
            } else {
                // The listener is told before the event is sent; code 100 marks this branch in the
                // PARSE_FAIL event.
                this.listener.onFailure(AdError.NOT_WIFI_ERROR);
                this.adController.reportEvent(AdConstants.EventType.PARSE_FAIL, 100, 0L);
            }
        }
    }
