package com.sdk.api;

/**
 * Constants shared by the SDK's loaders and views.
 */
public class AdConstants {

    /** The steps of loading and showing an ad that the SDK reports. */
    public enum EventType {
        BS_FINISHED,
        BS_IMPRESSION,
        BS_LEARN_MORE,
        BS_LOAD,
        BS_LOAD_FAIL,
        BS_LOAD_SUCCESS,
        BS_PLAYBACK_ERROR,
        BS_PRELOAD,
        BS_PRELOAD_FAIL,
        BS_PRELOAD_SUCCESS,
        BS_REPLAY,
        BS_SKIP,
        BannerViewController_loadAd,
        BannerViewController_loadBannerFromAd,
        BannerViewController_onAdLoaded,
        BannerViewController_onFailed,
        BannerViewController_parseHtmlData,
        BannerView_loadAd,
        BannerView_onAdPrepareFail,
        BannerView_onAdPrepared,
        BannerView_onBannerImpression,
        BannerView_onClicked,
        BannerView_onFailed,
        BannerView_onLoaded,
        CLICKED,
        GET_VIEW,
        LOAD,
        LOADED,
        LOADFAIL,
        LOAD_PICKS_AD_FAIL,
        LOAD_PICKS_AD_START,
        LOAD_PICKS_AD_SUCCESS,
        LOAD_PICKS_CACHE_FAIL,
        LOAD_PICKS_CACHE_SUCCESS,
        LOAD_PICKS_NET_FAIL,
        LOAD_PICKS_NET_SUCCESS,
        PARSE_FAIL,
        PARSE_START,
        PARSE_SUCCESS,
        START_NET_REQUEST
    }
}
