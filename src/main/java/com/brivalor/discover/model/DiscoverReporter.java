package com.brivalor.discover.model;

import com.brivalor.service.object.ublog.Criteria;

/**
 * Receives the views and clicks that discover cards report.
 */
public interface DiscoverReporter {
    void reportUri(String clickUrl, String title, Criteria criteria);

    void reportPlaylist(String playlistId, String title, String subtitle, Criteria criteria, boolean isChart);

    void reportSectionExpand(String title, String sectionName, Criteria criteria);

    void reportSectionLink(String title, String clickUrl, Criteria criteria);

    void trackPlaylist(String clickUrl, String title, Criteria criteria);

    void trackCategory(String title, String clickUrl, String tag, Criteria criteria);
}
