package com.brivalor.badge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Event badges: the member's event badges are fetched and listed, joining one tells the server
 *  and opens its detail; a failed load offers retry, and an empty answer says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class EventBadgeFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final Deque<MockResponse> listAnswers = new ArrayDeque<>();
    private final List<String> badgeRequests = new ArrayList<>();

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/badges")) {
                    synchronized (badgeRequests) {
                        badgeRequests.add(request.getMethod() + " " + request.getPath());
                    }
                    if (request.getPath().contains("type=event") && !listAnswers.isEmpty()) {
                        return listAnswers.poll();
                    }
                }
                return new MockResponse().setBody("{}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private MainActivity activity;

    private EventBadgeFragment open() throws Exception {
        SignedInApp.signIn(server);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBadgeFragment fragment = new EventBadgeFragment();
        activity.showFragment(fragment);
        settle();
        return fragment;
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String badge(String id, String title) {
        long inAWeek = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        return "{\"id\":\"" + id + "\",\"image_url\":\"http://img/e.png\",\"title\":\"" + title + "\","
                + "\"description\":\"Run 10 songs\",\"group_id\":\"g-" + id + "\",\"level\":1,\"is_join\":false,"
                + "\"is_achieved\":false,\"is_notified\":false,\"achieved_at\":0,\"started_at\":0,"
                + "\"ended_at\":" + inAWeek + ",\"counters_expired_at\":" + inAWeek + ",\"event_url\":\"\"}";
    }

    @Test
    public void badgesAreListedAndJoiningOneTellsServerAndOpensDetail() throws Exception {
        listAnswers.add(new MockResponse().setBody("{\"data\":{\"badges\":[" + badge("e1", "Summer Run")
                + "],\"info_url\":\"http://info\"}}"));
        EventBadgeFragment fragment = open();

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        SignedInApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = row(list, 0);
        assertEquals("Summer Run", ((TextView) row.findViewById(AppResources.Id.label_badge_name)).getText().toString());
        View join = row.findViewById(AppResources.Id.label_join);
        assertEquals(View.VISIBLE, join.getVisibility());

        join.performClick();
        settle();
        SignedInApp.waitFor(() -> badgeRequests.toString().contains("/v1/members/me/badges/e1/begin")
                && activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof EventBadgeDetailFragment);
        synchronized (badgeRequests) {
            assertTrue(badgeRequests.toString(), badgeRequests.toString().contains("/v1/members/me/badges/e1/begin"));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)
                instanceof EventBadgeDetailFragment);
    }

    @Test
    public void failedLoadOffersRetryAndEmptyAnswerSaysNoBadges() throws Exception {
        listAnswers.add(new MockResponse().setResponseCode(500).setBody("{}"));
        listAnswers.add(new MockResponse().setBody("{\"data\":{\"badges\":[],\"info_url\":\"\"}}"));
        EventBadgeFragment fragment = open();
        View root = fragment.requireView();
        SignedInApp.waitFor(() -> root.findViewById(AppResources.Id.button_retry) != null);
        View retry = root.findViewById(AppResources.Id.button_retry);
        assertNotNull(retry);

        retry.performClick();
        settle();
        SignedInApp.waitFor(() -> root.findViewById(AppResources.Id.button_retry) == null && root.findViewById(AppResources.Id.label_empty_title) != null);
        assertNull(root.findViewById(AppResources.Id.button_retry));
        TextView emptyTitle = root.findViewById(AppResources.Id.label_empty_title);
        assertEquals(fragment.getString(ResourceIds.StringIds.empty_event_badge_title), emptyTitle.getText().toString());
    }

    /** The row the list's own adapter builds for a position. */
    static android.view.View row(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
