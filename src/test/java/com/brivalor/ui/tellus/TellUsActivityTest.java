package com.brivalor.ui.tellus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.ItemViewIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Tell us what you like (as the sign-up success page opens it): the user picks genres, then
 *  artists, some found through the artist search; the chosen artists are followed and the main
 *  screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class TellUsActivityTest {
    private static final String PHOTO = "{\"url\":\"http://127.0.0.1/p.jpg\",\"url_template\":\"\"}";
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                requests.add(request.getMethod() + " " + path + " " + body);
                // The categories are asked for without a choice, the artists with the ids chosen.
                if (path.startsWith("/v2/tell-us-what-u-like/category") && !body.contains("\"ids\"")) {
                    return new MockResponse().setBody("{\"data\":{\"min_selected\":1,\"max_selected\":3,\"categories\":["
                            + "{\"id\":\"c1\",\"title\":\"Rock\",\"cover_photo_info\":" + PHOTO + "},"
                            + "{\"id\":\"c2\",\"title\":\"Jazz\",\"cover_photo_info\":" + PHOTO + "}]}}");
                }
                if (path.startsWith("/v2/tell-us-what-u-like/category")) {
                    return new MockResponse().setBody("{\"data\":{\"min_selected\":1,\"max_selected\":5,\"artists\":["
                            + "{\"id\":\"a1\",\"name\":\"Ann\",\"person_photo_info\":" + PHOTO + "}]}}");
                }
                // A name that finds nobody, a timed-out search and a failing server.
                if (path.startsWith("/v2/tell-us-what-u-like/artist?keyword=Nobody")) return new MockResponse().setBody("{\"data\":{\"artists\":[]}}");
                if (path.startsWith("/v2/tell-us-what-u-like/artist?keyword=Cut")) return new MockResponse().setResponseCode(408);
                if (path.startsWith("/v2/tell-us-what-u-like/artist?keyword=Fail")) return new MockResponse().setResponseCode(500);
                if (path.startsWith("/v2/tell-us-what-u-like/artist?")) {
                    return new MockResponse().setBody("{\"data\":{\"artists\":["
                            + "{\"id\":\"b7\",\"name\":\"Bo\",\"person_photo_info\":" + PHOTO + "}]}}");
                }
                return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{}}");
            }
        });
        SignedInApp.signIn(server);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The last request that starts so. */
    private String request(String start) {
        String found = null;
        for (String request : requests) {
            if (request.startsWith(start)) found = request;
        }
        return found;
    }

    /** The first view of that id in the page's list, once the list shows it. */
    private static View inList(TellUsActivity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView list = activity.findViewById(AppResources.Id.tellUsChoose_recyclerView);
            for (int i = 0; list != null && i < list.getChildCount() && found[0] == null; i++) {
                View view = list.getChildAt(i).findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE) found[0] = view;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void next(TellUsActivity activity) {
        View page = activity.findViewById(AppResources.Id.tellUsActivity_fragmentContentLayout);
        ((ViewGroup) page).getChildAt(0).findViewById(AppResources.Id.tellUsChoose_actionButtonText).performClick();
    }

    /** Opens Tell us, picks the first genre and goes on to the artists. */
    private TellUsActivity toArtists() throws Exception {
        TellUsActivity activity = Robolectric.buildActivity(TellUsActivity.class).setup().get();
        // The first genre card (a card takes the id of its place in the list).
        inList(activity, ItemViewIds.getViewId(0)).performClick();
        next(activity);
        waitFor(() -> activity.findViewById(AppResources.Id.tellus_choose_artist) != null);
        assertTrue(request("POST /v2/tell-us-what-u-like/category").contains("\"ids\":[\"c1\"]"));
        return activity;
    }

    @Test
    public void chosenGenresAndArtistsAreFollowedAndMainOpens() throws Exception {
        serve();
        TellUsActivity activity = toArtists();

        inList(activity, ItemViewIds.getViewId(0)).performClick();
        next(activity);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(String.valueOf(requests), request("POST /v2/tell-us-what-u-like/artist").contains("\"ids\":[\"a1\"]"));
    }

    @Test
    public void anArtistFoundBySearchIsAddedToTheChoice() throws Exception {
        serve();
        TellUsActivity activity = toArtists();

        activity.findViewById(AppResources.Id.search_filter_view).findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        ShadowActivity.IntentForResult toSearch = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TellUsSearchActivity.class.getName(), toSearch.intent.getComponent().getClassName());
        TellUsSearchActivity search = Robolectric.buildActivity(TellUsSearchActivity.class, toSearch.intent).setup().get();
        // A search that finds nobody says so; one that times out says the connection failed; a
        // server failure shows the error.
        String[][] outcomes = {{"Nobody", search.getString(com.brivalor.service.ResourceIds.Strings.empty_search_result_title)},
                {"Cut", search.getString(com.brivalor.service.ResourceIds.Strings.special_status_network_error_content)},
                {"Fail", search.getString(com.brivalor.service.ResourceIds.Strings.special_status_error_content)}};
        for (String[] outcome : outcomes) {
            search.binding.searchView.setQuery(outcome[0], true);
            waitFor(() -> search.binding.viewSpecialStatusMessage.isShown()
                    && SignedInApp.find(search.binding.viewSpecialStatusMessage, outcome[1]) != null);
        }
        search.binding.searchView.setQuery("Bo", true);
        RecyclerView found = search.binding.viewRecycler;
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        found.layout(0, 0, found.getWidth(), found.getHeight());
        assertTrue(request("GET /v2/tell-us-what-u-like/artist?keyword=Bo") != null);
        found.getChildAt(0).performClick();
        // The done bar shows once an artist is chosen; it closes the search with the choice.
        waitFor(() -> search.binding.tellUsChooseActionLayout.getVisibility() == View.VISIBLE);
        search.binding.tellUsChooseActionLayout.performClick();
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(1, ((Object[]) result.getSerializableExtra(TellUsSearchActivity.SELECTED_ITEM_EXTRA)).length);
        shadowOf(activity).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        next(activity);
        waitFor(() -> request("POST /v2/tell-us-what-u-like/artist") != null);
        assertTrue(request("POST /v2/tell-us-what-u-like/artist").contains("\"ids\":[\"b7\"]"));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
