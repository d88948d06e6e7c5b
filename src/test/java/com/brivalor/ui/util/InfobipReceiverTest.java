package com.brivalor.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.ThemeStoreFragment;
import com.tortenia.brivalor.android.HomeActivity;

import org.infobip.mobile.messaging.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/** An Infobip push: tapping its notification opens the app at the message's deep link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class InfobipReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.pandora.llave");
        SignedInApp.close(server);
    }

    private Intent tap(String messageJson) {
        Intent tap = new Intent("org.infobip.mobile.messaging.NOTIFICATION_TAPPED").setPackage(app.getPackageName());
        if (messageJson != null) tap.putExtra(Message.MESSAGE_KEY, messageJson);
        app.sendBroadcast(tap);
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedMessageOpensItsDeepLink() throws Exception {
        System.setProperty("brivalor.pandora.llave", "test-llave"); // the device key; the themes page asks the server online
        SignedInApp.signIn(server);
        Intent opened = tap("{\"messageId\":\"m1\",\"deeplink\":\"brivalor://themes\"}");
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("brivalor://themes", opened.getDataString());

        // The launcher hands the link to the signed-in main screen, which runs it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof ThemeStoreFragment);
    }

    @Test
    public void messageWithoutDeepLinkOpensNothing() {
        assertNull(tap("{\"messageId\":\"m2\"}"));
        assertNull(tap(null));
    }
}
