package com.brivalor.library.widget;

/**
 * A list whose items can be taken out and put back at a position, as when rows are reordered.
 */
public interface EditableList {
    Object removeItem(int position);

    void insertItem(int position, Object item);
}
