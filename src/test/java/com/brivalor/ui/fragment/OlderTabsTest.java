package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brivalor.ui.customUI.LegacyShell.page;
import static com.brivalor.ui.customUI.LegacyShell.rows;
import static com.brivalor.ui.customUI.LegacyShell.tapRow;
import static com.brivalor.ui.customUI.LegacyShell.texts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MVActivity;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.customUI.LegacyShell;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The older generation's tabs, as its tab shell shows them (MainSubFragment in a BrivaLorActivity):
 * Explore and what it opens (channels, music videos, My Mix, special lists), the search, My
 * Library, and People (the hot DJs and a DJ's MyBox page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class OlderTabsTest {
    private final MockWebServer server = new MockWebServer();
    /** The answer for each path the server knows (by the start of the path). */
    private final Map<String, String> answers = new LinkedHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A post's parameters (the ticket's) after its path.
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        ShadowStatFs.registerStats("/data", 100000, 100000, 100000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        SignedInApp.signIn(server);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private LegacyShell open(int tab) throws InterruptedException {
        return open(LegacyShell.tab(tab));
    }

    private LegacyShell open(Intent intent) throws InterruptedException {
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, intent).setup().get();
        if (!BrivaLorService.isRunning()) {
            LegacyShell.runStartedService();
        }
        LegacyShell.settle();
        return shell;
    }

    private boolean requested(String part) {
        for (String request : requests) {
            if (request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private void exploreWith(String items) {
        answers.put("/runway.php", "{\"runway_list\":[]}");
        answers.put("/genre.php", "{\"explore_list\":{\"list_item\":[" + items + "]}}");
    }

    @Test
    public void theShellShowsEachTabsPage() throws Exception {
        exploreWith("");
        assertTrue(page(open(0)) instanceof MyLibraryFragment);
        assertTrue(page(open(1)) instanceof ExploreFragment);
        assertTrue(page(open(2)) instanceof PeopleTabFragment);
        assertTrue(page(open(3)) instanceof SearchFragment);
    }

    @Test
    public void thePeopleTabListsTheHotDjsAndOneOpensTheirMyBoxPage() throws Exception {
        exploreWith("");
        answers.put("/m_follow_list.php", "{\"status\":1,\"total\":[0,1,1],\"data\":[[],"
                + "[{\"msno\":31,\"nickname\":\"DJ Moon\"}],[{\"msno\":32,\"nickname\":\"DJ Sun\"}]]}");
        answers.put("/m_user_info.php", "{\"status\":1,\"msno\":32,\"nickname\":\"DJ Sun\",\"intro\":\"Sunny hits\"}");
        LegacyShell shell = open(2);
        Fragment hot = page(shell).getChildFragmentManager().findFragmentById(com.brivalor.library.R.id.sub_fragment);
        SignedInApp.waitFor(() -> rows(hot).stream().anyMatch(row -> row.contains("DJ Sun")));
        assertTrue(requested("/m_follow_list.php"));
        assertTrue(rows(hot).toString(), rows(hot).stream().anyMatch(row -> row.contains("DJ Sun")));

        tapRow(hot, "DJ Sun");
        SignedInApp.waitFor(() -> requested("msno=32") && texts(page(shell).getView()).contains("DJ Sun"));
        assertTrue(requested("/m_user_info.php?") && requested("msno=32"));
        assertTrue(texts(page(shell).getView()).contains("DJ Sun"));
    }

    @Test
    public void exploreListsItsItemsAndOpensTheRadioChannels() throws Exception {
        exploreWith("{\"item_name\":\"Radio\",\"item_icon\":2,\"item_type\":5},{\"item_name\":\"New albums\",\"item_icon\":1,\"item_type\":1,\"item_key\":\"3,4\"}");
        answers.put("/channel.php", "{\"cate_list\":{\"cate\":[{\"cate_name\":\"Moods\"}]},"
                + "\"channel_list\":{\"channel\":[{\"channel_id\":7,\"channel_name\":\"Rainy day\",\"cate_name\":\"Moods\"}]}}");
        LegacyShell shell = open(1);
        SignedInApp.waitFor(() -> rows(page(shell)).size() == 2);
        assertTrue(requested("/genre.php"));
        assertEquals(2, rows(page(shell)).size());
        assertTrue(rows(page(shell)).get(0).contains("Radio"));

        tapRow(page(shell), "Radio");
        SignedInApp.waitFor(() -> page(shell) instanceof TextListFragment && rows(page(shell)).get(0).contains("Moods"));
        assertTrue(page(shell) instanceof TextListFragment);
        assertTrue(requested("/channel.php"));
        assertTrue(rows(page(shell)).get(0).contains("Moods"));
    }

    @Test
    public void aGenreOpensItsIndexAndAnIndexItsArtists() throws Exception {
        answers.put("/runway.php", "{\"runway_list\":[]}");
        answers.put("/genre.php", "{\"explore_list\":{\"list_item\":[{\"item_name\":\"Genres\",\"item_icon\":1,\"item_type\":7}]},"
                + "\"genre_list\":{\"genre\":[{\"genre_id\":5,\"genre_name\":\"Rock\",\"is_show\":1,\"idxs\":\"3,2\"}]}}");
        answers.put("/artist.php", "{\"artist_list\":{\"artist\":[{\"artist_id\":6,\"artist_name\":\"Ann\"}]}}");
        LegacyShell shell = open(1);
        tapRow(page(shell), "Genres");
        tapRow(page(shell), "Rock");
        Fragment index = page(shell);
        assertTrue(index instanceof BrowseLibraryFragment);
        View alphabet = index.getView().findViewById(R.id.layout_alphabet_table);
        assertEquals(View.VISIBLE, alphabet.getVisibility());

        alphabet.findViewWithTag("4").performClick();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> rows(page(shell).getChildFragmentManager().getFragments().get(0)).equals(Arrays.asList("Ann")));
        assertTrue(page(shell) instanceof BrowseLibraryTextListFragment);
        assertTrue(requested("genre=5&index_type=3&index=4"));
        assertEquals(Arrays.asList("Ann"), rows(page(shell).getChildFragmentManager().getFragments().get(0)));
    }

    @Test
    public void musicVideoChannelsListTheirVideosAndOneOpensTheVideoPlayer() throws Exception {
        exploreWith("{\"item_name\":\"MV\",\"item_icon\":4,\"item_type\":8}");
        answers.put("/mv_channel.php", "{\"mv_channel_list\":{\"mv_channel\":[{\"channel_id\":3,\"channel_name\":\"Live shows\"}]},"
                + "\"mv_list\":{\"mv\":[{\"mv_name\":\"Encore\",\"artist_name\":\"Ann\",\"mv_url\":\"" + server.url("/mv/encore.mp4") + "\"}]}}");
        LegacyShell shell = open(1);
        tapRow(page(shell), "MV");
        assertTrue(page(shell) instanceof TextListFragment);
        tapRow(page(shell), "Live shows");
        SignedInApp.waitFor(() -> page(shell) instanceof MVListFragment && requested("channel_id=3"));
        assertTrue(page(shell) instanceof MVListFragment);
        assertTrue(requested("channel_id=3"));

        tapRow(page(shell), "Encore");
        Intent opened = shadowOf(shell).getNextStartedActivity();
        assertEquals(MVActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.url("/mv/encore.mp4").toString(), opened.getStringExtra("url"));
        MVActivity video = Robolectric.buildActivity(MVActivity.class, opened).setup().get();
        LegacyShell.settle();
        android.widget.VideoView view = video.findViewById(R.id.video_view);
        assertTrue(shadowOf(view).getVideoURIString().startsWith(server.url("/mv/encore.mp4").toString()));
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertTrue(view.isPlaying());
    }

    @Test
    public void myMixPlaysAMixOfTheChosenGenres() throws Exception {
        exploreWith("{\"item_name\":\"My Mix\",\"item_icon\":5,\"item_type\":19}");
        answers.put("/mymix_option.php", "{\"status\":1,\"default_mood_id\":\"2\",\"default_genre_id\":\"11\","
                + "\"mood_list\":{\"mood_info\":[{\"mood_id\":\"2\",\"mood_name\":\"Calm\",\"mood_order\":\"0\"}]},"
                + "\"genre_list\":{\"genre_info\":[{\"genre_id\":\"11\",\"genre_name\":\"Jazz\"},{\"genre_id\":\"12\",\"genre_name\":\"Rock\"}]}}");
        answers.put("/mymix_songlist.php", "{\"status\":1,\"channel_name\":\"Calm Jazz\",\"song_info_list\":{\"song_info\":["
                + "{\"song_id\":51,\"song_name\":\"Slow Blue\",\"song_length\":180000,\"album_id\":5,\"album_name\":\"Blue\",\"artist_id\":6,\"artist_name\":\"Ann\"}]}}");
        answers.put("/ticket2.php", "{\"BRIVALOR\":{\"status\":1,\"song_id\":51,\"mtime\":5,\"song_is_tdl\":1,"
                + "\"brivalor_dl_url_list\":{\"brivalor_dl_url\":[{\"name\":\"mp3_128k_kkdrm1\",\"url\":\"" + server.url("/stream/51.mp3") + "\"}]}}}");
        LegacyShell shell = open(1);
        tapRow(page(shell), "My Mix");
        SignedInApp.waitFor(() -> texts(page(shell).getView()).contains("Rock"));
        Fragment mix = page(shell);
        assertTrue(mix instanceof MyMixFragment);
        List<String> words = texts(mix.getView());
        assertTrue(words.contains("Jazz"));
        assertTrue(words.contains("Rock"));

        mix.getView().findViewById(R.id.button_get_mix).performClick();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> BrivaLorService.player.getPlayStatus() == 1 && "Slow Blue".equals(BrivaLorService.player.getCurrentTrack().name)
                && shadowOf(shell).peekNextStartedActivity() != null);
        assertTrue(requested("/mymix_songlist.php") && requested("genre_id=11") && requested("mood_id=2"));
        assertEquals("Slow Blue", BrivaLorService.player.getCurrentTrack().name);
        assertEquals(1, BrivaLorService.player.getPlayStatus());
        assertEquals(NowPlayingActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
    }

    /** The following strip's people icon opens the People tab on the followed DJ's page. */
    @Test
    public void thePeopleTabOpenedForADjShowsTheirPage() throws Exception {
        exploreWith("");
        answers.put("/m_user_info.php", "{\"status\":1,\"msno\":32,\"nickname\":\"DJ Sun\",\"intro\":\"Sunny hits\"}");
        Bundle arguments = new Bundle();
        arguments.putBoolean("browse_people_info", true);
        arguments.putInt("msno", 32);
        arguments.putString("title", "DJ Sun");
        LegacyShell shell = open(LegacyShell.tab(2).putExtra("sub_fragment_arguments", arguments));
        SignedInApp.waitFor(() -> requested("msno=32") && texts(page(shell).getView()).contains("DJ Sun"));
        assertTrue(page(shell) instanceof PeopleInfoFragment);
    }

    @Test
    public void myMixOpensWhenItsDefaultMoodIsNotInTheMoodList() throws Exception {
        exploreWith("{\"item_name\":\"My Mix\",\"item_icon\":5,\"item_type\":19}");
        answers.put("/mymix_option.php", "{\"status\":1,\"default_mood_id\":\"9\",\"default_genre_id\":\"11\","
                + "\"mood_list\":{\"mood_info\":[{\"mood_id\":\"2\",\"mood_name\":\"Calm\",\"mood_order\":\"0\"}]},"
                + "\"genre_list\":{\"genre_info\":[{\"genre_id\":\"11\",\"genre_name\":\"Jazz\"}]}}");
        LegacyShell shell = open(1);
        tapRow(page(shell), "My Mix");
        SignedInApp.waitFor(() -> texts(page(shell).getView()).contains("Jazz"));
        assertTrue(page(shell) instanceof MyMixFragment);
    }

    /** The search field of the action bar (the page's own layout holds another). */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView && view.getId() != R.id.view_search) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchListsTheArtistsAndThenTheTracksOfTheQuery() throws Exception {
        answers.put("/search_music.php", "{\"artist_list\":{\"artist\":[{\"artist_id\":6,\"artist_name\":\"Ann\"}]},"
                + "\"song_list\":{\"song\":[{\"song_id\":51,\"song_name\":\"Slow Blue\",\"album_id\":5,\"album_name\":\"Blue\",\"artist_id\":6,\"artist_name\":\"Ann\"}]}}");
        LegacyShell shell = open(3);
        Fragment search = page(shell);
        searchView(shell.getWindow().getDecorView()).setQuery("Ann", true);
        LegacyShell.settle();
        SignedInApp.waitFor(() -> rows(search.getChildFragmentManager().findFragmentById(R.id.sub_fragment)).equals(Arrays.asList("Ann")));
        Fragment results = search.getChildFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(results instanceof SearchArtistListFragment);
        assertTrue(requested("sf=artist_name") && requested("query=Ann"));
        assertEquals(Arrays.asList("Ann"), rows(results));

        search.getView().findViewById(R.id.button_track).performClick();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> search.getChildFragmentManager().findFragmentById(R.id.sub_fragment) instanceof SearchTrackListFragment
                && rows(search.getChildFragmentManager().findFragmentById(R.id.sub_fragment)).get(0).contains("Slow Blue"));
        results = search.getChildFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(results instanceof SearchTrackListFragment);
        assertTrue(requested("sf=song_name"));
        assertTrue(rows(results).get(0).contains("Slow Blue"));
    }

    @Test
    public void aFoundTrackAsksForItsTicketWithTheSessionAndPlays() throws Exception {
        answers.put("/search_music.php", "{\"song_list\":{\"song\":[{\"song_id\":51,\"song_name\":\"Slow Blue\",\"album_id\":5,"
                + "\"album_name\":\"Blue\",\"artist_id\":6,\"artist_name\":\"Ann\"}]}}");
        answers.put("/ticket2.php", "{\"BRIVALOR\":{\"status\":1,\"song_id\":51,\"mtime\":5,\"song_is_tdl\":1,"
                + "\"brivalor_dl_url_list\":{\"brivalor_dl_url\":[{\"name\":\"mp3_128k_kkdrm1\",\"url\":\"" + server.url("/stream/51.mp3") + "\"}]}}}");
        LegacyShell shell = open(3);
        Fragment search = page(shell);
        searchView(shell.getWindow().getDecorView()).setQuery("Ann", true);
        LegacyShell.settle();
        search.getView().findViewById(R.id.button_track).performClick();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> search.getChildFragmentManager().findFragmentById(R.id.sub_fragment) instanceof SearchTrackListFragment);
        tapRow(search.getChildFragmentManager().findFragmentById(R.id.sub_fragment), "Slow Blue");
        // The stream is fetched once its decryption (with the sign-in's content key) is set up.
        SignedInApp.waitFor(() -> BrivaLorService.player.getPlayStatus() == 1 && requested("/stream/51.mp3"));

        assertEquals("Slow Blue", BrivaLorService.player.getCurrentTrack().name);
        assertEquals(1, BrivaLorService.player.getPlayStatus());
        assertTrue(requests.toString(), requested("/stream/51.mp3"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/search_music.php") && r.contains("sid=SID0123456789abcdef")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/ticket2.php") && r.contains("sid=SID0123456789abcdef")));
        // The list redrawn shows the playing song in its playing row.
        assertTrue(rows(search.getChildFragmentManager().findFragmentById(R.id.sub_fragment)).get(0).contains("Slow Blue"));
    }

    @Test
    public void theSearchTabReopensWithItsHistory() throws Exception {
        answers.put("/search_music.php", "{}");
        searchView(open(3).getWindow().getDecorView()).setQuery("Ann", true);
        LegacyShell.settle();

        assertEquals(Arrays.asList("Ann"), rows(page(open(3))));
    }

    @Test
    public void aSpecialListOpensItsTracks() throws Exception {
        exploreWith("{\"item_name\":\"Specials\",\"item_icon\":3,\"item_type\":18,\"item_key\":\"2\"}");
        answers.put("/speciallist_article_list.php", "{\"speciallist_article_list\":{\"speciallist_article\":[{\"item_name\":\"Rainy songs\","
                + "\"item_icon_url\":\"\",\"item_url\":\"http://x/speciallist_article.php?article_id=9\",\"item_is_new\":0,\"item_type\":17}]}}");
        answers.put("/speciallist_article.php", "{\"speciallist_article\":{\"title\":\"Rainy songs\",\"body\":\"For grey days\",\"web_url\":\"\","
                + "\"song_info_list\":{\"song_info\":[{\"song_id\":51,\"song_name\":\"Slow Blue\",\"album_id\":5,\"album_name\":\"Blue\",\"artist_id\":6,\"artist_name\":\"Ann\"}]}}}");
        LegacyShell shell = open(1);
        tapRow(page(shell), "Specials");
        SignedInApp.waitFor(() -> page(shell) instanceof SpecialListFragment && requested("cate_id=2"));
        assertTrue(page(shell) instanceof SpecialListFragment);
        assertTrue(requested("/speciallist_article_list.php") && requested("cate_id=2"));

        tapRow(page(shell), "Rainy songs");
        SignedInApp.waitFor(() -> texts(page(shell).getView()).contains("For grey days") && rows(page(shell)).get(0).contains("Slow Blue"));
        Fragment content = page(shell);
        assertTrue(content instanceof SpecialListContentFragment);
        assertTrue(requested("article_id=9"));
        assertTrue(texts(content.getView()).contains("For grey days"));
        assertTrue(rows(content).get(0).contains("Slow Blue"));
    }

    @Test
    public void anAppTourPageShowsItsTitleAndText() throws Exception {
        LegacyShell shell = open(0);
        AppTourFragment tour = new AppTourFragment(R.drawable.image_apptour_search);
        shell.getSupportFragmentManager().beginTransaction().replace(R.id.sub_fragment, tour).commitNow();
        assertEquals(shell.getString(R.string.search_title), ((TextView) tour.getView().findViewById(R.id.label_title)).getText().toString());
        assertEquals(shell.getString(R.string.search_introduce), ((TextView) tour.getView().findViewById(R.id.label_introduce)).getText().toString());
    }
}
