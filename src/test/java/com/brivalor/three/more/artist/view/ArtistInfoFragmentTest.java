package com.brivalor.three.more.artist.view;

import static com.brivalor.ui.SignedInApp.find;
import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.OnlineTrackListFragment;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The artist page, opened from the artist on an album page: it shows the artist; its top hits open as an
 *  online track list with the tracks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ArtistInfoFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    static final String PROFILE = "{\"artist_name\":\"Anna\",\"artist_id\":7,\"encrypted_artist_id\":\"ar7\",\"artist_bio\":\"Singer\","
            + "\"no_artist_more\":false,\"number_of_collection\":12,\"artist_photo_info\":{\"url\":\"http://img/b.jpg\"}}";

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
        System.clearProperty("brivalor.pandora.llave");
    }

    @Test
    public void artistOnTheAlbumPageOpensTheArtistPage() throws Exception {
        String album = AlbumInfoFragmentTest.ALBUM.replace("\"no_artist_more\":true", "\"no_artist_more\":false");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/encrypt/album")) return json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) return json("{\"data\":{\"album\":" + album + ",\"songs\":[]}}");
                if (path.startsWith("/v1/encrypt/artist")) return json("{\"data\":[{\"id\":7,\"encrypt_id\":\"ar7\"}]}");
                if (path.startsWith("/v3/artist/ar7")) return json("{\"data\":{\"profile\":" + PROFILE + ",\"album\":[],\"hot_song\":["
                        + AlbumInfoFragmentTest.SONG + "],\"related_artist\":[]}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        settle();
        SignedInApp.waitFor(() -> AlbumInfoFragmentTest.shows(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView(), "Blue Hours"));

        Fragment albumPage = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        albumPage.requireView().findViewById(R.id.button_curator).performClick();
        settle();
        SignedInApp.waitFor(() -> "Anna".equals(((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView()
                .findViewById(R.id.label_artist_name)).getText().toString()));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof ArtistInfoFragment);
        View root = page.requireView();
        assertEquals("Anna", ((TextView) root.findViewById(R.id.label_artist_name)).getText().toString());
        // The top hits row opens the artist's top tracks as an online track list.
        RecyclerView list = root.findViewById(R.id.recyclerview);
        View topHits = find(list, activity.getString(com.brivalor.service.R.string.top_hits));
        while (!topHits.hasOnClickListeners()) topHits = (View) topHits.getParent();
        topHits.performClick();
        settle();
        SignedInApp.waitFor(() -> AlbumInfoFragmentTest.shows(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView(), "First light"));
        Fragment tracks = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(tracks), tracks instanceof OnlineTrackListFragment);
        assertTrue(AlbumInfoFragmentTest.shows(tracks.requireView(), "First light"));
    }

    /** An artist link at a phone's size: the page lays out its albums' title row; a song of its top hits touched asks its ticket. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anArtistLinkOpensThePageAndATopHitTouchedAsksItsTicket() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/v1/encrypt/artist")) return json("{\"data\":[{\"id\":7,\"encrypt_id\":\"ar7\"}]}");
                if (path.startsWith("/v1/encrypt/song")) return json("{\"data\":[{\"id\":501,\"encrypt_id\":\"s501\"}]}");
                if (path.startsWith("/v2/song")) return json("{\"data\":{\"songs\":[{\"song_id\":\"s501\",\"raw_song_id\":501,\"song_name\":\"First light\","
                        + "\"raw_album_id\":42,\"song_is_auth\":true,\"album_photo_info\":{\"url\":\"\"},\"artist_photo_info\":{\"url\":\"\"}}]}}");
                if (path.startsWith("/v3/artist/ar7")) return json("{\"data\":{\"profile\":" + PROFILE + ",\"album\":[" + AlbumInfoFragmentTest.ALBUM
                        + "],\"hot_song\":[" + AlbumInfoFragmentTest.SONG + "],\"related_artist\":[]}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        System.setProperty("brivalor.pandora.llave", "test-llave"); // the device key, for the ticket
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000); // room for the player's cache
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute("brivalor://artist_7");
        SignedInApp.waitFor(() -> find(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView(), "Blue Hours") != null);
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView();
        assertTrue(find(root, activity.getString(com.brivalor.service.R.string.all_albums)).isShown());
        SignedInApp.touch(find(root, activity.getString(com.brivalor.service.R.string.top_hits)));
        SignedInApp.waitFor(() -> find(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView(), "First light") != null);
        View song = find(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView(), "First light");
        while (!(song.getParent() instanceof RecyclerView)) song = (View) song.getParent();
        SignedInApp.touch(song);
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/v1/ticket") && r.contains("s501")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/v1/ticket") && r.contains("s501")));
    }
}
