package com.brivalor.feature.carmode.model;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.service.controller.LibraryManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuItemFactory;

/**
 * The car-mode menu: the entries (my playlists, recommended playlists, charts), the library rows
 * with their track counts (offline tracks, collected songs) and the actions (phone mode, quit).
 */
public class CarModeQueueModel {
    public interface Listener {
        void onDataLoaded(List<CarModeItem> items);
    }

    private final MenuItemFactory itemFactory;
    private final LibraryManager libraryController;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public CarModeQueueModel(MenuItemFactory itemFactory, LibraryManager libraryController) {
        this.itemFactory = itemFactory;
        this.libraryController = libraryController;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void load() {
        final List<CarModeItem> items = new ArrayList<>();
        items.add(itemFactory.createEntryItem(1));
        items.add(itemFactory.createEntryItem(2));
        items.add(itemFactory.createEntryItem(3));
        items.add(itemFactory.createLibraryItem(0, libraryController.getDownloadedTracks().size()));
        items.add(itemFactory.createLibraryItem(1, libraryController.getLibraryTrackCount()));
        items.add(itemFactory.createActionItem(1));
        items.add(itemFactory.createActionItem(2));
        for (Listener listener : listeners) {
            listener.onDataLoaded(items);
        }
    }
}
