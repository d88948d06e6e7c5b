package com.brivalor.playnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.airbnb.lottie.LottieDrawable;
import com.brivalor.gptplaylist.GptPlaylistWebActivity;
import com.brivalor.playnow.mymoods.MyMoodsEditActivity;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.history.AlbumHistoryItem;
import com.brivalor.three.more.album.view.AlbumInfoFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.LoginController;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import app.home.HomeState;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** For You: the tab loads its sections from the recommendation, mood and podcast services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PlayNowFragmentTest {
    private final MockWebServer server = new MockWebServer();
    /** Answers by path prefix; anything else gets 404. */
    private final Map<String, String> answers = new LinkedHashMap<>();
    /** The login's common options (/common_options.php). */
    private String options = "{}";
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The Authorization header each path arrived with. */
    private final Map<String, String> authorizations = new ConcurrentHashMap<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.pandora.llave");
        SignedInApp.close(server);
    }

    private static String songBased(int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            if (i > 1) items.append(',');
            items.append("{\"id\":\"sb").append(i).append("\",\"song_name\":\"Song ").append(i)
                    .append("\",\"cover_photo_info\":{\"url\":\"http://img/c.jpg\"},\"artists\":[\"A\"],\"uri\":\"\",\"type\":\"playlist\",\"tracking\":\"\"}");
        }
        return "{\"statusCode\":200,\"data\":{\"total\":" + count + ",\"i18n\":{\"title\":\"Based on your songs\"},\"items\":[" + items + "]}}";
    }

    private void serveForYou() {
        answers.put("/v1/recommendations/daily-discovery", "{\"statusCode\":200,\"data\":{\"items\":[],\"i18n\":{\"title\":\"T\",\"content\":\"C\"},\"is_fallback\":0}}");
        answers.put("/v1/recommendations/daily-category", "{\"statusCode\":200,\"data\":{\"items\":[{\"id\":\"dc1\",\"category_name\":\"Morning Mix\","
                + "\"cover_photo_info\":{\"url\":\"http://img/c.jpg\"},\"artists\":[\"Anna\"],\"uri\":\"\"}],\"i18n\":{\"title\":\"Daily\"}}}");
        answers.put("/v1/recommendations/sparkle", "{\"statusCode\":200,\"data\":{\"items\":[{\"song_id\":\"encA\",\"raw_song_id\":11,\"category_name\":\"Pop\"}],"
                + "\"i18n\":{\"title\":\"Sparkle\",\"content\":\"One tap\"}}}");
        // The Sparkle card's list, found from its seed song.
        answers.put("/v2/song-based-playlist", "{\"data\":{\"playlist\":{\"title\":\"Sparkle mix\",\"songlist_id\":\"sl1\",\"cover_photo_infos\":[],"
                + "\"songs\":[{\"song_id\":\"encB\",\"raw_song_id\":12,\"song_name\":\"Found song\",\"raw_album_id\":1,\"raw_artist_id\":2,\"artist_name\":\"Ben\",\"album_photo_info\":{\"url\":\"http://img/a.jpg\"}}]}}}");
        answers.put("/v2/song", "{\"data\":{\"songs\":[{\"song_id\":\"encA\",\"raw_song_id\":11,\"song_name\":\"Seed song\",\"raw_album_id\":1,"
                + "\"raw_artist_id\":2,\"artist_name\":\"Anna\",\"song_idx\":1,\"no_artist_more\":true,"
                + "\"album_photo_info\":{\"url\":\"http://img/a.jpg\"},\"artist_photo_info\":{\"url\":\"http://img/b.jpg\"}}]}}");
        answers.put("/v1/recommendations/progress", "{\"statusCode\":200,\"data\":{\"progress\":100}}");
        answers.put("/v2/recommendations/song-based-playlist", songBased(25));
        answers.put("/v1/me/followings/new-episodes", "{\"data\":[]}");
        answers.put("/v1/episodes", "{\"data\":[]}");
        answers.put("/v2/message/user-reminder", "{\"status\":{\"type\":\"OK\"},\"data\":[]}");
        answers.put("/api/v2/mih/moods", "{\"code\":0,\"data\":[{\"official_id\":\"\",\"display\":true,\"id\":7,\"title\":\"Chill\",\"type\":0}],\"msg\":\"\"}");
        answers.put("/api/v1/mih/mood/7", "{\"code\":0,\"data\":[],\"msg\":\"\"}");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Signs in, starts the main screen and taps the For You tab. */
    private MainActivity openForYou() throws Exception {
        return openForYou(() -> { });
    }

    /** As openForYou, with the signed-in user's library prepared before the tab is tapped. */
    private MainActivity openForYou(Runnable library) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath());
                authorizations.put(request.getPath(), String.valueOf(request.getHeader("Authorization")));
                if ("PATCH".equals(request.getMethod())) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"code\":0,\"msg\":\"\"}");
                }
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        System.setProperty("brivalor.pandora.llave", "test-llave");
        SignedInApp.signIn(server, options);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        library.run();
        activity.findViewById(ResourceIds.ViewIds.tab_for_you).performClick();
        settle();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.progress_loading).getVisibility() == View.GONE
                && shown(activity).stream().anyMatch(HomeState.DailyPlaylist.class::isInstance));
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.view_recycler);
    }

    @SuppressWarnings("unchecked")
    private static List<HomeState> shown(MainActivity activity) {
        return ((ListAdapter<HomeState, ?>) list(activity).getAdapter()).getCurrentList();
    }

    private static <T extends HomeState> T section(MainActivity activity, Class<T> type) {
        for (HomeState item : shown(activity)) {
            if (type.isInstance(item)) return type.cast(item);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + shown(activity));
    }

    private static View holderView(MainActivity activity, HomeState item) {
        RecyclerView list = list(activity);
        int position = shown(activity).indexOf(item);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no view for " + item, holder);
        return holder.itemView;
    }

    @Test
    public void forYouLoadsAndAMoodCardOpensEditMyMoodsWhichSaves() throws Exception {
        serveForYou();
        MainActivity activity = openForYou();
        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.SongBased.class::isInstance)
                && shown(activity).stream().anyMatch(HomeState.Sparkle.class::isInstance)
                && shown(activity).stream().anyMatch(HomeState.MyMoods.class::isInstance));

        assertEquals(View.GONE, activity.findViewById(R.id.progress_loading).getVisibility());
        assertEquals("Morning Mix", section(activity, HomeState.DailyPlaylist.class).getItems().get(0).getTitle());
        assertEquals(10, section(activity, HomeState.SongBased.class).getItems().size());
        assertEquals("Seed song", section(activity, HomeState.Sparkle.class).getData().get(0).getTrack().name);

        View moods = holderView(activity, section(activity, HomeState.MyMoods.class));
        ((com.google.android.material.tabs.TabLayout) moods.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
        settle();
        moods = holderView(activity, section(activity, HomeState.MyMoods.class));
        moods.findViewById(R.id.button_add_playlist).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyMoodsEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("input_id", -1));

        // Edit My Moods loads the mood's content and saves it back.
        MyMoodsEditActivity edit = Robolectric.buildActivity(MyMoodsEditActivity.class, started).setup().get();
        settle();
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/mih/mood/7")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/mih/mood/7")));
        edit.findViewById(R.id.label_toolbar_next).performClick();
        settle();
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("PATCH /api/v1/mih/mood/7")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("PATCH /api/v1/mih/mood/7")));
    }

    @Test
    public void myMoodsTabsShowTheirNamesAndATapListsThatMoodsPlaylists() throws Exception {
        serveForYou();
        answers.put("/api/v2/mih/moods", "{\"code\":0,\"data\":[{\"official_id\":\"\",\"display\":true,\"id\":7,\"title\":\"Chill\",\"type\":0},"
                + "{\"official_id\":\"\",\"display\":true,\"id\":8,\"title\":\"Focus\",\"type\":0}],\"msg\":\"\"}");
        // Focus holds the user's collected songs (content type 8)
        answers.put("/api/v1/mih/mood/8", "{\"code\":0,\"data\":[{\"id\":\"c8\",\"type\":8}],\"msg\":\"\"}");
        MainActivity activity = openForYou();
        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.MyMoods.class::isInstance));
        TabLayout tabs = holderView(activity, section(activity, HomeState.MyMoods.class)).findViewById(R.id.tab_layout);
        assertNotNull(SignedInApp.find(tabs, "Chill"));
        View focus = SignedInApp.find(tabs, "Focus");
        assertNotNull(focus);

        // a tap on the Focus tab where it lies
        int[] at = new int[2];
        int[] origin = new int[2];
        focus.getLocationInWindow(at);
        tabs.getLocationInWindow(origin);
        float x = at[0] - origin[0] + focus.getWidth() / 2f;
        float y = at[1] - origin[1] + focus.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        String collected = activity.getString(R.string.play_now_my_moods_collected_songs);
        SignedInApp.waitFor(() -> {
            try {
                return SignedInApp.find(holderView(activity, section(activity, HomeState.MyMoods.class)), collected) != null;
            } catch (AssertionError rebinding) {
                return false; // the card's row is bound again after its tab's playlists arrive
            }
        });
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/mih/mood/8")));
        // the card lists them within its bounds
        View card = holderView(activity, section(activity, HomeState.MyMoods.class));
        View playlists = card.findViewById(R.id.recycler_view_playlist);
        assertNotNull(SignedInApp.find(playlists, collected));
        assertTrue(playlists.getHeight() > 0 && playlists.getBottom() <= card.getHeight());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void retryOnMyMoodsWithNoMoodsAsksForTheMoodsAgain() throws Exception {
        serveForYou();
        answers.put("/api/v2/mih/moods", "{\"code\":0,\"data\":[],\"msg\":\"\"}");
        MainActivity activity = openForYou();
        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.MyMoods.class::isInstance));
        View retry = holderView(activity, section(activity, HomeState.MyMoods.class)).findViewById(R.id.button_retry);
        assertTrue(retry.isShown());
        long asked = requests.stream().filter(r -> r.startsWith("GET /api/v2/mih/moods")).count();

        SignedInApp.touch(retry);
        settle();
        SignedInApp.waitFor(() -> requests.stream().filter(r -> r.startsWith("GET /api/v2/mih/moods")).count() > asked);
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity).stream().anyMatch(HomeState.MyMoods.class::isInstance));
    }

    @Test
    public void forYouAsksWithTheSessionOfTheSignIn() throws Exception {
        serveForYou();
        openForYou();

        String daily = authorizations.entrySet().stream().filter(e -> e.getKey().startsWith("/v1/recommendations/daily-category"))
                .map(Map.Entry::getValue).findFirst().orElse(null);
        assertEquals("Sid SID0123456789abcdef", daily);
    }

    @Test
    public void nextBatchPagesOnAndTheAiPlaylistEntranceOpensItsPage() throws Exception {
        serveForYou();
        // The login's common options switch the AI playlist entrance on.
        options = "{\"data\":{\"ai_playlist\":{\"switch\":true,\"title\":\"Make a playlist\","
                + "\"message\":\"Tell us your mood\",\"button\":\"Start\"}}}";
        MainActivity activity = openForYou();
        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.SongBased.class::isInstance)
                && shown(activity).stream().anyMatch(HomeState.GPTEntrance.class::isInstance));

        assertEquals("Song 1", section(activity, HomeState.SongBased.class).getItems().get(0).getTitle());
        HomeState.SectionHeader header = section(activity, HomeState.SectionHeader.class);
        holderView(activity, header).findViewById(R.id.button_refresh).performClick();
        settle();
        SignedInApp.waitFor(() -> "Song 11".equals(section(activity, HomeState.SongBased.class).getItems().get(0).getTitle()));
        assertEquals("Song 11", section(activity, HomeState.SongBased.class).getItems().get(0).getTitle());

        HomeState.GPTEntrance entrance = section(activity, HomeState.GPTEntrance.class);
        assertEquals("Make a playlist", entrance.getTitle());
        holderView(activity, entrance).performClick();
        settle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GptPlaylistWebActivity.class.getName(), started.getComponent().getClassName());
        String page = started.getStringExtra("extra_uri");
        assertTrue(page, page.startsWith("https://"));
        GptPlaylistWebActivity web = Robolectric.buildActivity(GptPlaylistWebActivity.class, started).setup().get();
        String loaded = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page));
    }

    @Test
    public void recentItemOpensItsPageAndALatestEpisodeIsCollected() throws Exception {
        serveForYou();
        answers.put("/v1/me/followings/new-episodes", "{\"data\":[{\"id\":\"ep1\",\"title\":\"Morning talk\",\"duration\":1800000,"
                + "\"published_at\":1700000000,\"channel\":{\"id\":\"ch1\",\"title\":\"Daily Talk\"}}]}");
        answers.put("/v1/me/episodes/ep1", "{}");
        Album album = new Album();
        album.id = 42;
        album.encryptedId = "abcdefghijklmnopqr";
        album.name = "Blue Hours";
        // The library's play history holds an album the user opened.
        MainActivity activity = openForYou(() -> KKApp.getLibraryManager().addHistoryItem(new AlbumHistoryItem(album)));
        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.LatestPodcast.class::isInstance)
                && shown(activity).stream().anyMatch(HomeState.RecentlyPlayed.class::isInstance));

        HomeState.LatestPodcast latest = section(activity, HomeState.LatestPodcast.class);
        assertEquals("Morning talk", latest.getItems().get(0).getTitle());
        RecyclerView episodes = holderView(activity, latest).findViewById(R.id.play_now_recycler_view);
        layOut(episodes);
        episodes.findViewById(R.id.button_latest_podcast_collect).performClick();
        settle();
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("PUT /v1/me/episodes/ep1")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("PUT /v1/me/episodes/ep1")));

        HomeState.RecentlyPlayed recent = section(activity, HomeState.RecentlyPlayed.class);
        assertEquals("Blue Hours", recent.getItems().get(0).getTitle());
        RecyclerView recents = holderView(activity, recent).findViewById(R.id.play_now_recycler_view);
        layOut(recents);
        recents.getChildAt(0).performClick();
        settle();
        SignedInApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof AlbumInfoFragment);
        assertTrue(String.valueOf(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)),
                activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof AlbumInfoFragment);
    }

    @Test
    public void sparkleCardPlaysTheListItFindsFromItsSeed() throws Exception {
        serveForYou();
        MainActivity activity = openForYou();

        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.Sparkle.class::isInstance));
        View card = holderView(activity, section(activity, HomeState.Sparkle.class));
        card.findViewById(R.id.view_play).performClick();
        settle();
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("GET /v2/song-based-playlist?song_id=encA")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /v2/song-based-playlist?song_id=encA")));
        // The card's animations run to their ends (the window is never drawn here): its
        // transformation, then its explosion, after which it plays the list it found.
        LottieAnimationView animation = card.findViewById(R.id.layout_animation);
        ((LottieDrawable) animation.getDrawable()).endAnimation();
        ((LottieDrawable) animation.getDrawable()).endAnimation();
        settle();
        SignedInApp.waitFor(() -> "Found song".equals(BRIVALORService.getPlayer().getPlaylistTracks().get(0).name));
        assertEquals("Found song", BRIVALORService.getPlayer().getPlaylistTracks().get(0).name);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aForYouLinkOpensTheTabAtItsSection() throws Exception {
        serveForYou();
        MainActivity activity = openForYou();

        new KKProtocol(activity).execute("brivalor://for_you/daily_picks");
        settle();
        // The page applies the link's section a moment after its data is shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        RecyclerView list = list(activity);
        int position = shown(activity).indexOf(section(activity, HomeState.DailyPlaylist.class));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("the list stays at " + ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition(), holder);
        // 160 px below the list's top, or as near as the list's end lets it come
        int top = holder.itemView.getTop();
        assertTrue(top + " px", top == 160 || top > 160 && !list.canScrollVertically(1) && list.canScrollVertically(-1));
    }

    @Test
    public void afterARestartForYouListsItsSectionsOnceTheAppsOwnLoginHasEnded() throws Exception {
        serveForYou();
        openForYou();

        // The app ends and starts again; its own login, with the stored sign-in, is answered once
        // For You has opened.
        CountDownLatch opened = new CountDownLatch(1);
        Dispatcher signedIn = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/v1/login")) opened.await(20, TimeUnit.SECONDS);
                return signedIn.dispatch(request);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Its login still running, the app opens on For You.
        settle();
        opened.countDown();
        SignedInApp.waitFor(() -> LoginController.INSTANCE.isLoggedIn() && !LoginController.INSTANCE.isLoginRunning()
                && shown(restarted).stream().anyMatch(HomeState.DailyPlaylist.class::isInstance));

        assertEquals("Morning Mix", section(restarted, HomeState.DailyPlaylist.class).getItems().get(0).getTitle());
        assertEquals(View.GONE, restarted.findViewById(R.id.view_special_status_message).getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void forYousListTakesThePageBelowItsHeaderAndShowsTwoSectionsAtOnce() throws Exception {
        serveForYou();
        MainActivity activity = openForYou();
        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.SongBased.class::isInstance));
        RecyclerView list = list(activity);
        float dp = list.getResources().getDisplayMetrics().density;
        assertTrue(list.getHeight() / dp + " dp", list.getHeight() / dp >= 400);
        // each section is as high as its content, so the next one starts on the same screen
        long onScreen = IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                .filter(row -> row.getHeight() > 0 && row.getTop() < list.getHeight()).count();
        assertTrue(onScreen + " sections", onScreen >= 2);
    }

    @Test
    public void aRefusedSectionLeavesTheOthersShown() throws Exception {
        serveForYou();
        // Every request is refused but the daily playlists' and the Sparkle's (its seed songs',
        // /v2/song, are refused); the recently played episodes' details (/v1/episodes) are asked
        // for even with no podcast history.
        answers.keySet().retainAll(List.of("/v1/recommendations/daily-category", "/v1/recommendations/sparkle"));
        MainActivity activity = openForYou();

        assertEquals(View.GONE, activity.findViewById(R.id.progress_loading).getVisibility());
        assertEquals("Morning Mix", section(activity, HomeState.DailyPlaylist.class).getItems().get(0).getTitle());
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
    }
}
