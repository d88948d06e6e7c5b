package app.view;

import app.ad.AdAction;
import app.ad.AdError;
import app.ad.AdState;
import app.ad.AdType;

import app.annotation3.NonNull2;

/**
 * Every argument of every callback is non-null, including the trailing data string.
 */
public interface PlaybackCallback {

    void onRequest(@NonNull2 AdType adType, @NonNull2 AdError adError, @NonNull2 String data);

    void onLoaded(@NonNull2 AdType adType, boolean didShowContent, @NonNull2 AdAction adAction, @NonNull2 String data);

    void onStatus(@NonNull2 AdType adType, @NonNull2 String localData, @NonNull2 String data);

    void onError(@NonNull2 AdState adState, @NonNull2 String data);
}
