package com.brivalor.toolkit.listview.adapter;

/**
 * An adapter whose rows can be moved: the row is removed at one position and added at another.
 */
public interface ReorderListAdapter {
    Object removeAtPosition(int position);

    void addAtPosition(int position, Object object);
}
