/*
 * Feeds the artist browse screen from LibraryManager and refreshes it when CPLController reports
 * updated content. attach registers a listener and asks the controller to refresh; when an update
 * succeeds, the listener pushes the manager's artist list to the view. detach unregisters the
 * listener. setView must be called before showArtists, removeArtist or a successful update,
 * because each of them uses the view without a null check.
 */
package com.brivalor.three.more.browse.artist.presenter;

import app.playback.listener.PlayerEventAdapter;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.object.Artist;
import com.brivalor.three.more.browse.artist.view.ArtistBrowseView;

import java.util.ArrayList;

public class ArtistBrowsePresenter {
    private ArtistBrowseView view;
    private CPLController playbackController;
    private LibraryManager artistController;

    /**
     * Failed updates are ignored, leaving the screen with whatever it last showed.
     */
    private final PlayerEventAdapter changeListener = new PlayerEventAdapter() {
        @Override
        public void onContentUpdated(boolean successful) {
            if (successful) {
                view.showArtists(artistController.getArtists());
            }
        }
    };

    public ArtistBrowsePresenter(CPLController playbackController, LibraryManager artistController) {
        this.playbackController = playbackController;
        this.artistController = artistController;
    }

    public void showArtists() {
        if (artistController.getArtists().isEmpty()) {
            view.showEmptyView();
        } else {
            view.showArtists(artistController.getArtists());
        }
    }

    public void detach() {
        if (playbackController != null) {
            playbackController.removeListener(changeListener);
        }
    }

    public void attach() {
        playbackController.addListener(changeListener);
        playbackController.refresh();
    }

    public void setView(ArtistBrowseView view) {
        this.view = view;
    }

    public void removeArtist(int position) {
        ArrayList<Artist> artists = artistController.getArtists();
        // Positions at or past the end are ignored, so an index from a list that has since shrunk
        // removes nothing.
        if (position < artists.size()) {
            Artist artist = artists.get(position);
            artistController.removeArtist(artist.artistId);
            view.removeArtist(position);
        }
    }
}
