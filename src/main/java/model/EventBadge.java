package model;

import app.badge.model.EventBadgeEntity;

/**
 * One event badge, filled from its entity by fromEntity.
 */
public class EventBadge {
    private String id = "";
    private String name = "";
    private String description = "";
    private String imageUrl = "";
    private String groupId = "";
    private String moreUrl = "";
    private boolean joined;
    private boolean finished;
    private boolean notified;
    private long receivedTime;
    private long eventDate;
    private long endTime;
    private long reviewEndTime;

    /**
     * Copies the entity's fields into this badge and returns it.
     */
    public EventBadge fromEntity(EventBadgeEntity entity) {
        id = entity.getId();
        name = entity.getTitle();
        description = entity.getDescription();
        imageUrl = entity.getImageUrl();
        groupId = entity.getGroupId();
        moreUrl = entity.getEventUrl();
        joined = entity.isJoin();
        finished = entity.isAchieved();
        notified = entity.isNotified();
        receivedTime = entity.getAchievedAt();
        eventDate = entity.getStartedAt();
        endTime = entity.getEndedAt();
        reviewEndTime = entity.getCountersExpiredAt();
        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isNotified() {
        return notified;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public long getEventDate() {
        return eventDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getReviewEndTime() {
        return reviewEndTime;
    }
}
