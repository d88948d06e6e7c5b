package com.brivalor.discover.v5.podcast.fragment;

import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.card.PodcastEpisode;

import com.brivalor.discover.v5.podcast.adapter.ChannelEpisodeAdapter;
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

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Podcast pages reached by their links: a channel with its episodes, a category's channels, the
 *  episode chart and a featured list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PodcastPagesTest {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new LinkedHashMap<>();

    static final String CHANNEL = "{\"id\":\"ch1\",\"title\":\"Daily Talk\",\"description\":\"Talk every day\",\"image\":\"http://img/ch1.jpg\",\"author\":{\"name\":\"Ann\"}}";
    static final String EPISODE = "{\"id\":\"ep1\",\"title\":\"Morning talk\",\"description\":\"About music\",\"image\":\"http://img/ep1.jpg\","
            + "\"duration\":1800000,\"published_at\":1700000000,\"channel\":" + CHANNEL + "}";

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private Fragment open(String link) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute(link);
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void channelShowsItsEpisodes() throws Exception {
        answers.put("/v1/me/episodes/saved", "{\"data\":[{\"id\":\"ep1\",\"saved\":false}]}");
        answers.put("/v1/channels/ch1/episodes", "{\"data\":[" + EPISODE + "],\"paging\":{\"offset\":\"\",\"limit\":50}}");
        answers.put("/v1/channels/ch1", "{\"data\":" + CHANNEL + "}");
        Fragment page = open("brivalor://podcast.channel/ch1");
        SignedInApp.waitFor(() -> shows(page.requireView(), "Daily Talk") && ((ChannelEpisodeAdapter) ((RecyclerView) page.requireView()
                .findViewById(R.id.view_recycler)).getAdapter()).getItems().stream().anyMatch(item -> item instanceof PodcastEpisode));
        assertTrue(String.valueOf(page), page instanceof PodcastChannelFragment);
        assertTrue(shows(page.requireView(), "Daily Talk"));
        // The episode list below the channel's header holds its episodes.
        RecyclerView list = page.requireView().findViewById(R.id.view_recycler);
        assertTrue(((ChannelEpisodeAdapter) list.getAdapter()).getItems().stream()
                .anyMatch(item -> item instanceof PodcastEpisode && "Morning talk".equals(((PodcastEpisode) item).getTitle())));
    }

    @Test
    public void categoryShowsItsChannels() throws Exception {
        answers.put("/v1/channels", "{\"data\":{\"category\":\"cat1\",\"name\":\"Comedy\",\"channels\":[" + CHANNEL + "]},\"paging\":{\"offset\":\"\",\"limit\":50}}");
        Fragment page = open("brivalor://podcast.category/cat1");
        SignedInApp.waitFor(() -> shows(page.requireView(), "Daily Talk"));
        assertTrue(String.valueOf(page), page instanceof PodcastCategoryFragment);
        assertTrue(shows(page.requireView(), "Daily Talk"));
    }

    @Test
    public void episodeChartShowsItsEpisodes() throws Exception {
        answers.put("/v1/chart/daily-episodes", "{\"data\":[" + EPISODE + "]}");
        Fragment page = open("brivalor://podcast.chart/episode");
        SignedInApp.waitFor(() -> shows(page.requireView(), "Morning talk"));
        assertTrue(String.valueOf(page), page instanceof PodcastChartFragment);
        assertTrue(shows(page.requireView(), "Morning talk"));
    }

    @Test
    public void featuredShowsItsItems() throws Exception {
        answers.put("/v1/featured/f1", "{\"data\":{\"name\":\"Editors' picks\",\"type\":\"channel\",\"id\":\"f1\","
                + "\"items\":[{\"id\":\"ch1\",\"title\":\"Daily Talk\",\"subtitle\":\"Ann\",\"image\":\"http://img/ch1.jpg\"}]}}");
        Fragment page = open("brivalor://podcast.featured/f1");
        SignedInApp.waitFor(() -> shows(page.requireView(), "Editors' picks") && shows(page.requireView(), "Daily Talk"));
        assertTrue(String.valueOf(page), page instanceof PodcastFeaturedFragment);
        assertTrue(shows(page.requireView(), "Editors' picks"));
        assertTrue(shows(page.requireView(), "Daily Talk"));
    }
}
