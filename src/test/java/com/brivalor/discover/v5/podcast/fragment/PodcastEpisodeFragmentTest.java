package com.brivalor.discover.v5.podcast.fragment;

import static com.brivalor.ui.SignedInApp.find;
import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.card.PodcastEpisode;

import com.brivalor.discover.v5.podcast.adapter.ChannelEpisodeAdapter;
import com.brivalor.discover.v5.podcast.viewholder.PodcastEpisodeCardViewHolder;
import com.brivalor.nowplaying.fragment.NowPlayingControlFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The podcast episode page: a link or an episode of a channel page opens it, it shows the episode from the podcast
 *  service, plays it, collects it and shares it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PodcastEpisodeFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    static final String EPISODE = "{\"data\":{\"id\":\"ep1\",\"title\":\"Morning talk\",\"description\":\"We talk at 01:30 about music.\","
            + "\"url\":\"https://podcast.brivalor.com/episodes/ep1\",\"image\":\"http://img/ep1.jpg\",\"duration\":1800000,\"published_at\":1700000000,"
            + "\"explicit\":false,\"has_playlist\":false,\"channel\":{\"id\":\"ch1\",\"title\":\"Daily Talk\",\"author\":{\"name\":\"Ann\"}}}}";

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void linkOpensTheEpisodePageWhichCollectsTheEpisode() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/episodes/ep1")) return json(EPISODE);
                if (path.startsWith("/v1/me/episodes/saved")) return json("{\"data\":[{\"id\":\"ep1\",\"saved\":false}]}");
                if (path.startsWith("/v1/me/episodes/ep1")) return json("{}");
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);

        new KKProtocol(activity).execute("brivalor://podcast.episode/ep1");
        settle();
        SignedInApp.waitFor(() -> "Daily Talk".equals(((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)
                .requireView().findViewById(R.id.label_channel)).getText().toString()));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof PodcastEpisodeFragment);
        View root = page.requireView();
        assertEquals("Morning talk", ((TextView) root.findViewById(R.id.label_episode)).getText().toString());
        assertEquals("Daily Talk", ((TextView) root.findViewById(R.id.label_channel)).getText().toString());

        root.findViewById(R.id.button_collect).performClick();
        settle();
        SignedInApp.waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("PUT /v1/me/episodes/ep1")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("PUT /v1/me/episodes/ep1")));

        // The toolbar's overflow opens the episode menu; its share row opens the share sheet.
        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(AppResources.Id.menu_overflow, 0);
        settle();
        Fragment menu = page.getChildFragmentManager().findFragmentByTag("PodcastEpisodeActionDialog");
        assertTrue(String.valueOf(menu), menu instanceof ActionDialogFragment);
        View share = find(menu.requireView(), activity.getString(R.string.share_playlist));
        while (share != null && !share.hasOnClickListeners()) share = (View) share.getParent();
        share.performClick();
        settle();
        Fragment sheet = page.getChildFragmentManager().findFragmentByTag("share");
        assertTrue(String.valueOf(sheet), sheet instanceof ActionDialogFragment && sheet.isAdded());
        assertTrue(find(sheet.requireView(), activity.getString(R.string.share_more)) != null);
    }

    /** The channel page ch1, reached by its link with the playback service running, and its one episode's row. */
    private View channelsEpisodeRow(MainActivity[] opened) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/episodes/ep1")) return json(EPISODE);
                if (path.startsWith("/v1/me/episodes/saved")) return json("{\"data\":[{\"id\":\"ep1\",\"saved\":false}]}");
                if (path.startsWith("/v1/extended-playlist")) return json("{\"data\":[]}");
                // the channel's one episode, on its first page; the page after it brings none, which ends the list
                if (path.startsWith("/v1/channels/ch1/episodes?offset=&")) return json("{\"data\":[" + PodcastPagesTest.EPISODE + "],\"paging\":{\"offset\":\"\",\"limit\":50}}");
                if (path.startsWith("/v1/channels/ch1/episodes")) return json("{\"data\":[],\"paging\":{\"offset\":\"\",\"limit\":50}}");
                if (path.startsWith("/v1/channels/ch1")) return json("{\"data\":" + PodcastPagesTest.CHANNEL + "}");
                return new MockResponse().setResponseCode(404);
            }
        });
        SignedInApp.signIn(server);
        // The playback service runs, as the app starts it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BRIVALORService.class), new Binder());
        Robolectric.buildService(BRIVALORService.class).create();
        MainActivity activity = opened[0] = Robolectric.buildActivity(MainActivity.class).setup().get();

        new KKProtocol(activity).execute("brivalor://podcast.channel/ch1");
        settle();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.view_recycler);
        SignedInApp.waitFor(() -> ((ChannelEpisodeAdapter) list.getAdapter()).getItems().stream().anyMatch(item -> item instanceof PodcastEpisode));
        View row = null;
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 470);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof PodcastEpisodeCardViewHolder) row = holder.itemView;
        }
        return row;
    }

    @Test
    public void anEpisodeOnItsChannelPageOpensItsPageWhichPlaysIt() throws Exception {
        MainActivity[] opened = new MainActivity[1];
        View row = channelsEpisodeRow(opened);
        MainActivity activity = opened[0];
        row.performClick();
        settle();
        SignedInApp.waitFor(() -> "Morning talk".equals(((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)
                .requireView().findViewById(R.id.label_episode)).getText().toString()));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof PodcastEpisodeFragment);
        assertEquals("Morning talk", ((TextView) page.requireView().findViewById(R.id.label_episode)).getText().toString());

        page.requireView().findViewById(R.id.button_play).performClick();
        settle();
        SignedInApp.waitFor(() -> BRIVALORService.getPlayer().getPlaybackType() == PlaybackType.PODCAST
                && requests.stream().anyMatch(r -> r.startsWith("GET /v1/extended-playlist/next-episodes")));
        // The player plays the episode as a podcast and asks for the episodes that follow it.
        assertEquals(PlaybackType.PODCAST, BRIVALORService.getPlayer().getPlaybackType());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /v1/extended-playlist/next-episodes") && r.endsWith("current_episode=ep1")));
        // The now-playing strip shows the first episode played, its title and channel.
        View strip = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying).requireView();
        assertEquals("Morning talk / Daily Talk", ((TextView) strip.findViewById(R.id.label_navigation_title)).getText()
                + " / " + ((TextView) strip.findViewById(R.id.label_navigation_subtitle)).getText());
    }

    /** On the channel page, the episode's play, touched, plays the episode: it was never downloaded, so nothing
     *  offers to download it again. */
    @Test
    public void anEpisodesPlayOnItsChannelPagePlaysIt() throws Exception {
        MainActivity[] activity = new MainActivity[1];
        channelsEpisodeRow(activity).findViewById(R.id.button_toggle).performClick();
        settle();
        SignedInApp.waitFor(() -> BRIVALORService.getPlayer().getPlaybackType() == PlaybackType.PODCAST);
        assertEquals(PlaybackType.PODCAST, BRIVALORService.getPlayer().getPlaybackType());
        View strip = activity[0].getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying).requireView();
        assertEquals("Morning talk", ((TextView) strip.findViewById(R.id.label_navigation_title)).getText().toString());
    }

    /** At a phone's size, once the episode's picture (from the server) has loaded: the picture, title,
     *  channel and collect lie on the page, and play, touched where it lies, plays the episode. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void withItsPictureLoadedTheEpisodePagePlaysTheEpisodeWhenPlayIsTouched() throws Exception {
        // the episode's picture, of an ordinary size
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", picture);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/episodes/ep1")) return json(EPISODE.replace("http://img/ep1.jpg", server.url("/img/ep1.png").toString()));
                if (path.startsWith("/img/ep1.png")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(picture.toByteArray()));
                if (path.startsWith("/v1/me/episodes/saved") || path.startsWith("/v1/extended-playlist")) return json("{\"data\":[]}");
                return new MockResponse().setResponseCode(404);
            }
        });
        SignedInApp.signIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BRIVALORService.class), new Binder());
        Robolectric.buildService(BRIVALORService.class).create();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        new KKProtocol(activity).execute("brivalor://podcast.episode/ep1");
        settle();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView();
        // the picture from the server shows (the placeholder is no bitmap)
        SignedInApp.waitFor(() -> ((ImageView) root.findViewById(R.id.view_episode_image)).getDrawable() instanceof BitmapDrawable);
        assertTrue(requests.toString(), requests.contains("GET /img/ep1.png")
                && ((ImageView) root.findViewById(R.id.view_episode_image)).getDrawable() instanceof BitmapDrawable);
        // the picture, the title, the channel and collect lie whole on the page, above its end
        int[] page = new int[2], at = new int[2];
        root.getLocationInWindow(page);
        for (int id : new int[] {R.id.view_episode_image, R.id.label_episode, R.id.label_channel, R.id.button_collect}) {
            root.findViewById(id).getLocationInWindow(at);
            assertTrue(root.getResources().getResourceEntryName(id) + " at " + at[1], at[1] + root.findViewById(id).getHeight() <= page[1] + root.getHeight());
        }

        SignedInApp.touch(root.findViewById(R.id.button_play));
        SignedInApp.waitFor(() -> "Morning talk".equals(((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying)
                .requireView().findViewById(R.id.label_navigation_title)).getText().toString())
                && requests.stream().anyMatch(r -> r.startsWith("GET /v1/extended-playlist/next-episodes")));
        // The player plays the episode as a podcast, asks for the episodes that follow it, and the strip shows it.
        assertEquals(PlaybackType.PODCAST, BRIVALORService.getPlayer().getPlaybackType());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /v1/extended-playlist/next-episodes") && r.endsWith("current_episode=ep1")));
        assertEquals("Morning talk", ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying)
                .requireView().findViewById(R.id.label_navigation_title)).getText().toString());
    }

    /** At a phone's size, touched where they lie: an album's song, an episode from its page, the album's
     *  song again and another episode play in turn; the strip shows each episode's title, and nothing
     *  the app does on the way throws. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anAlbumAnEpisodeTheAlbumAgainAndAnotherEpisodePlayInTurn() throws Exception {
        List<String> tickets = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/encrypt/album")) return json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) return json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}");
                if (path.startsWith("/v2/song")) return json("{\"data\":{\"songs\":[]}}");
                if (path.startsWith("/v1/ticket")) tickets.add(request.getBody().readUtf8());
                if (path.startsWith("/v1/episodes/ep1")) return json(EPISODE);
                if (path.startsWith("/v1/episodes/ep2")) return json(EPISODE.replace("ep1", "ep2").replace("Morning talk", "Evening talk"));
                if (path.startsWith("/v1/me/episodes/saved") || path.startsWith("/v1/extended-playlist")) return json("{\"data\":[]}");
                return new MockResponse().setResponseCode(404);
            }
        });
        // the player's cache needs room on the device, and the ticket its device key
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        SignedInApp.signIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BRIVALORService.class), new Binder());
        Robolectric.buildService(BRIVALORService.class).create();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // What the app lets fall uncaught is kept here, not handed to the crash handler, which would end the test JVM.
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            for (String[] episode : new String[][] {{"ep1", "Morning talk"}, {"ep2", "Evening talk"}}) {
                // The album's song: the music page plays it.
                int asked = tickets.size();
                new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
                settle();
                SignedInApp.waitFor(() -> AlbumInfoFragmentTest.shows(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)
                        .requireView().findViewById(R.id.recyclerview), "First light"));
                RecyclerView songs = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.recyclerview);
                SignedInApp.touch(songs.getChildAt(0));
                SignedInApp.waitFor(() -> tickets.size() > asked);
                assertTrue(tickets.toString(), tickets.size() > asked && tickets.get(asked).contains("\"song_id\":\"s501\""));
                assertEquals(PlaybackType.NORMAL, BRIVALORService.getPlayer().getPlaybackType());
                Fragment music = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying);
                assertTrue(String.valueOf(music), music instanceof NowPlayingControlFragment);

                // The episode from its page: the strip shows its title.
                new KKProtocol(activity).execute("brivalor://podcast.episode/" + episode[0]);
                settle();
                SignedInApp.waitFor(() -> episode[1].equals(((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)
                        .requireView().findViewById(R.id.label_episode)).getText().toString()));
                SignedInApp.touch(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.button_play));
                SignedInApp.waitFor(() -> episode[1].equals(((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying)
                        .requireView().findViewById(R.id.label_navigation_title)).getText().toString()));
                assertTrue(String.valueOf(uncaught), uncaught.isEmpty());
                assertEquals(PlaybackType.PODCAST, BRIVALORService.getPlayer().getPlaybackType());
                assertEquals(episode[1], ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying)
                        .requireView().findViewById(R.id.label_navigation_title)).getText().toString());
            }
            settle();
            assertTrue(String.valueOf(uncaught), uncaught.isEmpty());
            assertFalse(activity.isFinishing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }
}
