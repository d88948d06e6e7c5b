package com.brivalor.recognition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.brivalor.recognition.presenter.RecognitionPresenter;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import music.recognition.AcrCloudRecognizer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Music recognition: the screen opens in music mode; when the recognition service answers with a
 *  failure the screen says so and offers a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class RecognitionFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void failedRecognitionOffersRetry() throws Exception {
        for (int i = 0; i < 5; i++) server.enqueue(new MockResponse().setResponseCode(500));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SignedInApp.signIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.handleMusicRecognition();
        ShadowLooper.idleMainLooper();
        RecognitionFragment fragment = (RecognitionFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
        View root = fragment.requireView();
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_music_tips), text(root, AppResources.Id.label_status));

        // The recognition service's answer arrives through the SDK listener: no fingerprint.
        Field field = RecognitionPresenter.class.getDeclaredField("recognizer");
        field.setAccessible(true);
        AcrCloudRecognizer recognizer = (AcrCloudRecognizer) field.get(RecognitionFragment.presenterOf(fragment));
        recognizer.onResult("{\"status\":{\"code\":2004,\"msg\":\"Can't generate fingerprint\"}}");
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_recognition_failed), text(root, AppResources.Id.label_status));
        assertEquals(activity.getString(ResourceIds.StringIds.acrcloud_tap_to_retry), text(root, AppResources.Id.label_action));
        assertEquals(View.GONE, root.findViewById(AppResources.Id.button_cancel).getVisibility());
    }
}
