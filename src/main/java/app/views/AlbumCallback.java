package app.views;

import app.card.PodcastChartInfo;

import org.jetbrains.annotations.Nullable;

public interface AlbumCallback {

    /**
     * Both album callbacks receive a PodcastChartInfo annotated with @Nullable.
     */
    void onAlbumAdded(@Nullable PodcastChartInfo index);

    void onAlbumRemoved(@Nullable PodcastChartInfo index);

    void onShow();

    void onHide();

    void onItemRemoved(int index);

    void onItemMoved(int index);

}
