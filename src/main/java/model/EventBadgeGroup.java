package model;

import java.util.ArrayList;
import java.util.List;

import app.badge.model.EventBadgeEntity;
import app.badge.model.EventBadgeGroupDataEntity;

/**
 * A badge group and its badges, in the order the server sends them.
 */
public class EventBadgeGroup {
    private String groupId = "";
    private String description = "";
    private String backgroundImageUrl = "";
    private final List<EventBadge> badges = new ArrayList<>();

    public void setData(EventBadgeGroupDataEntity data) {
        groupId = data.getGroupId();
        description = data.getDescription();
        backgroundImageUrl = data.getBackgroundUrl();
        badges.clear();
        for (EventBadgeEntity entity : data.getEventBadgeGroupBadges()) {
            badges.add(new EventBadge().fromEntity(entity));
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getDescription() {
        return description;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public List<EventBadge> getBadges() {
        return badges;
    }
}
