package com.brivalor.ui.listItem;

import com.brivalor.ui.listener.SearchClickListener;

public class ListenerListItem extends ListItem {
    public String title;
    public SearchClickListener listener;
    /**
     * Separate from the inherited viewType field; the two are independent.
     */
    public int viewType2;

    public ListenerListItem() {
    }
}
