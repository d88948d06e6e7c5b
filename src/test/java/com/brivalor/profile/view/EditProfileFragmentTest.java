package com.brivalor.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivalor.profile2.ProfileFragment;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Edit profile: from My Library the user opens the own profile, taps edit, changes the nickname
 *  and taps done; the change reaches the server. The profile's Share opens the share sheet. An emptied nickname is refused without a request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class EditProfileFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> edits = new CopyOnWriteArrayList<>();

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/me") && !"GET".equals(request.getMethod())) {
                    edits.add(request);
                    return json("{\"data\":{\"id\":5150,\"name\":\"Mika\",\"description\":\"Hi\",\"avatar_url\":\"http://img/m.jpg\",\"theme\":{\"color\":\"336699\"}}}");
                }
                if (path.startsWith("/v1/me")) return json("{\"data\":{\"setting\":{\"is_visible\":true},\"has_new_badge\":{\"fan\":false}}}");
                if (path.startsWith("/v1/themes")) return json("{\"themes\":[{\"name\":\"336699\"},{\"name\":\"ff8800\"}]}");
                if (path.startsWith("/api/v1/profile/toggle")) return json("{\"data\":{\"visible\":{\"artist\":true}}}");
                if (path.startsWith("/v1/users/ENC5150/badges")) return json("{\"data\":{\"list\":[],\"pagination\":{}}}");
                if (path.startsWith("/v3/users/ENC5150/artists")) return json("{\"data\":[]}");
                if (path.startsWith("/v3/encrypt")) return json("{\"status\":{\"type\":\"OK\"},\"data\":{\"encryptId\":\"ENC5150\"}}");
                if (path.startsWith("/v3/me?")) return json("{\"data\":{\"id\":\"ENC5150\",\"name\":\"Kim\",\"theme\":{\"color\":\"336699\"}}}");
                return json("{}");
            }
        });
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    /** Types text into the focused view as a keyboard's key events through the window. */
    private static void type(MainActivity activity, String text) {
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            activity.getWindow().getDecorView().dispatchKeyEvent(key);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void sharedAndEditedNicknameFromTheOwnProfileReachesTheServer() throws Exception {
        MainActivity activity = SignedInApp.open(server);
        edits.clear(); // the sign-in's own request for the member's description
        settle();
        activity.showMyLibrary();
        settle();
        SignedInApp.touch(page(activity).requireView().findViewById(R.id.button_my_profile));
        settle();
        SignedInApp.waitFor(() -> page(activity) instanceof ProfileFragment);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ProfileFragment);

        // Share opens the share sheet; its More hands the profile's title on to the system's share
        SignedInApp.touchMenuItem(page(activity).requireView().findViewById(R.id.toolbar), R.id.menu_share);
        settle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(sheet);
        SignedInApp.touch(SignedInApp.find(sheet.requireView(), activity.getString(com.brivalor.service.R.string.share_more)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = String.valueOf((shared == null ? chooser : shared).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.startsWith("Profile info: Kim"));
        settle();

        SignedInApp.touchMenuItem(page(activity).requireView().findViewById(R.id.toolbar), R.id.menu_edit);
        settle();
        SignedInApp.waitFor(() -> page(activity) instanceof EditProfileFragment);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof EditProfileFragment);

        Fragment edit = page(activity);
        EditText nickname = edit.requireView().findViewById(R.id.text_nickname);
        Toolbar toolbar = edit.requireView().findViewById(R.id.toolbar);
        SignedInApp.touch(nickname);
        assertTrue(nickname.hasFocus());
        type(activity, "Juno");
        SignedInApp.touch(edit.requireView().findViewById(R.id.button_clear_nickname));
        SignedInApp.touchMenuItem(toolbar, R.id.menu_done);
        settle();
        assertEquals(activity.getString(com.brivalor.service.ResourceIds.StringIds.alert_mybox_empty_nickname), String.valueOf(nickname.getError()));
        assertTrue(edits.isEmpty());

        type(activity, "Juno");
        SignedInApp.touchMenuItem(toolbar, R.id.menu_done);
        settle();
        SignedInApp.waitFor(() -> edits.size() == 1);
        assertEquals(1, edits.size());
        assertTrue(edits.get(0).getPath(), edits.get(0).getPath().startsWith("/v1/me"));
        assertTrue(edits.get(0).getBody().readUtf8().contains("name=Juno"));
    }
}
