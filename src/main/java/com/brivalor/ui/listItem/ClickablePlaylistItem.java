/*
 * Pairs a UserPlaylist with its row's click listener; both public fields start null.
 */
package com.brivalor.ui.listItem;

import android.view.View;

import com.brivalor.service.object.UserPlaylist;

public class ClickablePlaylistItem extends ListItem {
    public UserPlaylist item;
    public View.OnClickListener clickListener;

    public ClickablePlaylistItem() {
    }
}
