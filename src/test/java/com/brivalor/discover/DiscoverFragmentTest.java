package com.brivalor.discover;

import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.v4.fragment.DynamicEventFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.sp.MembershipReminderForPodcastFragment;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.google.android.material.tabs.TabLayout;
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
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Discover: the tab loads its inner tabs (featured, charts, genres, podcast), each inner tab its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class DiscoverFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new LinkedHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static String tab(String title, String type) {
        return "{\"title\":\"" + title + "\",\"uri\":\"/v5/" + type + "\",\"type\":\"" + type + "\"}";
    }

    /** A chart card (its source type as a content group names it) for a playlist of five hits. */
    private static String chartCard() {
        return chartCard("Weekly top", "c1");
    }

    /** A chart card with this title for the playlist of this id. */
    private static String chartCard(String title, String id) {
        StringBuilder songs = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            songs.append(i > 1 ? "," : "").append("{\"song_name\":\"Hit ").append(i).append("\",\"artist_name\":\"Band\",\"artist_role\":{\"mainartists\":[\"Band\"]}}");
        }
        return "{\"format_type\":\"single_chart\",\"content_info\":{\"source_type\":\"single_chart\",\"label\":\"Chart\",\"title\":\"" + title + "\","
                + "\"playlist_id\":\"" + id + "\",\"cover_uri\":\"brivalor://playlist/" + id + "\",\"play_uri\":\"\",\"share_url\":\"\",\"cover_photo_infos\":[],"
                + "\"source_info\":{\"created_at\":1700000000,\"songs\":[" + songs + "]}}}";
    }

    private MainActivity signedIn() throws Exception {
        answers.put("/v5/discover/tab", "{\"data\":{\"tabs\":[" + tab("Featured", "featured") + "," + tab("Charts", "chart") + ","
                + tab("Genres", "category") + "," + tab("Podcast", "podcast") + "]}}");
        answers.put("/v5/featured", "{\"data\":{\"cards\":[{\"format_types\":[\"link_0\"],\"header\":\"Hot now\","
                + "\"items\":[{\"content_info\":{\"title\":\"Summer picks\",\"actions\":[]}}]}]}}");
        answers.putIfAbsent("/v5/chart", "{\"data\":{\"offset\":\"\",\"cards\":[" + chartCard() + "]}}");
        answers.put("/v5/category", "{\"data\":{\"genre\":{\"categories\":[{\"title\":\"Rock\",\"uri\":\"/v4/discover/category/rock\","
                + "\"cover_photo_infos\":[{\"url\":\"http://img/r.jpg\"}]}]},\"mood\":{\"background_urls\":[],\"categories\":[]}}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                String asked = request.getMethod() + " " + request.getPath() + " " + body;
                requests.add(asked);
                // the Top tab's later pages, asked by their offsets
                for (String offset : new String[] {"offset=c2", "offset=c3"}) {
                    if (body.contains(offset) && answers.containsKey(offset)) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answers.get(offset));
                    }
                }
                // a content group's page after its first ("p2") is its last: no cards
                if (body.contains("offset=p2")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"data\":{\"offset\":\"\",\"lists\":[]}}");
                }
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The member's profile, which My Library loads: its intro registers the device for podcasts.
        answers.put("/v1/profile/5150", "{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\","
                + "\"nickname\":\"Me\",\"intro\":\"hi\",\"user_photo_info\":{\"url\":\"http://img/me.jpg\"},\"theme\":{\"color\":\"ff8800\"}}},"
                + "\"assets\":{}}}");
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.showMyLibrary();
        settle();
        return activity;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Lets the app work until the text shows (SignedInApp.waitFor). */
    private static boolean showsSoon(View view, String text) throws InterruptedException {
        SignedInApp.waitFor(() -> shows(view, text));
        return shows(view, text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest view around it that takes a click. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue(text, view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private boolean requested(String path) {
        return requests.stream().anyMatch(r -> r.contains(" " + path));
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    private static DiscoverFragment discover(MainActivity activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof DiscoverFragment);
        return (DiscoverFragment) page;
    }

    @Test
    public void discoverTabShowsItsInnerTabsAndEachLoadsItsPage() throws Exception {
        MainActivity activity = signedIn();
        activity.findViewById(ResourceIds.ViewIds.tab_discover).performClick();
        settle();
        View root = discover(activity).requireView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        SignedInApp.waitFor(() -> tabs.getTabCount() == 4 && shows(root, "Hot now") && shows(root, "Summer picks"));
        assertEquals(4, tabs.getTabCount());
        assertTrue(shows(root, "Hot now"));
        assertTrue(shows(root, "Summer picks"));

        tabs.getTabAt(1).select();
        settle();
        assertTrue(showsSoon(root, "Hit 1"));
        tabs.getTabAt(2).select();
        settle();
        SignedInApp.waitFor(() -> requested("/v5/category"));
        assertTrue(requests.toString(), requested("/v5/category"));
        tabs.getTabAt(3).select();
        settle();
        SignedInApp.waitFor(() -> requested("/v1/featured") && requested("/v1/channels/categories"));
        assertTrue(requests.toString(), requested("/v1/featured") && requested("/v1/channels/categories"));
    }

    /** Opens the Rock genre from Discover's genres tab. */
    private View genrePage(MainActivity activity) throws Exception {
        activity.findViewById(ResourceIds.ViewIds.tab_discover).performClick();
        settle();
        View root = discover(activity).requireView();
        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        SignedInApp.waitFor(() -> find(root, "Rock") != null);
        ((View) find(root, "Rock").getParent()).findViewById(R.id.genreItem_contentLayout).performClick();
        settle();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof com.brivalor.discover.v4.fragment.DiscoverGenreFragment);
        return page(activity).requireView();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aGenreOnTheGenresTabOpensItsPageWhoseChartOpensThePlaylist() throws Exception {
        answers.put("/v4/discover/category/rock", "{\"data\":{\"title\":\"Rock\",\"sections\":[{\"type\":\"charts\",\"title\":\"Rock charts\","
                + "\"cards\":[" + chartCard() + "]}]}}");
        answers.put("/v1/playlists", "{\"data\":{\"playlists\":[{\"id\":\"c1\",\"status\":\"ONLINE\",\"title\":\"Weekly top\",\"collectable\":true,"
                + "\"user\":{\"id\":9,\"name\":\"Curator\"},\"songs\":[{\"song_name\":\"Hit 1\",\"song_id\":11,\"encrypted_song_id\":\"s11\","
                + "\"artist_role\":{\"mainartists\":[\"Band\"]}}]}]}}");
        MainActivity activity = signedIn();
        View genre = genrePage(activity);
        assertTrue(showsSoon(genre, "Rock charts"));
        assertTrue(showsSoon(genre, "Weekly top"));

        tap(genre, "Weekly top");
        settle();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof com.brivalor.tracklist.UserTrackListFragment);
        View playlist = page(activity).requireView();
        assertTrue(showsSoon(playlist, "Hit 1"));
        assertTrue(requests.toString(), requested("/v1/playlists?") && requests.toString().contains("playlist_ids=c1"));
        // once loaded, no loading spinner is left over the songs
        assertFalse(playlist.findViewById(R.id.layout_message_control).findViewById(R.id.view_circle_progress).isShown());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aGenresArticleCardShowsEachOfItsArticlesOnTheScreen() throws Exception {
        String article = "{\"id\":\"a%d\",\"title\":\"%s\",\"cover_photo_infos\":[{\"url\":\"http://img/a.jpg\"}],\"cover_uri\":\"\",\"play_uri\":\"\",\"share_url\":\"\"}";
        answers.put("/v4/discover/category/rock", "{\"data\":{\"title\":\"Rock\",\"sections\":[{\"type\":\"articles\",\"title\":\"Rock news\","
                + "\"cards\":[{\"format_type\":\"multiple_article\",\"content_info\":{\"source_type\":\"article\",\"label\":\"Stories\",\"items\":["
                + String.format(article, 1, "First story") + "," + String.format(article, 2, "Second story") + "]}}]}]}}");
        View genre = genrePage(signedIn());
        assertTrue(showsSoon(genre, "First story"));
        View second = find(genre, "Second story");
        assertTrue("the second article is laid out in its card", second != null);
        int[] at = new int[2];
        second.getLocationInWindow(at);
        assertTrue(at[1] + " px", at[1] > 0 && at[1] + second.getHeight() <= genre.getRootView().getHeight());
    }

    @Test
    public void aContentGroupLinkOpensItsTagCards() throws Exception {
        answers.put("/v4/discover/content-type-group/hifi_playlist", "{\"data\":{\"offset\":\"p2\",\"lists\":[{\"content_type\":\"article\","
                + "\"content_info\":{\"source_type\":\"article\",\"id\":\"a1\",\"title\":\"Summer sounds\",\"cover_photo_infos\":[{\"url\":\"http://img/a.jpg\"}],"
                + "\"cover_uri\":\"\",\"play_uri\":\"\",\"share_url\":\"\",\"source_info\":{\"created_at\":1700000000}}}]}}");
        MainActivity activity = signedIn();
        new KKProtocol(activity).execute("brivalor://hifi_playlist");
        settle();
        assertTrue(page(activity) + " " + requests, page(activity) instanceof com.brivalor.discover.v4.fragment.TagCardsFragment);
        assertTrue(showsSoon(page(activity).requireView(), "Summer sounds"));
    }

    /** At a phone's size, touches only: a genre opens its page, which runs on when dragged to its end; its article card's
     *  More opens the tag's list, whose article row (an article has no page) touched leaves the app on the list. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aGenreTouchedOpensItsPageWhoseArticleListTakesARowTouch() throws Exception {
        answers.put("/v5/category", "{\"data\":{\"genre\":{\"categories\":[{\"title\":\"Rock\",\"uri\":\"/v4/discover/category/rock\","
                + "\"cover_photo_infos\":[{\"url\":\"http://img/r.jpg\"}]}]},\"mood\":{\"background_urls\":[],\"categories\":[]}}}");
        String article = "{\"id\":\"a1\",\"title\":\"Summer sounds\",\"cover_photo_infos\":[{\"url\":\"http://img/a.jpg\"}],"
                + "\"cover_uri\":\"\",\"play_uri\":\"\",\"share_url\":\"\",\"source_info\":{\"created_at\":1700000000}}";
        answers.put("/v4/discover/category/rock", "{\"data\":{\"title\":\"Rock\",\"sections\":[{\"type\":\"articles\",\"title\":\"Rock reads\","
                + "\"cards\":[{\"format_type\":\"multiple_article\",\"content_info\":{\"source_type\":\"article\",\"label\":\"Reads\","
                + "\"content_type_group_uri\":\"/v4/discover/content-type-group/rock_reads\",\"items\":[" + article + "]}}]}]}}");
        answers.put("/v4/discover/content-type-group/rock_reads", "{\"data\":{\"offset\":\"p2\",\"lists\":[{\"content_type\":\"article\","
                + "\"content_info\":" + article.replace("{\"id\"", "{\"source_type\":\"article\",\"id\"") + "}]}}");
        MainActivity activity = signedIn();
        View root = touchDiscoverTab(activity, 2);
        assertTrue(showsSoon(root, "Rock"));
        SignedInApp.touch(find(root, "Rock"));
        settle();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof com.brivalor.discover.v4.fragment.DiscoverGenreFragment);
        View genre = page(activity).requireView();
        assertTrue(showsSoon(genre, "Summer sounds"));

        // a finger's drag up the page to its end, and back down: the list's load-more row passes its top edge
        SignedInApp.drag(genre.findViewById(android.R.id.list), -600);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof com.brivalor.discover.v4.fragment.DiscoverGenreFragment);
        SignedInApp.drag(genre.findViewById(android.R.id.list), 600);
        assertTrue(shows(genre, "More"));

        SignedInApp.touch(find(genre, "More"));
        settle();
        assertTrue(page(activity) + " " + requests, page(activity) instanceof com.brivalor.discover.v4.fragment.TagCardsFragment);
        View tagList = page(activity).requireView();
        assertTrue(showsSoon(tagList, "Summer sounds"));
        View title = find(tagList, "Summer sounds");
        View row = ((View) title.getParent()).findViewById(R.id.layout_article_item);
        int[] rowAt = new int[2], titleAt = new int[2];
        row.getLocationInWindow(rowAt);
        title.getLocationInWindow(titleAt);
        assertTrue("the row's touch area spans its title", rowAt[1] <= titleAt[1] && titleAt[1] + title.getHeight() <= rowAt[1] + row.getHeight());
        SignedInApp.touch(title);
        settle();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof com.brivalor.discover.v4.fragment.TagCardsFragment);
        assertTrue(shows(page(activity).requireView(), "Summer sounds"));
    }

    /** At a phone's size, touches only: the Top tab's first page of charts names a next page ("c2"), which names
     *  the last ("c3"); the list dragged to its end asks each page once and shows their charts, each once. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theTopTabDraggedToItsEndShowsItsNextPages() throws Exception {
        StringBuilder first = new StringBuilder(), second = new StringBuilder(), third = new StringBuilder();
        for (int i = 1; i <= 6; i++) first.append(i > 1 ? "," : "").append(chartCard("Top " + i, "c" + i));
        for (int i = 7; i <= 10; i++) second.append(i > 7 ? "," : "").append(chartCard("Top " + i, "c" + i));
        for (int i = 11; i <= 12; i++) third.append(i > 11 ? "," : "").append(chartCard("Top " + i, "c" + i));
        answers.put("/v5/chart", "{\"data\":{\"offset\":\"c2\",\"cards\":[" + first + "]}}");
        answers.put("offset=c2", "{\"data\":{\"offset\":\"c3\",\"cards\":[" + second + "]}}");
        answers.put("offset=c3", "{\"data\":{\"offset\":\"\",\"cards\":[" + third + "]}}");
        MainActivity activity = signedIn();
        View root = touchDiscoverTab(activity, 1);
        assertTrue(requests.toString(), showsSoon(root, "Top 1"));
        RecyclerView list = discover(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicEventFragment).findFirst().get().requireView().findViewById(R.id.view_recycler);

        // dragged to its end until the last page's last chart shows, checking each page's charts once on the way
        for (int i = 7, drag = 0; i <= 12 && drag < 30; drag++) {
            SignedInApp.drag(list, -600);
            for (; i <= 12 && find(list, "Top " + i) != null; i++) {
                int shown = 0;
                for (int row = 0; row < list.getChildCount(); row++) {
                    shown += find(list.getChildAt(row), "Top " + i) != null ? 1 : 0;
                }
                assertEquals("Top " + i + " " + requests, 1, shown);
            }
        }
        assertTrue(requests.toString(), find(list, "Top 12") != null);
        assertEquals(requests.toString(), 1, requests.stream().filter(r -> r.contains("offset=c2")).count());
        assertEquals(requests.toString(), 1, requests.stream().filter(r -> r.contains("offset=c3")).count());
    }

    /** At a phone's size, touches only: the Podcast tab's chart card shows the day's channels, and one touched opens its page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePodcastTabsChartCardShowsItsChannelsAndOneTouchedOpensItsPage() throws Exception {
        String channel = "{\"id\":\"ch%d\",\"title\":\"%s\",\"image\":\"http://img/ch.jpg\",\"author\":{\"name\":\"Ann\"}}";
        answers.put("/v1/me/followings/new-episodes", "{\"data\":[]}");
        answers.put("/v1/featured", "{\"data\":[{\"name\":\"Editors' picks\",\"type\":\"channel\",\"id\":\"f1\","
                + "\"items\":[{\"id\":\"ch9\",\"title\":\"Picked talk\",\"subtitle\":\"Bo\",\"image\":\"http://img/ch9.jpg\"}]}]}");
        answers.put("/v1/chart/daily-channels", "{\"data\":[" + String.format(channel, 1, "Daily Talk") + ","
                + String.format(channel, 2, "Night Talk") + "," + String.format(channel, 3, "Sport Talk") + "," + String.format(channel, 4, "Food Talk") + "]}");
        answers.put("/v1/articles", "{\"data\":[]}");
        answers.put("/v1/channels/categories", "{\"data\":[]}");
        answers.put("/v1/channels/ch2", "{\"data\":" + String.format(channel, 2, "Night Talk") + "}");
        MainActivity activity = signedIn();
        View root = touchDiscoverTab(activity, 3);
        assertTrue(requests.toString(), showsSoon(root, "Daily Talk"));
        View night = find(root, "Night Talk");
        assertTrue("the chart card lists its second channel", night != null);
        int[] at = new int[2];
        night.getLocationInWindow(at);
        assertTrue(at[1] + " px, " + night.getHeight() + " px high", night.getHeight() > 0 && at[1] >= 0 && at[1] + night.getHeight() <= root.getRootView().getHeight());

        SignedInApp.touch(night);
        settle();
        assertTrue(page(activity) + " " + requests, page(activity) instanceof com.brivalor.discover.v5.podcast.fragment.PodcastChannelFragment);
        assertTrue(requests.toString(), requested("/v1/channels/ch2"));
    }

    @Test
    public void thePodcastMembershipReminderSendsTheListenerToThePodcasts() throws Exception {
        MainActivity activity = signedIn();
        MembershipReminderForPodcastFragment reminder = new MembershipReminderForPodcastFragment();
        reminder.show(activity.getSupportFragmentManager(), "reminder");
        settle();
        assertTrue(shows(reminder.requireView(), activity.getString(com.brivalor.service.R.string.membership_premium_reminder)));

        reminder.requireView().findViewById(R.id.button_membership_listen_to_podcast).performClick();
        settle();
        assertTrue(!reminder.isAdded());
        assertEquals(3, ((TabLayout) discover(activity).requireView().findViewById(R.id.tabLayout)).getSelectedTabPosition());
        SignedInApp.waitFor(() -> requested("/v1/featured") && requested("/v1/channels/categories"));
        assertTrue(requests.toString(), requested("/v1/featured") && requested("/v1/channels/categories"));
    }

    /** The Discover tab touched, then its tab at this index: the page slides in over drawn frames,
     *  which Robolectric does not draw here, so they are drawn. */
    private View touchDiscoverTab(MainActivity activity, int index) throws Exception {
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_discover));
        settle();
        View root = discover(activity).requireView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        SignedInApp.waitFor(() -> tabs.getTabCount() == 4);
        SignedInApp.touch(tabs.getTabAt(index).view);
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888)));
        }
        settle();
        return root;
    }
}
