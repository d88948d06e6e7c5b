/*
 * Builds a playlist card from a TrendChartCardEntity, taking title, captions, links, description
 * and id from its chart and turning each chart song into a "title - artist" line in chartLines.
 * Construction fails with a RuntimeException when the chart lists fewer than five songs. getTitle
 * passes the title through LabelFormatter with a "#Chart" label, and track reports the playlist
 * with a final flag of true.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.ChartSongEntity;
import com.brivalor.api.implementation.discover.entity.TrendChartCardEntity;
import com.brivalor.discover.model.DiscoverReporter;
import com.brivalor.service.object.ublog.Criteria;
import com.brivalor.service.util.LabelFormatter;

import java.util.ArrayList;
import java.util.List;

public class TrendChartCard extends PlaylistCard {
    public String chartSubtitle = "";
    public ArrayList<String> chartLines = new ArrayList<>();

    TrendChartCard(TrendChartCardEntity remoteData) {
        super(remoteData);
        // These assignments run after super(remoteData), so the chart's values replace any that
        // the PlaylistCard constructor set for the same fields.
        this.title = remoteData.chart.title;
        this.chartSubtitle = remoteData.chart.caption;
        this.subtitle = remoteData.chart.subtitle;
        clickUrl = remoteData.chart.clickUrl;
        linkUri = remoteData.chart.linkUri;
        description = remoteData.chart.description;
        id = remoteData.chart.id;
        parseSongs(remoteData.chart.trackList.songs);
        applyExtras(remoteData.chart.extras);
        parseImages(remoteData.chart.images, images);
    }

    private void parseSongs(List<ChartSongEntity> songs) {
        // Example: four songs throw here; seven songs pass and yield seven lines, kept in list
        // order.
        if (songs.size() < 5) {
            throw new RuntimeException("Chart must have five songs.");
        }
        for (ChartSongEntity song : songs) {
            chartLines.add(song.title + " - " + song.artistName);
        }
    }

    @Override
    public String getTitle() {
        return LabelFormatter.format("#Chart", title);
    }

    @Override
    public int getType() {
        return 36;
    }

    @Override
    protected void track(DiscoverReporter reporter, Criteria criteria) {
        reporter.reportPlaylist(getPlaylistId(), title, subtitle, criteria,  true);
    }
}
