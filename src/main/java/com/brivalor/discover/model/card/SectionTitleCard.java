/*
 * Section header card holding a title, a click URL, an expanded flag and a child list that starts
 * empty and grows through addChildren. These fields decide whether the section has anything behind
 * it, which label it shows and which report it sends.
 */
package com.brivalor.discover.model.card;

import com.brivalor.discover.model.DiscoverReporter;
import com.brivalor.service.object.ublog.Criteria;

import java.util.ArrayList;
import java.util.List;

public class SectionTitleCard extends EventCard {
    private boolean expanded;
    private List<EventCard> children;

    public SectionTitleCard(String id, String title, String url, boolean isExpand) {
        super(id);
        this.title = title;
        this.clickUrl = url;
        this.expanded = isExpand;
        children = new ArrayList<>();
    }

    public boolean hasContent() {
        // Either a non-empty URL or at least one child is enough; a null or empty URL with no
        // children gives false.
        return (clickUrl != null && !clickUrl.isEmpty()) || children.size() != 0;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getTypeName() {
        return title;
    }

    @Override
    public String getDisplayName() {
        // Falls back to the title when sectionName is null or empty.
        return (sectionName != null && !sectionName.isEmpty()) ? sectionName : title;
    }

    public void addChildren(List<EventCard> children) {
        this.children.addAll(children);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void track(DiscoverReporter reporter, Criteria criteria) {
        if (expanded) {
            // Expanded sections report the section name; collapsed ones report the click URL
            // instead.
            reporter.reportSectionExpand(title, sectionName, criteria);
        } else {
            reporter.reportSectionLink(title, clickUrl, criteria);
        }
    }
}
