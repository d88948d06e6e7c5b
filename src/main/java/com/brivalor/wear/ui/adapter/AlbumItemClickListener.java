/*
 * Row click handler for AlbumListAdapter that reads the row position from the view tag and passes
 * it as both position and id to the item listener.
 */
package com.brivalor.wear.ui.adapter;

import android.view.View;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumListAdapter adapter;

    AlbumItemClickListener(AlbumListAdapter adapter) {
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
