package com.brivalor.lanrivex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.AppResources;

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

/** Edit channel topic: the current topic is loaded from the server, the broadcaster types a new
 *  one (counted against 40, action only for non-blank text) and broadcasting sends it to the
 *  channel; a refused broadcast keeps the editor open and lets the user try again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class EditTopicActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Deque<MockResponse> answers = new ArrayDeque<>();
    private final List<String> channelRequests = new ArrayList<>();

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/channels/")) {
                    synchronized (channelRequests) {
                        channelRequests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                    }
                    if (!answers.isEmpty()) return answers.poll();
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

    private EditTopicActivity open() throws Exception {
        SignedInApp.signIn(server);
        Intent intent = new Intent(KKApp.get(), EditTopicActivity.class)
                .putExtra(EditTopicActivity.EXTRA_MIXPANEL_SCREEN_NAME, "Listen With");
        EditTopicActivity activity = Robolectric.buildActivity(EditTopicActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void broadcast(EditTopicActivity activity) {
        Toolbar toolbar = activity.findViewById(AppResources.Id.toolbar);
        toolbar.getMenu().performIdentifierAction(AppResources.Id.menu_broadcasting, 0);
    }

    @Test
    public void loadsTopicThenSendsNewTopicToChannel() throws Exception {
        answers.add(new MockResponse().setBody("{\"id\":9,\"topic\":\"Old topic\"}"));
        answers.add(new MockResponse().setBody("{\"id\":9,\"topic\":\"Chill vibes\"}"));
        EditTopicActivity activity = open();
        EditText title = activity.findViewById(AppResources.Id.edit_topic_title);
        SignedInApp.waitFor(() -> "Old topic".equals(title.getText().toString()));
        assertEquals("Old topic", title.getText().toString());

        title.setText("Chill vibes");
        broadcast(activity);
        settle();
        SignedInApp.waitFor(() -> {
            synchronized (channelRequests) {
                return channelRequests.size() == 2;
            }
        });
        synchronized (channelRequests) {
            assertEquals(channelRequests.toString(), 2, channelRequests.size());
            assertTrue(channelRequests.get(0), channelRequests.get(0).startsWith("GET /v1/channels/"));
            assertTrue(channelRequests.get(1), channelRequests.get(1).startsWith("PATCH /v1/channels/"));
            assertTrue(channelRequests.get(1), channelRequests.get(1).contains("topic=Chill"));
        }
    }

    @Test
    public void counterAndActionFollowTextAndRefusedBroadcastCanBeRetried() throws Exception {
        answers.add(new MockResponse().setBody("{\"id\":9,\"topic\":\"\"}"));
        answers.add(new MockResponse().setResponseCode(500).setBody("{}"));
        EditTopicActivity activity = open();
        EditText title = activity.findViewById(AppResources.Id.edit_topic_title);
        TextView counter = activity.findViewById(AppResources.Id.label_topic_title_size);
        Toolbar toolbar = activity.findViewById(AppResources.Id.toolbar);

        title.setText("   ");
        assertEquals("3/40", counter.getText().toString());
        assertFalse(toolbar.getMenu().findItem(AppResources.Id.menu_broadcasting).isEnabled());
        title.setText("Jazz night");
        assertEquals("10/40", counter.getText().toString());
        assertTrue(toolbar.getMenu().findItem(AppResources.Id.menu_broadcasting).isEnabled());

        broadcast(activity);
        settle();
        SignedInApp.waitFor(() -> {
            synchronized (channelRequests) {
                return channelRequests.size() == 2 && toolbar.getMenu().findItem(AppResources.Id.menu_broadcasting).isEnabled();
            }
        });
        assertFalse(activity.isFinishing());
        assertTrue(toolbar.getMenu().findItem(AppResources.Id.menu_broadcasting).isEnabled());
    }
}
