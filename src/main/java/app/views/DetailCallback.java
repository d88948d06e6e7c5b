/*
 * Listener interface for count, title, range, favourite and episode-download updates, plus
 * argument-less signals such as refresh, finish, retry and clear; implementers supply all
 * behaviour.
 */
package app.views;

import app.card.PodcastEpisode;
import com.brivalor.service.db.entity.PodcastDownloadEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DetailCallback {

    void onCountUpdated(int count);

    void onRefresh();

    void onTitleChanged(@NotNull String item, boolean playlist);

    void onRangeChanged(int index, int position);

    void onFinish();

    void onStart3();

    void onStop3();

    void onResume3();

    void onFavoriteChanged(boolean index);
    /**
     * The episode carries @NotNull, while the download entity carries @Nullable.
     */
    void onEntityChanged(@NotNull PodcastEpisode index, @Nullable PodcastDownloadEntity podcastDownloadEntity);

    void onRetry();

    void onClear();

    void onStateChanged(boolean source, @NotNull PodcastEpisode position, boolean current);

}
