/*
 * Row kinds for AlbumListAdapter: 0 marks a track row and 1 the trailing loading row.
 */
package com.brivalor.wear.ui.adapter;

class ListViewType {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    final AlbumListAdapter adapter;

    private ListViewType(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }
}
