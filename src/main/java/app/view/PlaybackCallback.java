/*
 * Receives ad events for an AdType: the result of a request with its AdError, a load with whether
 * content was shown and the AdAction, status updates with local and other data, and errors
 * reported by AdState.
 */
package app.view;

import app.ad.AdAction;
import app.ad.AdError;
import app.ad.AdState;
import app.ad.AdType;

import org.jetbrains.annotations.NotNull;

public interface PlaybackCallback {

    void onRequest(@NotNull AdType adType, @NotNull AdError adError, @NotNull String data);

    void onLoaded(@NotNull AdType adType, boolean didShowContent, @NotNull AdAction adAction, @NotNull String data);

    void onStatus(@NotNull AdType adType, @NotNull String localData, @NotNull String data);

    void onError(@NotNull AdState adState, @NotNull String data);
}
