package com.brivalor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivalor.PlaybackService;
import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A partner app binds the playback service with its partner id and token, and controls the player
 *  through the binder it gets; a wrong token gets no binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PartnerBindTest {
    private PlayerFixture fixture;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        fixture = new PlayerFixture();
        // the partner-token format, a test value (the maker's is not in the tree)
        System.setProperty("brivalor.pandora.AIDLPartnerToken", "test-%s-partner");
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("brivalor.pandora.AIDLPartnerToken");
        fixture.shutdown();
    }

    private static Intent partnerIntent(String token) {
        return new Intent().setComponent(new ComponentName("com.tortenia.brivalor.android", BRIVALORService.class.getName()))
                .putExtra("partner_id", "acme").putExtra("partner_token", token);
    }

    /** What the partner's connection got. */
    private IBinder bind(String token) {
        final IBinder[] got = new IBinder[1];
        app.bindService(partnerIntent(token), new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) { got[0] = service; }
            @Override public void onServiceDisconnected(ComponentName name) {}
        }, Context.BIND_AUTO_CREATE);
        ShadowLooper.idleMainLooper();
        return got[0];
    }

    @Test
    public void aPartnerWithItsTokenControlsThePlayerAWrongTokenIsRefused() throws Exception {
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(2), new PlayParams(1, "", "Mine"), null);
        fixture.asked();

        // the system asks the service for a binder once per intent; a wrong token gets none
        assertNull(BRIVALORService.instance.onBind(partnerIntent("wrong")));

        IBinder binder = bind(CryptoUtils.md5Hash("test-acme-partner"));
        assertNotNull(binder);
        PlaybackService partner = PlaybackService.Stub.asInterface(binder);
        partner.pause();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pause fades out first
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
    }
}
