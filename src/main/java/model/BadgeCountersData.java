package model;

import java.util.ArrayList;
import java.util.List;

import app.badge.model.BadgeCounterDataEntity;
import app.badge.model.BadgeCounterEntity;

/**
 * The counters of one badge and the time they were calculated.
 */
public class BadgeCountersData {
    private final List<BadgeCounterItem> counters = new ArrayList<>();
    private final long accumulationPoint;

    public BadgeCountersData(BadgeCounterDataEntity data) {
        for (BadgeCounterEntity entity : data.getBadgeCounters()) {
            counters.add(new BadgeCounterItem(entity));
        }
        accumulationPoint = data.getCalculatedAt() == null ? -1 : data.getCalculatedAt();
    }

    public List<BadgeCounterItem> getCounters() {
        return counters;
    }

    public long getAccumulationPoint() {
        return accumulationPoint;
    }
}
