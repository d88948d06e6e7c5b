package com.brivalor.fanclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** A fan club post's image full screen, opened by its own intent: the image comes from its address
 *  and shows zoomable; with no address the screen says so; the close button leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FanClubPreviewImageActivityTest {
    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private final MockWebServer server = new MockWebServer();
    private final MockWebServer login = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(login);
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private FanClubPreviewImageActivity open(String url) throws Exception {
        // signed in and online: images are not fetched offline
        SignedInApp.signIn(login);
        Intent intent = new Intent(KKApp.get(), FanClubPreviewImageActivity.class);
        if (url != null) intent.putExtra("key_image_url", url);
        FanClubPreviewImageActivity activity = Robolectric.buildActivity(FanClubPreviewImageActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void showsTheImageFromItsAddressAndCloses() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(Base64.getDecoder().decode(PNG))));
        server.start();
        FanClubPreviewImageActivity activity = open(server.url("/img/p1.png").toString());

        assertEquals("/img/p1.png", server.takeRequest(20, TimeUnit.SECONDS).getPath());
        SignedInApp.waitFor(() -> activity.findViewById(R.id.progress_loading).getVisibility() == View.GONE
                && activity.findViewById(R.id.view_scale_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_scale_image).getVisibility());

        activity.findViewById(R.id.view_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAddressSaysSo() throws Exception {
        FanClubPreviewImageActivity activity = open(null);
        assertEquals(activity.getString(R.string.auto_unknown_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.view_scale_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_image).getVisibility());
    }
}
