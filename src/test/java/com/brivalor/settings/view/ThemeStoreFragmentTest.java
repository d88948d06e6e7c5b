package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.entry;
import static com.brivalor.settings.view.SettingsPages.openSettingsOnline;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brivalor.login.activity.view.LoginActivityTest;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.ThemeStoreFragment;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Theme store: online, Settings > Display > Theme store lists the server's themes; a theme's
 *  button downloads its files and applies it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ThemeStoreFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        SettingsPages.serveThemes(server, request -> request.getPath().startsWith("/v1/login")
                ? new MockResponse().setBody(LoginActivityTest.loginAnswer(2)) : null);
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void serverThemeIsListedAndItsButtonAppliesIt() throws Exception {
        PreferenceManager2.getUserSettings().setLoginUid("me@example.com");
        PreferenceManager2.getUserSettings().setPasswordMd5("5f4dcc3b");
        MainActivity activity = openSettingsOnline();
        tap(activity, R.string.settings_display);
        tap(activity, R.string.theme_store_title);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ThemeStoreFragment);

        View name = null;
        for (int i = 0; i < 800 && name == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            name = SettingsPages.find(page(activity).requireView().findViewById(R.id.recyclerview), "Ocean");
        }
        assertTrue("theme not listed", name != null);
        // the list and its row stand on the screen
        assertTrue(page(activity).requireView().findViewById(R.id.recyclerview).getHeight() > 0 && name.getHeight() > 0);

        View row = name;
        while (row.findViewById(R.id.button_download) == null) row = (View) row.getParent();
        row.findViewById(R.id.button_download).performClick();
        for (int i = 0; i < 800 && PreferenceManager2.getUserScopedStoreN().getThemeTitle().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Ocean", PreferenceManager2.getUserScopedStoreN().getThemeTitle());
    }
}
