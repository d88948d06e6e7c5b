package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivalor.service.object.FollowingInfo;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Followers: pages of a user's followers come from the server with the total once all are in; a
 *  failure empties the list and hides the total. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FollowersFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final Deque<MockResponse> answers = new ArrayDeque<>();
    private final List<String> followerRequests = new ArrayList<>();
    private MainActivity activity;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/users/77/followers")) {
                    synchronized (followerRequests) {
                        followerRequests.add(request.getPath());
                    }
                    if (!answers.isEmpty()) return answers.poll();
                }
                return new MockResponse().setBody("{}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("robolectric.useRealDrawTraversals");
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private FollowersFragment open() throws Exception {
        SignedInApp.signIn(server);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FollowersFragment fragment = FollowersFragment.newInstance(77L, "Kim");
        activity.showFragment(fragment);
        settle();
        return fragment;
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String user(long id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"avatar_url\":\"http://img/" + id + ".jpg\"}";
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof FollowingInfo) names.add(((FollowingInfo) adapter.getItem(i)).getName());
        }
        return names;
    }


    @Test
    public void followersAreListedWithTotal() throws Exception {
        answers.add(new MockResponse().setBody("{\"data\":[" + user(1, "Amy") + "," + user(2, "Ben")
                + "],\"paging\":{}}"));
        FollowersFragment fragment = open();
        ListView list = fragment.requireView().findViewById(R.id.listview);
        SignedInApp.waitFor(() -> names(list).equals(List.of("Amy", "Ben")) && fragment.getResources().getQuantityString(
                com.brivalor.service.ResourceIds.PluralIds.users_count, 2, 2).equals(((TextView) fragment.requireView().findViewById(AppResources.Id.label_title)).getText().toString()));
        assertEquals(List.of("Amy", "Ben"), names(list));
        synchronized (followerRequests) {
            assertEquals(followerRequests.toString(), 1, followerRequests.size());
            assertTrue(followerRequests.get(0), followerRequests.get(0).contains("limit=50"));
            assertFalse(followerRequests.get(0), followerRequests.get(0).contains("until="));
        }
        TextView count = fragment.requireView().findViewById(AppResources.Id.label_title);
        assertEquals(fragment.getResources().getQuantityString(
                com.brivalor.service.ResourceIds.PluralIds.users_count, 2, 2), count.getText().toString());

    }

    @Test
    public void failedLoadLeavesListEmptyAndHidesCount() throws Exception {
        answers.add(new MockResponse().setResponseCode(500).setBody("{}"));
        FollowersFragment fragment = open();
        ListView list = fragment.requireView().findViewById(R.id.listview);
        assertTrue(names(list).isEmpty());
        assertEquals(View.GONE, fragment.requireView().findViewById(AppResources.Id.label_title).getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPullDownOnTheListAsksAgain() throws Exception {
        System.setProperty("robolectric.useRealDrawTraversals", "true");
        answers.add(new MockResponse().setBody("{\"data\":[" + user(1, "Amy") + "],\"paging\":{}}"));
        activity = SignedInApp.open(server);
        new com.brivalor.ui.util.protocol.KKProtocol(activity).execute("brivalor://profile/77/subscriber");
        settle();
        ListView list = activity.findViewById(R.id.sub_fragment).findViewById(R.id.listview);
        SignedInApp.waitFor(() -> names(list).size() == 1);
        // a finger's drag down from the list's top, sent through its window
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 5, dp = list.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 10 * dp, 0));
        }
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 310, MotionEvent.ACTION_UP, x, y + 300 * dp, 0));
        // the spinner runs to its place in drawn frames, then the list asks again
        for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        SignedInApp.waitFor(() -> followerRequests.size() == 2);
        assertEquals(followerRequests.toString(), 2, followerRequests.size());
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        StringBuilder page = new StringBuilder(user(1, "User 1"));
        for (int i = 2; i <= 50; i++) page.append(",").append(user(i, "User " + i));
        answers.add(new MockResponse().setBody("{\"data\":[" + page + "],\"paging\":{\"next\":\"/v1/users/77/followers?until=123\"}}"));
        answers.add(new MockResponse().setBody("{\"data\":[" + page + "],\"paging\":{\"next\":\"/v1/users/77/followers?until=456\"}}"));
        activity = com.brivalor.ui.SignedInApp.open(server);
        new com.brivalor.ui.util.protocol.KKProtocol(activity).execute("brivalor://profile/77/subscriber");
        settle();
        ListView list = activity.findViewById(R.id.sub_fragment).findViewById(R.id.listview);
        SignedInApp.waitFor(() -> names(list).size() == 50);
        assertEquals(50, names(list).size());

        for (String until : List.of("until=123", "until=456")) {
            list.setSelection(list.getAdapter().getCount() - 1);
            settle();
            SignedInApp.waitFor(() -> {
                synchronized (followerRequests) {
                    return followerRequests.get(followerRequests.size() - 1).contains(until);
                }
            });
            SignedInApp.waitFor(() -> names(list).size() == 100);
            synchronized (followerRequests) {
                assertTrue(followerRequests.toString(), followerRequests.get(followerRequests.size() - 1).contains(until));
            }
        }
        assertEquals(100, names(list).size());
    }
}
