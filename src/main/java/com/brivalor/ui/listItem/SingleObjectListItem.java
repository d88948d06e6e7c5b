package com.brivalor.ui.listItem;

import com.brivalor.service.object.Track;

/**
 * Row wrapping a single Track, which stays null until assigned.
 */
public class SingleObjectListItem extends ListItem {
    public Track item;

    public SingleObjectListItem() {
    }
}
