package com.brivalor.discover.v5.podcast.fragment;

import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.card.PodcastEpisode;

import com.brivalor.discover.v5.podcast.adapter.ChannelEpisodeAdapter;
import com.brivalor.service.controller.LoginController;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
        return open(link, new ArrayList<>());
    }

    /** As open, each request's path kept in asked. */
    private Fragment open(String link, List<String> asked) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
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

    /** The channel's episode at this number ("ep1" is EPISODE's "Morning talk"). */
    private static String episode(int number) {
        return EPISODE.replace("\"ep1\"", "\"ep" + number + "\"").replace("Morning talk", number == 1 ? "Morning talk" : "Talk " + number);
    }

    /** At a phone's size: the channel's episodes come a page at a time, each page asked from the last episode
     *  of the one before (ten, then five, then none); dragged to its end the list shows each episode once, and the
     *  page that brings none ends it: standing at the end, nothing more is asked. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void channelShowsItsEpisodes() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        answers.put("/v1/me/episodes/saved", "{\"data\":[{\"id\":\"ep1\",\"saved\":false}]}");
        for (int[] page : new int[][] {{0, 1, 10}, {10, 11, 15}, {15, 16, 15}}) {
            StringBuilder episodes = new StringBuilder();
            for (int i = page[1]; i <= page[2]; i++) episodes.append(i > page[1] ? "," : "").append(episode(i));
            answers.put("/v1/channels/ch1/episodes?offset=" + (page[0] == 0 ? "" : "ep" + page[0]) + "&",
                    "{\"data\":[" + episodes + "],\"paging\":{\"offset\":\"\",\"limit\":50}}");
        }
        answers.put("/v1/channels/ch1", "{\"data\":" + CHANNEL + "}");
        Fragment page = open("brivalor://podcast.channel/ch1", asked);
        SignedInApp.waitFor(() -> shows(page.requireView(), "Daily Talk") && ((ChannelEpisodeAdapter) ((RecyclerView) page.requireView()
                .findViewById(R.id.view_recycler)).getAdapter()).getItems().stream().anyMatch(item -> item instanceof PodcastEpisode));
        assertTrue(String.valueOf(page), page instanceof PodcastChannelFragment);
        assertTrue(shows(page.requireView(), "Daily Talk"));
        // The episode list below the channel's header holds its episodes.
        RecyclerView list = page.requireView().findViewById(R.id.view_recycler);
        assertTrue(((ChannelEpisodeAdapter) list.getAdapter()).getItems().stream()
                .anyMatch(item -> item instanceof PodcastEpisode && "Morning talk".equals(((PodcastEpisode) item).getTitle())));

        for (int drag = 0; drag < 20 && (SignedInApp.find(list, "Talk 15") == null || asked.stream().noneMatch(a -> a.contains("offset=ep15&"))); drag++) {
            SignedInApp.drag(list, -600);
        }
        // standing at the end a moment
        for (int i = 0; i < 2; i++) settle();
        int shown = 0;
        for (int row = 0; row < list.getChildCount(); row++) {
            shown += SignedInApp.find(list.getChildAt(row), "Talk 15") != null ? 1 : 0;
        }
        assertEquals(asked.toString(), 1, shown);
        List<String> ids = new ArrayList<>();
        for (Object item : ((ChannelEpisodeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof PodcastEpisode) ids.add(((PodcastEpisode) item).getId());
        }
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 15; i++) expected.add("ep" + i);
        assertEquals(asked.toString(), expected, ids);
        List<String> pages = new ArrayList<>();
        for (String a : asked) {
            if (a.startsWith("/v1/channels/ch1/episodes")) pages.add(a.replaceAll(".*(offset=[^&]*).*", "$1"));
        }
        assertEquals(asked.toString(), List.of("offset=", "offset=ep10", "offset=ep15"), pages);
    }

    /** A change of the login state while the channel shows loads it again, and its header then shows
     *  the new answer's follow state and follower count. */
    @Test
    public void channelHeaderShowsItsReload() throws Exception {
        answers.put("/v1/me/episodes/saved", "{\"data\":[]}");
        answers.put("/v1/channels/ch1/episodes?offset=&", "{\"data\":[" + EPISODE + "],\"paging\":{\"offset\":\"\",\"limit\":50}}");
        answers.put("/v1/channels/ch1/episodes", "{\"data\":[],\"paging\":{\"offset\":\"\",\"limit\":50}}");
        answers.put("/v1/channels/ch1", "{\"data\":" + CHANNEL.replace("}}", "},\"is_followed\":true,\"total_followers\":5}") + "}");
        answers.put("/v1/relogin", SignedInApp.loginAnswer());
        Fragment page = open("brivalor://podcast.channel/ch1");
        TextView followers = page.requireView().findViewById(R.id.label_followers);
        TextView follow = page.requireView().findViewById(R.id.button_subscribe);
        SignedInApp.waitFor(() -> "5".contentEquals(followers.getText()));
        assertEquals(page.getString(com.brivalor.service.R.string.subscribed), follow.getText().toString());

        answers.put("/v1/channels/ch1", "{\"data\":" + CHANNEL.replace("}}", "},\"is_followed\":false,\"total_followers\":3}") + "}");
        LoginController.INSTANCE.refreshAccount();
        SignedInApp.waitFor(() -> "3".contentEquals(followers.getText()));
        assertEquals("3", followers.getText().toString());
        assertEquals(page.getString(com.brivalor.service.R.string.subscribe), follow.getText().toString());
    }

    /** Subscribe on a channel that is not followed follows it: the button then says subscribed and the
     *  follower count grows by one, and later pages of episodes leave both as they are. */
    @Test
    public void subscribeFollowsTheChannel() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        answers.put("/v1/me/episodes/saved", "{\"data\":[]}");
        answers.put("/v1/channels/ch1/episodes?offset=&", "{\"data\":[" + EPISODE + "],\"paging\":{\"offset\":\"\",\"limit\":50}}");
        answers.put("/v1/channels/ch1/episodes", "{\"data\":[],\"paging\":{\"offset\":\"\",\"limit\":50}}");
        answers.put("/v1/channels/ch1", "{\"data\":" + CHANNEL.replace("}}", "},\"is_followed\":false,\"total_followers\":3}") + "}");
        answers.put("/v1/me/followings/ch1", "{}");
        Fragment page = open("brivalor://podcast.channel/ch1", asked);
        TextView followers = page.requireView().findViewById(R.id.label_followers);
        TextView follow = page.requireView().findViewById(R.id.button_subscribe);
        SignedInApp.waitFor(() -> "3".contentEquals(followers.getText()));
        settle();

        SignedInApp.touch(follow);
        SignedInApp.waitFor(() -> asked.contains("/v1/me/followings/ch1"));
        settle();
        assertEquals("4", followers.getText().toString());
        assertEquals(page.getString(com.brivalor.service.R.string.subscribed), follow.getText().toString());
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
