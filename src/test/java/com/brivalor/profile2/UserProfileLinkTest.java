package com.brivalor.profile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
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
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A user's profile opened from a brivalor://user link: it stays open with the user's name and
 *  counts, and its follow button reaches the server; a refused profile shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class UserProfileLinkTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();
    private boolean refuseProfile;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (requests) {
                    requests.add(request.getMethod() + " " + path.replaceAll("\\?.*", ""));
                }
                if (path.startsWith("/v3/encrypt")) return json("{\"status\":{\"type\":\"OK\"},\"data\":{\"encryptId\":\"ENC42\"}}");
                if (path.startsWith("/v3/users/ENC42?")) {
                    if (refuseProfile) return new MockResponse().setResponseCode(500).setBody("{}");
                    return json("{\"data\":{\"id\":\"ENC42\",\"name\":\"DJ Mia\",\"followers\":3,\"following\":1,"
                            + "\"description\":\"Vinyl only\",\"theme\":{\"color\":\"ff8800\"}}}");
                }
                if (path.startsWith("/v3/users/ENC42/artists")) return json("{\"data\":[]}");
                if (path.startsWith("/v3/users/ENC42/photos")) return json("{\"data\":[{\"id\":\"p1\",\"image_url\":\"http://img/p1.jpg\"},"
                        + "{\"id\":\"p2\",\"image_url\":\"http://img/p2.jpg\"}],\"paging\":{}}");
                if (path.startsWith("/v1/playlists/list") && path.contains("type=userforpublishing") && path.contains("id=42")) {
                    return json("{\"data\":{\"offset\":\"\",\"playlists\":[{\"id\":\"sp1\",\"title\":\"Mia's crates\",\"collectable\":true}]}}");
                }
                if (path.startsWith("/api/v1/profile/toggle/ENC42")) return json("{\"code\":0,\"msg\":\"\",\"data\":{\"visible\":{\"artist\":true}}}");
                if (path.startsWith("/v3/users/ENC42/following/artists")) return json("{\"data\":[{\"id\":\"a1\",\"name\":\"Nina Vale\"}]}");
                if (path.startsWith("/v1/users/ENC42/badges")) return json("{\"data\":{\"list\":[],\"pagination\":{}}}");
                return json("{}");
            }
        });
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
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

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Signed in, the user follows a link to user 42. */
    private MainActivity openLink() throws Exception {
        SignedInApp.signIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        new KKProtocol(activity).execute("brivalor://user/42?e=0");
        settle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof ProfileFragment);
        return activity;
    }

    @Test
    public void linkOpensTheProfileAndItsFollowButtonReachesTheServer() throws Exception {
        MainActivity activity = openLink();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>()).containsAll(List.of("DJ Mia", "Vinyl only", "3", "1")));
        List<String> shown = texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("DJ Mia", "Vinyl only", "3", "1")));

        activity.findViewById(R.id.sub_fragment).findViewById(R.id.button_subscribe).performClick();
        settle();
        SignedInApp.waitFor(() -> {
            synchronized (requests) {
                return requests.contains("PUT /v3/me/following/users/ENC42");
            }
        });
        synchronized (requests) {
            assertTrue(requests.toString(), requests.contains("PUT /v3/me/following/users/ENC42"));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof ProfileFragment);
    }

    @Test
    public void refusedProfileShowsTheError() throws Exception {
        refuseProfile = true;
        MainActivity activity = openLink();
        SignedInApp.waitFor(() -> texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>())
                .contains(activity.getString(R.string.special_status_error_content)));
        List<String> shown = texts(activity.findViewById(R.id.sub_fragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.special_status_error_content)));
        assertFalse(shown.toString(), shown.contains("DJ Mia"));
    }

    /** The profile's first section title (a row of the profile's list), on a phone's screen. */
    private static View titleBar(androidx.recyclerview.widget.RecyclerView profile) {
        profile.scrollToPosition(1);
        for (int i = 0; i < profile.getChildCount(); i++) {
            View row = profile.getChildAt(i);
            if (profile.getChildViewHolder(row) instanceof com.brivalor.profile2.viewholder.TitleBarViewHolder) return row;
        }
        return null;
    }

    /** The card, laid out in the profile's list, whose title is the given text; null while there is none. */
    private static View card(androidx.recyclerview.widget.RecyclerView profile, String title) {
        for (int i = 0; i < profile.getAdapter().getItemCount(); i++) {
            profile.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = profile.findViewHolderForAdapterPosition(i);
            View list = row == null ? null : row.itemView.findViewById(R.id.recycler_view);
            if (!(list instanceof ViewGroup)) continue;
            for (int j = 0; j < ((ViewGroup) list).getChildCount(); j++) {
                View card = ((ViewGroup) list).getChildAt(j);
                if (texts(card, new ArrayList<>()).contains(title)) return card;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void aSectionsTitleBarIsARowAndASharedPlaylistAndAFavoriteArtistShowAsCards() throws Exception {
        MainActivity activity = openLink();
        androidx.recyclerview.widget.RecyclerView profile = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_recycler);
        SignedInApp.waitFor(() -> titleBar(profile) != null);
        View titleBar = titleBar(profile);
        float dp = activity.getResources().getDisplayMetrics().density;
        assertTrue("title bar " + titleBar.getHeight() / dp + " dp", titleBar.getHeight() > 0 && titleBar.getHeight() <= 96 * dp);
        // One shared playlist and one favourite artist are too few for "more"; the user is not verified.
        assertFalse("more shown", titleBar.findViewById(R.id.button_more).isShown());
        profile.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        assertFalse("verified icon shown", profile.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_vip_icon).isShown());

        SignedInApp.waitFor(() -> card(profile, "Mia's crates") != null);
        for (String title : List.of("Mia's crates", "Nina Vale")) {
            View card = card(profile, title);
            assertTrue(title + " has no card", card != null);
            int[] at = new int[2];
            card.getLocationInWindow(at);
            View window = activity.getWindow().getDecorView();
            assertTrue(title + " at " + at[0] + "," + at[1] + " " + card.getWidth() + "x" + card.getHeight(), card.getWidth() > 0 && card.getHeight() > 0
                    && at[0] >= 0 && at[0] + card.getWidth() <= window.getWidth() && at[1] >= 0 && at[1] + card.getHeight() <= window.getHeight());
        }
    }

    /** The photo strip of the last row (other sections' rows hold lists under the same id). */
    private static androidx.recyclerview.widget.RecyclerView gallery(androidx.recyclerview.widget.RecyclerView profile) {
        return profile.findViewHolderForAdapterPosition(profile.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.recycler_view);
    }

    @Test
    public void theUsersTwoPhotosShowAsTheGallery() throws Exception {
        MainActivity activity = openLink();
        androidx.recyclerview.widget.RecyclerView profile = activity.findViewById(R.id.sub_fragment).findViewById(R.id.view_recycler);
        profile.scrollToPosition(profile.getAdapter().getItemCount() - 1);
        settle();
        SignedInApp.waitFor(() -> {
            profile.scrollToPosition(profile.getAdapter().getItemCount() - 1);
            return gallery(profile).getChildCount() == 2;
        });
        List<String> shown = texts(profile, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(com.brivalor.service.R.string.people_gallery)));
        androidx.recyclerview.widget.RecyclerView photos = gallery(profile);
        assertEquals(2, photos.getChildCount());
        synchronized (requests) {
            assertTrue(requests.toString(), requests.contains("GET /v3/users/ENC42/photos"));
        }
    }
}
