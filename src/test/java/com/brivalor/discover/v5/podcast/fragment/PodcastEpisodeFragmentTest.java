package com.brivalor.discover.v5.podcast.fragment;

import static com.brivalor.ui.SignedInApp.find;
import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.card.PodcastEpisode;

import com.brivalor.discover.v5.podcast.adapter.ChannelEpisodeAdapter;
import com.brivalor.discover.v5.podcast.viewholder.PodcastEpisodeCardViewHolder;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.media.PlaybackType;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    @Test
    public void anEpisodeOnItsChannelPageOpensItsPageWhichPlaysIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/episodes/ep1")) return json(EPISODE);
                if (path.startsWith("/v1/me/episodes/saved")) return json("{\"data\":[{\"id\":\"ep1\",\"saved\":false}]}");
                if (path.startsWith("/v1/extended-playlist")) return json("{\"data\":[]}");
                if (path.startsWith("/v1/channels/ch1/episodes")) return json("{\"data\":[" + PodcastPagesTest.EPISODE + "],\"paging\":{\"offset\":\"\",\"limit\":50}}");
                if (path.startsWith("/v1/channels/ch1")) return json("{\"data\":" + PodcastPagesTest.CHANNEL + "}");
                return new MockResponse().setResponseCode(404);
            }
        });
        SignedInApp.signIn(server);
        // The playback service runs, as the app starts it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BRIVALORService.class), new Binder());
        Robolectric.buildService(BRIVALORService.class).create();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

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
}
