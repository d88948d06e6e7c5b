package com.brivalor.library.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseArray;

import org.robolectric.RuntimeEnvironment;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The legacy per-user library database: songs, playlists and history survive a reopen, and the
 *  sync flags tell the cloud sync what to push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KKDBTest {

    private KKDB db;

    @Before
    public void open() {
        BrivaLorService.user.uid = "1001";
        db = new KKDB(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    private static Track track(int id, String name, int albumId) {
        Track t = new Track();
        t.id = id;
        t.name = name;
        t.length = 200000;
        t.album.id = albumId;
        t.album.name = "Album " + albumId;
        t.album.artist.id = 7;
        t.album.artist.name = "Artist";
        return t;
    }

    private KKDB reopen() {
        db.close();
        return new KKDB(RuntimeEnvironment.getApplication());
    }

    @Test
    public void libraryPlaylistsAndHistorySurviveReopen() {
        Track a = track(11, "First", 3), b = track(12, "Second", 3);
        db.addTrack(a);
        db.addTrack(b);
        Playlist playlist = new Playlist();
        playlist.name = "Road trip";
        playlist.addTrackAtListTail(b);
        playlist.addTrackAtListTail(a);
        db.addPlaylist(playlist);
        db.addTrackToHistory(a);
        db.addTrackToHistory(b);

        db = reopen();
        SparseArray<Track> tracks = new SparseArray<>();
        SparseArray<Album> albums = new SparseArray<>();
        SparseArray<Artist> artists = new SparseArray<>();
        db.loadTracks(tracks, albums, artists);
        assertEquals(2, tracks.size());
        assertEquals("Second", tracks.get(12).name);
        assertSame(tracks.get(11).album, tracks.get(12).album);
        assertEquals(1, albums.size());

        SparseArray<Playlist> playlists = new SparseArray<>();
        db.loadPlaylists(playlists, tracks);
        Playlist loaded = playlists.get(playlist.id);
        assertEquals("Road trip", loaded.name);
        assertEquals(2, loaded.tracks.size());
        assertSame(tracks.get(12), loaded.tracks.get(0));
        assertSame(tracks.get(11), loaded.tracks.get(1));
        assertEquals(2, loaded.maxIndex);

        ArrayList<Track> history = new ArrayList<>();
        ArrayList<Integer> rowIds = new ArrayList<>();
        db.loadHistoryList(history, rowIds);
        assertEquals(12, history.get(0).id);
        assertEquals(11, history.get(1).id);
        db.removeTrackFromHistory(rowIds.get(0));
        history.clear();
        rowIds.clear();
        db.loadHistoryList(history, rowIds);
        assertEquals(1, history.size());
        assertEquals(11, history.get(0).id);
    }

    @Test
    public void syncFlagsTrackUnpushedChanges() {
        Track added = track(21, "Added", 5), synced = track(22, "Synced", 5);
        db.addTrack(added);
        db.addTrack(synced);
        db.updateLibraryVersion(4);      // both now synced
        Track fresh = track(23, "Fresh", 5);
        db.addTrack(fresh);

        db.removeTrack(fresh);           // never pushed: gone
        db.removeTrack(synced);          // pushed: kept as removed
        added.preference = 1;
        db.updateTrackPreference(added); // a synced song changed: updated

        ArrayList<Track> a = new ArrayList<>(), u = new ArrayList<>(), d = new ArrayList<>();
        db.getUnSyncedTracks(a, u, d);
        assertTrue(a.isEmpty());
        assertEquals(1, u.size());
        assertEquals(21, u.get(0).id);
        assertEquals(1, d.size());
        assertEquals(22, d.get(0).id);

        SparseArray<Track> tracks = new SparseArray<>();
        assertEquals(4, db.loadTracks(tracks, new SparseArray<>(), new SparseArray<>()));
        assertEquals(1, tracks.size());  // the removed one is hidden

        // a renamed playlist that was never pushed stays "added"; a synced one becomes "renamed"
        Playlist local = new Playlist(), pushed = new Playlist();
        local.name = "Local";
        pushed.name = "Pushed";
        db.addPlaylist(local);
        db.addPlaylist(pushed);
        ArrayList<Playlist> current = new ArrayList<>();
        current.add(pushed);
        db.updatePlaylistListVersion(9, current);
        local.name = "Local 2";
        pushed.name = "Pushed 2";
        db.renamePlaylist(local);
        db.renamePlaylist(pushed);
        ArrayList<Playlist> renamed = new ArrayList<>(), deleted = new ArrayList<>(), ordered = new ArrayList<>();
        db.getUnsyncedPlaylists(renamed, deleted, ordered);
        assertEquals(1, renamed.size());
        assertEquals("Pushed 2", renamed.get(0).name);

        db.removePlaylist(local);
        db.removePlaylist(pushed);
        SparseArray<Playlist> playlists = new SparseArray<>();
        assertEquals(9, db.loadPlaylists(playlists, tracks));
        assertEquals(0, playlists.size());
        renamed.clear();
        db.getUnsyncedPlaylists(renamed, deleted, ordered);
        assertEquals(1, deleted.size());
        assertEquals(pushed.id, deleted.get(0).id);
    }
}
