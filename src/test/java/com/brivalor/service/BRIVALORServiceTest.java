package com.brivalor.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.StartedApp;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The playback service: the player starts it, and its media session tells the lock screen, a
 *  watch or a car what plays and whether it is paused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class BRIVALORServiceTest {
    @Rule
    public final PlayerFixture fixture = new PlayerFixture();
    private final Application app = RuntimeEnvironment.getApplication();

    private int sessionState() {
        ShadowLooper.idleMainLooper();
        return new MediaControllerCompat(app, BRIVALORService.instance.getSessionToken()).getPlaybackState().getState();
    }

    @Test
    public void playerStartsItsServiceAndTheSessionFollowsPauseAndResume() throws Exception {
        KKPlayerMiddle player = fixture.player();
        ShadowLooper.idleMainLooper();
        boolean bound = false;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            bound |= intent.getComponent() != null && intent.getComponent().getClassName().equals(BRIVALORService.class.getName());
        }
        assertTrue(bound);
        assertTrue(BRIVALORService.isRunningState());

        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState());

        player.pause(); // the now playing's pause button
        assertEquals(PlaybackStateCompat.STATE_PAUSED, sessionState());
        player.play();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState());
    }

    @Test
    public void aGrantedTicketRequestsTheTracksStream() throws Exception {
        KKPlayerMiddle player = fixture.player();
        // The ticket's stream, signed at the server's time (which the device clock agrees with).
        String stream = fixture.server.url("/stream?timestamp=" + System.currentTimeMillis() / 1000).toString();
        fixture.answer("/v1/ticket", "{\"status\":1,\"song_id\":\"enc1\",\"uris\":[{\"name\":\"mp3_192k_kkdrm1\",\"url\":\"" + stream + "\"}]}");
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);

        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 200 && asked.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            RecordedRequest request = fixture.server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/v1/ticket")) {
                asked.add(new JSONObject(request.getBody().readUtf8()).getString("song_id"));
            } else if (request != null && request.getPath().startsWith("/stream")) {
                asked.add("stream");
            }
        }
        assertEquals(asList("enc1", "stream"), asked);
    }
}
