package com.brivalor.feature.carmode.model;

import com.brivalor.domain.usecase.implementation.CurrentMergedPlaylistUseCase;
import com.brivalor.library.media.QueueItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The songs now playing in car mode, as merged from the normal list and the play queue. Between
 * start and stop every change of that list is passed on.
 */
public class CarModeModel implements CurrentMergedPlaylistUseCase.PlaylistChangeListener {
    public interface CarModeModelListener {
        void onSongsChanged(List<QueueItem> songs);
    }

    private final CurrentMergedPlaylistUseCase playlistUseCase;
    private final List<CarModeModelListener> listeners = new CopyOnWriteArrayList<>();

    public CarModeModel(CurrentMergedPlaylistUseCase playlistUseCase) {
        this.playlistUseCase = playlistUseCase;
    }

    public void addListener(CarModeModelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        playlistUseCase.addListener(this);
    }

    public void stop() {
        playlistUseCase.removeListener(this);
    }

    public void refresh() {
        final List<QueueItem> songs = playlistUseCase.getNowplayingList();
        for (CarModeModelListener listener : listeners) {
            listener.onSongsChanged(songs);
        }
    }

    @Override
    public void onPlaylistChanged() {
        refresh();
    }
}
