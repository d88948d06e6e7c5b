package com.brivalor.discover.model;

import com.brivalor.service.object.ublog.Criteria;

/**
 * Opens the page of a uri; the setters return the navigator for chaining.
 */
public interface DiscoverNavigator {
    DiscoverNavigator setUri(String uri);

    DiscoverNavigator setTitle(String title);

    DiscoverNavigator setCriteria(Criteria criteria);

    void navigate();
}
