/*
 * Contract a presenter uses to toggle, load, commit, feed items to and refresh a selection screen.
 */
package com.brivalor.ui.tellus.model;

import java.util.List;

public interface SelectionModel {
    int getSelectedCount();
    boolean toggle(int position, boolean selected);
    void load();
    int getMaxSelection();
    void commit();
    void setItems(List<Object> items);
    void refreshView();
}
