/*
 * Row click handler for SessionPlaylistAdapter that reads the position stored in the clicked
 * view's tag and passes it as position and id to the item listener, if one is set.
 */
package com.brivalor.wear.ui.adapter;

import android.view.View;

class PlaylistItemClickListener implements View.OnClickListener {
    final SessionPlaylistAdapter adapter;

    PlaylistItemClickListener(SessionPlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (Integer) view.getTag();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, view, pos, pos);
        }
    }
}
