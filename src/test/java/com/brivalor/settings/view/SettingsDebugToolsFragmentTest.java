package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.settingsOf;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Debug tools: in a debug build Settings lists the page; its buttons store their values, list
 *  the remote config flags, schedule the Play Engage upload and send the sponsor reset to the
 *  server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SettingsDebugToolsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        System.setProperty("brivalor.pandora.llave", "test-llave");
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static String toastAfter(long millis) throws InterruptedException {
        for (int i = 0; i < millis / 25 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private SettingsDebugToolsFragment openDebugTools() throws Exception {
        // A debug build sets this from its in_debug resource as the app starts.
        KKApp.debugMode = true;
        MainActivity activity = openSettings(server);
        tap(activity, R.string.debug_tools);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof SettingsDebugToolsFragment);
        return (SettingsDebugToolsFragment) page(activity);
    }

    @Test
    public void playTimesButtonsStoreAndShowTheCount() throws Exception {
        SettingsDebugToolsFragment tools = openDebugTools();

        tools.getView().findViewById(R.id.button_set_play_times_to_ninety_nine).performClick();
        assertEquals(99, PreferenceManager2.getPlayStatsPreferences().getPlayTimes());
        assertEquals("Current play times : 99", toastAfter(0));

        tools.getView().findViewById(R.id.button_reset_play_times).performClick();
        assertEquals(0, PreferenceManager2.getPlayStatsPreferences().getPlayTimes());
    }

    @Test
    public void remoteConfigButtonListsTheFlags() throws Exception {
        SettingsDebugToolsFragment tools = openDebugTools();

        tools.getView().findViewById(R.id.button_show_remote_config_values).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(String.valueOf(message.getText()), message.getText().toString().contains("search_ranking : "));
        assertTrue(message.getText().toString().contains("exp_tweak19 : "));
    }

    /** At a phone's size the publish button shows its word; dragged into view and touched, it schedules the upload. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void publishButtonSchedulesEngageUpload() throws Exception {
        SettingsDebugToolsFragment tools = openDebugTools();

        View publish = tools.getView().findViewById(R.id.button_trigger_publish);
        ScrollView scroll = (ScrollView) publish.getParent().getParent();
        Rect shown = new Rect();
        for (int i = 0; i < 20 && !(publish.getGlobalVisibleRect(shown) && shown.height() == publish.getHeight()); i++) {
            SignedInApp.drag(scroll, -200);
        }
        assertNotNull(SignedInApp.find(publish, tools.getString(R.string.trigger_engage_sdk_publish)));
        SignedInApp.touch(publish);
        assertEquals("Publish data and reset cache time!!", toastAfter(0));
        List<WorkInfo> work = WorkManager.getInstance(tools.requireContext())
                .getWorkInfosForUniqueWork("Upload Recommendations").get(5, TimeUnit.SECONDS);
        assertEquals(1, work.size());
    }

    @Test
    public void cleanMissionReachesSponsorServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":[]}");
            }
        });
        SettingsDebugToolsFragment tools = openDebugTools();

        tools.getView().findViewById(R.id.button_clean_sponsor_mission).performClick();
        RecordedRequest request;
        do {
            request = server.takeRequest(20, TimeUnit.SECONDS);
            assertNotNull("reset not sent", request);
        } while (!request.getPath().startsWith("/v5/tool/session/"));
        assertEquals("/v5/tool/session/deep-clean", request.getRequestUrl().encodedPath());
        String toast = toastAfter(5000);
        assertTrue(toast, toast.contains("success, OK"));
    }

    @Test
    public void media3SwitchStaysOnAfterRestart() throws Exception {
        SettingsDebugToolsFragment tools = openDebugTools();
        tools.getView().findViewById(AppResources.Id.button_switch_enable_media_3).performClick();
        // the page asks to restart the app once the switch is applied
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        // the app ends and starts again
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();
        KKApp.debugMode = true;
        MainActivity restarted = settingsOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        tap(restarted, R.string.debug_tools);
        SwitchCompat media3 = page(restarted).requireView().findViewById(AppResources.Id.button_switch_enable_media_3);
        assertTrue(media3.isChecked());
    }
}
