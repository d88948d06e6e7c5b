package com.brivalor.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.brivalor.PlaybackService;
import com.brivalor.PlaybackServiceListener;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.service.BRIVALORService;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/** Partner apps: a partner binds the playback service with its id and token and drives it through the binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ExternalPresenterControllerTest {

    private static final String FORMAT = "partner-%s-secret";
    private BRIVALORService service;

    /** What the partner's listener heard, as "event:info". */
    private final List<String> heard = new ArrayList<>();
    private final PlaybackServiceListener listener = new PlaybackServiceListener.Stub() {
        @Override public void onInitialized() { heard.add("initialized"); }
        @Override public void onPlaybackStarted() { }
        @Override public void onTrackChanged() { }
        @Override public void onPlaybackPaused() { }
        @Override public void onProgressChanged(int info) { heard.add("loginSuccess:" + info); }
        @Override public void onPlaybackStopped(int info) { heard.add("loginFail:" + info); }
        @Override public void onPlaybackResumed() { }
        @Override public void onPlaybackCompleted() { }
        @Override public void onPlayStatusChanged(int info) { }
    };

    @Before
    public void startService() {
        System.setProperty("brivalor.pandora.AIDLPartnerToken", FORMAT);
        // The service's own media browser binds back to it; Robolectric has no binder for that
        // bind unless one is named.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BRIVALORService.class), new Binder());
        service = Robolectric.buildService(BRIVALORService.class).create().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clearToken() {
        System.clearProperty("brivalor.pandora.AIDLPartnerToken");
    }

    private IBinder bind(String partnerId, String token) {
        return service.onBind(new Intent("com.partner.action.BIND")
                .putExtra("partner_id", partnerId).putExtra("partner_token", token));
    }

    private static String tokenOf(String partnerId) {
        return CryptoUtils.md5Hash(String.format(FORMAT, partnerId));
    }

    @Test
    public void partnerBindsAndIsToldLoginFailures() throws RemoteException {
        PlaybackService api = PlaybackService.Stub.asInterface(bind("acme", tokenOf("acme")));
        assertNotNull(api);

        api.registerListener(listener);
        assertEquals(0, api.getLoginState()); // no one signed in
        api.setAccessToken("");
        api.login("user@example.com", "");
        assertEquals(java.util.Arrays.asList("initialized", "loginFail:1", "loginFail:1"), heard);
    }

    @Test
    public void aSignedInUserIsRefusedForAnotherUidWithoutItsRegion() throws Exception {
        MockWebServer server = new MockWebServer();
        try {
            SignedInApp.signIn(server); // the member "u1"
            PlaybackService api = PlaybackService.Stub.asInterface(bind("acme", tokenOf("acme")));
            assertEquals(ExternalPresenterController.PermissionCode.STATE_3, api.checkUserPermission("someone"));
        } finally {
            SignedInApp.close(server);
        }
    }
}
