/*
 * The calls ArtistBrowsePresenter makes on the artist browse screen to fill, empty or shrink its
 * list.
 */
package com.brivalor.three.more.browse.artist.view;

import com.brivalor.service.object.Artist;

import java.util.ArrayList;

public interface ArtistBrowseView {
    void removeArtist(int position);
    void showArtists(ArrayList<Artist> artistList);
    void showEmptyView();
}
