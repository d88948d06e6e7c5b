package com.brivalor.ui.controller;

import com.brivalor.service.object.LanriVexSession;

import java.util.List;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

/**
 * A list of LanriVexSession items. getItem never returns null, but setItems accepts a null list.
 */
public interface ItemListView {
    void setTitle(@NonNull2 String title);
    void notifyDataChanged();
    void setItemChecked(int position, boolean checked);
    void selectItemById(long id);
    void setItems(@Nullable2 List<? extends LanriVexSession> items, boolean isSelectAll);
    void removeItemAt(int idx);
    void scrollToTop();
    void clearItems();
    @NonNull2 LanriVexSession getItem(int idx);
    int getCount();
    int getSelectedIndex();
}
