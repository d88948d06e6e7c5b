package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.entry;
import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.settingsOf;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.LoginController;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.HomeActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.home.HomeState;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Settings > Data: the offline mode row takes the app online and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class DataManagementSettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> logins = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    /** Touches the offline mode row of Settings > Data, opened from My Library's settings entry. */
    private static void touchOfflineRow(MainActivity activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settingsOf(activity);
        tap(activity, R.string.settings_data_manage);
        SignedInApp.touch(offlineRow(activity));
    }

    /** The offline mode row of the open Settings > Data page. */
    private static View offlineRow(MainActivity activity) {
        View row = entry(activity, R.string.setting_offline_mode);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    private static boolean offlineChecked(MainActivity activity) {
        return ((CompoundButton) offlineRow(activity).findViewById(R.id.widget_switch)).isChecked();
    }

    /** The app ends and starts again through the launcher. */
    private static MainActivity restart() {
        Application application = RuntimeEnvironment.getApplication();
        application.onTerminate();
        application.onCreate();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static final Dispatcher DAILY = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getPath().startsWith("/v1/recommendations/daily-category")) {
                return SignedInApp.json("{\"statusCode\":200,\"data\":{\"items\":[{\"id\":\"dc1\",\"category_name\":\"Morning Mix\","
                        + "\"cover_photo_info\":{\"url\":\"http://img/c.jpg\"},\"artists\":[\"Anna\"],\"uri\":\"\"}],\"i18n\":{\"title\":\"Daily\"}}}");
            }
            return new MockResponse().setResponseCode(404);
        }
    };

    @Test
    public void aRestartOpensForYouAndTheOfflineRowsSwitchFollowsItsTouches() throws Exception {
        server.setDispatcher(DAILY);
        SignedInApp.signIn(server);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity activity = restart();
        SignedInApp.waitFor(() -> !LoginController.INSTANCE.isLoginRunning() && shown(activity).stream().anyMatch(HomeState.DailyPlaylist.class::isInstance));
        assertTrue(((CompoundButton) activity.findViewById(ResourceIds.ViewIds.tab_for_you)).isChecked());
        assertTrue(shown(activity).toString(), shown(activity).stream().anyMatch(HomeState.DailyPlaylist.class::isInstance));

        touchOfflineRow(activity);
        SignedInApp.waitFor(() -> offlineChecked(activity));
        assertTrue(offlineChecked(activity));
        SignedInApp.touch(offlineRow(activity));
        SignedInApp.waitFor(() -> LoginController.INSTANCE.isLoggedIn() && !offlineChecked(activity));
        assertFalse(offlineChecked(activity));
    }

    @Test
    public void withAutoLoginOffTheOfflineRowGoesOnlineWithTheStoredAccountAndOfflineAgain() throws Exception {
        server.setDispatcher(DAILY);
        MainActivity signedIn = openSettings(server);
        Dispatcher app = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/v1/login")) logins.add(request.getBody().readUtf8());
                return app.dispatch(request);
            }
        });
        tap(signedIn, R.string.settings_data_manage);
        tap(signedIn, R.string.auto_login);

        // The app ends and starts again through the launcher, and stays offline.
        MainActivity activity = restart();
        SignedInApp.settle();
        assertTrue(logins.toString(), logins.isEmpty());
        assertFalse(LoginController.INSTANCE.isLoggedIn());

        touchOfflineRow(activity);
        SignedInApp.waitFor(() -> LoginController.INSTANCE.isLoggedIn() && !LoginController.INSTANCE.isLoginRunning());
        assertTrue(logins.toString(), logins.size() == 1 && logins.get(0).contains("uid=me%40example.com"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_for_you).performClick();
        SignedInApp.waitFor(() -> shown(activity).stream().anyMatch(HomeState.DailyPlaylist.class::isInstance));
        assertTrue(shown(activity).toString(), shown(activity).stream().anyMatch(HomeState.DailyPlaylist.class::isInstance));

        touchOfflineRow(activity);
        SignedInApp.waitFor(() -> !LoginController.INSTANCE.isLoggedIn());
        assertFalse(LoginController.INSTANCE.isLoggedIn());
    }

    @SuppressWarnings("unchecked")
    private static List<HomeState> shown(MainActivity activity) {
        RecyclerView list = SettingsPages.page(activity).requireView().findViewById(R.id.view_recycler);
        return ((ListAdapter<HomeState, ?>) list.getAdapter()).getCurrentList();
    }
}
