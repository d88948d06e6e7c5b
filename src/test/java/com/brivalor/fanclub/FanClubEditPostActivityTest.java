package com.brivalor.fanclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import v4.ClubMembership;
import v4.ClubRole;

/** Writing a fan club post, the screen opened by its own intent: the upload button stays off while
 *  the post is empty; the club's artist keeps a post to core fans and uploads it, which reaches the
 *  club and closes the screen; a post with a banned word is refused and stays open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FanClubEditPostActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> posts = new ArrayList<>();
    private String answer = "{\"data\":{\"id\":\"p5\"}}";

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/clubs/a1/posts")) {
                    synchronized (posts) {
                        posts.add(request.getMethod() + " " + request.getBody().readUtf8());
                    }
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private FanClubEditPostActivity open(ClubRole role) throws Exception {
        SignedInApp.signIn(server);
        Intent intent = new Intent(KKApp.get(), FanClubEditPostActivity.class)
                .putExtra("key_club_id", "a1")
                .putExtra("key_club_membership", new ClubMembership(role, ""))
                .putExtra("key_is_plan_active", true);
        FanClubEditPostActivity activity = Robolectric.buildActivity(FanClubEditPostActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void artistUploadsACoreFanPost() throws Exception {
        FanClubEditPostActivity activity = open(ClubRole.IDOL);
        View upload = activity.findViewById(R.id.label_toolbar_action);
        CompoundButton coreFanOnly = activity.findViewById(R.id.switch_core_fan_only);
        assertFalse(upload.isEnabled());
        assertEquals(View.VISIBLE, coreFanOnly.getVisibility());

        ((EditText) activity.findViewById(R.id.post_text)).setText("Rehearsal tonight");
        assertTrue(upload.isEnabled());
        coreFanOnly.setChecked(true);
        upload.performClick();
        settle();
        SignedInApp.waitFor(activity::isFinishing);

        synchronized (posts) {
            assertEquals(posts.toString(), 1, posts.size());
            assertTrue(posts.get(0), posts.get(0).startsWith("POST "));
            assertTrue(posts.get(0), posts.get(0).contains("Rehearsal tonight"));
            assertTrue(posts.get(0), posts.get(0).matches("(?s).*name=\"core_fan_only\".*true.*"));
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(FanClubEditPostActivity.KEY_IS_REFRESH, false));
    }

    @Test
    public void fanCannotKeepToCoreFansAndBannedWordIsRefused() throws Exception {
        answer = "{\"status\":{\"type\":\"ValidationError\",\"subtype\":\"BannedWord\",\"message\":\"banned\"}}";
        FanClubEditPostActivity activity = open(ClubRole.FAN);
        assertEquals(View.GONE, activity.findViewById(R.id.switch_core_fan_only).getVisibility());

        ((EditText) activity.findViewById(R.id.post_text)).setText("a banned word");
        activity.findViewById(R.id.label_toolbar_action).performClick();
        settle();
        SignedInApp.waitFor(() -> activity.getString(R.string.fan_club_edit_post_contains_banned_word).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.fan_club_edit_post_contains_banned_word), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
