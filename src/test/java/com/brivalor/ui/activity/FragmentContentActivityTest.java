package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Track;
import com.brivalor.service.BRIVALORService;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.customUI.LegacyShell;
import com.brivalor.ui.fragment.AlbumInfoFragment;
import com.brivalor.ui.fragment.AlbumListFragment;
import com.brivalor.ui.fragment.ArtistInfoFragment;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The generic fragment host: the legacy now playing's artist button opens the artist's page of
 *  the older generation in FragmentContentActivity, which shows the artist from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FragmentContentActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        LegacyShell.serve(server, request -> {
            requests.add(request.getPath());
            if (request.getPath().startsWith("/album_more.php")) {
                return new MockResponse().setBody("{\"info\":{\"album_id\":5,\"album_name\":\"Blue\",\"album_descr\":\"\",\"genre_id\":1,"
                        + "\"genre_name\":\"Pop\",\"artist_id\":6,\"artist_name\":\"Ann\"},\"song_list\":{\"song\":["
                        + "{\"song_id\":51,\"song_name\":\"Slow Blue\"},{\"song_id\":52,\"song_name\":\"Grey Rain\"}]}}");
            }
            return request.getPath().startsWith("/artist_more.php")
                    ? new MockResponse().setBody("{\"artist_info\":{\"artist_id\":6,\"artist_name\":\"Ann Lee\"},\"album_list\":{\"album\":["
                    + "{\"album_id\":5,\"album_name\":\"Blue\"},{\"album_id\":7,\"album_name\":\"Green\"}]}}") : null;
        });
        SignedInApp.signIn(server);
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    /** Plays a track of album 5 by artist 6 in the legacy player, opens the legacy now playing and
     *  taps its button; the page that opens in the host, once the playback service runs. */
    private Fragment openFromNowPlaying(int button) throws Exception {
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup().get();
        LegacyShell.runStartedService();
        Track track = new Track();
        track.id = 42;
        track.name = "Blue Morning";
        track.album.id = 5;
        track.album.artist.id = 6;
        track.album.artist.name = "Ann";
        ArrayList<Track> tracks = new ArrayList<>();
        tracks.add(track);
        BrivaLorService.player.setTrackList(tracks, -1, -1);
        BrivaLorService.player.playAtIndex(0);
        LegacyShell.settle();

        shell.onOptionsItemSelected(new RoboMenuItem(R.id.menu_nowplaying));
        NowPlayingActivity nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class,
                shadowOf(shell).getNextStartedActivity()).setup().get();
        LegacyShell.settle();
        nowPlaying.findViewById(button).performClick();
        Intent opened = shadowOf(nowPlaying).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), opened.getComponent().getClassName());

        // The playback service runs, as the app starts it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BRIVALORService.class), new Binder());
        Robolectric.buildService(BRIVALORService.class).create();
        LegacyShell.settle();
        FragmentContentActivity host = Robolectric.buildActivity(FragmentContentActivity.class, opened).setup().get();
        LegacyShell.settle();
        return host.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    @Test
    public void theNowPlayingArtistOpensTheArtistPageInTheHost() throws Exception {
        Fragment page = openFromNowPlaying(R.id.button_artist_info);
        SignedInApp.waitFor(() -> "Ann Lee".equals(((TextView) page.requireView().findViewById(R.id.label_artist_name)).getText().toString()));

        assertTrue(String.valueOf(page), page instanceof ArtistInfoFragment);
        assertTrue(String.valueOf(requests), requests.stream().anyMatch(p -> p.startsWith("/artist_more.php") && p.contains("artist=6")));
        assertEquals("Ann Lee", ((TextView) page.requireView().findViewById(R.id.label_artist_name)).getText().toString());
    }

    @Test
    public void theArtistPagesAllAlbumsListsTheAlbumsTheServerGave() throws Exception {
        Fragment page = openFromNowPlaying(R.id.button_artist_info);
        page.requireView().findViewById(R.id.button_all_albums).performClick();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> LegacyShell.rows(page.getParentFragmentManager().findFragmentById(R.id.sub_fragment)).size() == 2);

        Fragment albums = page.getParentFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(albums), albums instanceof AlbumListFragment);
        assertEquals(Arrays.asList("Ann Lee/ Blue", "Ann Lee/ Green"), LegacyShell.rows(albums));
    }

    @Test
    public void theNowPlayingAlbumOpensTheOlderAlbumPageWhichListsItsTracks() throws Exception {
        Fragment page = openFromNowPlaying(R.id.button_album_info);
        SignedInApp.waitFor(() -> ((HeaderViewListAdapter) ((ListView) page.requireView().findViewById(com.brivalor.library.R.id.listview))
                .getAdapter()).getWrappedAdapter().getCount() == 2);

        assertTrue(String.valueOf(page), page instanceof AlbumInfoFragment);
        assertTrue(String.valueOf(requests), requests.stream().anyMatch(p -> p.startsWith("/album_more.php") && p.contains("album=5")));
        ListView list = page.requireView().findViewById(com.brivalor.library.R.id.listview);
        ListAdapter tracks = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, tracks.getCount());
        assertEquals("Slow Blue", ((TextView) tracks.getView(0, null, list).findViewById(R.id.label_track_name)).getText().toString());
    }
}
