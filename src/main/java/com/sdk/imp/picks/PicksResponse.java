package com.sdk.imp.picks;

import com.sdk.imp.internal.loader.AdData;

import java.util.List;

/**
 * The answer to a picks request: its ads, or the code of its failure.
 */
public class PicksResponse {
    private final int code;
    private final List<AdData> ads;

    PicksResponse(int code, List<AdData> ads) {
        this.code = code;
        this.ads = ads;
    }

    public List<AdData> getAds() {
        return ads;
    }

    public int getCode() {
        return code;
    }
}
