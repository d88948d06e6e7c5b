package com.brivalor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.brivalor.library.object.Track;
import com.brivalor.ui.activity.ChooseLoginMethodActivity;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.customUI.LegacyShell;
import com.tortenia.brivalor.android.R;
import com.tortenia.brivalor.api.htc.IMediaPlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The older generation's player service: a legacy screen starts it, its player plays a track that
 * the server hands a ticket for, an HTC lyrics client binds it, and the legacy now-playing screen
 * shows what plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class BrivaLorServiceTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        LegacyShell.serve(server, request -> {
            requests.add(request.getPath() + " " + request.getBody().readUtf8());
            return null;
        });
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static void playTrack() throws InterruptedException {
        Track track = new Track();
        track.id = 42;
        track.name = "Blue Morning";
        track.length = 200000;
        track.album.name = "Blue";
        track.album.artist.name = "Ann";
        ArrayList<Track> tracks = new ArrayList<>();
        tracks.add(track);
        BrivaLorService.player.setTrackList(tracks, -1, -1);
        BrivaLorService.player.playAtIndex(0);
        LegacyShell.settle();
        // the ticket and the stream go out on background threads
        SignedInApp.waitFor(() -> BrivaLorService.player.getPlayStatus() == 1);
    }

    private boolean requested(String part) {
        for (String request : requests) {
            if (request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aLegacyScreenStartsTheServiceAndItsPlayerPlaysATrack() throws Exception {
        SignedInApp.signIn(server);
        Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup();
        LegacyShell.runStartedService();
        assertTrue(BrivaLorService.isRunning());
        assertNotNull(BrivaLorService.player);

        playTrack();
        // The ticket and the stream go out on background threads: a loaded machine answers late.
        for (int i = 0; i < 40 && !requested("/stream/42.mp3"); i++) {
            LegacyShell.settle();
        }

        assertTrue(requested("/ticket2.php content_id=0_0_42") || requested("content_id=0_0_42"));
        assertTrue(requested("/stream/42.mp3"));
        assertEquals(1, BrivaLorService.player.getPlayStatus());
        assertEquals("Blue Morning", BrivaLorService.player.getCurrentTrack().name);
    }

    @Test
    public void anHtcLyricsClientBindsAndGetsThePlayingTrack() throws Exception {
        SignedInApp.signIn(server);
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.tortenia.brivalor.api.htc.IMediaPlaybackService").setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveService(bind, 0);
        assertEquals(BrivaLorService.class.getName(), resolved.serviceInfo.name);
        assertTrue(resolved.serviceInfo.exported);

        final IBinder[] binder = new IBinder[1];
        app.bindService(bind.setClassName(app, resolved.serviceInfo.name), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        LegacyShell.settle();
        SignedInApp.waitFor(() -> binder[0] != null);
        assertNotNull(binder[0]);
        playTrack();

        IMediaPlaybackService playback = IMediaPlaybackService.Stub.asInterface(binder[0]);
        assertTrue(playback.isPlaying());
        assertEquals(42, playback.getAudioId());
        assertEquals("Blue Morning", playback.getMusicInfo(0));
        assertEquals("Ann", playback.getMusicInfo(2));
    }

    @Test
    public void theNowPlayingMenuOpensTheLegacyNowPlayingWithThePlayingTrack() throws Exception {
        SignedInApp.signIn(server);
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup().get();
        LegacyShell.runStartedService();
        playTrack();

        shell.onOptionsItemSelected(new RoboMenuItem(R.id.menu_nowplaying));
        Intent opened = shadowOf(shell).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), opened.getComponent().getClassName());
        NowPlayingActivity nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class, opened).setup().get();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> "Ann".equals(nowPlaying.getSupportActionBar().getSubtitle().toString()));

        assertFalse(nowPlaying.isFinishing());
        assertEquals("Blue Morning", nowPlaying.getSupportActionBar().getTitle().toString());
        assertEquals("Ann", nowPlaying.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void withoutASignInALegacyScreenSendsTheUserToSignIn() throws Exception {
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup().get();
        LegacyShell.runStartedService();

        assertTrue(shell.isFinishing());
        Intent next;
        do {
            next = shadowOf(shell).getNextStartedActivity();
        } while (next != null && !ChooseLoginMethodActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        assertTrue(BrivaLorService.player == null);
    }
}
