package com.brivalor.ui.listItem;

import com.brivalor.service.object.EventItem;

/**
 * Row for a user EventItem and its title. The constructor stores eventId in extras as a long under
 * "msno".
 */
public class UserListItem extends ListItem {
    public String title;
    public EventItem user;

    public UserListItem(EventItem user, String title) {
        this.title = title;
        this.user = user;
        this.extras.putLong("msno", user.eventId);
    }
}
