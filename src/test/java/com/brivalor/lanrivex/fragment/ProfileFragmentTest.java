package com.brivalor.lanrivex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.brivalor.lanrivex.viewholder.LanriVexChannelHolder;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A DJ's Listen With profile, opened from a channel on the Listen With tab: its header leads to
 *  the channel's upcoming schedule, the channel's visitors, the DJ's followers and, once the user
 *  listens with the DJ, the chat room; its gallery row to the photo grid and a photo full screen; a
 *  profile the server refuses shows the loading error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ProfileFragmentTest {
    private static final String PHOTO = "{\"photo_info\":{\"url\":\"http://img/p.jpg\",\"url_template\":\"http://img/p_{size}.jpg\",\"version\":1}}";
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private final List<RecordedRequest> recorded = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean refuseProfile;
    private boolean refuseUser;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // the channel's socket (socket.io over a websocket, namespace /channel) pushes a chat message
                if (path.startsWith("/socket.io/")) return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override public void onOpen(WebSocket socket, Response response) {
                        socket.send("0{\"sid\":\"s1\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000}");
                    }
                    @Override public void onMessage(WebSocket socket, String text) {
                        if (!text.startsWith("40/channel")) return;
                        socket.send("40/channel,{\"sid\":\"c1\"}");
                        socket.send("42/channel,[\"chat\",{\"id\":31,\"text\":\"hi from the booth\",\"user\":{\"user_id\":\"9\",\"user_name\":\"Ben\"}}]");
                    }
                });
                synchronized (paths) {
                    paths.add(path);
                    recorded.add(request);
                }
                // the Listen With tab: one DJ's channel
                if (path.startsWith("/v1/channels?")) return json("{\"data\":[{\"id\":\"501\",\"topic\":\"Late night jazz\","
                        + "\"type\":\"personal\",\"creator\":" + kim() + ",\"owner\":" + kim() + "}]}");
                if (path.startsWith("/v1/me/join-history")) return json("[]");
                if (path.startsWith("/v1/programs")) return json("{\"programs\":[]}");
                if (path.startsWith("/v1/program/highlight") || path.startsWith("/v1/channels/official")
                        || path.startsWith("/v1/users/verified")) return json("{\"data\":[]}");
                // the DJ's profile, with five gallery photos
                if (path.startsWith("/v1/profile/5?")) {
                    if (refuseProfile) return new MockResponse().setResponseCode(500).setBody("{}");
                    return json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5,\"encrypted_msno\":\"ENC5\",\"nickname\":\"DJ Kim\","
                            + "\"user_photo_info\":{\"url\":\"http://img/5.jpg\"},\"share_url\":\"http://share/5\",\"theme\":{\"color\":\"ff8800\"}},"
                            + "\"listen_with\":{\"topic\":\"Late night jazz\",\"followable\":true}},"
                            + "\"assets\":{\"gallery\":{\"has_more\":true,\"items\":[" + String.join(",", PHOTO, PHOTO, PHOTO, PHOTO, PHOTO) + "]}}}}");
                }
                if (path.startsWith("/v1/users/5?") && refuseUser) return new MockResponse().setResponseCode(500).setBody("{}");
                if (path.startsWith("/v1/users/5?")) return json("{\"data\":{\"id\":5,\"name\":\"DJ Kim\",\"theme\":{\"color\":\"ff8800\"},\"encrypted_id\":\"ENC5\"}}");
                if (path.startsWith("/v1/channels/5/programs")) {
                    long start = System.currentTimeMillis() / 1000 + 60; // today, so it is listed under today
                    return json("{\"data\":[{\"id\":1,\"title\":\"Jazz brunch\",\"subtitle\":\"\",\"description\":\"Coffee and standards\","
                            + "\"image_url\":\"http://img/j.jpg\",\"start_time\":" + start + ",\"end_time\":" + (start + 3600) + "}]}");
                }
                if (path.startsWith("/v1/channels/5/visitors")) return json("{\"visitors\":[{\"id\":8,\"name\":\"Amy\",\"avatar_url\":\"http://img/8.jpg\"}]}");
                if (path.startsWith("/v1/users/5/followers")) return json("{\"data\":[{\"id\":9,\"name\":\"Ben\",\"avatar_url\":\"http://img/9.jpg\"}],\"paging\":{}}");
                if (path.startsWith("/v3/encrypt")) return json("{\"status\":{\"type\":\"OK\"},\"data\":{\"encryptId\":\"ENC5\"}}");
                if (path.startsWith("/v3/users/ENC5/photos")) return json("{\"data\":[{\"id\":\"ph1\",\"image_url\":\"http://img/ph1.jpg\",\"thumbnail_url\":\"http://img/ph1_t.jpg\"},"
                        + "{\"id\":\"ph2\",\"image_url\":\"http://img/ph2.jpg\",\"thumbnail_url\":\"http://img/ph2_t.jpg\"}],\"paging\":{}}");
                return json("{}");
            }
        });
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    private static String kim() {
        return "{\"id\":5,\"name\":\"DJ Kim\",\"avatar_url\":\"http://img/5.jpg\",\"territory\":\"tw\"}";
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

    /** Signed in, the user opens the Listen With tab and taps DJ Kim's channel. */
    private MainActivity openDjProfile() throws Exception {
        MainActivity activity = SignedInApp.open(server);
        settle();
        activity.findViewById(ResourceIds.ViewIds.tab_listen_with).performClick();
        settle();
        RecyclerView top = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.view_recycler);
        top.scrollToPosition(1);
        settle();
        SignedInApp.waitFor(() -> {
            top.scrollToPosition(1);
            for (int i = 0; i < top.getChildCount(); i++) {
                if (top.getChildViewHolder(top.getChildAt(i)) instanceof LanriVexChannelHolder) return true;
            }
            return false;
        });
        for (int i = 0; i < top.getChildCount(); i++) {
            if (top.getChildViewHolder(top.getChildAt(i)) instanceof LanriVexChannelHolder) top.getChildAt(i).performClick();
        }
        settle();
        SignedInApp.waitFor(() -> page(activity) instanceof ProfileFragment);
        assertTrue(page(activity) instanceof ProfileFragment);
        return activity;
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private boolean requested(String prefix) {
        synchronized (paths) {
            return paths.stream().anyMatch(p -> p.startsWith(prefix));
        }
    }

    @Test
    public void headerOpensTheChannelsUpcomingSchedule() throws Exception {
        MainActivity activity = openDjProfile();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_upcoming_more) != null);
        activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_upcoming_more).performClick();
        settle();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>()).contains("Jazz brunch"));

        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ChannelUpcomingFragment);
        assertTrue(requested("/v1/channels/5/programs"));
        List<String> shown = texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Jazz brunch"));
    }

    @Test
    public void galleryOpensThePhotoGridAndAPhotoFullScreen() throws Exception {
        MainActivity activity = openDjProfile();
        RecyclerView profile = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_recycler);
        profile.scrollToPosition(1);
        settle();
        SignedInApp.waitFor(() -> {
            profile.scrollToPosition(1);
            return profile.findViewById(R.id.title_layout) != null;
        });
        profile.findViewById(R.id.title_layout).performClick();
        settle();
        SignedInApp.waitFor(() -> ((GridView) activity.findViewById(R.id.sub_fragment).findViewById(R.id.gridview)).getAdapter().getCount() == 2);

        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ProfileGalleryFragment);
        assertTrue(requested("/v3/users/ENC5/photos"));
        GridView grid = activity.findViewById(R.id.sub_fragment).findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        settle();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof PhotoFullScreenFragment);
        ViewPager photos = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_pager_photo);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());

        // the player's sheet, slid away under the photo, takes no touch on the blank band where it
        // lies laid out, so the up arrow leaves the photo at the first touch
        View sheet = activity.findViewById(R.id.fragment_nowplaying);
        int[] at = new int[2];
        activity.findViewById(R.id.layout_main_coordinator).getLocationInWindow(at);
        float x = at[0] + sheet.getWidth() / 2f, y = at[1] + sheet.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        Toolbar toolbar = activity.findViewById(R.id.sub_fragment).findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) SignedInApp.touch(toolbar.getChildAt(i));
        }
        settle();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ProfileGalleryFragment);
    }

    @Test
    public void refusedProfileShowsTheLoadingError() throws Exception {
        refuseProfile = true;
        MainActivity activity = openDjProfile();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>())
                .contains(activity.getString(com.brivalor.service.R.string.loading_error)));
        List<String> shown = texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(com.brivalor.service.R.string.loading_error)));
    }

    @Test
    public void refusedUserInfoShowsTheLoadingError() throws Exception {
        refuseUser = true;
        MainActivity activity = openDjProfile();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>())
                .contains(activity.getString(com.brivalor.service.R.string.loading_error)));
        List<String> shown = texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(com.brivalor.service.R.string.loading_error)));
    }

    @Test
    public void followerCountListsTheChannelsVisitors() throws Exception {
        MainActivity activity = openDjProfile();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_follower_count) != null);
        activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_follower_count).performClick();
        settle();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>()).contains("Amy"));

        assertTrue(String.valueOf(page(activity)), page(activity) instanceof com.brivalor.ui.fragment.LanriVexUserListFragment);
        List<String> shown = texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Amy"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void subscribingLabelListsTheDjsFollowers() throws Exception {
        MainActivity activity = openDjProfile();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_subscribing) != null);
        SignedInApp.touch(activity.findViewById(R.id.sub_fragment).findViewById(R.id.label_subscribing));
        settle();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>()).contains("Ben"));

        assertTrue(String.valueOf(page(activity)), page(activity) instanceof com.brivalor.ui.fragment.FollowersFragment);
        List<String> shown = texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Ben"));
    }

    /** The member listens with DJ Kim. */
    private MainActivity listenWithTheDj() throws Exception {
        MainActivity activity = openDjProfile();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_follow) != null);
        activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_follow).performClick();
        settle();
        return activity;
    }

    @Test
    public void listeningWithTheDjShowsTheBubbleWhichOpensTheChatRoom() throws Exception {
        MainActivity activity = listenWithTheDj();
        SignedInApp.waitFor(() -> ((View) activity.findViewById(R.id.view_floating_dj_avatar).getParent()).getVisibility() == View.VISIBLE);
        View bubble = (View) activity.findViewById(R.id.view_floating_dj_avatar).getParent();
        assertEquals(View.VISIBLE, bubble.getVisibility());

        bubble.performClick();
        settle();
        SignedInApp.waitFor(() -> page(activity) instanceof ChatRoomFragment);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ChatRoomFragment);
    }

    /** Drags the DJ's page up, a finger's drag through its window, until the view with this id
     *  shows whole on the page, and gives that view. */
    private static View dragUntilShown(MainActivity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_recycler);
        for (int i = 0; i < 10 && !shownWhole(list, list.findViewById(id)); i++) {
            SignedInApp.drag(list, -200);
        }
        View view = list.findViewById(id);
        assertTrue(String.valueOf(view), shownWhole(list, view));
        return view;
    }

    private static boolean shownWhole(View page, View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        int[] at = new int[2], pageAt = new int[2];
        view.getLocationInWindow(at);
        page.getLocationInWindow(pageAt);
        return at[1] >= pageAt[1] && at[1] + view.getHeight() <= pageAt[1] + page.getHeight();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void listeningWithTheDjOpensTheChatRoomWhereAMessageReachesTheServer() throws Exception {
        MainActivity activity = openDjProfile();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_follow) != null);
        SignedInApp.touch(dragUntilShown(activity, R.id.button_follow));
        settle();
        SignedInApp.touch(dragUntilShown(activity, R.id.button_dj_chat_room));
        settle();
        SignedInApp.waitFor(() -> page(activity) instanceof ChatRoomFragment);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ChatRoomFragment);

        EditText text = activity.findViewById(R.id.sub_fragment).findViewById(R.id.text_message);
        View send = activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_send);
        // blank text is not sent
        text.setText("   ");
        send.performClick();
        settle();
        assertFalse(requested("/v1/channels/5/messages"));

        text.setText("hello from the floor");
        send.performClick();
        settle();
        SignedInApp.waitFor(() -> recorded.stream().anyMatch(r -> r.getPath().startsWith("/v1/channels/5/messages")));
        RecordedRequest sent = null;
        for (RecordedRequest r : recorded) if (r.getPath().startsWith("/v1/channels/5/messages")) sent = r;
        assertEquals("POST", sent.getMethod());
        assertEquals("hello from the floor", new JSONObject(sent.getBody().readUtf8()).getString("text"));
        assertEquals("", text.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void aMessagePushedOnTheChannelsSocketShowsInTheChatRoom() throws Exception {
        MainActivity activity = listenWithTheDj();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_chat_room) != null);
        activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_chat_room).performClick();
        settle();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment).findViewById(R.id.recycler_view), new ArrayList<>()).contains("hi from the booth"));

        RecyclerView chat = activity.findViewById(R.id.sub_fragment).findViewById(R.id.recycler_view);
        List<String> shown = texts(chat, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("hi from the booth"));
        // the message's row is as high as what it holds, not as the list
        for (int i = 0; i < chat.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) chat.getChildAt(i);
            int bottom = 0;
            for (int j = 0; j < row.getChildCount(); j++) bottom = Math.max(bottom, row.getChildAt(j).getBottom());
            assertTrue(row.getHeight() + " px for " + bottom + " px", row.getHeight() <= bottom + row.getPaddingBottom());
        }
    }
}
