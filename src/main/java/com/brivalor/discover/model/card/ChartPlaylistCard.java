/*
 * Builds a chart card from a song-playlist entity. It keeps a list of "song - artist" entry lines
 * and a millisecond value derived from the source's createdAt, and it navigates through the
 * featured-tracks loader. An entity with fewer than five songs is rejected.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import app.format.ArtistRoleFormatter;
import com.brivalor.api.implementation.discover.entity.SongPlaylistEntity;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.service.util.ShareTextUtil;

import java.util.ArrayList;
import java.util.List;

public class ChartPlaylistCard extends OnlinePlaylistCard2 {
    public ArrayList<String> chartEntries = new ArrayList<>();
    /**
     * Holds sourceInfo.createdAt scaled by 1000, so 120 becomes 120000.
     */
    public long durationMillis;

    ChartPlaylistCard(SongPlaylistEntity entity) {
        super(entity);
        subtitle = entity.contentInfo.title;
        label = entity.contentInfo.label;
        clickUrl = entity.contentInfo.coverUri;
        playUrl = entity.contentInfo.playUri;
        description = entity.contentInfo.shareUrl;
        title = entity.contentInfo.playlistId;
        // Multiplying by the long literal keeps the product in long arithmetic, so a large value
        // does not wrap at int range.
        durationMillis = entity.contentInfo.sourceInfo.createdAt * 1000L;
        buildChartEntries(entity.contentInfo.sourceInfo.songs);
        setActions(entity.contentInfo.moreActions);
        addCovers(entity.contentInfo.coverPhotoInfos, covers);
    }

    private void buildChartEntries(List<SongPlaylistEntity.SongInfo> songInfos) {
        if (songInfos.size() < 5) {
            // Five or more songs are all kept, while fewer throws a RuntimeException out of the
            // constructor.
            throw new RuntimeException("Chart must have five songs.");
        }
        for (SongPlaylistEntity.SongInfo songInfo : songInfos) {
            // Entries follow the list order, each made of the song name, " - ", and then the
            // formatted artist.
            chartEntries.add(songInfo.songName + " - " + ArtistRoleFormatter.format(songInfo.artistRole, songInfo.artistName));
        }
    }

    @Override
    public int getCardType() {
        return 35;
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        callbacks.loadFeaturedTracks(getPlaylistId(), subtitle, label, behaviorCriteria, true);
    }

    @Override
    public String getSubtitle() {
        return ShareTextUtil.buildPlaylistShareText("#Chart", subtitle);
    }

    @Override
    public String getFooterText() {
        return "chart-playlist-cover";
    }
}
