/*
 * Listener for a non-null PodcastFeaturedInfo, show and hide signals, and position changes.
 */
package app.views;

import app.card.PodcastFeaturedInfo;

import org.jetbrains.annotations.NotNull;

public interface VisibleCallback {

    void onVisibleEntity(@NotNull PodcastFeaturedInfo index);

    void onShow();

    void onHide();

    void onPositionChanged(int index);

}
