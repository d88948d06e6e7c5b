package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.album.AlbumListFragment;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.DeleteLibraryListItemsActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.EditTrackListFragment;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.listItem.ClickableObjectItem;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.fragment.PlaylistEditFragment;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.net.URLDecoder;

import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.LoginController;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** My Library: the pages it opens show the user's library as saved in the user's database, so
 *  what the user keeps is still there after the app starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MyLibraryFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
        System.clearProperty("brivalor.pandora.llave");
    }

    /** Signed in through the login, as the app finds it when it starts. */
    private void signIn() {
        try {
            SignedInApp.signIn(server);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** As a completed login of a premium member leaves the session and the library, synced once; the main screen open. */
    private void signInAsSyncingPremiumMember() {
        signIn();
        KKApp.getLibraryManager().syncFull();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The app ends and starts again with what its sign-in stored. */
    static void restart() {
        RuntimeEnvironment.getApplication().onTerminate();
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static Track track(long id, String name) {
        Track track = new Track();
        track.id = id;
        track.name = name;
        track.album.id = 300;
        track.album.name = "Album";
        return track;
    }

    private static Fragment page(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps item in the playlist page's menu, which the main screen's toolbar opens. */
    private static void choosePlaylistMenu(MainActivity activity, String item) {
        assertTrue(activity.getToolbar().getMenu().performIdentifierAction(R.id.menu_overflow, 0));
        ShadowLooper.idleMainLooper();
        ActionDialogFragment menu = (ActionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlaylistActionDialog");
        View choice = findText(menu.requireView(), item);
        while (!choice.hasOnClickListeners()) choice = (View) choice.getParent();
        choice.performClick();
    }

    /** The app starts again, and its main screen opens My collection's songs. */
    public static Fragment collectedSongsAfterRestart() throws InterruptedException {
        restart();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.showMyLibrary();
        SignedInApp.settle();
        clickRow(findRow(page(restarted), restarted.getString(R.string.my_collection)));
        SignedInApp.settle();
        return ((MyCollectionFragment) page(restarted)).getChildFragmentManager().getFragments().get(0);
    }

    /** Long-presses the song row that holds view (a row that swipes binds no long press: it
     *  touches the row's menu strip) and taps item in the song menu that opens. */
    public static void chooseFromSongMenu(MainActivity activity, View view, String item) throws InterruptedException {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        if (view.isLongClickable()) view.performLongClick();
        else SignedInApp.touch(view.findViewById(R.id.layout_track));
        SignedInApp.settle();
        View choice = SignedInApp.find(activity.getSupportFragmentManager().findFragmentByTag("").requireView(), item);
        while (!choice.hasOnClickListeners()) choice = (View) choice.getParent();
        choice.performClick();
    }

    /** The row of the page's list that shows the text, scrolled into view. */
    public static View findRow(Fragment page, String text) {
        RecyclerView list = findList(page.requireView());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            View found = findText(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row that holds the view. */
    private static View row(RecyclerView list, View view) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the list row that shows the view. */
    public static void clickRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        clickable(view).performClick();
    }

    /** Touches, through the window, the list row that holds view. */
    public static void touchRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        SignedInApp.touch(view);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void downloadedTrackIsListedAfterRestart() {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the cloud sync brings two songs; one of them finishes downloading
        LibraryManager library = KKApp.getLibraryManager();
        ArrayList<Track> synced = new ArrayList<>();
        synced.add(track(11L, "Downloaded song"));
        synced.add(track(12L, "Streamed song"));
        library.overrideLibraryTracks(synced, false);
        library.updateCachedTrack(synced.get(0), 1);

        // the app starts again: the library comes back from the user's database
        restart();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.showMyLibrary();
        View offline = findRow(page(restarted), restarted.getString(R.string.offline_tracks));
        assertNotNull(offline);
        clickRow(offline);

        Fragment list = page(restarted);
        assertTrue(list instanceof LibraryTrackListFragment);
        ArrayList<String> shown = new ArrayList<>();
        for (Track track : ((LibraryTrackListFragment) list).getTracks()) {
            shown.add(track.name);
        }
        assertEquals(Collections.singletonList("Downloaded song"), shown);
    }

    private static AddPlaylistActivity openAddToPlaylist(String sourceName, Track... tracks) {
        // as a track list hands its chosen tracks to the add-to-playlist screen
        AddPlaylistActivity.Companion.setTracks(new ArrayList<>(Arrays.asList(tracks)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlaylistActivity.class)
                .putExtra("new_playlist_name", sourceName);
        AddPlaylistActivity screen = Robolectric.buildActivity(AddPlaylistActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void createdPlaylistAndAddedTrackAreThereAfterRestart() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();

        // a new playlist from a track, named as the track's source unless renamed
        AddPlaylistActivity screen = openAddToPlaylist("Road trip", track(21L, "First song"));
        screen.findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // another track goes into that playlist
        screen = openAddToPlaylist("Elsewhere", track(22L, "Second song"));
        View row = findRow(screen.getSupportFragmentManager().findFragmentById(R.id.sub_fragment), "Road trip");
        clickRow(row);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // the app starts again: My Library lists the playlist with both songs
        restart();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.showMyLibrary();
        View playlist = findRow(page(restarted), "Road trip");
        assertNotNull(playlist);
        CplPlaylist stored = KKApp.getLibraryManager().getPlaylists().get(0);
        ArrayList<String> songs = new ArrayList<>();
        for (Track track : stored) {
            songs.add(track.name);
        }
        assertEquals(Arrays.asList("First song", "Second song"), songs);
    }

    @Test
    public void playlistWithoutNameIsRefused() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();

        AddPlaylistActivity screen = openAddToPlaylist("", track(31L, "A song"));
        screen.findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(screen.isFinishing());
        assertTrue(KKApp.getLibraryManager().getPlaylists().isEmpty());
    }

    /** The button behind a list row's swipe surface (its delete button). */
    private static View rowButton(View view, int id) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    @Test
    public void libraryTrackListShowsTheSongsAndDeletesOne() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        ArrayList<Track> synced = new ArrayList<>();
        synced.add(track(41L, "Kept song"));
        synced.add(track(42L, "Deleted song"));
        KKApp.getLibraryManager().overrideLibraryTracks(synced, false);

        // My Library, All tracks, Browse by song
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), activity.getString(R.string.all_tracks)));
        clickRow(findRow(page(activity), activity.getString(R.string.browse_by_song)));
        Fragment list = page(activity);
        assertTrue(list instanceof LibraryTrackListFragment);
        assertNotNull(findRow(list, "Kept song"));

        // the row swiped open: its delete button takes the song out of the library
        rowButton(findRow(list, "Deleted song"), R.id.button_delete_right).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(findRow(list, "Deleted song"));

        restart();
        ArrayList<String> kept = new ArrayList<>();
        for (Track track : KKApp.getLibraryManager().getAllTracksSorted()) {
            kept.add(track.name);
        }
        assertEquals(Collections.singletonList("Kept song"), kept);
    }

    @Test
    public void albumChosenOnTheAlbumListsDeleteScreenLeavesTheLibrary() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        Track kept = track(81L, "Kept song");
        kept.album.id = 301;
        kept.album.name = "Kept album";
        Track deleted = track(82L, "Deleted song");
        deleted.album.name = "Deleted album";
        KKApp.getLibraryManager().overrideLibraryTracks(new ArrayList<>(Arrays.asList(kept, deleted)), false);

        // My Library, All tracks, Browse by album; the list's menu opens the delete screen
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), activity.getString(R.string.all_tracks)));
        clickRow(findRow(page(activity), activity.getString(R.string.browse_by_album)));
        Fragment list = page(activity);
        assertTrue(String.valueOf(list), list instanceof AlbumListFragment);
        androidx.appcompat.widget.Toolbar toolbar = list.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_delete, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeleteLibraryListItemsActivity.class.getName(), opened.getComponent().getClassName());

        DeleteLibraryListItemsActivity delete = Robolectric.buildActivity(DeleteLibraryListItemsActivity.class, opened).setup().get();
        ListView albums = delete.findViewById(R.id.listview);
        shadowOf(albums).populateItems();
        int row = 0;
        while (!"Deleted album".equals(((ClickableObjectItem) albums.getItemAtPosition(row)).item.name)) row++;
        shadowOf(albums).performItemClick(row);
        delete.findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();

        restart();
        ArrayList<String> left = new ArrayList<>();
        for (Track track : KKApp.getLibraryManager().getAllTracksSorted()) {
            left.add(track.name);
        }
        assertEquals(Collections.singletonList("Kept song"), left);
    }

    @Test
    public void playlistsAreEditedRenamedAndDeleted() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        openAddToPlaylist("Road trip", track(61L, "Kept song"), track(62L, "Dropped song"))
                .findViewById(R.id.button_add_to_new_playlist).performClick();
        openAddToPlaylist("Gym", track(63L, "Gym song")).findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();

        // the playlist's page: a song's delete button takes it out of the playlist
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), "Road trip"));
        Fragment playlist = page(activity);
        assertTrue(String.valueOf(playlist), playlist instanceof LibraryTrackListFragment);
        rowButton(findRow(playlist, "Dropped song"), R.id.button_delete_right).performClick();
        ShadowLooper.idleMainLooper();

        // the playlist's menu in My Library renames it
        activity.showMyLibrary();
        rowButton(findRow(page(activity), "Road trip"), R.id.myLibPlaylistItem_overflowIcon).performClick();
        ShadowLooper.idleMainLooper();
        ActionDialogFragment menu = (ActionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        View item = findText(menu.requireView(), activity.getString(R.string.rename_play_list));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog rename = KKApp.dialogQueue.getCurrentDialog();
        ((EditText) rename.findViewById(R.id.text_edit)).setText("Long road");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // My playlists' edit page deletes the chosen playlist
        clickRow(findRow(page(activity), activity.getString(R.string.my_playlists)));
        Fragment edit = page(activity);
        assertTrue(String.valueOf(edit), edit instanceof PlaylistEditFragment);
        clickRow(findRow(edit, "Gym"));
        edit.requireView().findViewById(R.id.button_delete).performClick();
        ShadowLooper.idleMainLooper();

        restart();
        ArrayList<String> playlists = new ArrayList<>();
        for (CplPlaylist stored : KKApp.getLibraryManager().getPlaylists()) {
            playlists.add(stored.name);
            for (Track song : stored) {
                playlists.add(song.name);
            }
        }
        assertEquals(Arrays.asList("Long road", "Kept song"), playlists);
    }

    @Test
    public void aPlaylistsTracksAreReorderedFromItsPagesMenuAndKeptAfterRestart() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        openAddToPlaylist("Road trip", track(71L, "First song"), track(72L, "Second song"))
                .findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), "Road trip"));
        ShadowLooper.idleMainLooper();

        // the page's menu: the main screen's toolbar item hands the tap on to the playlist's page
        choosePlaylistMenu(activity, activity.getString(R.string.edit));
        Fragment edit = page(activity);
        assertTrue(String.valueOf(edit), edit instanceof EditTrackListFragment);

        // the second song is dragged by its handle above the first; leaving the editor keeps it
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = findList(edit.requireView());
        View first = row(list, findRow(edit, "First song"));
        View second = row(list, findRow(edit, "Second song"));
        View handle = second.findViewById(R.id.layout_track_button);
        int[] at = new int[2];
        int[] listAt = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + handle.getWidth() / 2f;
        float y = at[1] - listAt[1] + handle.getHeight() / 2f;
        float up = y - (second.getTop() - first.getTop()) - 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, up, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, up, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, up, 0));
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof LibraryTrackListFragment);

        restart();
        ArrayList<String> songs = new ArrayList<>();
        for (Track song : KKApp.getLibraryManager().getPlaylists().get(0)) {
            songs.add(song.name);
        }
        assertEquals(Arrays.asList("Second song", "First song"), songs);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void onAPlaylistsEditPageTheFirstSongsCheckboxTouchedIsChecked() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        openAddToPlaylist("Road trip", track(91L, "First song"), track(92L, "Second song"))
                .findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), "Road trip"));
        ShadowLooper.idleMainLooper();
        choosePlaylistMenu(activity, activity.getString(R.string.edit));
        Fragment edit = page(activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        CheckBox first = row(findList(edit.requireView()), findRow(edit, "First song")).findViewById(R.id.checkbox_track_select);
        SignedInApp.touch(first);
        // the song is selected: the header's delete is enabled
        assertTrue(edit.requireView().findViewById(R.id.button_delete).isEnabled());
        assertTrue(first.isChecked());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPlaylistsSongRowIsAboutTwoLinesHighAndItsMoreButtonOpensTheSongMenu() throws Exception {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        openAddToPlaylist("Road trip", track(81L, "First song")).findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), "Road trip"));
        View row = row(findList(page(activity).requireView()), findRow(page(activity), "First song"));
        assertTrue(row.getHeight() + " px", row.getHeight() <= 96 * activity.getResources().getDisplayMetrics().density);

        SignedInApp.touch(row.findViewById(R.id.image_track_button));
        SignedInApp.settle();
        assertNotNull(SignedInApp.find(activity.getSupportFragmentManager().findFragmentByTag("").requireView(), activity.getString(R.string.add_to)));
    }

    @Test
    public void aPlaylistsPageListsOneCopyRightAfterDeleteDuplicates() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        openAddToPlaylist("Road trip", track(75L, "Twice song"), track(76L, "Other song"), track(75L, "Twice song"))
                .findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), "Road trip"));
        LibraryTrackListFragment playlist = (LibraryTrackListFragment) page(activity);
        assertEquals(3, playlist.getTracks().size());

        // the page's menu: Delete duplicates, confirmed
        choosePlaylistMenu(activity, activity.getString(R.string.duplicate_songs_delete));
        ShadowLooper.idleMainLooper();
        KKApp.dialogQueue.getCurrentDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ArrayList<String> shown = new ArrayList<>();
        for (Track track : ((LibraryTrackListFragment) page(activity)).getTracks()) {
            shown.add(track.name);
        }
        assertEquals(Arrays.asList("Twice song", "Other song"), shown);
    }

    @Test
    public void playHistoryListsThePlayedSongsAfterRestart() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the cloud sync brings the library's songs with the time each was last played
        ArrayList<Track> synced = new ArrayList<>();
        synced.add(track(71L, "Played yesterday"));
        synced.add(track(72L, "Played today"));
        synced.add(track(73L, "Never played"));
        synced.get(0).lastPlayTime = 1000L;
        synced.get(1).lastPlayTime = 2000L;
        KKApp.getLibraryManager().overrideLibraryTracks(synced, false);

        // the app starts again: My Library, Play history, the played songs' row
        restart();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        clickRow(findRow(page(activity), activity.getString(R.string.play_history)));
        Fragment history = page(activity);
        assertTrue(String.valueOf(history), history instanceof HistoryFragment);
        View played = findRow(history, activity.getString(R.string.played_tracks));
        assertNotNull(findText((View) played.getParent(), "2"));
        clickRow(played);

        Fragment list = page(activity);
        assertTrue(String.valueOf(list), list instanceof LibraryTrackListFragment);
        ArrayList<String> shown = new ArrayList<>();
        for (Track track : ((LibraryTrackListFragment) list).getTracks()) {
            shown.add(track.name);
        }
        assertEquals(Arrays.asList("Played today", "Played yesterday"), shown);
    }

    /** Waits (the app's requests run off the main thread) until the condition holds. */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    @Test
    public void cloudSyncPushesANewPlaylistAndTakesTheServersSongsAndId() throws Exception {
        List<String> pushed = Collections.synchronizedList(new ArrayList<>());
        List<String> fetched = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String sent = URLDecoder.decode(request.getPath() + "&" + request.getBody().readUtf8());
                if (sent.startsWith("/1.5/version/check")) {
                    // the server's library has changed since the local version
                    return new MockResponse().setBody("{\"status\":1,\"s_library_check\":-1,\"s_playlist_check\":1,"
                            + "\"s_library_ver\":\"5\",\"s_playlist_ver\":\"7\",\"cpl_info\":{\"Playlist\":"
                            + "{\"count\":0,\"last_modified\":0},\"Library\":{\"count\":0,\"last_modified\":0}}}");
                }
                if (sent.startsWith("/1.5/library/pulldiff")) {
                    return new MockResponse().setBody("{\"status\":1,\"s_library_ver\":\"5\",\"pulldiff\":{\"Library\":"
                            + "[{\"cmd\":\"add\",\"song_id\":\"91\",\"song_preference\":0}]}}");
                }
                if (sent.startsWith("/v1/song")) {
                    fetched.add(sent);
                    return new MockResponse().setBody("{\"data\":{\"songs\":[{\"song_id\":91,\"song_name\":\"Server song\","
                            + "\"album_id\":301,\"album_name\":\"Server album\",\"album_date\":\"2020\",\"artist_id\":\"7\","
                            + "\"artist_name\":\"Artist\",\"song_idx\":1,\"duration_ms\":1000,\"no_artist_more\":true,\"song_is_auth\":true,"
                            + "\"album_photo_info\":{\"url\":\"http://img/a.jpg\"},\"artist_photo_info\":{\"url\":\"http://img/r.jpg\"}}]}}");
                }
                if (sent.startsWith("/1.5/playlist/push")) {
                    pushed.add(sent);
                    String seq = sent.replaceAll("(?s).*\"cmd_seq\":\"(\\d+)\".*", "$1");
                    return new MockResponse().setBody("{\"status\":1,\"s_playlist_ver\":\"8\",\"playlist_items\":"
                            + "[{\"cmd_seq\":\"" + seq + "\",\"playlist_id\":\"S1\"}]}");
                }
                if (sent.startsWith("/1.5/songlist/push")) {
                    return new MockResponse().setBody("{\"status\":1,\"s_songlist_ver\":[{\"songlist_parent\":\"S1\","
                            + "\"songlist_ver\":\"9\",\"songlist_check\":1}]}");
                }
                return new MockResponse().setBody("{\"status\":1,\"s_library_ver\":\"6\"}");
            }
        });
        signInAsSyncingPremiumMember();

        openAddToPlaylist("Road trip", track(81L, "A song")).findViewById(R.id.button_add_to_new_playlist).performClick();
        await(() -> !pushed.isEmpty());
        assertTrue(pushed.get(0), pushed.get(0).contains("\"playlist_name\":\"Road trip\""));
        await(() -> "S1".equals(KKApp.getLibraryManager().getPlaylists().get(0).serverId));
        await(() -> !CPLController.INSTANCE.isRunning());

        // the server's new song came in with its details
        assertTrue(fetched.toString(), fetched.get(0).contains("ids=91"));
        assertEquals("Server song", KKApp.getLibraryManager().findTrack(91L).name);

        // the server's id and song are kept after a restart
        restart();
        assertEquals("S1", KKApp.getLibraryManager().getPlaylists().get(0).serverId);
        assertEquals("Server song", KKApp.getLibraryManager().findTrack(91L).name);
    }

    @Test
    public void aSyncedPlaylistKeepsItsSongsAfterTheNextSyncAndARestart() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String sent = URLDecoder.decode(request.getPath() + "&" + request.getBody().readUtf8());
                if (sent.startsWith("/1.5/version/check")) {
                    return new MockResponse().setBody("{\"status\":1,\"s_library_check\":1,\"s_playlist_check\":1,"
                            + "\"s_library_ver\":\"5\",\"s_playlist_ver\":\"7\",\"cpl_info\":{\"Playlist\":"
                            + "{\"count\":0,\"last_modified\":0},\"Library\":{\"count\":0,\"last_modified\":0}}}");
                }
                if (sent.startsWith("/1.5/playlist/push")) {
                    // the server gives each new playlist its id
                    String seq = sent.replaceAll("(?s).*\"cmd_seq\":\"(\\d+)\".*", "$1");
                    return new MockResponse().setBody("{\"status\":1,\"s_playlist_ver\":\"8\",\"playlist_items\":"
                            + "[{\"cmd_seq\":\"" + seq + "\",\"playlist_id\":\"S" + seq + "\"}]}");
                }
                return new MockResponse().setBody("{\"status\":1,\"s_library_ver\":\"6\"}");
            }
        });
        signInAsSyncingPremiumMember();

        // a playlist of two songs is synced, then another playlist is made and synced
        openAddToPlaylist("Road trip", track(91L, "First song"), track(92L, "Second song"))
                .findViewById(R.id.button_add_to_new_playlist).performClick();
        await(() -> !KKApp.getLibraryManager().getPlaylists().get(0).serverId.equals(CplPlaylist.DEFAULT_VERSION));
        await(() -> !CPLController.INSTANCE.isRunning());
        openAddToPlaylist("Gym", track(93L, "Gym song")).findViewById(R.id.button_add_to_new_playlist).performClick();
        await(() -> !KKApp.getLibraryManager().getPlaylists().get(0).serverId.equals(CplPlaylist.DEFAULT_VERSION));
        await(() -> !CPLController.INSTANCE.isRunning());

        restart();
        ArrayList<String> kept = new ArrayList<>();
        for (CplPlaylist playlist : KKApp.getLibraryManager().getPlaylists()) {
            kept.add(playlist.name);
            for (Track song : playlist) {
                kept.add(song.name);
            }
        }
        assertEquals(Arrays.asList("Gym", "Gym song", "Road trip", "First song", "Second song"), kept);
    }

    @Test
    public void aSongAddedToANewPlaylistFromItsMenuPlaysFromThePlaylistWithItsTicketAndStream() throws Exception {
        List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path.startsWith("/v1/ticket") ? path + " " + request.getBody().readUtf8() : path);
                if (path.startsWith("/v1/encrypt/album")) return SignedInApp.json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) {
                    return SignedInApp.json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}");
                }
                // the played song's details, which refresh the library's copy
                if (path.startsWith("/v2/song")) {
                    return SignedInApp.json("{\"data\":{\"songs\":[{\"song_id\":\"s501\",\"raw_song_id\":501,\"song_name\":\"First light\","
                            + "\"raw_album_id\":42,\"album_name\":\"Blue Hours\",\"song_is_auth\":true,\"no_artist_more\":true,"
                            + "\"album_photo_info\":{\"url\":\"\"},\"artist_photo_info\":{\"url\":\"\"}}]}}");
                }
                if (path.startsWith("/v1/ticket")) {
                    String audio = server.url("/audio/s501?timestamp=" + System.currentTimeMillis() / 1000).toString();
                    return SignedInApp.json("{\"status\":1,\"song_id\":\"s501\",\"song_version\":7,"
                            + "\"uris\":[{\"name\":\"mp3_192k_kkdrm1\",\"url\":\"" + audio + "\"}]}");
                }
                return new MockResponse().setResponseCode(404); // the stream too: no audio is decoded here
            }
        });
        // the player's cache needs room on the device, and the ticket its device key
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        MainActivity activity = SignedInApp.open(server);
        // the album page's song goes into a new playlist from its song menu
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        SignedInApp.settle();
        SignedInApp.waitFor(() -> findRow(page(activity), "First light") != null);
        chooseFromSongMenu(activity, findRow(page(activity), "First light"), activity.getString(R.string.add_to));
        SignedInApp.settle();
        Intent addTo = shadowOf(activity).getNextStartedActivity();
        AddPlaylistActivity screen = Robolectric.buildActivity(AddPlaylistActivity.class, addTo).setup().get();
        screen.findViewById(R.id.button_add_to_new_playlist).performClick();
        SignedInApp.settle();
        assertTrue(screen.isFinishing());

        // My Library, the playlist (named after the song's artist and album), a finger on the song's name
        activity.showMyLibrary();
        SignedInApp.settle();
        clickRow(findRow(page(activity), "Anna - Blue Hours"));
        SignedInApp.settle();
        View song = findRow(page(activity), "First light");
        RecyclerView list = findList(page(activity).requireView());
        list.scrollBy(0, row(list, song).getTop()); // the list dragged up until the song's row is at its top
        ShadowLooper.idleMainLooper();
        SignedInApp.touch(song);
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/audio/s501")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/v1/ticket") && r.contains("\"song_id\":\"s501\"")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/audio/s501")));
    }

    /** The names among these that the page's list shows, in its order. */
    private static List<String> listed(Fragment page, String... names) {
        RecyclerView list = findList(page.requireView());
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            for (String name : names) {
                if (findText(list.findViewHolderForAdapterPosition(position).itemView, name) != null) shown.add(name);
            }
        }
        return shown;
    }

    @Test
    public void syncedPlaylistsKeepTheirOrderAfterARestartAndNoMoveIsPushedAgain() throws Exception {
        List<String> pushed = Collections.synchronizedList(new ArrayList<>());
        List<String> checks = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String sent = URLDecoder.decode(request.getPath() + "&" + request.getBody().readUtf8());
                if (sent.startsWith("/1.5/version/check")) {
                    checks.add(sent);
                    return new MockResponse().setBody("{\"status\":1,\"s_library_check\":1,\"s_playlist_check\":1,"
                            + "\"s_library_ver\":\"5\",\"s_playlist_ver\":\"7\",\"cpl_info\":{\"Playlist\":"
                            + "{\"count\":0,\"last_modified\":0},\"Library\":{\"count\":0,\"last_modified\":0}}}");
                }
                if (sent.startsWith("/1.5/playlist/push")) {
                    pushed.add(sent);
                    String seq = sent.replaceAll("(?s).*\"cmd_seq\":\"(\\d+)\".*", "$1");
                    return new MockResponse().setBody("{\"status\":1,\"s_playlist_ver\":\"8\",\"playlist_items\":"
                            + "[{\"cmd_seq\":\"" + seq + "\",\"playlist_id\":\"S" + seq + "\"}]}");
                }
                if (sent.startsWith("/1.5/songlist/push")) {
                    return new MockResponse().setBody("{\"status\":1,\"s_songlist_ver\":[]}");
                }
                return new MockResponse().setBody("{\"status\":1,\"s_library_ver\":\"6\"}");
            }
        });
        signInAsSyncingPremiumMember();
        String[] names = {"Pendler", "Regen", "Sonne"};
        for (String name : names) {
            openAddToPlaylist(name, track(name.length(), name + " song")).findViewById(R.id.button_add_to_new_playlist).performClick();
            await(() -> KKApp.getLibraryManager().getPlaylists().stream().noneMatch(p -> p.serverId.equals(CplPlaylist.DEFAULT_VERSION)));
            await(() -> !CPLController.INSTANCE.isRunning());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        List<String> before = listed(page(activity), names);
        assertEquals(3, before.size());
        await(() -> !CPLController.INSTANCE.isRunning());

        // the app starts again and goes online with its stored sign-in; a song added to a playlist asks for a sync
        restart();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInApp.waitFor(() -> LoginController.INSTANCE.isLoggedIn() && !LoginController.INSTANCE.isLoginRunning());
        restarted.showMyLibrary();
        assertEquals(before, listed(page(restarted), names));
        checks.clear();
        AddPlaylistActivity screen = openAddToPlaylist("Elsewhere", track(99L, "Added song"));
        clickRow(findRow(screen.getSupportFragmentManager().findFragmentById(R.id.sub_fragment), "Regen"));
        await(() -> !checks.isEmpty() && !CPLController.INSTANCE.isRunning());
        assertTrue(pushed.toString(), pushed.stream().noneMatch(push -> push.contains("\"cmd\":\"move\"")));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSongsAddToMakesANewPlaylistAndMyCollectionsRowOpensIt() throws Exception {
        List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + URLDecoder.decode(request.getBody().readUtf8()));
                if (path.startsWith("/v1/encrypt/album")) return SignedInApp.json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) {
                    return SignedInApp.json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}");
                }
                if (path.startsWith("/1.5/version/check")) {
                    return new MockResponse().setBody("{\"status\":1,\"s_library_check\":1,\"s_playlist_check\":1,\"s_library_ver\":\"5\",\"s_playlist_ver\":\"7\",\"cpl_info\":{\"Playlist\":"
                            + "{\"count\":0,\"last_modified\":0},\"Library\":{\"count\":0,\"last_modified\":0}}}");
                }
                if (path.startsWith("/1.5/")) return new MockResponse().setBody("{\"status\":1,\"s_library_ver\":\"6\"}");
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        SignedInApp.waitFor(() -> findRow(page(activity), "First light") != null);
        // a finger held on the song's row opens its menu; Add to there opens the Add to screen
        View song = findRow(page(activity), "First light");
        int[] at = new int[2];
        song.getLocationInWindow(at);
        float x = at[0] + song.getWidth() / 2f, y = at[1] + song.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        song.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        song.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
        SignedInApp.settle();
        SignedInApp.touch(SignedInApp.find(activity.getSupportFragmentManager().findFragmentByTag("").requireView(), activity.getString(R.string.add_to)));
        AddPlaylistActivity screen = Robolectric.buildActivity(AddPlaylistActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.text_playlist_name)).setText("Abend");
        SignedInApp.touch(screen.findViewById(R.id.button_add_to_new_playlist));
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/1.5/playlist/push")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/1.5/playlist/push") && r.contains("\"playlist_name\":\"Abend\"")));
        assertTrue(screen.isFinishing());
        CplPlaylist made = KKApp.getLibraryManager().getPlaylists().get(0);
        assertEquals("Abend", made.name);
        assertEquals("First light", made.get(0).name);

        // My Library: a finger on My collection's row (its count, clear of the tab bar)
        activity.showMyLibrary();
        SignedInApp.settle();
        SignedInApp.touch(rowButton(findRow(page(activity), activity.getString(R.string.my_collection)), R.id.myLibSubTitleItem_countText));
        SignedInApp.settle();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof MyCollectionFragment);
    }
}
