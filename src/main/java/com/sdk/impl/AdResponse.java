package com.sdk.impl;

import com.sdk.imp.internal.loader.AdData;

import java.util.List;

/**
 * The answer to an AdRequest: the ads it brought, or the code of its failure.
 */
public class AdResponse {
    private final int code;
    private final List<AdData> ads;

    AdResponse(int code, List<AdData> ads) {
        this.code = code;
        this.ads = ads;
    }

    public List<AdData> getAds() {
        return ads;
    }

    public int getErrorCode() {
        return code;
    }
}
