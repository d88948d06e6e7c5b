package com.brivalor.three.more.album.view;

import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.three.more.artist.view.ArtistInfoFragment;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.fragment.IntroFragment;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The album page, opened by an album link: it shows the album and its tracks and collects the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AlbumInfoFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public static final String ALBUM = "{\"album_id\":42,\"encrypted_album_id\":\"abcdefghijklmnopqr\",\"album_name\":\"Blue Hours\",\"album_more_url\":\"\","
            + "\"album_more_url_s\":\"\",\"artist_id\":7,\"encrypted_artist_id\":\"ar7\",\"artist_name\":\"Anna\",\"no_artist_more\":true,"
            + "\"album_photo_info\":{\"url\":\"http://img/a.jpg\"},\"artist_photo_info\":{\"url\":\"http://img/b.jpg\"},\"album_descr\":\"Recorded at night\","
            + "\"album_date\":\"2020-01-01\",\"album_is_explicit\":false,\"artist_role\":{\"mainartists\":[\"Anna\"]},\"collected\":false,\"collected_count\":3}";
    public static final String SONG = "{\"song_name\":\"First light\",\"song_id\":501,\"encrypted_song_id\":\"s501\",\"song_idx\":1,\"duration_ms\":200000,"
            + "\"song_more_url\":\"\",\"song_is_explicit\":false,\"artist_role\":{\"mainartists\":[\"Anna\"]}}";

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void albumLinkShowsTheAlbumWithItsTracksAndCollectsIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/encrypt/album")) return json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) return json("{\"data\":{\"album\":" + ALBUM + ",\"songs\":[" + SONG + "]}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);

        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        settle();
        SignedInApp.waitFor(() -> shows(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.recyclerview), "First light"));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof AlbumInfoFragment);
        View root = page.requireView();
        assertEquals("Blue Hours", ((TextView) root.findViewById(R.id.label_album_name)).getText().toString());
        assertEquals("Anna", ((TextView) root.findViewById(R.id.label_curator)).getText().toString());
        assertTrue(shows(root.findViewById(R.id.recyclerview), "First light"));

        requests.clear();
        root.findViewById(R.id.button_collect_album).performClick();
        settle();
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("GET /collection/albums/42/create")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /collection/albums/42/create")));
    }

    @Test
    public void playAllAsksForTheFirstSongsTicket() throws Exception {
        List<String> tickets = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/encrypt/album")) return json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) return json("{\"data\":{\"album\":" + ALBUM + ",\"songs\":[" + SONG + "]}}");
                if (path.startsWith("/v2/song")) return json("{\"data\":{\"songs\":[]}}");
                if (path.startsWith("/v1/ticket")) tickets.add(request.getBody().readUtf8());
                return new MockResponse().setResponseCode(404);
            }
        });
        // the player's cache needs room on the device, and the ticket its device key
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        settle();
        SignedInApp.waitFor(() -> shows(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.recyclerview), "First light"));

        activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.button_shuffle).performClick();
        for (int i = 0; i < 100 && tickets.isEmpty(); i++) settle();
        assertTrue(tickets.toString(), tickets.stream().anyMatch(body -> body.contains("\"song_id\":\"s501\"")));
    }

    /** The album's song rows at a phone's size: number and name in their slots, a long press that opens
     *  the song menu and plays nothing, and the collected mark on the song collected from that menu only. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void songRowsShowNumberNameAndCollectedMarkAndALongPressOpensOnlyTheMenu() throws Exception {
        // a tap would stream the song: the player's cache has room and the ticket its device key
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        MainActivity activity = openAlbum(ALBUM, SONG + "," + SONG.replace("First light", "Second dawn")
                .replace("501", "502").replace("\"song_idx\":1", "\"song_idx\":2"));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        SignedInApp.waitFor(() -> shows(page.requireView().findViewById(R.id.recyclerview), "Second dawn"));
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        View first = list.getChildAt(0);
        assertEquals("First light", ((TextView) first.findViewById(R.id.label_track_title)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.album_track_order)).getText().toString());
        // the number stands in the artwork's place: no artwork on a song row
        assertEquals(View.GONE, first.findViewById(R.id.image_track_icon).getVisibility());

        // a finger held on the first row past the long-press timeout, then lifted
        int[] at = new int[2];
        first.getLocationInWindow(at);
        float x = at[0] + first.getWidth() / 2f;
        float y = at[1] + first.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = first.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(""));
        settle();
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.startsWith("/v1/ticket")));

        // the menu's Collect: the first song's row shows the collected mark, the second's not
        View collect = SignedInApp.find(activity.getSupportFragmentManager().findFragmentByTag("").requireView(), activity.getString(R.string.collect_this_song));
        while (!collect.hasOnClickListeners()) collect = (View) collect.getParent();
        SignedInApp.touch(collect);
        settle();
        SignedInApp.waitFor(() -> list.getChildAt(0).findViewById(R.id.image_track_collected).isShown());
        assertTrue(list.getChildAt(0).findViewById(R.id.image_track_collected).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.image_track_collected).isShown());
    }

    private MainActivity openAlbum(String album, String songs) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path);
                if (path.startsWith("/v1/encrypt/album")) return json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) return json("{\"data\":{\"album\":" + album + ",\"songs\":[" + songs + "]}}");
                if (path.startsWith("/v2/song")) return json("{\"data\":{\"songs\":[]}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        settle();
        SignedInApp.waitFor(() -> shows(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.recyclerview), "First light"));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theArtistsNameTouchedOpensTheArtistsPage() throws Exception {
        MainActivity activity = openAlbum(ALBUM.replace("\"no_artist_more\":true", "\"no_artist_more\":false"), SONG);
        SignedInApp.touch(activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_curator));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof ArtistInfoFragment);
        assertEquals(7, page.requireArguments().getInt("artist_id"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theDescriptionTouchedOpensTheAlbumsIntro() throws Exception {
        MainActivity activity = openAlbum(ALBUM, SONG);
        View description = activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_description);
        SignedInApp.waitFor(() -> "Recorded at night".contentEquals(((TextView) description).getText()));
        SignedInApp.touch(description);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof IntroFragment);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void twelveSongsScrolledToTheirEndShowTheLastRowAboveTheNowPlayingStrip() throws Exception {
        StringBuilder songs = new StringBuilder(SONG);
        for (int i = 2; i <= 12; i++) songs.append(',').append(SONG.replace("First light", "Song " + i).replace("501", String.valueOf(500 + i)).replace("\"song_idx\":1", "\"song_idx\":" + i));
        MainActivity activity = openAlbum(ALBUM, songs.toString());
        RecyclerView list = activity.findViewById(R.id.sub_fragment).findViewById(R.id.recyclerview);
        // a finger drags the list up until it ends
        int[] at = new int[2];
        list.getLocationInWindow(at);
        int[] strip = new int[2];
        activity.findViewById(R.id.fragment_nowplaying).getLocationInWindow(strip);
        float x = at[0] + list.getWidth() / 2f, bottom = Math.min(at[1] + list.getHeight(), strip[1]) - 10;
        for (int drag = 0; drag < 10 && list.canScrollVertically(1); drag++) {
            long now = SystemClock.uptimeMillis();
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int i = 1; i <= 10; i++) {
                list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_MOVE, x, bottom - i * 20, 0));
            }
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, x, bottom - 200, 0));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        // the list's last row (its song count) below the last song
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(String.valueOf(last), last != null && shows(list, "Song 12") && shows(last, "12"));
        Rect row = onScreen(last), shown = onScreen(list), sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        assertTrue(row + " in " + shown + ", strip " + sheet, row.top >= shown.top && row.bottom <= shown.bottom && row.bottom <= sheet.top && row.height() > 0);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
