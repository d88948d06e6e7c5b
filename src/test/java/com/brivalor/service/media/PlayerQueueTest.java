package com.brivalor.service.media;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase;
import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.library.media.QueueItem;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.object.Track;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The player's one queue: what a list screen hands it plays, and next, previous and shuffle move
 *  along the list the now playing list shows. A track plays when its ticket is asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PlayerQueueTest {
    private PlayerFixture fixture;
    private KKPlayerMiddle player;

    @Before
    public void signIn() throws Exception {
        fixture = new PlayerFixture();
        player = fixture.player();
    }

    @After
    public void stopServer() throws Exception {
        fixture.shutdown();
    }

    private static CurrentPlaylistUseCase playlist() {
        return KoinJavaComponent.get(CurrentPlaylistUseCase.class);
    }

    private static List<String> nowPlayingList() {
        List<String> names = new ArrayList<>();
        for (QueueItem item : playlist().getNormalList()) {
            names.add(item.getTrack().name);
        }
        return names;
    }

    @Test
    public void tappedTrackOfAListPlays() throws Exception {
        // a list screen hands the player its tracks and the tapped row
        player.setTrackListWithParams(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        player.playAtIndex(1);

        assertEquals(asList("enc2"), fixture.asked());
        assertEquals("Song 2", player.getPlayingTrack().name);
        assertEquals(asList("Song 1", "Song 2", "Song 3"), nowPlayingList());
        assertEquals(1, playlist().getCurrentIndex());
    }

    @Test
    public void playAllStartsWithTheFirstTrackThatCanPlay() throws Exception {
        ArrayList<Track> tracks = PlayerFixture.tracks(3);
        tracks.get(0).status = 0; // not playable
        player.setTrackListAndPlay(tracks, new PlayParams(1, "", "Mine"), null);

        assertEquals(asList("enc2"), fixture.asked());
        assertEquals("Song 2", player.getPlayingTrack().name);
    }

    @Test
    public void nextAndPreviousMoveAlongTheList() throws Exception {
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        player.skipToNext(true);
        fixture.asked();
        player.skipToNext(true);
        fixture.asked();
        player.playPrevious();

        assertEquals(asList("enc1", "enc2", "enc3", "enc2"), fixture.asked());
        assertEquals("Song 2", player.getPlayingTrack().name);
    }

    @Test
    public void shuffleReordersTheListWithThePlayingTrackFirst() throws Exception {
        player.setTrackListAndPlay(PlayerFixture.tracks(4), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        player.setShuffleMode(true);

        // tracks never played shuffle into halves, each reversed; the playing one comes first
        assertEquals(asList("Song 1", "Song 2", "Song 4", "Song 3"), nowPlayingList());
        player.skipToNext(true);
        fixture.asked();
        player.skipToNext(true);
        assertEquals(asList("enc1", "enc2", "enc4"), fixture.asked());
        assertEquals(true, player.isShuffling());
    }

    @Test
    public void aTrackPausedByTheUserStaysPausedWhenAnotherAppHandsBackTheFocus() throws Exception {
        player.setTrackListAndPlay(PlayerFixture.tracks(2), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        player.togglePlayPause(); // the user pauses
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pause fades out first
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());

        // another app takes the focus for a while, then gives it back
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
    }
}
