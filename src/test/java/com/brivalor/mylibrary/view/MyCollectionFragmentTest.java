package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.LoginController;
import com.brivalor.service.object.Track;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.LegacyShell;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** My Library's My collection: the songs the user collected (from the library), and the playlists
 *  and albums the server keeps in the user's collection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MyCollectionFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    private static Track track(long id, String name, boolean collected) {
        Track track = new Track();
        track.id = id;
        track.name = name;
        track.album.id = 300;
        track.album.name = "Album";
        track.preference = collected ? 5 : 0;
        return track;
    }

    @Test
    public void myCollectionListsCollectedSongsPlaylistsAndAlbums() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                requests.add(path.replaceAll("\\?.*", "") + " " + body);
                // each list's one page names a next offset, whose answer ends the list
                if (path.startsWith("/v1/playlists/list")) {
                    return json(path.contains("offset=p2") ? "{\"data\":{\"playlists\":[]}}"
                            : "{\"data\":{\"offset\":\"p2\",\"playlists\":[{\"id\":\"pl1\",\"title\":\"Friends mix\",\"collected\":true,"
                            + "\"user\":{\"id\":9,\"name\":\"Ann\"}}]}}");
                }
                if (path.startsWith("/album_list.php")) {
                    return json(body.contains("offset=1") ? "{\"data\":{\"offset\":\"\",\"album_list\":[]}}"
                            : "{\"data\":{\"offset\":\"1\",\"album_list\":[{\"album_id\":\"77\",\"album_name\":\"Blue album\","
                            + "\"artist_id\":\"5\",\"artist_name\":\"Bea\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ArrayList<Track> library = new ArrayList<>();
        library.add(track(51L, "Loved song", true));
        library.add(track(52L, "Plain song", false));
        KKApp.getLibraryManager().overrideLibraryTracks(library, false);
        activity.showMyLibrary();
        settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection)));
        settle();
        Fragment collection = page(activity);
        assertTrue(String.valueOf(collection), collection instanceof MyCollectionFragment);
        ViewPager pager = collection.requireView().findViewById(R.id.viewpager);

        // songs: only the collected one
        Fragment songs = ((MyCollectionFragment) collection).getChildFragmentManager().getFragments().get(0);
        assertNotNull(MyLibraryFragmentTest.findRow(songs, "Loved song"));
        assertNull(MyLibraryFragmentTest.findRow(songs, "Plain song"));

        // playlists and albums come from the user's collection on the server
        pager.setCurrentItem(1);
        settle();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findText(pager, "Friends mix") != null);
        assertNotNull(MyLibraryFragmentTest.findText(pager, "Friends mix"));
        pager.setCurrentItem(2);
        settle();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findText(pager, "Blue album") != null);
        assertNotNull(MyLibraryFragmentTest.findText(pager, "Blue album"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/album_list.php") && r.contains("id=5150&type=user_collection")));
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    public void aSongRemovedFromItsMenuLeavesTheOtherCollectedSongsAfterRestart() throws Exception {
        MainActivity activity = SignedInApp.open(server);
        ArrayList<Track> library = new ArrayList<>();
        library.add(track(61L, "First song", true));
        library.add(track(62L, "Second song", true));
        library.add(track(63L, "Third song", true));
        KKApp.getLibraryManager().overrideLibraryTracks(library, false);
        activity.showMyLibrary();
        settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection)));
        settle();
        Fragment songs = ((MyCollectionFragment) page(activity)).getChildFragmentManager().getFragments().get(0);

        // the last song's menu: Remove from collected songs
        MyLibraryFragmentTest.chooseFromSongMenu(activity, MyLibraryFragmentTest.findRow(songs, "Third song"),
                activity.getString(R.string.remove_from_collected_songs));
        settle();
        assertNull(MyLibraryFragmentTest.findRow(songs, "Third song"));
        assertNotNull(MyLibraryFragmentTest.findRow(songs, "First song"));
        assertNotNull(MyLibraryFragmentTest.findRow(songs, "Second song"));

        // the app starts again: My collection keeps the other two
        Fragment kept = MyLibraryFragmentTest.collectedSongsAfterRestart();
        assertNotNull(MyLibraryFragmentTest.findRow(kept, "First song"));
        assertNotNull(MyLibraryFragmentTest.findRow(kept, "Second song"));
        assertNull(MyLibraryFragmentTest.findRow(kept, "Third song"));
    }

    @Test
    public void myCollectionsRowCountsTheCollectedSongsAndItsEditPageListsThem() throws Exception {
        SignedInApp.signIn(server);
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        ArrayList<Track> library = new ArrayList<>();
        library.add(track(71L, "First song", true));
        library.add(track(72L, "Second song", true));
        library.add(track(73L, "Third song", true));
        library.add(track(74L, "Plain song", false));
        KKApp.getLibraryManager().overrideLibraryTracks(library, false);
        activity.showMyLibrary();
        settle();
        View row = MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertNotNull(LegacyShell.texts(row).toString(), SignedInApp.find(row, "3"));

        // My collection → its toolbar's Edit: the songs tab's edit page
        MyLibraryFragmentTest.clickRow(row);
        settle();
        assertTrue(((Toolbar) page(activity).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_edit, 0));
        settle();
        Fragment edit = page(activity);
        assertTrue(String.valueOf(edit), edit instanceof EditMyCollectionFragment);
        for (String song : new String[] {"First song", "Second song", "Third song"}) assertNotNull(song, MyLibraryFragmentTest.findRow(edit, song));
        assertNull(MyLibraryFragmentTest.findRow(edit, "Plain song"));

        // the user leaves the app and comes back: each song is still listed once
        RecyclerView songs = edit.requireView().findViewById(R.id.view_recycler);
        int rows = songs.getAdapter().getItemCount();
        main.pause().stop().restart().start().resume();
        settle();
        assertEquals(rows, songs.getAdapter().getItemCount());
    }

    /** At a phone's size, My collection's songs list takes the room below the tabs, and its playlists tab lists the two
     *  collected playlists of the server's answer in their swipeable rows, each about two lines high; one touched opens its page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aCollectedPlaylistTouchedOpensItsPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/playlists/list") && request.getPath().contains("offset=p2")) return json("{\"data\":{\"playlists\":[]}}");
                return request.getPath().startsWith("/v1/playlists/list") ? json("{\"data\":{\"offset\":\"p2\",\"playlists\":["
                        + "{\"id\":\"pl1\",\"title\":\"Friends mix\",\"collected\":true,\"updated_at\":1700000000,\"user\":{\"id\":9,\"name\":\"Ann\"}},"
                        + "{\"id\":\"pl2\",\"title\":\"Road songs\",\"collected\":true,\"updated_at\":1700000000,\"user\":{\"id\":9,\"name\":\"Ann\"}}]}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        activity.showMyLibrary();
        settle();
        MyLibraryFragmentTest.touchRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection)));
        settle();
        float dp = activity.getResources().getDisplayMetrics().density;
        Fragment songs = ((MyCollectionFragment) page(activity)).getChildFragmentManager().getFragments().get(0);
        View songList = songs.requireView().findViewById(R.id.view_recycler);
        assertTrue(songList.getHeight() / dp + " dp", songList.getHeight() >= 400 * dp);
        ViewPager pager = page(activity).requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findText(pager, "Road songs") != null);
        assertNotNull(MyLibraryFragmentTest.findText(pager, "Road songs"));
        View playlist = MyLibraryFragmentTest.findText(pager, "Friends mix");
        while (!(playlist.getParent() instanceof RecyclerView)) playlist = (View) playlist.getParent();
        assertTrue(playlist.getHeight() / dp + " dp", playlist.getHeight() <= 96 * dp);
        SignedInApp.touch(playlist);
        SignedInApp.waitFor(() -> page(activity) instanceof UserTrackListFragment);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof UserTrackListFragment);
        assertEquals("pl1", page(activity).requireArguments().getString(UserTrackListFragment.BUNDLE_PLAYLIST_ID));
    }

    /** My Library, opened online, stores the user's profile with its collected album; the app started again without its
     *  server is offline, and My collection's Albums tab lists the album under the offline header's Go online, with no
     *  edit button. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOfflineAlbumsTabShowsGoOnlineAndNoEditButton() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/v1/profile/5150?") ? json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\",\"nickname\":\"Kim\",\"user_photo_info\":{\"url\":\"http://img/k.jpg\"},\"theme\":{\"color\":\"ff8800\"}}},"
                        + "\"assets\":{\"collected_albums\":{\"items\":[{\"album_id\":77,\"album_name\":\"Blue album\",\"artist_id\":5,\"artist_name\":\"Bea\"}]}}}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        MainActivity online = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(online.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.waitFor(() -> KKApp.getUserDatabase().getProfile() != null);
        server.shutdown();
        MyLibraryFragmentTest.restart();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInApp.waitFor(() -> !LoginController.INSTANCE.isLoginRunning());
        // the failed login's network message, closed with its Ok
        SignedInApp.touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        settle();
        MyLibraryFragmentTest.touchRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection)));
        settle();
        SignedInApp.touch(((TabLayout) page(activity).requireView().findViewById(R.id.tabLayout)).getTabAt(2).view);
        settle();
        View albums = ((MyCollectionFragment) page(activity)).getChildFragmentManager().getFragments().get(2).requireView();
        assertTrue(SignedInApp.find(albums, "Blue album").isShown());
        assertTrue(SignedInApp.find(albums, activity.getString(R.string.go_online)).isShown());
        View edit = albums.findViewById(R.id.button_edit);
        assertTrue(edit == null || !edit.isShown());
    }

    /** On a device that the member's profile registers, My collection's Episodes tab lists the collected episode; its
     *  collected icon, confirmed in the remove dialog, takes the episode out of the collection on the server. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aCollectedEpisodeConfirmedForRemovalLeavesTheCollection() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/profile/5150")) {
                    return json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\",\"nickname\":\"Me\",\"intro\":\"hi\","
                            + "\"user_photo_info\":{\"url\":\"http://img/me.jpg\"},\"theme\":{\"color\":\"ff8800\"}}},\"assets\":{}}}");
                }
                if (path.startsWith("/v1/me/episodes/ep1")) return json("{}");
                if (path.startsWith("/v1/me/episodes")) {
                    return json("{\"data\":[{\"id\":\"ep1\",\"title\":\"Morning talk\",\"duration\":1800000,\"published_at\":1700000000,"
                            + "\"explicit\":false,\"has_playlist\":false,\"channel\":{\"id\":\"ch1\",\"title\":\"Daily Talk\"}}],\"paging\":{\"offset\":\"\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        activity.showMyLibrary();
        SignedInApp.waitFor(() -> KKApp.getUserDatabase().getProfile() != null);
        MyLibraryFragmentTest.touchRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection)));
        settle();
        SignedInApp.touch(((TabLayout) page(activity).requireView().findViewById(R.id.tabLayout)).getTabAt(3).view);
        SignedInApp.drawFrames(activity);
        settle();
        Fragment episodes = ((MyCollectionFragment) page(activity)).getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MyCollectedEpisodesFragment).findFirst().get();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(episodes, "Morning talk") != null);
        View row = MyLibraryFragmentTest.findRow(episodes, "Morning talk");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // the row's collected icon, then Remove
        SignedInApp.touch(row.findViewById(R.id.image_collected));
        SignedInApp.waitFor(() -> KKApp.dialogQueue.getCurrentDialog() != null);
        SignedInApp.touch(KKApp.dialogQueue.getCurrentDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("DELETE /v1/me/episodes/ep1")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("DELETE /v1/me/episodes/ep1")));
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.startsWith("PUT /v1/me/episodes/ep1")));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
