package app.views;

import app.card.PodcastEpisode;

import app.annotation3.l_2;

public interface ItemCallback {

    /**
     * Receives the clicked episode, which is annotated with l_2.
     */
    void onItemClicked(@l_2 PodcastEpisode index);

}
