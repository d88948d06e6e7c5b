package com.brivalor.lanrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import com.brivalor.lanrivex.activity.EditTopicActivity;
import com.brivalor.lanrivex.customUI.LanriVexFollowerSettingsDialog;
import com.brivalor.lanrivex.customUI.LiveDjDialog;
import com.brivalor.service.controller.PermissionController;
import com.brivalor.ui.KKApp;
import com.brivalor.lanrivex.fragment.ChatRoomFragment;
import com.brivalor.lanrivex.viewholder.ChannelCardViewHolder;
import com.brivalor.lanrivex.viewholder.LanriVexChannelHolder;
import com.brivalor.nowplaying.fragment.NowPlayingControlFragment;
import com.brivalor.nowplaying.fragment.NowPlayingFollowingFragment;
import com.brivalor.profile2.ProfileFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.customUI.TooltipPopup;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.HomeActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The Listen With tab: its top page lists the live channels of DJs (with their topic), its DJs
 *  page the channels of the chosen region; a refused reply leaves the page with its retry
 *  message. Listen with on a DJ's card follows the DJ: the now-playing strip opens the following
 *  page, whose unfollow ends it. From the user's own card the user goes on air (the topic editor):
 *  the DJ's bubble opens the follower settings, and going live there meets a stage that cannot
 *  connect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "h2000dp")
public class LanriVexFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private boolean refuse, onAir, song, refuseKimsChannel;
    // what a DJ who plays Dawn Song by Cloe Rain has his channel carry
    private static final String DAWN = "\"current_playing\":{\"id\":\"1001\",\"name\":\"Dawn Song\",\"artist\":{\"name\":\"Cloe Rain\"},\"album\":{\"name\":\"Dawn\"}},";
    private ActivityController<MainActivity> main;
    private volatile WebSocket channelSocket;
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private int said;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                    if (!"GET".equals(request.getMethod())) paths.add(request.getMethod() + " " + path);
                }
                if (refuse) return new MockResponse().setResponseCode(500).setBody("{}");
                // the channel's socket (socket.io over a websocket, namespace /channel): a channel other
                // than DJ Kim's greets each listener who joins; what is posted to the channel comes back on it
                if (path.startsWith("/socket.io/")) return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override public void onOpen(WebSocket socket, Response response) {
                        sockets.add(socket);
                        socket.send("0{\"sid\":\"s1\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000}");
                    }
                    @Override public void onMessage(WebSocket socket, String text) {
                        if (!text.startsWith("40/channel")) return;
                        socket.send("40/channel,{\"sid\":\"c1\"}");
                        channelSocket = socket;
                        if (!path.contains("id=5&")) chat("Welcome to my channel");
                    }
                });
                // the user's nickname, set
                if (path.startsWith("/v1/profile/5150/nickname")) return json("{\"data\":{\"nickname\":\"Sam\",\"has_modified\":true}}");
                if (path.matches("/v1/channels/\\d+/messages.*")) {
                    chat(request.getBody().readUtf8().replaceAll(".*\"text\":\"([^\"]*)\".*", "$1"));
                    return json("{}");
                }
                if (path.startsWith("/v1/channels?") && path.contains("type=personal")) return json("{\"data\":[" + (song ? ann() + "," : "") + channel("501", 5, "DJ Kim", "Late night jazz") + "]}");
                if (path.startsWith("/v1/channels?")) return json("{\"data\":[" + lee() + "," + channel("801", 8, "DJ Moss", "Rainy day folk") + IntStream.range(2, 6).mapToObj(i -> "," + channel("80" + i, 80 + i, "DJ Rain " + i, "Rain")).collect(Collectors.joining()) + "]}");
                if (song && path.matches("/v1/channels/601(\\?.*)?")) return json(lee());
                // DJ Ann (7), who plays Dawn Song: her channel and her page with its song
                if (path.matches("/v1/channels/7(\\?.*)?")) return json(ann());
                if (path.startsWith("/v1/profile/7?")) return json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":7,\"encrypted_msno\":\"ENC7\",\"nickname\":\"DJ Ann\",\"user_photo_info\":{\"url\":\"http://img/7.jpg\"},"
                        + "\"share_url\":\"http://share/7\",\"theme\":{\"color\":\"ff8800\"}},\"listen_with\":{\"topic\":\"Dawn songs\",\"followable\":true}},"
                        + "\"now_playing\":{\"song_info\":{\"song_id\":1001,\"song_name\":\"Dawn Song\",\"artist_id\":3001,\"artist_name\":\"Cloe Rain\",\"album_id\":2001,\"album_name\":\"Dawn\"}},\"assets\":{}}}");
                if (path.startsWith("/v1/users/7?")) return json("{\"data\":{\"id\":7,\"name\":\"DJ Ann\",\"theme\":{\"color\":\"ff8800\"},\"encrypted_id\":\"ENC7\"}}");
                // DJ Kim's channel (its id his msno), with his picture served here
                if (refuseKimsChannel && path.matches("/v1/channels/5(\\?.*)?")) return new MockResponse().setResponseCode(500).setBody("{}");
                if (path.matches("/v1/channels/5(\\?.*)?")) return json(channel("501", 5, "DJ Kim", "Late night jazz").replace("http://img/5.jpg", server.url("/img/5.png").toString()));
                if (path.startsWith("/img/5.png")) return png();
                if (path.startsWith("/v1/me/join-history")) return json("[]");
                if (path.startsWith("/v1/programs")) return json("{\"programs\":[]}");
                // DJ Kim's page
                if (path.startsWith("/v1/profile/5?")) return json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5,\"encrypted_msno\":\"ENC5\",\"nickname\":\"DJ Kim\",\"user_photo_info\":{\"url\":\"http://img/5.jpg\"},"
                        + "\"share_url\":\"http://share/5\",\"theme\":{\"color\":\"ff8800\"}},\"listen_with\":{\"topic\":\"Late night jazz\",\"followable\":true}},\"assets\":{}}}");
                if (path.startsWith("/v1/users/5?")) return json("{\"data\":{\"id\":5,\"name\":\"DJ Kim\",\"theme\":{\"color\":\"ff8800\"},\"encrypted_id\":\"ENC5\"}}");
                // the DJ's profile: its id encrypted, the user, the channel's latest broadcast
                if (path.startsWith("/v3/encrypt")) return json("{\"status\":{\"type\":\"OK\"},\"data\":{\"encryptId\":\"ENC" + (request.getBody().readUtf8().contains("801") ? 801 : 601) + "\"}}");
                if (path.startsWith("/v3/users/ENC801?")) return json("{\"data\":{\"id\":\"ENC801\",\"name\":\"DJ Moss\"}}");
                if (path.startsWith("/v3/users/ENC601?")) return json("{\"data\":{\"id\":\"ENC601\",\"name\":\"DJ Lee\",\"own_channel_id\":\"5150\""
                        + (onAir ? ",\"current_channel\":{" + (song ? DAWN : "") + "\"id\":\"601\",\"creator\":{\"id\":\"ENC601\",\"name\":\"DJ Lee\"}}" : "") + "}}");
                if (path.startsWith("/v3/channels/5150/broadcast-history")) return json("{\"data\":[{\"id\":\"b1\",\"started_at\":1699963200}]}");
                if (path.contains("/badges")) return json("{\"data\":{\"list\":[],\"pagination\":{\"total\":0,\"next_offset\":\"\"},\"updated_at\":1}}");
                // the user's own channel (5150): its topic, sent as the user goes on air
                if (path.startsWith("/v1/channels/5150")) return json("{\"id\":5150,\"topic\":\"Jazz night\"}");
                // the DJ's live stage, made for the channel
                if (path.startsWith("/v3/audio-dj/channels/ENC5150/stage")) return json("{\"data\":{\"id\":\"st1\",\"host\":{\"id\":\"p1\",\"token\":\"tok1\"}}}");
                if (path.startsWith("/v1/program/highlight") || path.startsWith("/v1/channels/official") || path.startsWith("/v1/users/verified")) return json("{\"data\":[]}");
                return json("{}");
            }
        });
    }

    private void chat(String text) {
        channelSocket.send("42/channel,[\"chat\",{\"id\":" + ++said + ",\"text\":\"" + text + "\",\"user\":{\"user_id\":\"9\",\"user_name\":\"Ben\"}}]");
    }

    private String lee() {
        return channel("601", 6, "DJ Lee", "Morning city pop").replace("\"visitors\"", (song ? DAWN : "") + "\"visitors\"");
    }

    private static String ann() {
        return channel("701", 7, "DJ Ann", "Dawn songs").replace("\"visitors\"", DAWN + "\"visitors\"");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    private static MockResponse png() {
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(picture.toByteArray()));
    }

    private static String channel(String id, long owner, String name, String topic) {
        String member = "{\"id\":" + owner + ",\"name\":\"" + name + "\",\"avatar_url\":\"http://img/" + owner + ".jpg\",\"territory\":\"tw\"}";
        return "{\"id\":\"" + id + "\",\"topic\":\"" + topic + "\",\"type\":\"personal\",\"visitors\":12,"
                + "\"audio_stream_available\":true,\"creator\":" + member + ",\"owner\":" + member + "}";
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        for (WebSocket socket : sockets) socket.close(1000, null);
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
        SignedInApp.signIn(server);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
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

    /** What the page shows once the user has scrolled its list to the given row, once it shows expected. */
    private static List<String> scrolledTexts(MainActivity activity, int page, int row, String expected) throws Exception {
        View pageView = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(page);
        ((RecyclerView) pageView.findViewById(R.id.view_recycler)).scrollToPosition(row);
        settle();
        SignedInApp.waitFor(() -> {
            ((RecyclerView) pageView.findViewById(R.id.view_recycler)).scrollToPosition(row);
            List<String> out = new ArrayList<>();
            texts(pageView, out);
            return out.contains(expected);
        });
        List<String> out = new ArrayList<>();
        texts(pageView, out);
        return out;
    }

    @Test
    public void topPageListsLiveChannels() throws Exception {
        MainActivity activity = openListenWith();
        List<String> shown = scrolledTexts(activity, 0, 1, "Late night jazz");
        assertTrue(shown.toString(), shown.contains("DJ Kim"));
        assertTrue(shown.toString(), shown.contains("Late night jazz"));
    }

    /** On a phone, the DJs page lists the channels of the region: its sort row and under it the
     *  first DJ's card show whole with no drag. DJ Lee's card and then DJ Moss's, touched, each
     *  open their DJ's page. The list dragged by steps to its end and back shows one sort row at
     *  each stop; the sticky one's Local, Global and Sort each ask their list once. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void djsPageListsChannelsOfTheRegion() throws Exception {
        MainActivity activity = openListenWith();
        View lee = cardOnTab(activity, 1, "DJ Lee");
        RecyclerView djs = (RecyclerView) lee.getParent();
        View sort = djs.findViewById(R.id.button_djs_sorting);
        Rect list = onScreen(djs);
        assertEquals(0, djs.computeVerticalScrollOffset());
        assertTrue(list + " " + onScreen(sort) + " " + onScreen(lee), sort.isShown() && list.contains(onScreen(sort)) && list.contains(onScreen(lee)) && onScreen(sort).bottom <= onScreen(lee).top);
        synchronized (paths) {
            assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/v1/channels?") && p.contains("region=global")));
        }
        for (String dj : new String[] {"DJ Lee", "DJ Moss"}) {
            SignedInApp.touch(cardOnTab(activity, 1, dj));
            SignedInApp.waitFor(() -> {
                List<String> shown = new ArrayList<>();
                texts(activity.findViewById(R.id.sub_fragment), shown);
                return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ProfileFragment && shown.contains(dj);
            });
            List<String> shown = new ArrayList<>();
            texts(activity.findViewById(R.id.sub_fragment), shown);
            assertTrue(shown.toString(), shown.contains(dj));
            activity.onBackPressed();
            settle();
        }
        // dragged by steps to its end and back, one sort row is seen at each stop: the sticky row,
        // once shown, hides the list's row and the cards under it in the page's background colour
        djs = (RecyclerView) cardOnTab(activity, 1, "DJ Lee").getParent();
        View sticky = ((View) djs.getParent().getParent()).findViewById(R.id.layout_sticky_header_sorting);
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        for (int dy : new int[] {-64, -64, -64, -64, -64, -64, -64, 64, 64, 64, 64, 64, 64, 64}) {
            SignedInApp.drag(djs, dy);
            View row = djs.findViewById(R.id.layout_djs_header_sorting);
            Rect seen = row == null ? new Rect() : onScreen(row);
            boolean hides = sticky.isShown() && sticky.getBackground() instanceof ColorDrawable && ((ColorDrawable) sticky.getBackground()).getColor() == background.data;
            boolean rowSeen = row != null && row.isShown() && seen.intersect(list) && !(hides && onScreen(sticky).contains(seen));
            String at = "offset " + djs.computeVerticalScrollOffset() + " " + seen + " " + onScreen(sticky);
            assertEquals(at, 1, (sticky.isShown() ? 1 : 0) + (rowSeen ? 1 : 0));
            assertTrue(at, !sticky.isShown() || hides);
        }
        // once shown, the sticky row's Local, Global and Sort (by recent online) each ask their list once
        int[] buttons = {R.id.button_filter_by_local, R.id.button_filter_by_global, R.id.button_djs_sorting};
        String[] lists = {"region=local", "region=global", "/v1/channels/latest?"};
        for (int i = 0; i < buttons.length; i++) {
            for (int j = 0; j < 3 && !sticky.isShown(); j++) SignedInApp.drag(djs, -64);
            int before = paths.size();
            SignedInApp.touch(sticky.findViewById(buttons[i]));
            if (buttons[i] == R.id.button_djs_sorting) SignedInApp.touch(KKApp.dialogQueue.getCurrentDialog().findViewById(R.id.button_sort_by_recent_online));
            settle();
            synchronized (paths) {
                List<String> asked = paths.subList(before, paths.size()).stream().filter(p -> p.startsWith("/v1/channels?") || p.startsWith("/v1/channels/latest?")).collect(Collectors.toList());
                assertTrue(asked.toString(), asked.size() == 1 && asked.get(0).contains(lists[i]));
            }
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
        SignedInApp.waitFor(() -> {
            djs.scrollToPosition(1);
            for (int i = 0; i < djs.getChildCount(); i++) {
                if (djs.getChildViewHolder(djs.getChildAt(i)) instanceof ChannelCardViewHolder) return true;
            }
            return false;
        });
        card(djs, "DJ Lee").performClick();
        settle();
        SignedInApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ProfileFragment);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ProfileFragment);
        RecyclerView profile = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_recycler);
        // the broadcast section follows the profile's header and its section title
        profile.scrollToPosition(2);
        settle();
        SignedInApp.waitFor(() -> {
            profile.scrollToPosition(2);
            List<String> out = new ArrayList<>();
            texts(profile, out);
            return out.stream().anyMatch(text -> text.startsWith("Latest broadcast time: "));
        });
        List<String> shown = new ArrayList<>();
        texts(profile, shown);
        assertTrue(shown.toString(), shown.contains("Latest broadcast time: 2023/11/14"));
    }

    /** On a phone, the user touches Listen with on DJ Kim's card of the top page. */
    private void touchListenWithOnKimsCard(MainActivity activity) throws Exception {
        RecyclerView top = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.view_recycler);
        SignedInApp.waitFor(() -> {
            top.scrollToPosition(1);
            for (int i = 0; i < top.getChildCount(); i++) {
                if (top.getChildViewHolder(top.getChildAt(i)) instanceof LanriVexChannelHolder) return top.getChildAt(i).findViewById(R.id.label_action).isShown();
            }
            return false;
        });
        View card = null;
        for (int i = 0; i < top.getChildCount(); i++) {
            if (top.getChildViewHolder(top.getChildAt(i)) instanceof LanriVexChannelHolder) card = top.getChildAt(i);
        }
        SignedInApp.touch(card.findViewById(R.id.label_action));
        settle();
    }

    /** On a phone, the user touches Listen with on DJ Kim's card of the top page: the app joins the
     *  DJ's channel, whose socket it asks for. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void touchingListenWithOnADjsCardJoinsTheDjsChannel() throws Exception {
        MainActivity activity = openListenWith();
        touchListenWithOnKimsCard(activity);
        SignedInApp.waitFor(() -> {
            synchronized (paths) {
                return paths.stream().anyMatch(p -> p.startsWith("/socket.io/") && p.contains("id=5&"));
            }
        });
        synchronized (paths) {
            assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/socket.io/") && p.contains("id=5&")));
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** On a phone, following DJ Kim by touch: the collapsed strip above the tab bar holds the
     *  following page's title (the DJ plays no song: broadcasting live) and its stop; a touch on the strip opens the page, whose unfollow and
     *  bar of favourite, add, lyrics and share lie on it, as do the DJ's name and picture (his
     *  channel's), and a touch on its unfollow ends the
     *  following (the music page comes back). Before that, the page's chat room entry, with no
     *  message unread, opens the chat room, where a message reaches the server. Listen with on the
     *  profile of DJ Lee, who plays no song either, follows him: his page's title bar reads
     *  broadcasting live, as Kim's did (its chat room entry shows his greeting's count and opens
     *  the room); so the title bar does after Follow on Kim's page, once the user has left the app and come back to that page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void followingADjShowsTheStripWhichOpensThePageWhoseUnfollowEndsIt() throws Exception {
        onAir = true;
        MainActivity activity = openListenWith();
        touchListenWithOnKimsCard(activity);
        View bubble = (View) activity.findViewById(R.id.view_floating_dj_avatar).getParent();
        assertTrue(bubble.isShown());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying);
        assertTrue(String.valueOf(page), page instanceof NowPlayingFollowingFragment);
        Rect sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        Rect strip = new Rect(sheet.left, sheet.top, sheet.right, onScreen(activity.findViewById(R.id.layout_main_coordinator)).bottom);
        View title = page.requireView().findViewById(R.id.label_navigation_title), stop = page.requireView().findViewById(R.id.button_navigation_play_pause);
        assertEquals(activity.getString(com.brivalor.service.R.string.stop), String.valueOf(stop.getContentDescription()));
        String live = activity.getString(com.brivalor.service.R.string.broadcasting_live);
        assertEquals(live, String.valueOf(((TextView) title).getText()));
        for (View view : new View[] {title, stop}) {
            assertTrue(strip + " " + onScreen(view), view.isShown() && view.getHeight() > 0 && strip.contains(onScreen(view)));
        }

        SignedInApp.touch(title);
        settle();
        assertTrue(MainActivity.isNowPlayingExpanded);
        // the page's title bar reads so too
        assertEquals(live, following(activity, R.id.label_nowplaying_title));
        sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        for (int id : new int[] {R.id.button_nowplaying_unfollow, R.id.button_favorite, R.id.button_nowplaying_add_to_playlist, R.id.button_nowplaying_lyrics, R.id.button_share}) {
            View control = page.requireView().findViewById(id);
            assertTrue(sheet + " " + onScreen(control), control.isShown() && control.getHeight() > 0 && sheet.contains(onScreen(control)));
        }
        // the control bar names the DJ followed and shows his picture, as his card does
        TextView dj = page.requireView().findViewById(R.id.label_nowplaying_following_dj_name);
        ImageView avatar = page.requireView().findViewById(R.id.button_nowplaying_following_people_avatar);
        SignedInApp.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        assertEquals("DJ Kim", String.valueOf(dj.getText()));
        assertTrue(String.valueOf(avatar.getDrawable()), avatar.getDrawable() instanceof BitmapDrawable);
        for (View view : new View[] {dj, avatar}) {
            assertTrue(sheet + " " + onScreen(view), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && sheet.contains(onScreen(view)));
        }
        // the chat room entry shows while no message is unread; touched at its centre it opens the
        // chat room, where spaces alone are not sent and a message reaches the server; back leaves it
        View entry = page.requireView().findViewById(R.id.label_chat_count_following);
        float dp = activity.getResources().getDisplayMetrics().density;
        assertEquals("", following(activity, R.id.label_chat_count_following));
        assertTrue(sheet + " " + onScreen(entry), entry.isShown() && entry.getWidth() >= 48 * dp && entry.getHeight() >= 48 * dp && sheet.contains(onScreen(entry)));
        openChatRoom(activity);
        say(activity, "   ");
        say(activity, "Hello Kim");
        SignedInApp.waitFor(() -> {
            synchronized (paths) {
                return paths.stream().anyMatch(p -> p.startsWith("POST /v1/channels/5/messages"));
            }
        });
        synchronized (paths) {
            assertEquals(paths.toString(), 1, paths.stream().filter(p -> p.startsWith("POST /v1/channels/5/messages")).count());
        }
        activity.onBackPressed();
        settle();
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ChatRoomFragment);
        SignedInApp.touch(title);
        settle();
        SignedInApp.touch(page.requireView().findViewById(R.id.button_nowplaying_unfollow));
        settle();
        assertFalse(KKApp.channelController.isListeningWith());
        Fragment music = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying);
        assertTrue(String.valueOf(music), music instanceof NowPlayingControlFragment);
        assertFalse(bubble.isShown());

        // back folds the music page, which stays open
        activity.onBackPressed();
        settle();
        listenWithOnLeesProfile(activity);
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.label_navigation_title));
        settle();
        assertEquals(live, following(activity, R.id.label_nowplaying_title));
        // his channel greets the user: the entry shows the unread count, and still opens the chat room
        SignedInApp.waitFor(() -> "1".equals(following(activity, R.id.label_chat_count_following)));
        assertEquals("1", following(activity, R.id.label_chat_count_following));
        openChatRoom(activity);
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        // Follow on Kim's page; the user leaves the app and comes back to the page, then opens the following page
        assertEquals(live, followOnHisPage(activity, "DJ Kim", 1));
        main.pause().stop().restart().start().resume();
        settle();
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.label_navigation_title));
        settle();
        assertEquals(live, following(activity, R.id.label_nowplaying_title));
    }

    /** On a phone, a DJ's chat room lists the chat of his channel alone: what the user says in DJ
     *  Kim's room stays there while Kim is followed; once the user follows DJ Lee instead, Lee's
     *  room holds his greeting and what the user says there, but nothing of Kim's, and Kim's room,
     *  followed again, nothing of Lee's. Send stands at the message field's end; the sheet, slid
     *  away under the room, takes no touch, and comes back as the strip once the room is left. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aDjsChatRoomListsTheChatOfHisChannelAlone() throws Exception {
        onAir = true;
        MainActivity activity = openListenWith();
        touchListenWithOnKimsCard(activity);
        View sheet = activity.findViewById(R.id.fragment_nowplaying);
        int strip = onScreen(sheet).top;
        SignedInApp.touch(sheet.findViewById(R.id.label_navigation_title));
        settle();
        openChatRoom(activity);
        // a touch on the blank band under the room, where the strip lies laid out, leaves the
        // hidden sheet collapsed; the next touches reach the room: two messages sent in turn each
        // reach the channel once
        Rect band = onScreen(activity.findViewById(R.id.layout_main_coordinator));
        band.top += sheet.getTop();
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, band.exactCenterX(), band.exactCenterY(), 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, band.exactCenterX(), band.exactCenterY(), 0));
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        say(activity, "Hello Kim");
        say(activity, "How are you");
        SignedInApp.waitFor(() -> room(activity).containsAll(List.of("Hello Kim", "How are you")));
        assertTrue(room(activity).toString(), room(activity).containsAll(List.of("Hello Kim", "How are you")));
        synchronized (paths) {
            assertEquals(paths.toString(), 2, paths.stream().filter(p -> p.startsWith("POST /v1/channels/5/messages")).count());
        }
        // Send shows its word whole at the message field's end, under the list of messages
        View room = activity.findViewById(R.id.sub_fragment), send = room.findViewById(R.id.button_send), field = room.findViewById(R.id.text_message);
        List<String> word = new ArrayList<>();
        texts(send, word);
        Rect at = onScreen(send), beside = onScreen(field), list = onScreen(room.findViewById(R.id.recycler_view));
        String where = at + " " + beside + " " + list + " " + onScreen(room) + " " + band;
        assertTrue(where + word, word.equals(List.of(activity.getString(R.string.button_send))) && onScreen(room).contains(at)
                && at.height() >= 48 * activity.getResources().getDisplayMetrics().density && at.left >= beside.right
                && at.centerY() > beside.top && at.centerY() < beside.bottom && list.bottom <= Math.min(at.top, beside.top));
        // the up arrow leaves the room at the first touch; on the page under, a drag leaves the
        // sheet collapsed, and one touch on the strip, back above the tab bar, opens the page
        Toolbar toolbar = room.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) SignedInApp.touch(toolbar.getChildAt(i));
        }
        settle();
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ChatRoomFragment);
        RecyclerView top = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.view_recycler);
        SignedInApp.drag(top, -100);
        assertTrue(top.computeVerticalScrollOffset() > 0);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        assertEquals(strip, onScreen(sheet).top);
        SignedInApp.touch(sheet.findViewById(R.id.label_navigation_title));
        settle();
        assertTrue(MainActivity.isNowPlayingExpanded);
        assertTrue(openChatRoom(activity).contains("Hello Kim"));
        activity.onBackPressed();
        settle();

        listenWithOnLeesProfile(activity);
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.label_navigation_title));
        settle();
        openChatRoom(activity);
        say(activity, "Hello Lee");
        SignedInApp.waitFor(() -> room(activity).contains("Hello Lee") && room(activity).contains("Welcome to my channel"));
        List<String> shown = room(activity);
        assertTrue(shown.toString(), shown.contains("Hello Lee") && shown.contains("Welcome to my channel") && !shown.contains("Hello Kim"));
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();

        SignedInApp.touch(cardOnTab(activity, 0, "DJ Kim").findViewById(R.id.label_action));
        settle();
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.label_navigation_title));
        settle();
        shown = openChatRoom(activity);
        assertTrue(shown.toString(), !shown.contains("Hello Lee") && !shown.contains("Welcome to my channel") && !shown.contains("Hello Kim"));
    }

    /** On a phone, leaving DJ Kim by the collapsed strip's stop takes the DJ's bubble away; being
     *  the account's first leave, it shows the chat room tip over the page dimmed 60 % black, and a
     *  touch on the tip (a second one is harmless) takes both away. Following him again from his
     *  card shows the bubble again; leaving him by the following page's unfollow shows no tip. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theStripsStopTakesTheDjsBubbleAwayUntilTheNextFollow() throws Exception {
        MainActivity activity = openListenWith();
        touchListenWithOnKimsCard(activity);
        View bubble = (View) activity.findViewById(R.id.view_floating_dj_avatar).getParent();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int layers = content.getChildCount();
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.button_navigation_play_pause));
        settle();
        assertFalse(KKApp.channelController.isListeningWith());
        assertFalse(bubble.isShown());
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View overlay = content.getChildAt(layers), page = content.getChildAt(0);
        assertTrue(tip instanceof TooltipPopup && tip.isShowing());
        assertEquals(0x99, Color.alpha(((ColorDrawable) overlay.getBackground()).getColor()));
        assertTrue(overlay.isShown() && overlay.getHeight() == content.getHeight() && page.isShown() && page.getHeight() > 0);
        SignedInApp.touch(tip.getContentView());
        SignedInApp.touch(tip.getContentView());
        settle();
        assertFalse(tip.isShowing());
        assertEquals(null, overlay.getParent());
        touchListenWithOnKimsCard(activity);
        assertTrue(KKApp.channelController.isListeningWith());
        assertTrue(bubble.isShown());
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.label_navigation_title));
        settle();
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.button_nowplaying_unfollow));
        settle();
        assertFalse(KKApp.channelController.isListeningWith());
        assertEquals(layers, content.getChildCount());
    }

    /** The user touches the Listen With tab's tab at this index (its page slides in over frames,
     *  which Robolectric does not draw here, so they are drawn) and drags the page's list up until
     *  the card of the DJ named shows whole; gives that card. */
    private static View cardOnTab(MainActivity activity, int index, String dj) throws Exception {
        SignedInApp.touch(((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(index).view);
        SignedInApp.drawFrames(activity);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView list = (pager.getChildAt(0).getLeft() == pager.getScrollX() ? pager.getChildAt(0) : pager.getChildAt(1)).findViewById(R.id.view_recycler);
        SignedInApp.waitFor(() -> list.getAdapter().getItemCount() > 1);
        for (int i = 0; i < 5 && (card(list, dj) == null || onScreen(card(list, dj)).bottom > onScreen(list).bottom); i++) SignedInApp.drag(list, -200);
        return card(list, dj);
    }

    private static View card(RecyclerView list, String dj) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            texts(list.getChildAt(i), shown);
            if (shown.contains(dj)) return list.getChildAt(i);
        }
        return null;
    }

    /** The user opens the page of the DJ named from his card on the top page and touches its Follow
     *  as many times as given, faster than the page redraws; gives what the page's song block,
     *  shown, names. */
    private static String followOnHisPage(MainActivity activity, String dj, int touches) throws Exception {
        SignedInApp.touch(cardOnTab(activity, 0, dj));
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_follow).isShown());
        View page = activity.findViewById(R.id.sub_fragment), list = page.findViewById(R.id.view_recycler), follow = page.findViewById(R.id.button_follow);
        for (int i = 0; i < 10 && onScreen(follow).bottom > onScreen(list).bottom; i++) SignedInApp.drag(list, -200);
        int[] at = new int[2];
        follow.getLocationInWindow(at);
        float x = at[0] + follow.getWidth() / 2f, y = at[1] + follow.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < touches; i++) {
            follow.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            follow.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle();
        View song = page.findViewById(R.id.layout_track_info);
        assertTrue(song.isShown() && song.getHeight() > 0);
        return ((TextView) song.findViewById(R.id.label_track_name)).getText().toString();
    }

    /** From the DJs page the user opens DJ Lee's profile and touches its Listen with; gives the
     *  profile's list. */
    private static RecyclerView listenWithOnLeesProfile(MainActivity activity) throws Exception {
        SignedInApp.touch(cardOnTab(activity, 1, "DJ Lee"));
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.layout_button_start_follow) != null);
        RecyclerView profile = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_recycler);
        SignedInApp.drag(profile, -200);
        SignedInApp.touch(profile.findViewById(R.id.layout_button_start_follow));
        settle();
        return profile;
    }

    /** The user touches the following page's chat room entry at its centre; gives what the chat
     *  room lists once it has opened. */
    private static List<String> openChatRoom(MainActivity activity) throws Exception {
        SignedInApp.touch(activity.findViewById(R.id.fragment_nowplaying).findViewById(R.id.label_chat_count_following));
        SignedInApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ChatRoomFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ChatRoomFragment);
        settle();
        return room(activity);
    }

    /** What the chat room lists. */
    private static List<String> room(MainActivity activity) {
        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.sub_fragment).findViewById(R.id.recycler_view), shown);
        return shown;
    }

    /** In the chat room the user types this and touches send. */
    private static void say(MainActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.sub_fragment).findViewById(R.id.text_message)).setText(text);
        SignedInApp.touch(activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_send));
        settle();
    }

    /** What the following page's view of this id (its strip's title, its song line) reads. */
    private static String following(MainActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(R.id.fragment_nowplaying).findViewById(id)).getText());
    }

    /** On a phone, with DJs on air: on the top page the user opens the page of DJ Ann, who plays
     *  Dawn Song, and touches Follow; the page's song block keeps Dawn Song and the strip reads
     *  broadcasting live; her page, opened again, tells the following page the song, which its song
     *  line then reads.
     *  Then on DJ Kim's page (he plays no song; his channel's info is refused) Follow, touched
     *  twice, throws nothing and leaves page and strip reading broadcasting live. While following,
     *  the user opens the profile of DJ Lee (who plays Dawn Song) from the DJs page and touches
     *  Listen with: nothing is thrown, the profile's Listen with turns to Stop and the strip has a
     *  title. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void followingFromADjsPageKeepsItsSongBlockAndListenWithOnADjsProfileFollowsHim() throws Exception {
        onAir = true;
        song = true;
        MainActivity activity = openListenWith();
        // what the app lets fall uncaught is kept here, not handed to the crash handler, which would end the test JVM
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            String live = activity.getString(com.brivalor.service.R.string.broadcasting_live);
            assertEquals("Dawn Song", followOnHisPage(activity, "DJ Ann", 1));
            assertEquals(7, KKApp.channelController.getCurrentUserMsno());
            assertEquals(live, following(activity, R.id.label_navigation_title));
            activity.onBackPressed();
            settle();
            SignedInApp.touch(cardOnTab(activity, 0, "DJ Ann"));
            SignedInApp.waitFor(() -> "Dawn Song".equals(following(activity, R.id.label_nowplaying_song_name)));
            assertEquals("Dawn Song", following(activity, R.id.label_nowplaying_song_name));
            assertEquals(live, following(activity, R.id.label_navigation_title));
            activity.onBackPressed();
            settle();
            refuseKimsChannel = true;
            assertEquals(live, followOnHisPage(activity, "DJ Kim", 2));
            assertEquals(5, KKApp.channelController.getCurrentUserMsno());
            assertEquals(live, following(activity, R.id.label_navigation_title));
            assertEquals(live, following(activity, R.id.label_nowplaying_song_name));

            activity.onBackPressed();
            settle();
            RecyclerView profile = listenWithOnLeesProfile(activity);
            assertTrue(String.valueOf(uncaught), uncaught.isEmpty());
            assertTrue(profile.findViewById(R.id.layout_button_stop_follow).isShown());
            assertFalse(following(activity, R.id.label_navigation_title).isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }

    /** On the Listen With tab, the user taps the middle of the on-air button of the own card, as it
     *  shows laid out in the window; the topic editor is started. */
    private static void tapOnAir(MainActivity activity) throws Exception {
        RecyclerView top = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.view_recycler);
        SignedInApp.waitFor(() -> top.findViewById(R.id.button_on_air).isShown());
        View onAir = top.findViewById(R.id.button_on_air);
        assertTrue("on-air button " + onAir.getWidth() + "x" + onAir.getHeight(), onAir.isShown() && onAir.getHeight() > 0);
        int[] at = new int[2];
        onAir.getLocationInWindow(at);
        float x = at[0] + onAir.getWidth() / 2f, y = at[1] + onAir.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        SignedInApp.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(EditTopicActivity.class.getName(), shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void myCardsOnAirButtonShowsAndATapOpensTheTopicEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tapOnAir(openListenWith());
    }

    /** Off air, the own card shows On air alone: not Stop broadcast, nor a follower's buttons. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void myCardOffAirShowsOnAirAndNoFollowersButtons() throws Exception {
        MainActivity activity = openListenWith();
        RecyclerView top = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.view_recycler);
        SignedInApp.waitFor(() -> top.findViewById(R.id.button_on_air).isShown());
        for (int id : new int[] {R.id.button_off_air, R.id.button_follow, R.id.button_people_unfollow, R.id.button_dj_chat_room, R.id.button_dj_share, R.id.button_chat_room, R.id.button_share}) {
            assertFalse(activity.getResources().getResourceEntryName(id), top.findViewById(id).isShown());
        }
    }

    /** A paying member whose own channel is 5150
     *  goes on air from the Listen With tab's own card through the topic editor, then taps the
     *  DJ's bubble. */
    private MainActivity goOnAirAndTapTheBubble() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = openListenWith();
        tapOnAir(activity);

        // the topic editor, in front of the main screen: the user names the broadcast and goes on air
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        main.pause();
        ActivityController<EditTopicActivity> editing = Robolectric.buildActivity(EditTopicActivity.class, editor).setup();
        main.stop();
        settle();
        EditTopicActivity edit = editing.get();
        ((EditText) edit.findViewById(R.id.edit_topic_title)).setText("Jazz night");
        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_broadcasting, 0);
        settle();
        SignedInApp.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        editing.pause();
        shadowOf(activity).receiveResult(editor, shadowOf(edit).getResultCode(), null);
        main.restart().start().resume();
        editing.stop().destroy();
        settle();

        SignedInApp.waitFor(() -> ((View) activity.findViewById(R.id.view_floating_dj_avatar).getParent()).getVisibility() == View.VISIBLE);
        View bubble = (View) activity.findViewById(R.id.view_floating_dj_avatar).getParent();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        bubble.performClick();
        settle();
        return activity;
    }

    @Test
    public void goingOnAirShowsTheDjsBubbleWhichOpensTheFollowerSettings() throws Exception {
        MainActivity activity = goOnAirAndTapTheBubble();
        Fragment settings = activity.getSupportFragmentManager().findFragmentByTag("floating_view_action_dialog");
        assertTrue(String.valueOf(settings), settings instanceof LanriVexFollowerSettingsDialog);

        settings.getView().findViewById(R.id.button_chat_room).performClick();
        settle();
        SignedInApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ChatRoomFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ChatRoomFragment);
    }

    /** On a phone, in the on-air DJ's chat room the audio DJ button shows; touched, it opens the live DJ dialog. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theDjsChatRoomAudioDjButtonOpensTheLiveDjDialog() throws Exception {
        MainActivity activity = goOnAirAndTapTheBubble();
        Fragment settings = activity.getSupportFragmentManager().findFragmentByTag("floating_view_action_dialog");
        SignedInApp.touch(settings.getView().findViewById(R.id.button_chat_room));
        settle();
        SignedInApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ChatRoomFragment);

        SignedInApp.touch(activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_audio_dj));
        settle();
        Fragment live = activity.getSupportFragmentManager().findFragmentByTag("live_dj_dialog");
        assertTrue(String.valueOf(live), live instanceof LiveDjDialog);
    }

    @Test
    public void goingLiveTheDjsStageCannotConnectAndTheDjIsTold() throws Exception {
        // the phone's microphone, recording and the nearby devices allowed, and drawing over other apps
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionController.INSTANCE.getBluetoothPermissions());
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = goOnAirAndTapTheBubble();
        Fragment settings = activity.getSupportFragmentManager().findFragmentByTag("floating_view_action_dialog");
        settings.getView().findViewById(R.id.button_open_audio_live).performClick();
        settle();
        Fragment live = activity.getSupportFragmentManager().findFragmentByTag("live_dj_dialog");
        assertTrue(String.valueOf(live), live instanceof LiveDjDialog);

        live.getView().findViewById(R.id.button_start_live).performClick();
        settle();
        SignedInApp.waitFor(() -> !live.isAdded() && KKApp.dialogQueue.isShowingDialog(ResourceIds.ViewIds.notification_error));
        synchronized (paths) {
            assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("POST /v3/audio-dj/channels/ENC5150/stage?")));
        }
        // no IVS service (nor its native library) behind the stage: it never connects, the live
        // dialog closes and the DJ hears the broadcast stalled
        assertFalse(live.isAdded());
        assertTrue(KKApp.dialogQueue.isShowingDialog(ResourceIds.ViewIds.notification_error));
        TextView message = KKApp.dialogQueue.getCurrentDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(ResourceIds.StringIds.broadcaster_audio_dj_general_error), message.getText().toString());
    }

    /** A people/channels link, opened from outside the app, starts it on the Listen With tab's
     *  DJs page. */
    @Test
    public void aChannelsLinkOpensTheDjsPage() throws Exception {
        SignedInApp.signIn(server);
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("brivalor://people/channels"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        settle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof LanriVexFragment);
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void refusedLoadOffersRetry() throws Exception {
        refuse = true;
        MainActivity activity = openListenWith();
        View page = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0);
        SignedInApp.waitFor(() -> page.findViewById(R.id.button_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_retry).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.view_recycler)).getAdapter().getItemCount());
    }
}
