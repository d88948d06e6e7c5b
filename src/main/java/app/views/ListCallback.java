/*
 * Listener interface for loading, empty and error signals, list and item updates over
 * PodcastEpisode values, channel selection, and page, count and position indices; it holds no
 * behaviour of its own.
 */
package app.views;

import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ListCallback {

    void onLoading();

    void onLoaded();

    void onEmpty();

    void onError();

    void onListLoaded(@NotNull String listId, @NotNull List<PodcastEpisode> podcastEpisodes);

    /**
     * Argument orders differ between similar methods: onItemInserted takes an int then a String,
     * while onItemChanged takes a String, an episode, then an int.
     */
    void onItemInserted(int listId, @NotNull String podcastEpisode);

    void onItemUpdated(@NotNull PodcastEpisode index, int podcastEpisode);

    void onItemChanged(@NotNull String index, @NotNull PodcastEpisode podcastEpisode, int listId);

    /**
     * onSelected annotates its argument with @Nullable, and onDeselected uses @NotNull.
     */
    void onSelected(@Nullable PodcastChannelInfo index);

    void onDeselected(@NotNull PodcastChannelInfo index);

    void onPageChanged(int index);

    void onCountChanged(int count);
    void onPositionChanged(int index);

}
