package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.LoginController;
import com.brivalor.service.object.Track;
import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Songs that are played, or whose ticket the player fetches ahead, keep their collected mark and
 *  their download; a ticket that the server refuses for the song fetched ahead leaves the app running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w411dp-h891dp")
public class PlayedSongTest {
    private static final String[] NAMES = {"Kompass", "Logbuch", "Sextant"};
    private final MockWebServer server = new MockWebServer();
    private final List<String> tickets = new CopyOnWriteArrayList<>();
    /** After the restart the server refuses every ticket but Kompass's. */
    private volatile boolean refuseTickets;

    private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    /** What the app's main thread did not catch, but the player engine's failure on the audio it opens
     *  (Robolectric's media extractor finds no audio track in it), which is kept from ending the test JVM. */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        SignedInApp.close(server);
        System.clearProperty("brivalor.pandora.llave");
    }

    private static String song(int i) {
        return AlbumInfoFragmentTest.SONG.replace("First light", NAMES[i]).replace("501", String.valueOf(501 + i))
                .replace("\"song_idx\":1", "\"song_idx\":" + (i + 1));
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    /** My Library → My collection's songs. */
    private static Fragment collectedSongs(MainActivity activity) throws InterruptedException {
        activity.showMyLibrary();
        SignedInApp.settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection)));
        SignedInApp.settle();
        return ((MyCollectionFragment) page(activity)).getChildFragmentManager().getFragments().get(0);
    }

    /** A tap on the song's row of My collection's songs; waits until the player has it. */
    private static void play(MainActivity activity, String name) throws InterruptedException {
        View song = MyLibraryFragmentTest.findRow(collectedSongs(activity), name);
        assertNotNull(name + " is not in My collection", song);
        while (!(song.getParent() instanceof RecyclerView)) song = (View) song.getParent();
        SignedInApp.touch(song);
        SignedInApp.waitFor(() -> name.equals(BRIVALORService.getPlayer().getCurrentTrack().name));
        SignedInApp.settle();
    }

    @Test
    public void playedAndPrefetchedSongsStayCollectedAndDownloadedAndARefusedPrefetchTicketLeavesTheAppRunning() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                try {
                    if (path.startsWith("/v1/ticket")) {
                        String id = new JSONObject(request.getBody().readUtf8()).getString("song_id");
                        tickets.add(id);
                        if (refuseTickets && !id.equals("s501")) return new MockResponse().setResponseCode(500);
                        String audio = server.url("/audio/" + id + "?timestamp=" + System.currentTimeMillis() / 1000).toString();
                        return SignedInApp.json("{\"status\":1,\"song_id\":\"" + id + "\",\"song_version\":7,"
                                + "\"uris\":[{\"name\":\"mp3_192k_kkdrm1\",\"url\":\"" + audio + "\"}]}");
                    }
                    // the library keeps no encrypted ids: after a restart the app asks for them
                    if (path.startsWith("/v1/encrypt/song")) {
                        String id = new JSONObject(request.getBody().readUtf8()).getString("ids");
                        return SignedInApp.json("{\"data\":[{\"id\":" + id + ",\"encrypt_id\":\"s" + id + "\"}]}");
                    }
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
                if (path.startsWith("/v2/song")) {
                    // the songs' details, by encrypted id (s501 is Kompass)
                    List<String> songs = new ArrayList<>();
                    for (String id : request.getBody().readUtf8().replaceAll("^ids=|&.*", "").split("%2C")) {
                        songs.add("{\"song_id\":\"" + id + "\",\"raw_song_id\":" + id.substring(1) + ",\"song_name\":\"" + NAMES[Integer.parseInt(id.substring(1)) - 501]
                                + "\",\"raw_album_id\":42,\"album_name\":\"Blue Hours\",\"song_is_auth\":true,\"no_artist_more\":true,"
                                + "\"album_photo_info\":{\"url\":\"\"},\"artist_photo_info\":{\"url\":\"\"}}");
                    }
                    return SignedInApp.json("{\"data\":{\"songs\":[" + String.join(",", songs) + "]}}");
                }
                if (path.startsWith("/audio/")) return new MockResponse().setBody(new Buffer().write(new byte[4096]));
                if (path.startsWith("/v1/encrypt/album")) return SignedInApp.json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) {
                    return SignedInApp.json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + song(0) + "," + song(1) + "," + song(2) + "]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // the player's cache and the download need room on the device, and the tickets the device key
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        Thread main = Thread.currentThread();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread == main && !(e instanceof ArrayIndexOutOfBoundsException && e.getStackTrace()[0].getClassName().endsWith("ShadowMediaExtractor"))) {
                uncaught.add(e);
            }
        });
        MainActivity activity = SignedInApp.open(server);

        // the album page's three songs collected from their song menus, Logbuch downloaded too
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        SignedInApp.settle();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(page(activity), NAMES[2]) != null);
        for (String name : NAMES) {
            MyLibraryFragmentTest.chooseFromSongMenu(activity, MyLibraryFragmentTest.findRow(page(activity), name), activity.getString(R.string.collect_this_song));
            SignedInApp.settle();
        }
        MyLibraryFragmentTest.chooseFromSongMenu(activity, MyLibraryFragmentTest.findRow(page(activity), NAMES[1]), activity.getString(R.string.download));
        SignedInApp.waitFor(() -> KKApp.getLibraryManager().getDownloadedTracksFiltered().size() == 1);

        // Kompass streams (the next song, Logbuch, is fetched ahead), then Logbuch plays from its file
        play(activity, "Kompass");
        play(activity, "Logbuch");

        // the app starts again: My collection counts three, Offline tracks lists Logbuch
        MyLibraryFragmentTest.restart();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInApp.waitFor(() -> LoginController.INSTANCE.isLoggedIn() && !LoginController.INSTANCE.isLoginRunning());
        restarted.showMyLibrary();
        SignedInApp.settle();
        View row = MyLibraryFragmentTest.findRow(page(restarted), restarted.getString(R.string.my_collection));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertNotNull(com.brivalor.ui.customUI.LegacyShell.texts(row).toString(), SignedInApp.find(row, "3"));
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(restarted), restarted.getString(R.string.offline_tracks)));
        SignedInApp.settle();
        List<String> offline = new ArrayList<>();
        for (Track track : ((LibraryTrackListFragment) page(restarted)).getTracks()) offline.add(track.name);
        assertEquals(Arrays.asList("Logbuch"), offline);

        // Kompass streams again; the ticket of Logbuch, fetched ahead, is refused: the app and its player go on
        refuseTickets = true;
        tickets.clear();
        play(restarted, "Kompass");
        SignedInApp.waitFor(() -> tickets.contains("s502"));
        SignedInApp.settle();
        assertTrue(tickets.toString(), tickets.contains("s502"));
        assertTrue(uncaught.toString(), uncaught.isEmpty());
        assertEquals("Kompass", BRIVALORService.getPlayer().getCurrentTrack().name);
    }
}
