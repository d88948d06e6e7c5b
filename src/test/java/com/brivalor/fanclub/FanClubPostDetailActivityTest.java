package com.brivalor.fanclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment;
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

/** A fan club post opened by its own intent: it shows the post and its comments; a fan likes a
 *  comment, comments (a blank comment is not sent, one with a banned word is refused), deletes
 *  their own comment and their own post; a visitor sees the restriction and joins the club. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "h2000dp")
public class FanClubPostDetailActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();
    private String role = "FAN";
    private String commentAnswer = "{\"data\":{\"id\":\"c9\",\"author\":{\"id\":\"u1\",\"name\":\"Me\"},\"content\":\"See you soon\",\"mine\":true}}";

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (requests) {
                    requests.add(request.getMethod() + " " + path.replaceAll("\\?.*", "") + " " + request.getBody().readUtf8());
                }
                if (path.startsWith("/v1/posts/p1/comments")) return json("{\"data\":["
                        + "{\"id\":\"c1\",\"author\":{\"id\":\"u2\",\"name\":\"Lee\"},\"content\":\"See you there\",\"like_count\":2},"
                        + "{\"id\":\"c2\",\"author\":{\"id\":\"u1\",\"name\":\"Me\"},\"content\":\"Front row!\",\"mine\":true}],\"has_more\":false}");
                if (path.startsWith("/v1/posts/p1")) return json("{\"data\":{\"id\":\"p1\",\"artist\":{\"id\":\"a1\",\"name\":\"Aria\"},"
                        + "\"author\":{\"id\":\"u1\",\"name\":\"Me\"},\"content\":\"First rehearsal photos\",\"comment_count\":2,\"mine\":true}}");
                if (path.startsWith("/v1/clubs/a1/members")) {
                    role = "FAN";
                    return json("{\"data\":{\"role\":\"FAN\"}}");
                }
                if (path.startsWith("/v1/clubs/a1/me")) return json("{\"data\":{\"role\":\"" + role + "\"}}");
                if (path.startsWith("/v1/clubs/a1/posts/p1/comments")) return json(commentAnswer);
                return json("{}");
            }
        });
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private FanClubPostDetailActivity open() throws Exception {
        SignedInApp.signIn(server);
        Intent intent = new Intent(KKApp.get(), FanClubPostDetailActivity.class).putExtra("key_post_id", "p1");
        FanClubPostDetailActivity activity = Robolectric.buildActivity(FanClubPostDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows text. */
    private static View row(FanClubPostDetailActivity activity, String text) {
        ViewGroup list = activity.findViewById(R.id.view_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private List<String> sent(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) if (request.startsWith(prefix)) found.add(request);
        }
        return found;
    }

    /** The item of the open action sheet that reads text. */
    private static void tapSheetItem(FanClubPostDetailActivity activity, String text) {
        ShadowLooper.idleMainLooper();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("FanClubPostDetailActivity");
        assertTrue("no action sheet", sheet instanceof ActionDialogFragment);
        View item = find(sheet.getView(), text);
        assertNotNull(text + " not in the sheet", item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
    }

    @Test
    public void showsPostAndCommentsAndLikesAComment() throws Exception {
        FanClubPostDetailActivity activity = open();
        SignedInApp.waitFor(() -> row(activity, "First rehearsal photos") != null && row(activity, "See you there") != null
                && row(activity, "Front row!") != null);
        assertNotNull(row(activity, "First rehearsal photos"));
        View comment = row(activity, "See you there");
        assertNotNull(comment);
        assertNotNull(row(activity, "Front row!"));

        comment.findViewById(R.id.button_like).performClick();
        settle();
        SignedInApp.waitFor(() -> "3".equals(((TextView) row(activity, "See you there").findViewById(R.id.button_like)).getText().toString()));
        assertEquals(1, sent("POST /v1/comments/c1/like").size());
        TextView likes = row(activity, "See you there").findViewById(R.id.button_like);
        assertEquals("3", likes.getText().toString());
        assertTrue(likes.isSelected());
    }

    @Test
    public void sendsACommentAndRefusesBlankAndBannedOnes() throws Exception {
        FanClubPostDetailActivity activity = open();
        EditText input = activity.findViewById(R.id.comment_input);
        View send = activity.findViewById(R.id.view_send_comment);

        input.setText("   ");
        send.performClick();
        settle();
        assertTrue(sent("POST /v1/clubs/a1/posts/p1/comments").isEmpty());

        input.setText("See you soon");
        send.performClick();
        settle();
        SignedInApp.waitFor(() -> row(activity, "See you soon") != null);
        List<String> comments = sent("POST /v1/clubs/a1/posts/p1/comments");
        assertEquals(1, comments.size());
        assertTrue(comments.get(0), comments.get(0).contains("\"content\":\"See you soon\""));
        assertNotNull(row(activity, "See you soon"));
        assertEquals("", input.getText().toString());

        commentAnswer = "{\"status\":{\"type\":\"ValidationError\",\"subtype\":\"BannedWord\",\"message\":\"banned\"}}";
        input.setText("some banned word");
        send.performClick();
        settle();
        SignedInApp.waitFor(() -> activity.getString(R.string.fan_club_edit_post_contains_banned_word).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.fan_club_edit_post_contains_banned_word), ShadowToast.getTextOfLatestToast());
        assertNull(row(activity, "some banned word"));
    }

    @Test
    public void deletesOwnCommentThenOwnPost() throws Exception {
        FanClubPostDetailActivity activity = open();
        SignedInApp.waitFor(() -> row(activity, "Front row!") != null);
        row(activity, "Front row!").findViewById(R.id.view_more).performClick();
        tapSheetItem(activity, activity.getString(R.string.delete));
        settle();
        SignedInApp.waitFor(() -> row(activity, "Front row!") == null);
        assertEquals(1, sent("DELETE /v1/comments/c2").size());
        assertNull(row(activity, "Front row!"));

        activity.findViewById(R.id.label_toolbar_action).performClick();
        tapSheetItem(activity, activity.getString(R.string.delete));
        settle();
        SignedInApp.waitFor(activity::isFinishing);
        assertEquals(1, sent("DELETE /v1/posts/p1").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void visitorSeesTheRestrictionAndJoinsTheClub() throws Exception {
        role = "PASSER";
        FanClubPostDetailActivity activity = open();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.layout_restriction).getVisibility() == View.VISIBLE);
        TextView join = activity.findViewById(R.id.button_restriction);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_restriction).getVisibility());
        // the restriction stands in the list's place
        assertFalse(activity.findViewById(R.id.layout_swipe_refresh).isShown());
        assertEquals(activity.getString(R.string.fan_club_post_detail_restriction_button_add_club), join.getText().toString());
        assertTrue(sent("GET /v1/posts/p1/comments").isEmpty());

        join.performClick();
        settle();
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("alertDialog");
        assertTrue("no join prompt", prompt instanceof DialogFragment);
        ((AlertDialog) ((DialogFragment) prompt).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        SignedInApp.waitFor(() -> activity.findViewById(R.id.layout_restriction).getVisibility() == View.GONE && row(activity, "See you there") != null);
        assertEquals(1, sent("POST /v1/clubs/a1/members").size());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_restriction).getVisibility());
        assertNotNull(row(activity, "See you there"));
    }
}
