package com.brivalor.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Wear data listener: a watch's login request reaches the phone's listener, which, with no one
 *  signed in on the phone, opens the phone's home screen for the user to sign in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class KKWearDataListenerServiceTest {

    @Test
    public void loginRequestWithoutSignInOpensPhoneHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent delivered = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED",
                Uri.parse("wear://watch-node/request-login")).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(delivered, 0);
        assertEquals(1, services.size());
        assertEquals(KKWearDataListenerService.class.getName(), services.get(0).serviceInfo.name);

        PreferenceManager2.getLoginPreferences().setLoginUid("");
        KKWearDataListenerService service = Robolectric.buildService(KKWearDataListenerService.class).create().get();
        service.onMessageReceived(message("/request-login"));
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.brivalor.widget.show_home", opened.getAction());
    }

    private static MessageEvent message(final String path) {
        return new MessageEvent() {
            @Override
            public int getRequestId() {
                return 0;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return new byte[0];
            }

            @Override
            public String getSourceNodeId() {
                return "watch-node";
            }
        };
    }
}
