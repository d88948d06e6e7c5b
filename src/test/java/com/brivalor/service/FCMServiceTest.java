package com.brivalor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.ThemeStoreFragment;
import com.tortenia.brivalor.android.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** FCM push: a data message that Firebase hands to the app's messaging service shows a
 *  notification, its link opens the page it names, and a rollback message clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FCMServiceTest {

    /** The message as Firebase hands it to the service found for MESSAGING_EVENT. */
    private static Intent message(String action, String title) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "YOUR_FCM_SENDER_ID");
        intent.putExtra("action", action);
        intent.putExtra("title", title);
        return intent;
    }

    @Test
    public void messageShowsNotificationWhoseLinkOpens() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager2.getUserSettings().setAccessToken("token");
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(FCMService.class.getName(), services.get(0).serviceInfo.name);

        FCMService service = Robolectric.buildService(FCMService.class, event).create().get();
        service.handleIntent(message("themes", "New themes"));
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New themes", shadowOf(shown.get(0)).getContentTitle().toString());

        // The notification's link goes to the launcher, which hands it to the main screen.
        Intent link = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("brivalor://themes", link.getDataString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        Intent main = shadowOf(home).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof ThemeStoreFragment);

        service.handleIntent(message("rollback_notification", ""));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
