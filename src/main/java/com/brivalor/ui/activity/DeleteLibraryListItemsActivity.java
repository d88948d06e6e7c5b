/*
 * Delete mode for the local library's artist or album list, chosen by the intent's
 * data_source_type extra (3 for artists, 2 for albums). onCreate builds the item list and adapter
 * for that type. onConfirm maps the selection mask back onto the same list by index and removes
 * the chosen entries through the library manager. It then refreshes CPLController and waits for
 * the database listener's onEmpty before closing with onBackPressed. Any other type gives a null
 * adapter and nothing is removed.
 */
package com.brivalor.ui.activity;

import android.os.Bundle;

import app.playback.listener.EmptyEventAdapter;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Artist;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.AlbumAdapter;
import com.brivalor.ui.adapter.SelectableAdapter;
import com.brivalor.ui.adapter.TextListAdapter;
import com.brivalor.ui.listItem.ClickableObjectItem;
import com.brivalor.ui.listItem.TextListItem;

import java.util.ArrayList;

public class DeleteLibraryListItemsActivity extends DeleteListItemActivity {
    /**
     * Only the list for the active source type is built; the other list stays null.
     */
    private ArrayList<ClickableObjectItem> albumItems;
    private ArrayList<TextListItem> artistItems;

    /**
     * If a database exists and accepts the listener, an updating progress dialog is shown until
     * dbUpdateListener removes it. Otherwise the screen closes at once.
     */
    private void waitForDbUpdate() {
        if (KKApp.getDatabase() != null && KKApp.getDatabase().registerListener(dbUpdateListener)) {
            KKApp.dialogQueue.addDialog(
                    DialogFactory.INSTANCE.createProgressDialog(
                            ResourceIds.Ids.notification_progressing_db_updating,
                            KKApp.getAppContext().getString(ResourceIds.Strings.updating),
                            null
                    )
            );
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onConfirm(ArrayList<Boolean> selectedItemMask) {
        // The type is read again from the same intent, so it matches the list that onCreate built.
        int sourceType = getIntent().getIntExtra("data_source_type", 0);
        switch (sourceType) {
            case 3:
                // The mask runs in parallel with artistItems by index. For example, the mask
                // [true, false, true] removes the artists at positions 0 and 2. All ids are
                // collected first and then removed.
                ArrayList<Integer> artistIdList = new ArrayList<Integer>();
                for (int i = 0; i < selectedItemMask.size(); i++) {
                    if (selectedItemMask.get(i)) {
                        artistIdList.add(artistItems.get(i).extras.getInt("artist_id"));
                    }
                }
                for (int artistId : artistIdList) {
                    KKApp.getLibraryManager().removeArtist(artistId);
                }
                break;
            case 2: {
                ArrayList<Integer> albumIdList = new ArrayList<Integer>();
                for (int i = 0; i < selectedItemMask.size(); i++) {
                    if (selectedItemMask.get(i)) {
                        albumIdList.add(albumItems.get(i).item.id);
                    }
                }
                for (int albumId : albumIdList) {
                    KKApp.getLibraryManager().removeAlbum(albumId);
                }
                break;
            }
        }
        // The refresh and the wait run for every type, even when nothing was selected or removed.
        CPLController.INSTANCE.refresh();
        waitForDbUpdate();
    }

    /**
     * Fires when the database reports it is empty of pending work; it drops the progress dialog
     * and leaves the screen.
     */
    private final EmptyEventAdapter dbUpdateListener = new EmptyEventAdapter() {
        @Override
        public void onEmpty() {
            KKApp.dialogQueue.removeDialog(ResourceIds.Ids.notification_progressing_db_updating);
            onBackPressed();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectableAdapter selectableAdapter = null;
        int sourceType = getIntent().getIntExtra("data_source_type", 0);
        switch (sourceType) {
            case 3: {
                getSupportActionBar().setTitle(getString(ResourceIds.Strings.browse_by_artist));
                ArrayList<Artist> artists = KKApp.getLibraryManager().getArtists();
                artistItems = new ArrayList<TextListItem>();
                for (Artist artist : artists) {
                    TextListItem artistItem = new TextListItem();
                    artistItem.title = artist.artistName;
                    artistItem.extras.putInt("artist_id", artist.artistId);
                    artistItems.add(artistItem);
                }
                selectableAdapter = new TextListAdapter(this, artistItems, 1);
                break;
            }
            case 2: {
                getSupportActionBar().setTitle(getString(ResourceIds.Strings.browse_by_album));
                // Copies the albums into a new list before wrapping each one in a
                // ClickableObjectItem.
                ArrayList<Album> albums = new ArrayList<Album>(KKApp.getLibraryManager().getAlbums());
                albumItems = new ArrayList<ClickableObjectItem>();
                for (Album album : albums) {
                    ClickableObjectItem albumItem = new ClickableObjectItem();
                    albumItem.item = album;
                    albumItems.add(albumItem);
                }
                selectableAdapter = new AlbumAdapter(this, albumItems, 1, 0);
                break;
            }
            default:
                break;
        }
        setListAdapter(selectableAdapter);
    }
}
