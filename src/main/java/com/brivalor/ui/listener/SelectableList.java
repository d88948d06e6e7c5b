/*
 * Contract for a track list with per-position selection, select-all and clear, returning its full
 * and selected songs as non-null lists.
 */
package com.brivalor.ui.listener;

import org.jetbrains.annotations.NotNull;

import com.brivalor.service.object.Track;

import java.util.List;

public interface SelectableList {

    int getCount();

    void setSelected(int position, boolean selected);

    boolean isSelected(int position);

    void selectAll();

    void clearSelection();

    void deselect(int position);

    @NotNull
    List<Track> getSongs();

    @NotNull
    List<Track> getSelectedSongs();

}
