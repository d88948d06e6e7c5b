package com.brivalor.feature.carmode.model;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.ui.KKApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.menu.PlaylistRow;

/**
 * The car-mode library: the signed-in user's own playlists, one PlaylistRow each.
 */
public class CarModeSettingsModel {
    public interface Listener {
        void onDataLoaded(List<CarModeItem> items);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void load() {
        final LibraryManager libraryManager = KKApp.getLibraryManager();
        final List<CarModeItem> items = new ArrayList<>();
        for (CplPlaylist playlist : libraryManager.getPlaylists()) {
            items.add(new PlaylistRow(playlist));
        }
        for (Listener listener : listeners) {
            listener.onDataLoaded(items);
        }
    }
}
