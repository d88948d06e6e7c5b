package app.views;

import app.card.PodcastChannelInfo;

import java.util.List;

import app.annotation3.l_2;
import app.annotation3.m_2;

public interface PlaybackCallback {

    void onStart2();

    void onStop2();

    /**
     * albumId and albumTitle carry m_2, while trackId and channels carry l_2.
     */
    void onMetadataReceived(@m_2 String albumId, @m_2 String albumTitle,
                                   @l_2 String trackId, @l_2 List<PodcastChannelInfo> channels);

    void onProgressUpdated(int progress);

}
