/*
 * Lets the user tick entries in one of several lists and remove the ticked ones, with the list
 * chosen by the "data_source_type" intent extra. The lists are playlists, artists, albums, or
 * tracks from the library, downloads, history, favorites, one album, one artist, one playlist or
 * active downloads. onCreate loads the list from BrivaLorService statics and wraps it in a
 * MultiEditModeAdapter. The adapter's select-status list holds one Boolean per row: row clicks and
 * the select-all box write it, and the confirm button reads it. Confirm maps each true index back
 * to the same position in the source list, calls the matching library or downloader removal,
 * triggers a sync, then waits for database work through dbListener before closing.
 */
package com.brivalor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.KKDBListener;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listItem.AlbumListItem;
import com.brivalor.ui.listItem.TextListItem;
import com.brivalor.ui.listview.adapter.AlbumListAdapter;
import com.brivalor.ui.listview.adapter.MultiEditModeAdapter;
import com.brivalor.ui.listview.adapter.PlaylistListAdapter;
import com.brivalor.ui.listview.adapter.TextListAdapter;
import com.brivalor.ui.listview.adapter.TrackListAdapter;
import com.brivalor.ui.listview.adapter.TrackListOrderedByAlbumsAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class DeleteListItemsActivity extends BrivaLorActivity {

    private ListView listView;
    private MultiEditModeAdapter adapter;
    private CheckBox checkboxSelectAll;
    private Button buttonConfirm;
    /**
     * Keeps the exact list handed to the adapter, so select-status index i maps to
     * playlists.get(i) on confirm; the same holds for tracks, artistListItems and albumListItems,
     * and only the field for the current source type is set.
     */
    private ArrayList<Playlist> playlists;
    private ArrayList<Track> tracks;
    /**
     * Set only for source type 9; tracks then refers to this playlist's own track list.
     */
    private Playlist playlistContent;

    /**
     * Set by onBackPressed so that a later onDBEventsCompleted does not close the screen a second
     * time.
     */
    private boolean isFinished;

    //for artist
    private ArrayList<TextListItem> artistListItems;

    //for album
    private ArrayList<AlbumListItem> albumListItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_listitems);

        // BrivaLorService statics are used below, so leave at once if the service is not running.
        if (!BrivaLorService.isRunning()) {
            finish();
            return;
        }

        listView = (ListView)findViewById(com.brivalor.library.R.id.listview);
        buttonConfirm = (Button)findViewById(R.id.button_confirm);
        buttonConfirm.setOnClickListener(buttonConfirmClickListener);
        Button buttonCancel = (Button)findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(buttonCancelClickListener);
        checkboxSelectAll = (CheckBox)findViewById(R.id.checkbox_select_all);
        checkboxSelectAll.setOnClickListener(checkBoxSelectAllClickListener);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView.setFastScrollEnabled(true);

        // The confirm listener reads this extra again with the same case numbers, so both switches
        // must change together; an intent without the extra falls to 0 and deletes playlists.
        switch (getIntent().getIntExtra("data_source_type", 0)) {
            //delete playlists
            case 0:
                getSupportActionBar().setTitle(getString(R.string.delete));
                // Playlist deletion turns off the up arrow that was enabled a few lines above.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                playlists = BrivaLorService.library.getPlaylists();
                adapter = new PlaylistListAdapter(DeleteListItemsActivity.this, playlists, 1);
                break;
            //delete library songs
            case 1:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                tracks = BrivaLorService.library.getLibraryTracks();
                adapter = new TrackListAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
            //delete downloaded songs
            case 2:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                tracks = BrivaLorService.downloader.getDownloadTracks();
                adapter = new TrackListAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
            //delete history songs
            case 3:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                tracks = BrivaLorService.library.getHistoryTracks();
                adapter = new TrackListAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
            //delete favorite tracks
            case 4:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                tracks = BrivaLorService.library.getFavoriteTracks();
                adapter = new TrackListAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
            //delete library artists
            case 5:{
                getSupportActionBar().setTitle(getString(R.string.browse_by_artist));
                ArrayList<Artist> artists = BrivaLorService.library.getLibraryArtists();
                // Each artist becomes a TextListItem that carries its id in extras, so confirm can
                // read the id back by row index.
                artistListItems = new ArrayList<TextListItem>();
                for (Artist artist : artists) {
                    TextListItem textListItem = new TextListItem();
                    textListItem.title = artist.name;
                    textListItem.extras.putInt("artist_id", artist.id);
                    artistListItems.add(textListItem);
                }
                adapter = new TextListAdapter(DeleteListItemsActivity.this, artistListItems, 1);
                break;
            }
            //delete library albums
            case 6:{
                getSupportActionBar().setTitle(getString(R.string.browse_by_album));
                ArrayList<Album> albums = BrivaLorService.library.getLibraryAlbums();
                // Each album is wrapped in an AlbumListItem; confirm reads content.id from the
                // item at the selected index.
                albumListItems = new ArrayList<AlbumListItem>();
                for (Album album : albums) {
                    AlbumListItem albumListItem = new AlbumListItem();
                    albumListItem.content = album;
                    albumListItems.add(albumListItem);
                }
                adapter = new AlbumListAdapter(DeleteListItemsActivity.this, albumListItems, 1, 0);
                break;
            }
            //delete library songs by album
            case 7:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                // album_id falls back to 0 when the caller did not pass it; artist_id and
                // playlist_id below do the same.
                tracks = BrivaLorService.library.getTracksByAlbumId(getIntent().getIntExtra("album_id", 0));
                adapter = new TrackListAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
            //delete library songs by artist
            case 8:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                tracks = BrivaLorService.library.getTracksByArtistId(getIntent().getIntExtra("artist_id", 0));
                adapter = new TrackListOrderedByAlbumsAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
            //delete playlist tracks
            case 9:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                playlistContent = BrivaLorService.library.getPlaylistById(getIntent().getIntExtra("playlist_id", 0));
                // A reference to the playlist's list, not a copy, so removals through
                // playlistContent in confirm change the same list the adapter shows.
                tracks = playlistContent.tracks;
                adapter = new TrackListAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
            //delete downloading songs
            case 19:
                getSupportActionBar().setTitle(getString(R.string.choose_track));
                tracks = BrivaLorService.downloader.getDownloadingTracks();
                adapter = new TrackListAdapter(DeleteListItemsActivity.this, tracks, 1);
                break;
        }

        listView.setOnItemClickListener(listviewItemClickListener);
        listView.setAdapter(adapter);
        // Restores the caller's scroll: row scroll_index is placed scroll_position_to_top pixels
        // below the top of the list.
        listView.setSelectionFromTop(getIntent().getIntExtra("scroll_index", 0),
                getIntent().getIntExtra("scroll_position_to_top", 0));
    }

    @Override
    public void onBackPressed() {
        // Marked before finishing so a pending dbListener callback will not call this method
        // again.
        isFinished = true;
        finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    private final AdapterView.OnItemClickListener listviewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Flips the clicked row's flag from the row checkbox's current state, then recounts
            // the flags to update the confirm button and select-all box.
            int selectedCount = 0;
            CheckBox checkboxSelect = (CheckBox)view.findViewById(R.id.checkbox_select);
            ArrayList<Boolean> selectStatus = adapter.getSelectStatus();
            if (checkboxSelect.isChecked()) {
                selectStatus.set((int)id, false);
            } else {
                selectStatus.set((int)id, true);
            }

            // Starts disabled and is enabled on any true flag, so confirm is usable only while at
            // least one row is selected; for flags [false,true,false] it ends enabled with
            // selectedCount 1.
            buttonConfirm.setEnabled(false);
            for (int i = 0 ; i < selectStatus.size() ; i++) {
                if (selectStatus.get(i)) {
                    buttonConfirm.setEnabled(true);
                    selectedCount++;
                }
            }

            // Ticks select-all once every row is selected, for example 3 of 3.
            if (selectedCount == selectStatus.size()) {
                checkboxSelectAll.setChecked(true);
            }

            // Unticks select-all only when the clicked row was just deselected; selecting a row
            // while others stay unselected leaves the box as it was.
            if (!selectStatus.get((int)id)) {
                checkboxSelectAll.setChecked(false);
            }

            // Redraws the rows so their checkboxes match the updated flags.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Runs when pending database events finish: it removes the progress notification and closes
     * the screen unless it has already closed.
     */
    private final KKDBListener dbListener = new KKDBListener() {
        @Override
        public void onDBEventsCompleted() {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_db_updating);
            if (!isFinished) {
                onBackPressed();
            }
        }
    };

    private final View.OnClickListener buttonConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Final so the dialog callback for source type 1 can still read the flags when it runs
            // later.
            final ArrayList<Boolean> selectStatus = adapter.getSelectStatus();
            switch(getIntent().getIntExtra("data_source_type", 0)) {
                //delete playlists
                case 0:
                    for (int i = 0 ; i < selectStatus.size() ; i++) {
                        if (selectStatus.get(i)) {
                            BrivaLorService.library.removePlaylistById(playlists.get(i).id);
                        }
                    }
                    break;
                //delete library songs
                case 1:
                    // Library track deletion goes through a dialog notification, and the deletion,
                    // sync and progress display run only inside its post-execution listener. The
                    // return skips the shared sync at the end of this method.
                    BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_delete_library_songs,
                            getString(R.string.alert_delete_library_songs), new DialogNotificationPostExecutionListener() {
                        @Override
                        public void onNotificationExecuted(Bundle resultData) {
                            deleteSelectedTracks(selectStatus);
                            BrivaLorService.cplController.syncByUserAction();
                            showDeletingNotificationProgressing();
                        }
                    }));
                    return;
                //delete downloaded and downloading songs
                case 2:
                case 19:
                    // Downloaded and downloading tracks share one path: the selected tracks are
                    // collected once, then passed both to the downloader and to the cache cleanup.
                    ArrayList<Track> removeTracks = new ArrayList<Track>();
                    for (int i = 0 ; i < selectStatus.size() ; i++) {
                        if (selectStatus.get(i)) {
                            removeTracks.add(tracks.get(i));
                        }
                    }
                    BrivaLorService.downloader.deleteDownloadTracks(removeTracks);
                    CacheUtils.removeCacheTracks(removeTracks);
                    break;
                //delete history songs
                case 3:
                    ArrayList<Integer> removeIndexs = new ArrayList<Integer>();
                    // Indexes are collected from last to first; flags [true,false,true] give the
                    // list [2,0].
                    for (int i = selectStatus.size() - 1 ; i >= 0  ; i--) {
                        if (selectStatus.get(i)) {
                            removeIndexs.add(i);
                        }
                    }
                    BrivaLorService.library.removeHistoryTracksByIndexs(removeIndexs);
                    break;
                //delete favorite tracks
                case 4:
                    for (int i = 0 ; i < selectStatus.size() ; i++) {
                        if (selectStatus.get(i)) {
                            // Favorites are cleared by setting each selected track's preference to
                            // 0, not by removing the track.
                            BrivaLorService.library.updateTrackPreference(tracks.get(i), 0);
                        }
                    }
                    break;
                //delete library artists
                case 5:
                    for (int i = 0 ; i < selectStatus.size() ; i++) {
                        if (selectStatus.get(i)) {
                            // Reads back the artist id stored in extras when the list was built in
                            // onCreate.
                            BrivaLorService.library.removeArtistById(artistListItems.get(i).extras.getInt("artist_id"));
                        }
                    }
                    break;
                //delete library albums
                case 6:
                    for (int i = 0 ; i < selectStatus.size() ; i++) {
                        if (selectStatus.get(i)) {
                            BrivaLorService.library.removeAlbumById(albumListItems.get(i).content.id);
                        }
                    }
                    break;
                //delete library songs by album
                //delete library songs by artist
                case 7:
                case 8:
                    deleteSelectedTracks(selectStatus);
                    break;
                //delete playlist tracks
                case 9:
                    // Counts the tracks already removed from the playlist during this loop.
                    int deleteCount = 0;
                    for (int i = 0 ; i < selectStatus.size() ; i++) {
                        if (selectStatus.get(i)) {
                            // Each removal shifts later tracks left by one, so i minus deleteCount
                            // is the track's current position. For flags [true,false,true],
                            // position 0 is removed first, then i=2 maps to position 1, which
                            // holds the original third track.
                            playlistContent.removeTrackAtPosition(i-deleteCount);
                            deleteCount++;
                        }
                    }
                    // The edited playlist is saved once, after all removals.
                    BrivaLorService.library.updatePlaylistContent(playlistContent);
                    break;
            }

            // Shared tail for every source type except 1, which returns early and runs these steps
            // from its dialog callback.
            BrivaLorService.cplController.syncByUserAction();
            showDeletingNotificationProgressing();
        }
    };

    private final View.OnClickListener buttonCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    private final View.OnClickListener checkBoxSelectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Copies the select-all box's new checked state to every flag, then enables or
            // disables confirm to match.
            ArrayList<Boolean> selectStatus = adapter.getSelectStatus();
            for (int i = 0 ; i < selectStatus.size() ; i++) {
                if (checkboxSelectAll.isChecked()) {
                    selectStatus.set(i, true);
                } else {
                    selectStatus.set(i, false);
                }
            }
            if (checkboxSelectAll.isChecked()) {
                buttonConfirm.setEnabled(true);
            } else {
                buttonConfirm.setEnabled(false);
            }
            adapter.notifyDataSetChanged();
        }
    };

    private void showDeletingNotificationProgressing() {
        // If a database run is in progress, dbListener is attached and a progress notification is
        // shown, so closing waits for onDBEventsCompleted; otherwise the screen closes at once.
        if (BrivaLorService.db.attachListenerIfRunning(dbListener)) {
            DialogNotification dialogNotification = new DialogNotification(R.id.notification_progressing_db_updating, null, null);
            dialogNotification.setProgressingType();
            BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
        } else {
            onBackPressed();
        }
    }

    private void deleteSelectedTracks(ArrayList<Boolean> selectStatus) {
        // Reads from the tracks field, so it serves only the track-based source types that call it
        // (1, 7 and 8); index i must match the adapter's row i.
        ArrayList<Track> removeTracks = new ArrayList<Track>();
        for (int i = 0 ; i < selectStatus.size() ; i++) {
            if (selectStatus.get(i)) {
                removeTracks.add(tracks.get(i));
            }
        }
        BrivaLorService.library.removeTracks(removeTracks);
    }
}
