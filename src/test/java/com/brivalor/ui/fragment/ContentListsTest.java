package com.brivalor.ui.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brivalor.album.AlbumListFragment;
import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Lists opened by links: another user's collected albums, an online playlist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ContentListsTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers by path prefix; anything else gets 404. */
    private final Map<String, String> answers = new LinkedHashMap<>();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private MainActivity signedIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        return SignedInApp.open(server);
    }

    /** Follows the link and lets the app work until the page has shown the text, for at most twenty seconds. */
    private static Fragment open(MainActivity activity, String link, String text) throws InterruptedException {
        new KKProtocol(activity).execute(link);
        Fragment page = null;
        for (int i = 0; i < 800 && (page == null || page.getView() == null || !AlbumInfoFragmentTest.shows(page.getView(), text)); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        }
        return page;
    }

    @Test
    public void aUsersCollectedAlbumsLinkListsThem() throws Exception {
        answers.put("/album_list.php", "{\"data\":{\"offset\":\"\",\"album_list\":[{\"album_id\":\"42\",\"album_name\":\"Blue Hours\","
                + "\"album_date\":\"2020-01-01\",\"album_photo_info\":{\"url\":\"http://img/a.jpg\"},\"album_is_auth\":1,"
                + "\"artist_id\":\"7\",\"artist_name\":\"Anna\",\"artist_photo_info\":{\"url\":\"http://img/b.jpg\"}}]}}");
        Fragment page = open(signedIn(), "brivalor://user/55/collection/album?e=0", "Blue Hours");
        assertTrue(page + " " + requests, page instanceof AlbumListFragment);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /album_list.php") && r.contains("id=55")));
        assertTrue(AlbumInfoFragmentTest.shows(page.requireView(), "Blue Hours"));
    }

    @Test
    public void aSongListWebLinkOpensTheOnlinePlaylist() throws Exception {
        answers.put("/v1/song-list/sl9", "{\"data\":{\"source\":{},\"playlist\":{\"title\":\"Night list\",\"content\":\"\","
                + "\"cover_photo_info\":{\"url\":\"http://img/n.jpg\"},\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}}");
        MainActivity activity = signedIn();
        Fragment page = open(activity, server.url("/tw/share/song-list/sl9").toString(), "First light");
        assertTrue(page + " " + requests, page instanceof OnlineTrackListFragment);
        assertTrue(requests.toString(), AlbumInfoFragmentTest.shows(page.requireView(), "First light"));
    }
}
