/*
 * Callback interface for changes to a list of PodcastEpisode items: a general data-changed signal,
 * plus add, remove and update notices that carry the episode and its position.
 */
package app.callbacks;

import app.card.PodcastEpisode;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import com.brivalor.service.db.entity.PodcastDownloadEntity;

public interface ListItemListener {
    void onDataChanged();

    void onItemAdded(@NotNull PodcastEpisode episode, int position);

    void onItemRemoved(@NotNull PodcastEpisode episode, int position);

    /**
     * The download entity may be null, and isManualRemoved is passed alongside it.
     */
    void onItemUpdated(@NotNull PodcastEpisode episode, boolean isManualRemoved, @Nullable2 PodcastDownloadEntity entity, int position);
}
