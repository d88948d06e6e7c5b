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
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;

import com.brivalor.library.controller.LoginController;
import com.brivalor.library.object.Track;
import com.brivalor.ui.activity.ChooseLoginMethodActivity;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.customUI.LegacyShell;
import com.tortenia.brivalor.android.AppResources;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The older generation's player service: a legacy screen starts it, its player plays a track that
 * the server hands a ticket for, an HTC lyrics client binds it, the legacy now-playing screen
 * shows what plays, and its session's relogin runs again when the network comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class BrivaLorServiceTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The test's own answers (null where LegacyShell answers). */
    private Function<RecordedRequest, MockResponse> answers = request -> null;

    @Before
    public void setUp() throws Exception {
        LegacyShell.serve(server, request -> {
            requests.add(request.getPath() + " " + request.getBody().readUtf8());
            return answers.apply(request);
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.pandora.llave");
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

    @Test
    public void aReloginThatFailedForNetworkRunsAgainWhenTheNetworkComesBack() throws Exception {
        System.setProperty("brivalor.pandora.llave", "test-llave"); // the device key the login sends
        AtomicInteger relogins = new AtomicInteger();
        StringBuilder login = new StringBuilder("{\"status\":2,\"now_time\":" + System.currentTimeMillis() / 1000
                + ",\"lic_status\":1,\"cpl_init_state\":1,\"cpl_activation\":0,\"sid_activation\":1,\"sid\":\"SIDLEGACY\"");
        for (String host : "dl_host dl_url tdls ds ds_port ss ss_port msf msf_port msf2 msf2_port ps ps_port is is_port cs cs_port ts ts_port ws ffs cpl img_host tapgame_host".split(" ")) {
            login.append(",\"").append(host).append("\":\"h\"");
        }
        answers = request -> {
            if (request.getPath().startsWith("/login.php")) return new MockResponse().setBody(login + "}");
            if (request.getPath().startsWith("/check.php")) relogins.incrementAndGet();
            // the ticket and the relogin find the server out of reach
            if (request.getPath().startsWith("/check.php") || request.getPath().startsWith("/ticket2.php")) return new MockResponse().setResponseCode(503);
            return null;
        };
        SignedInApp.signIn(server);
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(3)).setup().get();
        LegacyShell.runStartedService();
        ArrayList<Track> tracks = new ArrayList<>();
        tracks.add(new Track());
        BrivaLorService.player.setTrackList(tracks, -1, -1);
        BrivaLorService.player.playAtIndex(0);
        // The ticket does not come: the user takes the offline mode, and later goes online again.
        String offline = shell.getString(R.string.offline_mode);
        SignedInApp.waitFor(() -> SignedInApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offline) != null);
        SignedInApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offline).performClick();
        LegacyShell.settle();
        assertEquals(0, BrivaLorService.user.loginStatus);
        LegacyShell search = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(3)).setup().get();
        LegacyShell.settle();
        SignedInApp.touch(search.findViewById(AppResources.Id.button_go_online));
        SignedInApp.waitFor(() -> BrivaLorService.user.loginStatus == 2);

        // The relogin timer comes round twice while the server is out of reach.
        for (int failed = 1; failed <= 2; failed++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoginController.RELOGIN_TIMER));
            int expected = failed;
            SignedInApp.waitFor(() -> relogins.get() == expected);
            LegacyShell.settle();
        }
        assertEquals(2, relogins.get());

        // The network comes back: the relogin runs at once, not when the timer comes round.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SignedInApp.waitFor(() -> relogins.get() == 3);
        assertEquals(3, relogins.get());
    }
}
