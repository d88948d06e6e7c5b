package app.views;

import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;

import java.util.List;

import app.annotation3.l_2;
import app.annotation3.m_2;

/**
 * Callbacks for the list's loading, loaded, empty and error states, and for item, selection, page
 * and count changes.
 */
public interface ListCallback {

    void onLoading();

    void onLoaded();

    void onEmpty();

    void onError();

    void onListLoaded(@l_2 String listId, @l_2 List<PodcastEpisode> podcastEpisodes);

    void onItemInserted(int listId, @l_2 String podcastEpisode);

    void onItemUpdated(@l_2 PodcastEpisode index, int podcastEpisode);

    void onItemChanged(@l_2 String index, @l_2 PodcastEpisode podcastEpisode, int listId);

    /**
     * onSelected annotates its argument with m_2, and onDeselected uses l_2.
     */
    void onSelected(@m_2 PodcastChannelInfo index);

    void onDeselected(@l_2 PodcastChannelInfo index);

    void onPageChanged(int index);

    void onCountChanged(int count);
    void onPositionChanged(int index);

}
