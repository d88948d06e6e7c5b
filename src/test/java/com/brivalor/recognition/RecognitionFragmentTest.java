package com.brivalor.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Music recognition, from the search page's recognition button: the screen opens in music mode; a
 *  tap on the record button listens, and when the recognition service finds no song the screen
 *  says so and a tap retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w411dp-h891dp")
public class RecognitionFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> answers = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void noResultOffersRetry() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/audio-recognition/acrcloud")) answers.add(request.getBody().readUtf8());
                return new MockResponse().setResponseCode(404);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the tab bar's debounce
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_search));
        SignedInApp.settle();
        SignedInApp.touch(activity.findViewById(AppResources.Id.btn_acrcloud));
        SignedInApp.settle();
        View root = activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment).requireView();
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_music_tips), text(root, AppResources.Id.label_status));
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_tap_to_start), text(root, AppResources.Id.label_action));

        SignedInApp.touch(root.findViewById(AppResources.Id.button_record));
        SignedInApp.waitFor(() -> answers.size() == 1);
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_recognition_failed), text(root, AppResources.Id.label_status));
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_tap_to_retry), text(root, AppResources.Id.label_action));
        assertTrue(answers.toString(), answers.get(0).contains("1001"));

        // a retry listens again and ends the same way
        SignedInApp.touch(root.findViewById(AppResources.Id.button_record));
        SignedInApp.waitFor(() -> answers.size() == 2);
        assertEquals(2, answers.size());
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_recognition_failed), text(root, AppResources.Id.label_status));
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_tap_to_retry), text(root, AppResources.Id.label_action));
    }
}
