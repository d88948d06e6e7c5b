package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;


import com.brivalor.service.ResourceIds;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Concert page: the concert is fetched by id; an expired concert shows the server's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ConcertFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    /** Answers requests whose path contains pathPart with body; anything else gets 404. */
    private void answer(final String pathPart, final String body) {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains(pathPart)
                        ? new MockResponse().setHeader("Content-Type", "application/json").setBody(body)
                        : new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The first request whose path contains pathPart (others the app sends on the way are skipped). */
    private RecordedRequest requestTo(String pathPart) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().contains(pathPart));
        if (request == null) throw new AssertionError("no request to " + pathPart);
        return request;
    }

    private ConcertFragment open(String body) throws Exception {
        answer("concert_more.php", body);
        server.start();
        SignedInApp.signIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConcertFragment fragment = ConcertFragment.newInstance(5);
        FragmentSwitcher.replaceFragment(activity.getSupportFragmentManager(), fragment);
        ShadowLooper.idleMainLooper();
        RecordedRequest request = requestTo("concert_more.php");
        assertTrue(request.getPath(), request.getPath().contains("concert_more.php"));
        assertTrue(request.getPath(), request.getPath().contains("concert_id=5"));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return fragment;
    }

    /** A concert link opens the page, which lists the concert's artists and playlists as cards and
     *  loads the map page of the app's assets, in a map that has room, for a concert without a banner. */
    @Test
    public void theLinkOpensTheConcertWithItsArtistsAndMap() throws Exception {
        answer("concert_more.php", "{\"status\":{\"type\":\"OK\"},\"data\":{\"concert_info\":{\"concert_title\":\"Summer\","
                + "\"concert_location\":\"Arena\",\"concert_coordinate\":{\"latitude\":25.03,\"longitude\":121.56},"
                + "\"concert_time\":{\"timestamp\":1700000000},\"artist_list\":[{\"artist_id\":6,\"artist_name\":\"Ann\"}],"
                + "\"playlist_list\":[{\"playlist_id\":\"p1\",\"title\":\"Warm up\"}]}}}");
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        new KKProtocol(activity).execute("brivalor://concert_88");
        assertTrue(requestTo("concert_more.php").getPath().contains("concert_id=88"));
        SignedInApp.settle();
        SignedInApp.waitFor(() -> SignedInApp.find(((ConcertFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.sub_fragment)).getListView(), "Summer") != null);

        ConcertFragment page = (ConcertFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        ListView list = page.getListView();
        assertNotNull(SignedInApp.find(list, "Summer"));
        // no app here can add the concert to a calendar, so its button stays hidden
        assertEquals(View.GONE, list.findViewById(R.id.button_calendar).getVisibility());
        // the rows below the headers, as the list lays them out when scrolled to
        FrameLayout rows = new FrameLayout(activity);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.addView(list.getAdapter().getView(i, null, list));
        }
        assertNotNull(SignedInApp.find(rows, "Ann"));
        assertNotNull(SignedInApp.find(rows, "Warm up"));
        WebView map = list.findViewById(R.id.google_map);
        String asset = shadowOf(map).getLastLoadedUrl().replace("file:///android_asset/", "");
        activity.getAssets().open(asset).close();
        assertTrue(map.isShown());
        // the web view keeps its measured height (Robolectric places no web view)
        assertTrue(map.getMeasuredHeight() > 0);
    }

    @Test
    public void expiredConcertShowsServerMessage() throws Exception {
        open("{\"status\":{\"type\":\"RuntimeError\",\"subtype\":\"ConcertExpire\",\"message\":\"This concert has ended\"}}");
        SignedInApp.waitFor(() -> KKApp.dialogQueue.isShowingDialog(ResourceIds.ViewIds.notification_api_error));
        assertTrue(KKApp.dialogQueue.isShowingDialog(ResourceIds.ViewIds.notification_api_error));
    }
}
