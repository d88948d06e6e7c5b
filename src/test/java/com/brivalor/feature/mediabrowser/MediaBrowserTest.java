package com.brivalor.feature.mediabrowser;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.SystemMediaSession;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Android Auto (or any media browser) connects to the playback service, browses its menu, searches,
 *  and plays what the driver picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MediaBrowserTest {
    private PlayerFixture fixture;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> shown = new ArrayList<>();

    /** Android Auto's host on the phone, which tells apps that a car is connected (projection). */
    public static class AutoHost extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"CarConnectionState"});
            cursor.addRow(new Object[] {2});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void signIn() throws Exception {
        fixture = new PlayerFixture();
        fixture.answer("/search_music.php", "{\"song_list\":{\"song\":[{\"song_id\":11,\"song_name\":\"Blue Moon\","
                + "\"artist_id\":3,\"artist_name\":\"Ann\",\"album_id\":4,\"album_name\":\"Blue\",\"song_length\":200}]}}");
        fixture.answer("/v2/song", "{\"data\":{\"songs\":[{\"song_id\":\"enc11\",\"raw_song_id\":11,\"song_name\":\"Blue Moon\","
                + "\"no_artist_more\":true,\"album_photo_info\":{\"url\":\"\"},\"artist_photo_info\":{\"url\":\"\"}}]}}");
    }

    @After
    public void stopServer() throws Exception {
        fixture.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private void show(List<MediaBrowserCompat.MediaItem> items) {
        for (MediaBrowserCompat.MediaItem item : items) shown.add(item.getDescription().getTitle() + "");
    }

    @Test
    public void androidAutoBrowsesSearchesAndPlaysWhatTheDriverPicks() throws Exception {
        // the car connects while the app runs: its host tells the app so
        Robolectric.setupContentProvider(AutoHost.class, "androidx.car.app.connection");
        app.sendBroadcast(new Intent("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"));
        fixture.player();
        MediaBrowserCompat browser = new MediaBrowserCompat(app, new ComponentName(app, BRIVALORService.class),
                new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        ShadowLooper.idleMainLooper();
        assertTrue(browser.isConnected());

        browser.subscribe(browser.getRoot(), new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                show(children);
            }
        });
        settle();
        SignedInApp.waitFor(() -> shown.size() == 4);
        assertEquals(asList("My library", "Discover", "Charts", "People"), shown);

        shown.clear();
        final List<String> picks = new ArrayList<>();
        browser.search("blue moon", null, new MediaBrowserCompat.SearchCallback() {
            @Override
            public void onSearchResult(String query, Bundle extras, List<MediaBrowserCompat.MediaItem> items) {
                show(items);
                for (MediaBrowserCompat.MediaItem item : items) if (item.isPlayable()) picks.add(item.getMediaId());
            }
        });
        settle();
        SignedInApp.waitFor(() -> !shown.isEmpty());
        assertEquals(asList("Blue Moon"), shown);

        // the driver taps it: the car asks the session to play it
        SystemMediaSession.call("onPlayFromMediaId", picks.get(0), null);
        assertEquals(asList("enc11"), fixture.asked());
    }

    @Test
    public void theLibraryListsItsChildren() throws Exception {
        fixture.player();
        MediaBrowserCompat browser = new MediaBrowserCompat(app, new ComponentName(app, BRIVALORService.class),
                new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        ShadowLooper.idleMainLooper();
        final List<String> ids = new ArrayList<>();
        browser.subscribe("LIBRARY", new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                show(children);
                for (MediaBrowserCompat.MediaItem item : children) ids.add(item.getMediaId());
            }
        });
        settle();
        SignedInApp.waitFor(() -> shown.size() == 4);
        assertEquals(asList("Offline tracks", "Collection albums", "Collection playlists", "Shared playlists"), shown);
        assertEquals(asList("LIBRARY/OFFLINE_TRACKS#LIBRARY/OFFLINE_TRACKS", "COLLECTED_ALBUMS", "COLLECTED_PLAYLISTS",
                "SHARED_PLAYLISTS"), ids);
    }

    @Test
    public void anAppThatIsNotAllowedGetsNoRoot() throws Exception {
        fixture.player();
        assertNull(BRIVALORService.instance.onGetRoot("com.example.other", 12345, null));
    }
}
