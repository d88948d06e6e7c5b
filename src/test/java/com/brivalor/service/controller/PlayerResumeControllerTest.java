package com.brivalor.service.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase;
import com.brivalor.library.media.QueueItem;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.domain.repository.PlayQueueRepository;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Resume: the list the player plays is kept in the user's Room database, and when the
 *  app starts again, its new player takes it up at the song it had reached, ready to play. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PlayerResumeControllerTest {
    private PlayerFixture fixture;
    /** The songs whose tickets the player asks for once the app started again. */
    private final List<String> askedAfterRestart = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean restarted;

    @After
    public void stopServer() throws Exception {
        fixture.shutdown();
    }

    private static CurrentPlaylistUseCase playlist() {
        return KoinJavaComponent.get(CurrentPlaylistUseCase.class);
    }

    @Test
    public void theListComesBackAtItsSongAfterARestart() throws Exception {
        fixture = new PlayerFixture();
        Dispatcher songs = fixture.server.getDispatcher();
        fixture.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (restarted && request.getPath().startsWith("/v1/ticket")) {
                    try {
                        askedAfterRestart.add(new JSONObject(request.getBody().clone().readUtf8()).getString("song_id"));
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                }
                return songs.dispatch(request);
            }
        });
        KKPlayerMiddle player = fixture.player();
        // the sign-in's clearing of earlier resume data and the new player's one-time wipe of it (off
        // the main thread) end before the member plays
        for (int i = 0; i < 400 && PreferenceManager2.getPlayerPreferences().isNeedToWipeResumeData(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        player.skipToNext(true);
        assertEquals(asList("enc1", "enc2"), fixture.asked());

        // the app stops once the list's save has ended (it runs off the main thread)
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // the app starts again: no player yet and nothing in the now playing list
        BRIVALORService.setPlayer(null);
        PlayQueueRepository nowPlaying = KoinJavaComponent.get(PlayQueueRepository.class);
        nowPlaying.replaceQueue(new ArrayList<>());
        playlist().setCurrentIndex(-1);
        restarted = true;
        KKPlayerMiddle player2 = fixture.player();
        // its new player takes up the saved list at the saved song, ready to play
        for (int i = 0; i < 200 && playlist().getNormalList().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        List<String> names = new ArrayList<>();
        for (QueueItem item : playlist().getNormalList()) {
            names.add(item.getTrack().name);
        }
        assertEquals(asList("Song 1", "Song 2", "Song 3"), names);
        assertEquals("Song 2", player2.getPlayingTrack().name);

        player2.togglePlayPause();
        fixture.asked();
        assertEquals(asList("enc2"), new ArrayList<>(new LinkedHashSet<>(askedAfterRestart)));
    }
}
