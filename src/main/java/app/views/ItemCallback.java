package app.views;

import app.card.PodcastEpisode;

import org.jetbrains.annotations.NotNull;

public interface ItemCallback {

    /**
     * Receives the clicked episode, which is annotated with @NotNull.
     */
    void onItemClicked(@NotNull PodcastEpisode index);

}
