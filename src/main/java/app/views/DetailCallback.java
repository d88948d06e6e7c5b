package app.views;

import app.card.PodcastEpisode;
import com.brivalor.service.db.entity.PodcastDownloadEntity;

import app.annotation3.l_2;
import app.annotation3.m_2;

public interface DetailCallback {

    void onCountUpdated(int count);

    void onRefresh();

    void onTitleChanged(@l_2 String item, boolean playlist);

    void onRangeChanged(int index, int position);

    void onFinish();

    void onStart3();

    void onStop3();

    void onResume3();

    void onFavoriteChanged(boolean index);
    /**
     * The episode carries l_2, while the download entity carries m_2.
     */
    void onEntityChanged(@l_2 PodcastEpisode index, @m_2 PodcastDownloadEntity podcastDownloadEntity);

    void onRetry();

    void onClear();

    /**
     * Two boolean flags come before and after the episode, so keep their order when calling.
     */
    void onStateChanged(boolean source, @l_2 PodcastEpisode position, boolean current);

}
