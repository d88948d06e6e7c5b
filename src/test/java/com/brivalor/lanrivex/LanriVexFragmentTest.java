package com.brivalor.lanrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.brivalor.lanrivex.viewholder.ChannelCardViewHolder;
import com.brivalor.profile2.ProfileFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The Listen With tab: its top page lists the live channels of DJs (with their topic), its DJs
 *  page the channels of the chosen region; a refused reply leaves the page with its retry
 *  message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "h2000dp")
public class LanriVexFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private boolean refuse;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                if (refuse) return new MockResponse().setResponseCode(500).setBody("{}");
                if (path.startsWith("/v1/channels?") && path.contains("type=personal")) return json("{\"data\":[" + channel("501", 5, "DJ Kim", "Late night jazz") + "]}");
                if (path.startsWith("/v1/channels?")) return json("{\"data\":[" + channel("601", 6, "DJ Lee", "Morning city pop") + "]}");
                if (path.startsWith("/v1/me/join-history")) return json("[]");
                if (path.startsWith("/v1/programs")) return json("{\"programs\":[]}");
                // the DJ's profile: its id encrypted, the user, the channel's latest broadcast
                if (path.startsWith("/v3/encrypt")) return json("{\"status\":{\"type\":\"OK\"},\"data\":{\"encryptId\":\"ENC601\"}}");
                if (path.startsWith("/v3/users/ENC601?")) return json("{\"data\":{\"id\":\"ENC601\",\"name\":\"DJ Lee\",\"own_channel_id\":\"77\"}}");
                if (path.startsWith("/v3/channels/77/broadcast-history")) return json("{\"data\":[{\"id\":\"b1\",\"started_at\":1700000000}]}");
                if (path.contains("/badges")) return json("{\"data\":{\"list\":[],\"pagination\":{\"total\":0,\"next_offset\":\"\"},\"updated_at\":1}}");
                if (path.startsWith("/v1/program/highlight") || path.startsWith("/v1/channels/official") || path.startsWith("/v1/users/verified")) return json("{\"data\":[]}");
                return json("{}");
            }
        });
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    private static String channel(String id, long owner, String name, String topic) {
        String member = "{\"id\":" + owner + ",\"name\":\"" + name + "\",\"avatar_url\":\"http://img/" + owner + ".jpg\",\"territory\":\"tw\"}";
        return "{\"id\":\"" + id + "\",\"topic\":\"" + topic + "\",\"type\":\"personal\",\"visitors\":12,"
                + "\"audio_stream_available\":true,\"creator\":" + member + ",\"owner\":" + member + "}";
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Signed in, the user taps the Listen With tab. */
    private MainActivity openListenWith() throws Exception {
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // signed in and online, as a completed login leaves the session
        com.brivalor.service.controller.LoginController.INSTANCE.setLoggedIn(true);
        ((UserInfo) KoinJavaComponent.get(UserInfo.class)).setToken("member-token");
        settle();
        activity.findViewById(ResourceIds.ViewIds.tab_listen_with).performClick();
        settle();
        return activity;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** What the page shows once the user has scrolled its list to the given row. */
    private static List<String> scrolledTexts(MainActivity activity, int page, int row) throws Exception {
        View pageView = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(page);
        ((RecyclerView) pageView.findViewById(R.id.view_recycler)).scrollToPosition(row);
        settle();
        List<String> out = new ArrayList<>();
        texts(pageView, out);
        return out;
    }

    @Test
    public void topPageListsLiveChannels() throws Exception {
        MainActivity activity = openListenWith();
        List<String> shown = scrolledTexts(activity, 0, 1);
        assertTrue(shown.toString(), shown.contains("DJ Kim"));
        assertTrue(shown.toString(), shown.contains("Late night jazz"));
    }

    @Test
    public void djsPageListsChannelsOfTheRegion() throws Exception {
        MainActivity activity = openListenWith();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        settle();
        List<String> shown = scrolledTexts(activity, 1, 1);
        assertTrue(shown.toString(), shown.contains("DJ Lee"));
        synchronized (paths) {
            assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/v1/channels?") && p.contains("region=global")));
        }
    }

    @Test
    public void tappingADjOpensTheDjProfileWithItsLatestBroadcast() throws Exception {
        MainActivity activity = openListenWith();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        settle();
        RecyclerView djs = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.view_recycler);
        djs.scrollToPosition(1);
        settle();
        for (int i = 0; i < djs.getChildCount(); i++) {
            if (djs.getChildViewHolder(djs.getChildAt(i)) instanceof ChannelCardViewHolder) djs.getChildAt(i).performClick();
        }
        settle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ProfileFragment);
        RecyclerView profile = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_recycler);
        // the broadcast section follows the profile's header and its section title
        profile.scrollToPosition(2);
        settle();
        List<String> shown = new ArrayList<>();
        texts(profile, shown);
        assertTrue(shown.toString(), shown.contains("Latest broadcast time: 2023/11/14"));
    }

    @Test
    public void refusedLoadOffersRetry() throws Exception {
        refuse = true;
        MainActivity activity = openListenWith();
        View page = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_retry).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.view_recycler)).getAdapter().getItemCount());
    }
}
