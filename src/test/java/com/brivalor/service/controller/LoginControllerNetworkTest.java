package com.brivalor.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.brivalor.service.R;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The session and the network: a relogin that failed for want of network is retried at once when
 *  the device's connectivity changes, not only when the relogin timer comes round again; a login
 *  that an earlier app of the process started does not complete into a new app, nor one whose going-online
 *  dialog the user cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LoginControllerNetworkTest {
    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger relogins = new AtomicInteger();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The device's active network now has this transport (or none, -1); the system tells apps. */
    private static void network(int transport) throws InterruptedException {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (transport >= 0) shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void reloginFailedForNetworkIsRetriedOnConnectivityChange() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/relogin")) {
                    relogins.incrementAndGet();
                    return new MockResponse().setResponseCode(503);
                }
                return new MockResponse().setBody("{}");
            }
        });
        // A sign-in before this start stored its account; the app ends and starts again.
        SignedInApp.signIn(server);
        RuntimeEnvironment.getApplication().onTerminate();
        RuntimeEnvironment.getApplication().onCreate();
        network(NetworkCapabilities.TRANSPORT_WIFI);
        Robolectric.buildActivity(HomeActivity.class).setup();
        UserInfo user = KoinJavaComponent.get(UserInfo.class);
        for (int i = 0; i < 800 && !user.isLoggedIn(); i++) idle();
        assertTrue(user.isLoggedIn());

        // The relogin timer comes round while the server is out of reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        for (int i = 0; i < 800 && relogins.get() == 0; i++) idle();
        idle();
        int failed = relogins.get();
        assertTrue(failed > 0);

        network(-1);
        for (int i = 0; i < 800 && relogins.get() == failed; i++) idle();
        assertTrue(relogins.get() > failed);
    }

    @Test
    public void aLoginThatAnEarlierAppStartedDoesNotCompleteIntoANewApp() throws Exception {
        SignedInApp.signIn(server);
        CountDownLatch earlierReply = new CountDownLatch(1);
        AtomicInteger logins = new AtomicInteger();
        List<String> requests = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                if (!request.getPath().startsWith("/v1/login")) return SignedInApp.json("{}");
                // the first start's login is answered only once the app has started again
                boolean earlier = logins.incrementAndGet() == 1;
                if (earlier) earlierReply.await(20, TimeUnit.SECONDS);
                return SignedInApp.json(SignedInApp.loginAnswer().replace("SID0123456789abcdef", earlier ? "SIDEARLIER9abcdef" : "SIDOWN456789abcdef"));
            }
        });
        // The app ends and starts again with the stored sign-in; it ends and starts again while
        // that start's login waits for its reply.
        RuntimeEnvironment.getApplication().onTerminate();
        RuntimeEnvironment.getApplication().onCreate();
        SignedInApp.waitFor(() -> logins.get() == 1);
        RuntimeEnvironment.getApplication().onTerminate();
        RuntimeEnvironment.getApplication().onCreate();
        SignedInApp.waitFor(() -> !LoginController.INSTANCE.isLoginRunning() && LoginController.INSTANCE.isLoggedIn());
        assertEquals("SIDOWN456789abcdef", LoginController.INSTANCE.getSessionId());

        // the earlier app's login gets its reply now
        earlierReply.countDown();
        SignedInApp.settle();
        SignedInApp.settle();

        assertEquals(2, logins.get());
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.contains("SIDEARLIER")));
        assertEquals("SIDOWN456789abcdef", LoginController.INSTANCE.getSessionId());
    }

    @Test
    public void aLoginWhoseGoOnlineDialogTheUserCancelledDoesNotComplete() throws Exception {
        SignedInApp.signIn(server);
        CountDownLatch reply = new CountDownLatch(1);
        AtomicInteger logins = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (!request.getPath().startsWith("/v1/login")) return SignedInApp.json("{}");
                logins.incrementAndGet();
                reply.await(20, TimeUnit.SECONDS);
                return SignedInApp.json(SignedInApp.loginAnswer().replace("SID0123456789abcdef", "SIDCANCEL789abcdef"));
            }
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        // The system's language changes: the app goes offline and asks to go online again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        SignedInApp.waitFor(() -> KKApp.dialogQueue.isShowingDialog(R.id.notification_language_change_relogin));
        SignedInApp.touch(KKApp.dialogQueue.getCurrentDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        SignedInApp.waitFor(() -> logins.get() == 1 && KKApp.dialogQueue.isShowingDialog(R.id.notification_progressing_login));

        // The user backs out of the going-online dialog while the login waits for its reply.
        KKApp.dialogQueue.getCurrentDialog().onBackPressed();
        reply.countDown();
        SignedInApp.settle();
        SignedInApp.settle();

        assertEquals(1, logins.get());
        assertFalse(LoginController.INSTANCE.isLoggedIn());
        assertNotEquals("SIDCANCEL789abcdef", LoginController.INSTANCE.getSessionId());
    }
}
