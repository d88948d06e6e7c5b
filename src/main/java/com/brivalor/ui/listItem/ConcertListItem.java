/*
 * Row for an EventItem and its title, with the event id copied into extras under "concert_id".
 */
package com.brivalor.ui.listItem;

import com.brivalor.service.object.EventItem;

public class ConcertListItem extends ListItem {
    public String title;
    public EventItem concert;

    public ConcertListItem(EventItem concert, String title) {
        this.title = title;
        this.concert = concert;
        // A null concert throws NullPointerException here.
        this.extras.putInt("concert_id", (int) concert.eventId);
    }
}
