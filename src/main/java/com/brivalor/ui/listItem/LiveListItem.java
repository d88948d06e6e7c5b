package com.brivalor.ui.listItem;

import com.brivalor.service.object.Streamer;

/**
 * Row for a Streamer and its title. The constructor copies the streamer's id and follower count
 * into extras, so live must not be null.
 */
public class LiveListItem extends ListItem {
    public String title;
    public Streamer live;

    public LiveListItem(Streamer live, String title) {
        this.title = title;
        this.live = live;
        this.extras.putInt("live_id", (int) live.eventId);
        this.extras.putInt("follower_count", live.followerCount);
    }
}
