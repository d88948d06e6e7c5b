package com.brivalor.ui.listener;

import app.annotation3.NonNull2;

import com.brivalor.service.object.Track;

import java.util.List;

/**
 * A list with per-position selection state.
 */
public interface SelectableList {

    int getCount();

    void setSelected(int position, boolean selected);

    boolean isSelected(int position);

    void selectAll();

    void clearSelection();

    void deselect(int position);

    /**
     * Both song getters are declared never to return null.
     */
    @NonNull2
    List<Track> getSongs();

    @NonNull2
    List<Track> getSelectedSongs();

}
