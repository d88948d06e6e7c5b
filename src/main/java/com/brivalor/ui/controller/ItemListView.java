package com.brivalor.ui.controller;

import com.brivalor.service.object.LanriVexSession;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

/**
 * A list of LanriVexSession items. getItem never returns null, but setItems accepts a null list.
 */
public interface ItemListView {
    void setTitle(@NotNull String title);
    void notifyDataChanged();
    void setItemChecked(int position, boolean checked);
    void selectItemById(long id);
    void setItems(@Nullable2 List<? extends LanriVexSession> items, boolean isSelectAll);
    void removeItemAt(int idx);
    void scrollToTop();
    void clearItems();
    @NotNull LanriVexSession getItem(int idx);
    int getCount();
    int getSelectedIndex();
}
