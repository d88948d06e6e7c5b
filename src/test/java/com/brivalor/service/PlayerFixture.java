package com.brivalor.service;

import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.object.Track;
import com.brivalor.ui.SignedInApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A member signed in through the app's login (SignedInApp), the player the app makes for them, and
 *  a server that answers the player's song requests and keeps the songs whose tickets it is asked
 *  for (it refuses every ticket unless a test answers them). As a test's @Rule it shuts down after the test. */
public final class PlayerFixture extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    private final List<String> tickets = Collections.synchronizedList(new ArrayList<>());
    private final java.util.Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();
    private int counted;

    public PlayerFixture() {
        this("{}");
    }

    /** As above, the login's /common_options.php answering options. */
    public PlayerFixture(String options) {
        // JobIntentService keeps each service's work enqueuer, with the scheduler of the app that first
        // queued work, in a static map: in a fresh process it is empty, as it is made here.
        try {
            java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (java.util.Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) return new MockResponse().setBody(answer.getValue());
                }
                if (request.getPath().startsWith("/v2/song")) {
                    return new MockResponse().setBody("{\"data\":{\"songs\":[]}}");
                }
                if (request.getPath().startsWith("/v1/ticket")) {
                    try {
                        tickets.add(new JSONObject(request.getBody().readUtf8()).getString("song_id"));
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        System.setProperty("brivalor.pandora.llave", "test-llave");
        // the device has room for the player's cache
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        try {
            SignedInApp.signIn(server, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The player, with the user's shuffle and repeat off (the player keeps them for the user),
     *  once the service it starts runs. */
    public KKPlayerMiddle player() {
        KKPlayerMiddle player = BRIVALORService.getPlayer();
        player.setShuffleMode(false);
        player.setRepeatMode(0);
        ShadowLooper.idleMainLooper();
        return player;
    }

    /** The server answers requests whose path starts with pathStart with body. */
    public void answer(String pathStart, String body) {
        answers.put(pathStart, body);
    }

    public void shutdown() throws IOException {
        server.shutdown();
        System.clearProperty("brivalor.api.url");
    }

    @Override
    protected void after() {
        try {
            shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Songs 1..n with encrypted ids enc1..encN. */
    public static ArrayList<Track> tracks(int n) {
        ArrayList<Track> tracks = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            Track track = new Track();
            track.id = 100 + i;
            track.encryptedId = "enc" + i;
            track.name = "Song " + i;
            tracks.add(track);
        }
        return tracks;
    }

    /** The songs whose tickets were asked for so far, in order, once a new one was asked for (a
     *  refused ticket is asked once more, so a song asked twice in a row counts once). */
    public List<String> asked() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            int before = tickets.size();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // fades take their time
            Thread.sleep(100);
            quiet = tickets.size() > counted && tickets.size() == before ? quiet + 1 : 0;
        }
        counted = tickets.size();
        List<String> songs = new ArrayList<>();
        synchronized (tickets) {
            for (String id : tickets) {
                if (songs.isEmpty() || !songs.get(songs.size() - 1).equals(id)) songs.add(id);
            }
        }
        return songs;
    }
}
