/*
 * Builds a chart card whose entries are preformatted "song - artist" lines taken from the entity's
 * song list. Navigation goes to the featured-tracks loader with the chart's playlist id.
 * Construction fails when the chart has fewer than five songs.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import app.format.ArtistRoleFormatter;
import com.brivalor.api.implementation.discover.entity.SongPlaylistCard;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.service.util.ShareTextUtil;

import java.util.ArrayList;
import java.util.List;

public class ChartCard extends OnlinePlaylistCard2 {
    public ArrayList<String> chartEntries = new ArrayList<>();
    public String chartSubtitle = "";

    ChartCard(SongPlaylistCard entity) {
        super(entity);
        subtitle = entity.contentInfo.title;
        chartSubtitle = entity.contentInfo.subtitle;
        label = entity.contentInfo.label;
        clickUrl = entity.contentInfo.coverUri;
        playUrl = entity.contentInfo.playUri;
        description = entity.contentInfo.shareUrl;
        title = entity.contentInfo.playlistId;
        // sourceInfo must be present here, and its song list must hold at least five entries or
        // construction stops at this call.
        buildChartEntries(entity.contentInfo.sourceInfo.songs);
        setActions(entity.contentInfo.moreActions);
        addCovers(entity.contentInfo.coverPhotoInfos, covers);
    }

    private void buildChartEntries(List<SongPlaylistCard.SongInfo> songInfos) {
        // A list of five or more songs is kept in full, while four songs throw, so such a chart
        // never becomes a card.
        if (songInfos.size() < 5) {
            throw new RuntimeException("Chart must have five songs.");
        }
        for (SongPlaylistCard.SongInfo songInfo : songInfos) {
            // Each line joins the song name and the formatted artist with " - ", in the list's
            // order.
            chartEntries.add(songInfo.songName + " - " + ArtistRoleFormatter.format(songInfo.artistRole, songInfo.artistName));
        }
    }

    @Override
    public int getCardType() {
        return 36;
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        // The final true is passed where PlaylistCard passes false; otherwise the two cards call
        // the loader the same way.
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
