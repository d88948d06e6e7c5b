package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.object.Track;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.daimajia.swipe.SwipeLayout;
import com.tortenia.brivalor.android.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Song downloads: My collection's Download all queues the songs on the app's download queue, which
 *  takes each one's download ticket and file from the server and keeps it where the player reads
 *  offline tracks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w411dp-h891dp")
public class SongDownloadTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The songs whose audio the server holds back until the test lets it go. */
    private final Map<String, CountDownLatch> heldBack = new ConcurrentHashMap<>();
    /** The songs the server holds, by encrypted id. */
    private static final Map<String, String> SONGS = Map.of("enc51", "First song", "enc52", "Second song");

    @Before
    public void setUp() {
        // the device has room for the downloads
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave"); // the device key, as the player tests set it
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                try {
                    if (path.startsWith("/v1/ticket")) {
                        String song = new JSONObject(request.getBody().readUtf8()).getString("song_id");
                        requests.add(path.replaceAll("&.*", "") + " " + song);
                        String audio = server.url("/audio/" + song + "?timestamp=" + System.currentTimeMillis() / 1000).toString();
                        return SignedInApp.json("{\"status\":1,\"song_id\":\"" + song + "\",\"song_version\":7,"
                                + "\"uris\":[{\"name\":\"mp3_192k_kkdrm1\",\"url\":\"" + audio + "\"}]}");
                    }
                    if (path.startsWith("/v1/encrypt/song")) {
                        String id = new JSONObject(request.getBody().readUtf8()).getString("ids");
                        return SignedInApp.json("{\"data\":[{\"id\":" + id + ",\"encrypt_id\":\"enc" + id + "\"}]}");
                    }
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
                requests.add(path);
                String body = request.getBody().readUtf8();
                CountDownLatch held = heldBack.get(path.replaceAll("^/audio/|\\?.*", ""));
                if (held != null) held.await(20, TimeUnit.SECONDS);
                if (path.startsWith("/audio/")) return new MockResponse().setBody(new Buffer().write(new byte[4096]));
                if (path.startsWith("/v2/song")) {
                    // the songs asked for (by encrypted id) that the server holds
                    List<String> songs = new ArrayList<>();
                    for (String id : body.replaceAll("^ids=|&.*", "").split("%2C")) {
                        String name = SONGS.get(id);
                        if (name != null) songs.add("{\"song_id\":\"" + id + "\",\"raw_song_id\":" + id.substring(3) + ",\"song_name\":\""
                                + name + "\",\"raw_album_id\":300,\"album_name\":\"Album\",\"song_is_auth\":true,\"no_artist_more\":true,"
                                + "\"album_photo_info\":{\"url\":\"\"},\"artist_photo_info\":{\"url\":\"\"}}");
                    }
                    return SignedInApp.json("{\"data\":{\"songs\":[" + String.join(",", songs) + "]}}");
                }
                if (path.startsWith("/v1/encrypt/album")) return SignedInApp.json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) {
                    return SignedInApp.json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        heldBack.values().forEach(CountDownLatch::countDown);
        SignedInApp.close(server);
    }

    private static Track track(long id, String name) {
        Track track = new Track();
        track.id = id;
        track.encryptedId = "enc" + id;
        track.name = name;
        track.album.id = 300;
        track.album.name = "Album";
        track.preference = 5; // collected
        return track;
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    /** The library holds these songs (as a cloud sync brings them); My Library → My collection →
     *  Download all. */
    private void tapDownloadAll(MainActivity activity, Track... tracks) throws Exception {
        KKApp.getLibraryManager().overrideLibraryTracks(new ArrayList<>(Arrays.asList(tracks)), false);
        activity.showMyLibrary();
        SignedInApp.settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.my_collection)));
        SignedInApp.settle();
        Fragment songs = ((MyCollectionFragment) page(activity)).getChildFragmentManager().getFragments().get(0);
        songs.requireView().findViewById(R.id.button_download_all).performClick();
        SignedInApp.settle();
    }

    private static List<String> shown(Fragment page) {
        List<String> names = new ArrayList<>();
        for (Track track : ((LibraryTrackListFragment) page).getTracks()) names.add(track.name);
        return names;
    }

    /** Signs in, and as the cloud sync brings two collected songs, downloads them from My
     *  collection's Download all; waits until both are kept. */
    private MainActivity downloadAll() throws Exception {
        MainActivity activity = SignedInApp.open(server);
        LibraryManager library = KKApp.getLibraryManager();
        tapDownloadAll(activity, track(51L, "First song"), track(52L, "Second song"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 40 && library.getDownloadedTracksFiltered().size() < 2 && heldBack.isEmpty(); i++) SignedInApp.settle();
        return activity;
    }

    /** My Library → Offline tracks. */
    private static Fragment openOfflineTracks(MainActivity activity) throws Exception {
        activity.showMyLibrary();
        SignedInApp.settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.offline_tracks)));
        SignedInApp.settle();
        return page(activity);
    }

    @Test
    public void downloadAllTakesTheTicketsAndListsTheSongsUnderOfflineTracks() throws Exception {
        MainActivity activity = downloadAll();
        assertTrue(requests.toString(), requests.contains("/v1/ticket?dl=1 enc51") && requests.contains("/v1/ticket?dl=1 enc52"));

        activity.showMyLibrary();
        SignedInApp.settle();
        View offline = MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.offline_tracks));
        View row = offline;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertNotNull(com.brivalor.ui.customUI.LegacyShell.texts(row).toString(), SignedInApp.find(row, "2"));
        MyLibraryFragmentTest.clickRow(offline);
        SignedInApp.settle();
        List<String> shown = new ArrayList<>();
        for (Track track : ((LibraryTrackListFragment) page(activity)).getTracks()) shown.add(track.name);
        assertEquals(Arrays.asList("First song", "Second song"), shown);
        // no plain (deciphered) copy stays beside the offline files
        assertFalse(new File(CacheUtils.getTempDownloadPath(activity, track(51L, ""))).exists());
    }

    @Test
    public void theOpenOfflineTracksPageListsEachSongAsItFinishesAndItsBarEndsRight() throws Exception {
        heldBack.put("enc51", new CountDownLatch(1));
        heldBack.put("enc52", new CountDownLatch(1));
        MainActivity activity = downloadAll();
        Fragment offline = openOfflineTracks(activity);
        assertEquals("2", ((TextView) offline.requireView().findViewById(R.id.label_downloading_count)).getText().toString());

        heldBack.get("enc51").countDown();
        SignedInApp.waitFor(() -> shown(offline).size() == 1);
        assertEquals(Arrays.asList("First song"), shown(offline));
        assertEquals("1", ((TextView) offline.requireView().findViewById(R.id.label_downloading_count)).getText().toString());
        assertEquals(activity.getString(R.string.downloading), ((TextView) offline.requireView().findViewById(R.id.label_download)).getText().toString());

        heldBack.get("enc52").countDown();
        SignedInApp.waitFor(() -> shown(offline).size() == 2);
        SignedInApp.settle();
        assertEquals(Arrays.asList("First song", "Second song"), shown(offline));
        // nothing is queued any more: the bar is gone
        assertNull(offline.requireView().findViewById(R.id.label_downloading_count));
    }

    @Test
    public void aWaitingSongsCancelDownloadTakesItOffTheOpenDownloadingPage() throws Exception {
        heldBack.put("enc51", new CountDownLatch(1));
        MainActivity activity = SignedInApp.open(server);
        tapDownloadAll(activity, track(51L, "First song"), track(52L, "Second song"), track(53L, "Third song"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInApp.settle();
        // Offline tracks → the downloading bar: the downloading page
        View bar = openOfflineTracks(activity).requireView().findViewById(R.id.label_downloading_count);
        while (!bar.hasOnClickListeners()) bar = (View) bar.getParent();
        bar.performClick();
        SignedInApp.settle();
        Fragment downloading = page(activity);
        View third = MyLibraryFragmentTest.findRow(downloading, "Third song");
        assertNotNull(third);

        // the waiting third song's menu: Cancel download
        while (!(third instanceof SwipeLayout)) third = (View) third.getParent();
        third.findViewById(R.id.layout_track).performClick();
        SignedInApp.settle();
        View cancel = SignedInApp.find(activity.getSupportFragmentManager().findFragmentByTag("").requireView(), activity.getString(R.string.cancel_download));
        while (!cancel.hasOnClickListeners()) cancel = (View) cancel.getParent();
        cancel.performClick();
        SignedInApp.settle();
        assertEquals(1, KKApp.getLibraryManager().getTrack(53L).status);
        assertNull(MyLibraryFragmentTest.findRow(downloading, "Third song"));
        assertNotNull(MyLibraryFragmentTest.findRow(downloading, "Second song"));
    }

    /** Drags the row that shows text leftwards through the window, then touches the delete
     *  that the swipe shows. */
    private static void swipeDelete(Fragment page, String text) {
        View row = MyLibraryFragmentTest.findRow(page, text);
        while (!(row instanceof SwipeLayout)) row = (View) row.getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() * 0.8f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = row.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        ShadowLooper.idleMainLooper();
        SignedInApp.touch(row.findViewById(R.id.button_delete_right));
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    public void theLastSongSwipeDeletedOnOfflineTracksLeavesTheOtherListed() throws Exception {
        MainActivity activity = downloadAll();
        Fragment offline = openOfflineTracks(activity);
        swipeDelete(offline, "Second song");
        SignedInApp.settle();
        assertEquals(Arrays.asList("First song"), shown(offline));
        assertEquals(1, KKApp.getLibraryManager().getDownloadedTracksFiltered().size());
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    public void aWaitingSongSwipeDeletedOnTheDownloadingPageLeavesTheQueue() throws Exception {
        heldBack.put("enc51", new CountDownLatch(1));
        MainActivity activity = SignedInApp.open(server);
        tapDownloadAll(activity, track(51L, "First song"), track(52L, "Second song"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInApp.settle();
        SignedInApp.touch(openOfflineTracks(activity).requireView().findViewById(R.id.label_downloading_count));
        SignedInApp.settle();
        Fragment downloading = page(activity);
        swipeDelete(downloading, "Second song");
        SignedInApp.settle();
        assertEquals(1, KKApp.getLibraryManager().getTrack(52L).status);
        assertNull(MyLibraryFragmentTest.findRow(downloading, "Second song"));
        assertNotNull(MyLibraryFragmentTest.findRow(downloading, "First song"));
        // the only song left goes too, and its count row with it
        swipeDelete(downloading, "First song");
        SignedInApp.settle();
        assertNull(MyLibraryFragmentTest.findRow(downloading, "First song"));
    }

    @Test
    public void songsLeftQueuedByAnEndedAppAreDownloadedAfterContinueUse() throws Exception {
        heldBack.put("enc52", new CountDownLatch(1));
        downloadAll();
        LibraryManager library = KKApp.getLibraryManager();
        SignedInApp.waitFor(() -> library.getDownloadedTracksFiltered().size() == 1 && requests.stream().anyMatch(r -> r.startsWith("/audio/enc52")));
        // the app ends while the second song waits, and starts again
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();
        heldBack.remove("enc52").countDown();
        // the restarted app goes online with the stored sign-in
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInApp.waitFor(() -> com.brivalor.service.controller.LoginController.INSTANCE.isLoggedIn());
        SignedInApp.settle();
        requests.clear();
        openOfflineTracks(restarted);
        AlertDialog resume = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(restarted.getString(R.string.continue_use), resume.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LibraryManager restartedLibrary = KKApp.getLibraryManager();
        SignedInApp.waitFor(() -> restartedLibrary.getDownloadedTracksFiltered().size() == 2);
        // only the waiting song is fetched, its ticket asked with its encrypted id; the first stays downloaded
        assertTrue(requests.toString(), requests.contains("/v1/ticket?dl=1 enc52")
                && requests.stream().noneMatch(r -> r.startsWith("/v1/ticket?dl=1 enc51") || r.startsWith("/audio/enc51")));
        assertEquals(2, restartedLibrary.getDownloadedTracksFiltered().size());
    }

    @Test
    public void aDownloadedSongPlaysFromItsFileWithNoStreamAlsoAfterARestart() throws Exception {
        downloadAll();
        // the app ends and starts again
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInApp.settle();
        requests.clear();
        // Robolectric decodes no audio: the engine's failure on the opened file is kept from ending the test JVM
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> engineFailures = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> engineFailures.add(e));
        // a tap on the first song of the Offline tracks page
        restarted.showMyLibrary();
        SignedInApp.settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(restarted), restarted.getString(R.string.offline_tracks)));
        SignedInApp.settle();
        SignedInApp.waitFor(() -> SignedInApp.find(page(restarted).requireView(), "First song") != null);
        View song = SignedInApp.find(page(restarted).requireView(), "First song");
        while (!(song instanceof SwipeLayout)) song = (View) song.getParent();
        ((SwipeLayout) song).getSurfaceView().performClick();
        SignedInApp.settle();
        SignedInApp.settle();
        SignedInApp.waitFor(() -> BRIVALORService.getPlayer().getCurrentTrack().id == 51L);
        KKPlayerMiddle player = BRIVALORService.getPlayer();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        assertEquals(51L, player.getCurrentTrack().id);
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.startsWith("/audio/") || r.startsWith("/v1/ticket")));
    }

    @Test
    public void aVisitorsDownloadAllGetsTheVisitorPromptAndNoTicket() throws Exception {
        // a visitor's login (status 1, sub status 1): its plan has no download rights
        SignedInApp.signIn(server, 1, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapDownloadAll(activity, track(51L, "First song"));
        SignedInApp.settle();
        assertTrue(KKApp.dialogQueue.isShowingDialog(R.id.notification_visitor_registration_unauthorized_function_pop_up));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_sign_up));
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.startsWith("/v1/ticket") || r.startsWith("/audio/")));
    }

    @Test
    public void aSongsDownloadFromItsMenuOnAnAlbumPageTakesItsTicketAndListsItUnderOfflineTracks() throws Exception {
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        SignedInApp.settle();
        MyLibraryFragmentTest.chooseFromSongMenu(activity, MyLibraryFragmentTest.findRow(page(activity), "First light"),
                activity.getString(R.string.download));
        LibraryManager library = KKApp.getLibraryManager();
        for (int i = 0; i < 40 && library.getDownloadedTracksFiltered().isEmpty(); i++) SignedInApp.settle();
        assertTrue(requests.toString(), requests.contains("/v1/ticket?dl=1 s501"));

        activity.showMyLibrary();
        SignedInApp.settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.offline_tracks)));
        SignedInApp.settle();
        List<String> shown = new ArrayList<>();
        for (Track track : ((LibraryTrackListFragment) page(activity)).getTracks()) shown.add(track.name);
        assertEquals(Arrays.asList("First light"), shown);
    }
}
