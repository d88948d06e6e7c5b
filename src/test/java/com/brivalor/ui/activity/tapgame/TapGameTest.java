package com.brivalor.ui.activity.tapgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Track;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.customUI.LegacyShell;
import com.brivalor.ui.tapgame.KKTapGame;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The tap game: the legacy now playing's tap game item (a track the ticket gives a game level)
 *  opens the game's start page, which loads the track's game and high score; start shows the tips once,
 *  then the game counts down and plays the track. */
@RunWith(RobolectricTestRunner.class)
// The game needs a screen larger than 480x320 pixels (Robolectric's default is 320x470); the
// legacy now playing has its own layout only below 505dp of height (its small one).
@Config(application = StartedApp.class, qualifiers = "w360dp-h500dp-hdpi")
public class TapGameTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path);
                if (path.startsWith("/ticket2.php")) {
                    return new MockResponse().setBody("{\"BRIVALOR\":{\"status\":1,\"song_id\":42,\"mtime\":5,\"song_is_tdl\":1,\"tapgame_level\":7,"
                            + "\"brivalor_dl_url_list\":{\"brivalor_dl_url\":[{\"name\":\"mp3_128k_kkdrm1\",\"url\":\""
                            + server.url("/stream/42.mp3") + "\"}]}}}");
                } else if (path.startsWith("/m_user_info.php")) {
                    return new MockResponse().setBody("{\"status\":1,\"msno\":1001,\"nickname\":\"Me\"}");
                } else if (path.startsWith("/game_data.php")) {
                    return new MockResponse().setBody("{\"beat\":500,\"beat_start\":0,\"tp_level\":7,\"game_set\":["
                            + "{\"length\":200000,\"game_track_count\":2,\"is_full_len\":false,\"data\":[{\"st\":1000,\"et\":1000,\"type\":0,\"key\":1}]}]}");
                } else if (path.startsWith("/high_score.php")) {
                    return new MockResponse().setBody("{\"score\":12345,\"game_track_count\":2}");
                }
                return new MockResponse().setBody("audio");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        ShadowStatFs.registerStats("/data", 100000, 100000, 100000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A paying member (login status 2) may play the tap game.
        SignedInApp.signIn(server);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        KKTapGame.gameTrackCount = 2;
        server.shutdown();
    }

    @Test
    public void theNowPlayingTapGameItemOpensTheGameOfTheTrack() throws Exception {
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup().get();
        LegacyShell.runStartedService();
        Track track = new Track();
        track.id = 42;
        track.name = "Blue Morning";
        track.album.artist.name = "Ann";
        ArrayList<Track> tracks = new ArrayList<>();
        tracks.add(track);
        BrivaLorService.player.setTrackList(tracks, -1, -1);
        BrivaLorService.player.playAtIndex(0);
        LegacyShell.settle();
        SignedInApp.waitFor(() -> !players.isEmpty() && BrivaLorService.player.getPlayStatus() == 1);
        // The track's stream has arrived whole: the system player reports it all buffered.
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(players.get(players.size() - 1), "mOnBufferingUpdateListener");
        buffering.onBufferingUpdate(players.get(players.size() - 1), 100);

        shell.onOptionsItemSelected(new RoboMenuItem(R.id.menu_nowplaying));
        NowPlayingActivity nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class,
                shadowOf(shell).getNextStartedActivity()).setup().get();
        LegacyShell.settle();
        MenuItem item = shadowOf(nowPlaying).getOptionsMenu().findItem(R.id.tapgame_menu);
        assertTrue(item.isVisible() && item.isEnabled());
        assertTrue(shadowOf(nowPlaying).clickMenuItem(R.id.tapgame_menu));
        LegacyShell.settle();
        SignedInApp.waitFor(() -> shadowOf(nowPlaying).peekNextStartedActivity() != null);

        // The user's MyBox registration is checked first.
        assertTrue(requests.stream().anyMatch(p -> p.startsWith("/m_user_info.php") && p.contains("msno=")));
        Intent opened = shadowOf(nowPlaying).getNextStartedActivity();
        assertEquals(CreateGameActivity.class.getName(), opened.getComponent().getClassName());
        // A normal (3-track) game was chosen before; the start page opens again with easy checked.
        Robolectric.buildActivity(CreateGameActivity.class, opened).setup().get().findViewById(R.id.button_normal).performClick();
        assertEquals(3, KKTapGame.gameTrackCount);
        CreateGameActivity create = Robolectric.buildActivity(CreateGameActivity.class, opened).setup().get();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> "12345".equals(((TextView) create.findViewById(R.id.view_high_score)).getText().toString()));
        assertTrue(requests.stream().anyMatch(p -> p.startsWith("/game_data.php") && p.contains("song_id=42")));
        assertEquals("Blue Morning", ((TextView) create.findViewById(R.id.label_track_name)).getText().toString());
        assertEquals("12345", ((TextView) create.findViewById(R.id.view_high_score)).getText().toString());

        assertTrue(((RadioButton) create.findViewById(R.id.button_easy)).isChecked());
        create.findViewById(R.id.button_start_game).performClick();
        assertEquals(2, KKTapGame.gameTrackCount);
        assertEquals(2, KKTapGame.currentGame.gameTrackCount);
        opened = shadowOf(create).getNextStartedActivity();
        assertEquals(TipsActivity.class.getName(), opened.getComponent().getClassName());
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, opened).setup().get();
        tips.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        opened = shadowOf(tips).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(GameActivity.class, opened).setup();
        LegacyShell.settle();
        // The round counts down with the track paused, then plays it.
        assertEquals(GameActivity.GameStatus.RESUMING, GameActivity.status);
        assertEquals(2, BrivaLorService.player.getPlayStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(GameActivity.GameStatus.PLAYING, GameActivity.status);
        assertEquals(1, BrivaLorService.player.getPlayStatus());
    }
}
