/*
 * Host-side contract for placing ads in a fragment. It reports pause, visibility and showing
 * state, accepts an optional AdController, keeps PlaybackCallback listeners, loads and shows ads
 * by AdType, and returns a ViewLifecycle for a placement string. The nested helper lets callers
 * leave out showAd's playing argument by passing a bit mask that says which arguments take their
 * default.
 */
package app.ads;

import android.content.Context;

import androidx.lifecycle.LifecycleEventObserver;

import app.ad.AdType;
import app.ad.DisplayAdUIInfo;
import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import app.view.PlaybackCallback;
import app.view.ViewLifecycle;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

public interface AdFragmentHost {
    boolean isPaused();

    boolean isVisible();

    void setupAd(@NotNull AdType adType);

    void initialize(@NotNull Context context);

    void setAdController(@Nullable2 AdController adController);

    void onResume2();

    void onPause2();

    void addListener(@NotNull PlaybackCallback callback);

    @Nullable2
    DisplayAdUIInfo getCurrentAd();

    void loadAd(@NotNull AdType adType);

    @Nullable2
    ViewLifecycle getAd(@NotNull String placement);

    void removeListener(@NotNull PlaybackCallback callback);

    void destroy();

    /**
     * Deprecated, with AdFragmentCallback onResume() and onPause() named as the replacement, so
     * new code should not depend on this observer.
     */
    @NotNull
    @Deprecated(
            message = "Use AdFragmentCallback onResume() / onPause()",
            replaceWith = @ReplaceWith(
                    expression = "AdFragmentCallback.onResume(), AdFragmentCallback.onPause()",
                    imports = {}
            )
    )
    LifecycleEventObserver getLifecycleObserver();

    boolean isAdShowing();

    void hideAd();

    void showAd(@NotNull AdType adType, @NotNull String sessionId, boolean playing);

    final class AdFragmentDefaults {
        // Fills in showAd's default playing = true when bit 4 of mask is set
        public static void showAdWithDefaults(
                AdFragmentHost fragment,
                AdType adType,
                String sessionId,
                boolean playing,
                int mask,
                Object superCall
        ) {
            // Any non-null superCall throws UnsupportedOperationException before showAd runs, so
            // callers must pass null here.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAd");
            }
            // Example: mask 4 with playing false calls showAd with true; mask 0 or 1 passes
            // playing through unchanged, because only the value-4 bit is tested.
            fragment.showAd(adType, sessionId, (mask & 4) != 0 ? true : playing);
        }
    }
}
