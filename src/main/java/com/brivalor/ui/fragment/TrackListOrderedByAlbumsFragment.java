/*
 * Lists one artist's library tracks grouped by album, with the artist taken from the "artist_id"
 * argument and the title from "artist_name". onCreate sets the title. onLoadUI reloads the tracks
 * from the library and passes the artist to the base track list as list type 2 with the artist id
 * as parameter, and initialAdapter wraps those tracks in the album-ordered adapter. The delete
 * menu item opens DeleteListItemsActivity for this artist at the current scroll spot, and the
 * add-to-playlist intent gets a suggested name built from the title.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.activity.DeleteListItemsActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorTrackListFragment;
import com.brivalor.ui.listview.adapter.TrackListOrderedByAlbumsAdapter;
import com.tortenia.brivalor.android.R;

public class TrackListOrderedByAlbumsFragment extends BrivaLorTrackListFragment {
    @Override
    protected void onLoadUI() {
        tracks = BrivaLorService.library.getTracksByArtistId(getArguments().getInt("artist_id"));

        // An artist with no library tracks sends the user back instead of showing an empty list.
        if (tracks.size() == 0)
            getKKActivity().onBackPressed();

        listType = 2;
        listParameter = getArguments().getInt("artist_id");
        super.onLoadUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("artist_name");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean isHandled = true;

        if (menuItem.getItemId() == R.id.delete_tracks_menu) {
            Intent deleteIntent = new Intent(getKKActivity(), DeleteListItemsActivity.class);
            deleteIntent.putExtra("data_source_type", getArguments().getInt("data_source_type"));
            // Passes the artist along with the data source, so the delete screen can list the same
            // tracks.
            deleteIntent.putExtra("artist_id", getArguments().getInt("artist_id"));
            deleteIntent.putExtra("scroll_index", getKKListView().getFirstVisiblePosition());

            // getChildAt(0) exists only when the list has rows, so the pixel offset is sent only
            // then.
            if (!tracks.isEmpty()) {
                deleteIntent.putExtra("scroll_position_to_top", getKKListView().getChildAt(0).getTop());
            }

            startActivity(deleteIntent);
            getKKActivity().overridePendingTransition(0, 0);
        } else {
            // Every other menu item is left to the base track list.
            isHandled = super.onOptionsItemSelected(menuItem);
        }

        return isHandled;
    }

    @Override
    protected void initialAdapter() {
        adapter = new TrackListOrderedByAlbumsAdapter((BrivaLorActivity) getKKActivity(), tracks, 0);
    }

    @Override
    protected void addToPlaylist() {
        super.addToPlaylist();
        // Added after the base method runs. For example, the title "Blue" gives the name "Blue - "
        // followed by the localized all-tracks text.
        addTrackListIntent.putExtra("new_playlist_name", title + " - " + getString(R.string.all_tracks));
    }
}
