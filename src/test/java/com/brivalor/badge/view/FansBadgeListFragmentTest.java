package com.brivalor.badge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.badge.model.UserBadgeController;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Fan badges: a signed-in user's badges are fetched from the badge server and listed; an empty
 *  answer, a server error and a signed-out user each get their own message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FansBadgeListFragmentTest {
    private final MockWebServer server = new MockWebServer();
    /** Answers for the badge list, in order; other requests of the app get an empty object. */
    private final java.util.Deque<MockResponse> badgeAnswers = new java.util.ArrayDeque<>();

    {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/badges") && !badgeAnswers.isEmpty()) {
                    return badgeAnswers.poll();
                }
                return new MockResponse().setBody("{}");
            }
        });
    }

    public static final String TWO_BADGES = "{\"data\":{\"list\":["
            + "{\"id\":\"b1\",\"type\":\"fan\",\"name\":\"Mayday fan\",\"avatar_photo_info\":{\"url\":\"http://img/1.jpg\"}},"
            + "{\"id\":\"b2\",\"type\":\"fan\",\"name\":\"Jay fan\",\"avatar_photo_info\":{\"url\":\"http://img/2.jpg\"}}],"
            + "\"pagination\":{\"total\":2,\"next_offset\":\"\"},\"updated_at\":1700000000}}";

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
        UserBadgeController.clearCache();
    }

    private FansBadgeListFragment open(boolean signedIn) throws Exception {
        if (signedIn) SignedInApp.signIn(server);
        System.setProperty("brivalor.api.url", server.url("/").toString());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FansBadgeListFragment fragment = FansBadgeListFragment.newInstance("msno42");
        activity.showFragment(fragment);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private static RecordedRequest badgeRequest(MockWebServer server) throws Exception {
        for (int i = 0; i < 10; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            if (request == null || request.getPath().contains("/badges")) return request;
        }
        return null;
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void signedInUserSeesBadgesFromServer() throws Exception {
        badgeAnswers.add(new MockResponse().setBody(TWO_BADGES));
        FansBadgeListFragment fragment = open(true);

        RecordedRequest request = badgeRequest(server);
        assertTrue(request.getPath(), request.getPath().startsWith("/v1/users/msno42/badges"));
        assertTrue(request.getPath(), request.getPath().contains("type=fan"));
        settle();

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        SignedInApp.waitFor(() -> list.getVisibility() == View.VISIBLE && rowsShow(list, "Mayday fan") && rowsShow(list, "Jay fan"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(rowsShow(list, "Mayday fan"));
        assertTrue(rowsShow(list, "Jay fan"));
    }

    @Test
    public void serverErrorOffersRetryAndRetryWithEmptyAnswerShowsEmptyState() throws Exception {
        badgeAnswers.add(new MockResponse().setResponseCode(500).setBody("{}"));
        badgeAnswers.add(new MockResponse().setBody(
                "{\"data\":{\"list\":[],\"pagination\":{\"total\":0,\"next_offset\":\"\"},\"updated_at\":1}}"));
        FansBadgeListFragment fragment = open(true);
        badgeRequest(server);
        settle();
        View root = fragment.requireView();
        SignedInApp.waitFor(() -> root.findViewById(R.id.button_retry) != null);
        assertEquals(View.GONE, root.findViewById(R.id.recycler_view).getVisibility());
        View retry = root.findViewById(R.id.button_retry);
        assertTrue(retry != null);

        retry.performClick();
        badgeRequest(server);
        settle();
        SignedInApp.waitFor(() -> root.findViewById(R.id.button_retry) == null && root.findViewById(R.id.label_empty_title) != null);
        assertEquals(View.GONE, root.findViewById(R.id.recycler_view).getVisibility());
        assertTrue(root.findViewById(R.id.button_retry) == null);
        assertTrue(root.findViewById(R.id.label_empty_title) != null);
    }

    @Test
    public void signedOutUserIsAskedToGoOnlineAndNothingIsFetched() throws Exception {
        FansBadgeListFragment fragment = open(false);
        settle();
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.recycler_view).getVisibility());
        assertTrue(showsText(fragment.requireView(),
                fragment.getString(com.brivalor.service.R.string.go_online_to_unlock_badge)));
        RecordedRequest request;
        while ((request = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            assertTrue(request.getPath(), !request.getPath().contains("/badges"));
        }
    }

    /** Whether a row the list's own adapter builds shows the text. */
    @SuppressWarnings("unchecked")
    public static boolean rowsShow(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            if (showsText(holder.itemView, text)) return true;
        }
        return false;
    }
}
