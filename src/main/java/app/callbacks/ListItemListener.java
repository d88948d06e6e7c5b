package app.callbacks;

import app.card.PodcastEpisode;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

import com.brivalor.service.db.entity.PodcastDownloadEntity;

/**
 * Each item callback carries the list position, while onDataChanged carries no item detail.
 */
public interface ListItemListener {
    void onDataChanged();

    void onItemAdded(@NonNull2 PodcastEpisode episode, int position);

    void onItemRemoved(@NonNull2 PodcastEpisode episode, int position);

    void onItemUpdated(@NonNull2 PodcastEpisode episode, boolean isManualRemoved, @Nullable2 PodcastDownloadEntity entity, int position);
}
