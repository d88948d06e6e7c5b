package app.views;

import app.card.PodcastChartInfo;

import app.annotation3.m_2;

public interface AlbumCallback {

    /**
     * Both album callbacks receive a PodcastChartInfo annotated with m_2.
     */
    void onAlbumAdded(@m_2 PodcastChartInfo index);

    void onAlbumRemoved(@m_2 PodcastChartInfo index);

    void onShow();

    void onHide();

    void onItemRemoved(int index);

    void onItemMoved(int index);

}
