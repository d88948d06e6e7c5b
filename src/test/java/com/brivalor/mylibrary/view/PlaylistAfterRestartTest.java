package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.brivalor.service.object.Track;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A playlist that a member signed in through the login makes is in My Library after the app
 *  starts again (the member's own database keeps it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PlaylistAfterRestartTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void newPlaylistIsInMyLibraryAfterRestart() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        SignedInApp.open(server);
        // as a track list hands its chosen track to the add-to-playlist screen
        Track track = new Track();
        track.id = 21L;
        track.name = "First song";
        AddPlaylistActivity.Companion.setTracks(new ArrayList<>(Collections.singletonList(track)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlaylistActivity.class)
                .putExtra("new_playlist_name", "Road trip");
        AddPlaylistActivity screen = Robolectric.buildActivity(AddPlaylistActivity.class, intent).setup().get();
        screen.findViewById(R.id.button_add_to_new_playlist).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // the app ends and starts again
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.showMyLibrary();
        ShadowLooper.idleMainLooper();
        assertNotNull(MyLibraryFragmentTest.findRow(restarted.getSupportFragmentManager().findFragmentById(R.id.sub_fragment), "Road trip"));
    }
}
