/*
 * Builds the history list shown by a HistoryView and sends item selections to that view.
 * reloadList fills one list with a leading track entry followed by the play history, then pushes
 * it to the view. The media listener reruns reloadList when the player removes a track, but only
 * between registerMediaListener and unregisterMediaListener. setView must come before reloadList,
 * any selection or a registered listener firing, because all of them call the view.
 */
package com.brivalor.mylibrary.presenter;

import com.brivalor.library.media.MediaTrack;
import com.brivalor.mylibrary.view.HistoryView;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.object.history.VirtualPlaylistHistoryItem;
import com.brivalor.ui.KKApp;

import java.util.ArrayList;

public class LibraryListPresenter {
    private LibraryManager libraryController;
    private KKPlayerMiddle mediaController;
    private PlaybackService mainThreadRunner;
    private HistoryView view;
    /**
     * Mixed list: index 0 always holds a Track, and the later entries come from getPlayHistory.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private PlaybackListenerAdapter mediaListener = new PlaybackListenerAdapter() {
        @Override
        public void onTrackRemoved(MediaTrack track) {
            // Rebuilding the items first lets refreshList redraw from the new list.
            reloadList();
            view.refreshList();
        }
    };

    public LibraryListPresenter(LibraryManager libraryController, KKPlayerMiddle mediaController, PlaybackService mainThreadRunner) {
        this.libraryController = libraryController;
        this.mediaController = mediaController;
        this.mainThreadRunner = mainThreadRunner;
    }

    public void registerMediaListener() {
        mediaController.addListener(mediaListener);
    }

    public void unregisterMediaListener() {
        mediaController.removeListener(mediaListener);
    }

    public void setView(HistoryView v) {
        view = v;
    }

    /**
     * With a track history of 4 and 2 play entries, items ends as [first track, play1, play2] and
     * refreshItem gets 4; with an empty or null history, index 0 is a blank Track and refreshItem
     * gets 0.
     */
    public void reloadList() {
        items.clear();
        ArrayList<Track> trackHistory = libraryController.getTrackHistory();
        if (trackHistory != null && trackHistory.size() > 0) {
            items.add(0, trackHistory.get(0));
        } else {
            items.add(0, new Track());
        }
        // refreshItem is given the full track-history size, even though items keeps only the first
        // track.
        view.refreshItem(trackHistory != null ? trackHistory.size() : 0);
        items.addAll(libraryController.getPlayHistory());
        view.setItems(items);
    }

    public void onLoadingFinished() {
        view.openHistoryList();
    }

    /**
     * This method, onAlbumSelected and onHistoryItemSelected hand the view call to
     * addOnCompleteListener as a Runnable; only onPlaylistSelected calls the view straight away.
     */
    public void onSongSelected(final UserPlaylist p) {
        mainThreadRunner.addOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                view.openPlaylist(p);
            }
        });
    }

    public void onPlaylistSelected(CplPlaylist p) {
        view.openPlaylistHistory(p);
    }

    public void onAlbumSelected(final Album a) {
        mainThreadRunner.addOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                view.openAlbum(a);
            }
        });
    }

    public void onHistoryItemSelected(final VirtualPlaylistHistoryItem i) {
        mainThreadRunner.addOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                view.openSongList(i);
            }
        });
    }

    /**
     * With no library manager the stored history is left alone, but the item still leaves the
     * local list and the view. An item not in the list changes nothing.
     */
    public void removeHistoryItem(HistoryItem historyItem) {
        if (libraryController != null) {
            libraryController.removeHistoryItem(historyItem);
        }
        items.remove(historyItem);
        view.setItems(items);
        view.refreshList();
    }
}
