package com.brivalor.ui.fragment;

import static com.brivalor.ui.customUI.LegacyShell.page;
import static com.brivalor.ui.customUI.LegacyShell.rows;
import static com.brivalor.ui.customUI.LegacyShell.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.DeleteListItemsActivity;
import com.brivalor.ui.activity.DeleteServerListItemsActivity;
import com.brivalor.ui.activity.RenamePlaylistsActivity;
import com.brivalor.ui.activity.ReorderPlaylistsActivity;
import com.brivalor.ui.activity.ReorderTrackListActivity;
import com.brivalor.ui.customUI.LegacyShell;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The older generation's My Library (the first tab of its shell): browsing the library's artists
 * to an artist's tracks by album, and its playlist screens (reorder, rename, a playlist's tracks
 * reordered).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class OlderLibraryTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < 50; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        ShadowStatFs.registerStats("/data", 100000, 100000, 100000);
        SignedInApp.signIn(server);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    /** My Library in the older tab shell. */
    private LegacyShell library() throws InterruptedException {
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup().get();
        if (!BrivaLorService.isRunning()) {
            LegacyShell.runStartedService();
        }
        LegacyShell.settle();
        return shell;
    }

    private static Track track(int id, String name, int artistId, String artist) {
        Track track = new Track();
        track.id = id;
        track.name = name;
        track.album.id = id * 10;
        track.album.name = name + " album";
        track.album.artist.id = artistId;
        track.album.artist.name = artist;
        return track;
    }

    private static Playlist playlist(String name, Track... tracks) {
        Playlist playlist = new Playlist();
        playlist.name = name;
        for (Track track : tracks) {
            playlist.addTrackAtListTail(track);
        }
        BrivaLorService.library.addPlaylistAtListTail(playlist);
        return playlist;
    }

    private static List<String> names(List<Playlist> playlists) {
        List<String> names = new ArrayList<>();
        for (Playlist playlist : playlists) {
            names.add(playlist.name);
        }
        return names;
    }

    /** Drags the first row of a reorder list by its grabber onto the second row. */
    private static void dragFirstRowOntoSecond(ListView list) {
        View first = list.getChildAt(0);
        View grabber = first.findViewById(R.id.button_grabber);
        float x = first.getLeft() + grabber.getLeft() + grabber.getWidth() / 2f;
        float y = first.getTop() + grabber.getTop() + grabber.getHeight() / 2f;
        View second = list.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, second.getTop() + second.getHeight() / 2f, 0));
    }

    private static <T extends android.app.Activity> T next(LegacyShell shell, Class<T> screen) {
        Intent opened = shadowOf(shell).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    @Test
    public void browsingByArtistOpensTheArtistsTracksByAlbum() throws Exception {
        LegacyShell shell = library();
        BrivaLorService.library.addTrack(track(51, "Slow Blue", 6, "Ann"));
        BrivaLorService.library.addTrack(track(52, "Red Sky", 7, "Bo"));

        tapRow(page(shell), shell.getString(R.string.browse_by_artist));
        assertTrue(page(shell) instanceof TextListFragment);
        assertEquals(Arrays.asList("Ann", "Bo"), rows(page(shell)));

        tapRow(page(shell), "Ann");
        Fragment tracks = page(shell);
        assertTrue(tracks instanceof TrackListOrderedByAlbumsFragment);
        assertEquals("Slow Blue album", rows(tracks).get(0));
        assertTrue(rows(tracks).get(1).contains("Slow Blue"));
        assertEquals(2, rows(tracks).size());
    }

    @Test
    public void theLibraryOpensForAUserThatTheAppSignedIn() throws Exception {
        // the app's own sign-in leaves its session in the same service preferences
        LegacyShell shell = library();
        assertTrue(BrivaLorService.isRunning());
        assertEquals(5150, BrivaLorService.user.msno);
        tapRow(page(shell), shell.getString(R.string.browse_by_artist));
        assertTrue(page(shell) instanceof TextListFragment);
    }

    @Test
    public void theMenuReordersThePlaylists() throws Exception {
        library();
        playlist("Morning");
        playlist("Evening");
        LegacyShell shell = library();

        shadowOf(shell).clickMenuItem(R.id.reorder_playlists_menu);
        ReorderPlaylistsActivity reorder = next(shell, ReorderPlaylistsActivity.class);
        dragFirstRowOntoSecond((ListView) reorder.findViewById(com.brivalor.library.R.id.listview));
        reorder.findViewById(R.id.button_done).performClick();

        assertEquals(Arrays.asList("Evening", "Morning"), names(BrivaLorService.library.getPlaylists()));
        assertTrue(reorder.isFinishing());
    }

    @Test
    public void theMenuDeletesTheChosenPlaylists() throws Exception {
        library();
        playlist("Morning");
        playlist("Evening");
        playlist("Night");
        LegacyShell shell = library();

        shadowOf(shell).clickMenuItem(R.id.delete_playlists_menu);
        DeleteListItemsActivity delete = next(shell, DeleteListItemsActivity.class);
        ListView list = delete.findViewById(com.brivalor.library.R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        delete.findViewById(R.id.button_confirm).performClick();
        LegacyShell.settle();

        assertEquals(Arrays.asList("Evening"), names(BrivaLorService.library.getPlaylists()));
    }

    @Test
    public void theMenuRenamesAPlaylistAndAnEmptyNameIsRefused() throws Exception {
        library();
        playlist("Morning");
        LegacyShell shell = library();

        shadowOf(shell).clickMenuItem(R.id.rename_playlists_menu);
        RenamePlaylistsActivity rename = next(shell, RenamePlaylistsActivity.class);
        ListView list = rename.findViewById(com.brivalor.library.R.id.listview);
        for (String name : new String[] {"Dawn", ""}) {
            list.performItemClick(list.getChildAt(0), 0, 0);
            LegacyShell.settle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.text_edit)).setText(name);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            LegacyShell.settle();
        }

        assertEquals("Dawn", BrivaLorService.library.getPlaylists().get(0).name);
        assertEquals(rename.getString(R.string.alert_empty_playlist_name),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aPlaylistsTracksAreReorderedByDragging() throws Exception {
        library();
        Playlist playlist = playlist("Morning", track(51, "Slow Blue", 6, "Ann"), track(52, "Red Sky", 7, "Bo"));

        Intent intent = new Intent(shellContext(), ReorderTrackListActivity.class)
                .putExtra("playlist_id", playlist.id).putExtra("playlist_title", "Morning");
        ReorderTrackListActivity reorder = Robolectric.buildActivity(ReorderTrackListActivity.class, intent).setup().get();
        dragFirstRowOntoSecond((ListView) reorder.findViewById(com.brivalor.library.R.id.listview));
        reorder.findViewById(R.id.button_done).performClick();

        Playlist stored = BrivaLorService.library.getPlaylistById(playlist.id);
        assertEquals("Red Sky", stored.tracks.get(0).name);
        assertEquals("Slow Blue", stored.tracks.get(1).name);
    }

    @Test
    public void sharedPlaylistsChosenOnTheDeleteScreenAreDeletedOnTheServerAndLeaveTheList() throws Exception {
        final List<String> shared = new ArrayList<>(Arrays.asList("sp1 Summer", "sp2 Winter", "sp3 Rain"));
        final List<String> asked = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(path);
                if (path.startsWith("/v1/playlists/list?")) {
                    StringBuilder playlists = new StringBuilder();
                    for (String playlist : shared) {
                        String[] idTitle = playlist.split(" ");
                        playlists.append(playlists.length() == 0 ? "" : ",")
                                .append("{\"id\":\"").append(idTitle[0]).append("\",\"title\":\"").append(idTitle[1]).append("\"}");
                    }
                    return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{\"playlists\":[" + playlists + "]}}");
                }
                if (path.startsWith("/user_playlist_delete.php?")) {
                    shared.removeIf(playlist -> path.contains(playlist.split(" ")[0]));
                    return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        library();
        ((UserInfo) KoinJavaComponent.get(UserInfo.class)).setToken("token");

        DeleteServerListItemsActivity delete = Robolectric.buildActivity(DeleteServerListItemsActivity.class,
                new Intent(shellContext(), DeleteServerListItemsActivity.class).putExtra("msno", 1001L)).setup().get();
        LegacyShell.settle();
        ListView list = delete.findViewById(com.brivalor.library.R.id.listview);
        SignedInApp.waitFor(() -> rows(list).equals(Arrays.asList("Summer", "Winter", "Rain")));
        assertEquals(Arrays.asList("Summer", "Winter", "Rain"), rows(list));
        assertTrue(asked.toString(), asked.get(0).contains("type=userforpublishing") && asked.get(0).contains("id=1001"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        delete.findViewById(R.id.button_confirm).performClick();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> rows(list).equals(Arrays.asList("Winter")));

        assertTrue(asked.toString(), asked.get(1).contains("playlist_ids=sp1,sp3"));
        assertEquals(Arrays.asList("Winter"), rows(list));
    }

    @Test
    public void aRefusedListOfSharedPlaylistsShowsTheServersError() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":{\"type\":\"Error\"}}");
            }
        });
        library();
        ((UserInfo) KoinJavaComponent.get(UserInfo.class)).setToken("token");

        DeleteServerListItemsActivity delete = Robolectric.buildActivity(DeleteServerListItemsActivity.class,
                new Intent(shellContext(), DeleteServerListItemsActivity.class).putExtra("msno", 1001L)).setup().get();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> delete.getString(R.string.alert_unknown_server_error)
                .equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));

        assertEquals(delete.getString(R.string.alert_unknown_server_error),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    private static android.content.Context shellContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
