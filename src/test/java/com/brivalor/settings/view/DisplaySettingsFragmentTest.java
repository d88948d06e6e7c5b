package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.find;
import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.settingsOf;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.brivalor.service.controller.LoginController;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.ThemeStoreFragment;
import com.tortenia.brivalor.android.HomeActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/** Display and theme settings: reached from Settings, its entries open the appearance page and the theme store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class DisplaySettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.pandora.llave");
        SignedInApp.close(server);
    }

    @Test
    public void entriesOpenAppearanceAndThemeStore() throws Exception {
        System.setProperty("brivalor.pandora.llave", "test-llave"); // the device key; the themes page asks the server online
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_display);
        assertTrue(page(activity) instanceof DisplaySettingsFragment);

        tap(activity, R.string.dark_mode_title);
        assertTrue(page(activity) instanceof AppearanceSettingsFragment);

        activity.getSupportFragmentManager().popBackStackImmediate();
        tap(activity, R.string.theme_store_title);
        assertTrue(page(activity) instanceof ThemeStoreFragment);
    }

    @Test
    public void darkChosenInAppearanceIsAppliedAndCheckedAfterARestart() throws Exception {
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_display);
        tap(activity, R.string.dark_mode_title);
        find(page(activity).requireView(), activity.getString(R.string.button_dark_mode)).performClick();
        // the screen comes back dark
        ShadowLooper.idleMainLooper();

        // the app ends and starts again from the launcher, and goes online with its stored sign-in
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SignedInApp.waitFor(() -> !LoginController.INSTANCE.isLoginRunning() && LoginController.INSTANCE.isLoggedIn());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        settingsOf(main);
        tap(main, R.string.settings_display);
        tap(main, R.string.dark_mode_title);
        View page = page(main).requireView();
        assertTrue(((RadioButton) find(page, main.getString(R.string.button_dark_mode))).isChecked());
        assertFalse(((RadioButton) find(page, main.getString(R.string.button_light_mode))).isChecked());
    }

    @Test
    public void darkChosenKeepsTheUserOnAppearanceWithOnlyDarkCheckedAndTheScreenDarkAndLightMakesItLight() throws Exception {
        SignedInApp.signIn(server);
        // the controller holds the main screen that a change of mode recreates
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        settingsOf(main.get());
        tap(main.get(), R.string.settings_display);
        tap(main.get(), R.string.dark_mode_title);
        MainActivity light = main.get();
        SignedInApp.touch(find(page(light).requireView(), light.getString(R.string.button_dark_mode)));
        SignedInApp.waitFor(() -> main.get() != light && page(main.get()).getView() != null);

        assertTrue(page(main.get()) instanceof AppearanceSettingsFragment);
        View page = page(main.get()).requireView();
        assertTrue(((RadioButton) find(page, main.get().getString(R.string.button_dark_mode))).isChecked());
        assertFalse(((RadioButton) find(page, main.get().getString(R.string.button_default))).isChecked());
        assertFalse(((RadioButton) find(page, main.get().getString(R.string.button_light_mode))).isChecked());
        assertTrue(windowBackgroundLuminance(main.get()) < 0.5f);

        MainActivity dark = main.get();
        SignedInApp.touch(find(page, dark.getString(R.string.button_light_mode)));
        SignedInApp.waitFor(() -> main.get() != dark && page(main.get()).getView() != null);
        assertTrue(page(main.get()) instanceof AppearanceSettingsFragment);
        assertTrue(windowBackgroundLuminance(main.get()) > 0.5f);
    }

    /** The window background that the screen's theme gives. Under Robolectric AppCompat applies the
     *  night mode only in onCreate (it wraps no context on Robolectric's fingerprint), after
     *  BaseActivity's EdgeToEdge has made the window's decor, so the theme is read, not the decor. */
    private static float windowBackgroundLuminance(MainActivity activity) {
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        return Color.luminance(background.data);
    }
}
