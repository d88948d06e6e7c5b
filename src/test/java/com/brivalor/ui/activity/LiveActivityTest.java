package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The live video channel: opened by its intent with a live's id, it shows the live's info from the
 *  server, joins the live's channel and shows the DJ's message and the channel's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LiveActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private int liveCode = 200;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                if (path.startsWith("/v1/lives/7")) {
                    return new MockResponse().setResponseCode(liveCode).setBody("{\"title\":\"Midnight Session\",\"type\":\"live\","
                            + "\"channel_id\":9,\"share_url\":\"https://example.test/live/7\","
                            + "\"streams\":[{\"url\":\"" + server.url("/stream.m3u8") + "\",\"type\":0,\"name\":\"HD\"}]}");
                }
                if (path.startsWith("/v1/channels/9/messages")) {
                    return new MockResponse().setBody("{\"data\":[{\"id\":1,\"text\":\"Welcome to the show\",\"created_at\":1700000000,"
                            + "\"from\":{\"id\":5,\"name\":\"DJ Nova\",\"avatar_url\":\"\"},\"attachments\":[]}]}");
                }
                if (path.startsWith("/v1/channels/9/visitors")) {
                    return new MockResponse().setBody("{\"total\":12}");
                }
                if (path.startsWith("/v1/channels/9")) {
                    return new MockResponse().setBody("{\"id\":\"9\",\"topic\":\"Late beats\",\"creator\":{\"id\":5,\"name\":\"DJ Nova\",\"avatar_url\":\"\"}}");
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

    private LiveActivity open() throws Exception {
        SignedInApp.signIn(server);
        shadowOf(KKApp.get()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(KKApp.get(), LiveActivity.class).putExtra("live_id", 7);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheLivesInfoAndJoinsItsChannel() throws Exception {
        LiveActivity activity = open();
        SignedInApp.waitFor(() -> "Welcome to the show".equals(((TextView) activity.findViewById(R.id.label_dj_message)).getText().toString())
                && ((RecyclerView) activity.findViewById(R.id.recycler_view_chat)).getAdapter().getItemCount() == 1);

        assertEquals("Midnight Session", ((TextView) activity.findViewById(R.id.label_live_title)).getText().toString());
        assertEquals("DJ Nova", ((TextView) activity.findViewById(R.id.label_dj_name)).getText().toString());
        assertEquals("Welcome to the show", ((TextView) activity.findViewById(R.id.label_dj_message)).getText().toString());
        RecyclerView chat = activity.findViewById(R.id.recycler_view_chat);
        assertEquals(1, chat.getAdapter().getItemCount());
        synchronized (paths) {
            assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/v1/lives/7")));
            assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/v1/channels/9/messages")));
        }
    }

    @Test
    public void aRefusedLiveIsToldAndJoinsNoChannel() throws Exception {
        liveCode = 500;
        LiveActivity activity = open();
        SignedInApp.waitFor(() -> KKApp.dialogManager.isShowingDialog(R.id.notification_concert_error));

        assertTrue(KKApp.dialogManager.isShowingDialog(R.id.notification_concert_error));
        TextView message = KKApp.dialogManager.getCurrentDialog().findViewById(android.R.id.message);
        assertEquals("Please try again", message.getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.label_live_title)).getText().toString());
        synchronized (paths) {
            assertTrue(paths.toString(), paths.stream().noneMatch(p -> p.startsWith("/v1/channels/9")));
        }
    }
}
