package com.sdk.impl;

import com.sdk.imp.internal.loader.AdData;
import com.sdk.imp.picks.PicksLoader;
import com.sdk.imp.picks.PicksResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad request for a slot: collects the request settings and sends them through the slot's
 * PicksLoader; the answer goes to the listener as an AdResponse.
 */
public class AdRequest {

    public interface AdRequestListener {
        void onSuccess(AdResponse response);

        void onFailure(AdResponse response);
    }

    private final PicksLoader loader;
    private final Map<String, String> params = new HashMap<>();
    private AdRequestListener listener;
    private int maxAds = 1;

    public AdRequest(String posId) {
        loader = new PicksLoader(posId);
        loader.setListener(new PicksLoader.AdRequestListener() {
            @Override
            public void onLoaded(PicksResponse response) {
                if (listener != null) {
                    listener.onSuccess(new AdResponse(response.getCode(), response.getAds()));
                }
            }

            @Override
            public void onFailed(PicksResponse response) {
                if (listener != null) {
                    listener.onFailure(new AdResponse(response.getCode(),
                            response.getAds() != null ? response.getAds() : new ArrayList<AdData>()));
                }
            }
        });
    }

    public void setListener(AdRequestListener listener) {
        this.listener = listener;
    }

    /** The most ads one answer may carry. */
    public void setMaxAdsToLoad(int maxAds) {
        this.maxAds = maxAds;
    }

    public void setPageSize(int pageSize) {
        params.put("pg", String.valueOf(pageSize));
    }

    public void setAdType(int adType) {
        params.put("adtype", String.valueOf(adType));
    }

    public void setRequestMode(int mode) {
        params.put("mode", String.valueOf(mode));
    }

    public void setPreload(boolean preload) {
        params.put("preload", preload ? "1" : "0");
    }

    public void setExtraParams(Map<String, String> extraParams) {
        params.putAll(extraParams);
    }

    /** Sends the request; the listener hears the answer. */
    public void load() {
        loader.setExtraParams(params);
        loader.request(maxAds);
    }
}
