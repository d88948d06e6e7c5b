package com.brivalor.ui.listItem;

import android.view.View;

/**
 * Titled row with a click listener and a second view type field.
 */
public class ListenerListItem extends ListItem {
    public String title;
    public View.OnClickListener listener;
    public int viewType2;

    public ListenerListItem() {
    }
}
