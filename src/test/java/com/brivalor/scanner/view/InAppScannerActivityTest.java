package com.brivalor.scanner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

/** QR scanner: Settings opens the scanner; the text read from a code is resolved and its link
 *  offered to open, and text that is no code says so. (Robolectric has no camera frames and
 *  decodes no picked image, so the test hands the scanner the text a code holds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class InAppScannerActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    /** The next chooser the scanner starts; screens started meanwhile (the main screen's own
     *  start) are passed over. */
    private static Intent nextChooser(InAppScannerActivity scanner) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(scanner).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                return next;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void scannedLinkIsOfferedToOpen() throws Exception {
        MainActivity main = SignedInApp.open(server);
        // My Library's toolbar holds the settings entry.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        main.findViewById(ResourceIds.ViewIds.tab_my).performClick();
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = main.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.menu_more_settings).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.view_scanner).performClick();
        Intent scannerIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(InAppScannerActivity.class.getName(), scannerIntent.getComponent().getClassName());
        InAppScannerActivity scanner = Robolectric.buildActivity(InAppScannerActivity.class, scannerIntent).setup().get();

        scanner.onImageResult("brivalor://themes");
        Intent opened = nextChooser(scanner);
        assertNotNull("link not opened", opened);
        Intent view = opened.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getDataString(), view.getDataString().startsWith("brivalor://themes"));
        // A lone '%' is no escape: the text is offered as it was read.
        scanner.onImageResult("brivalor://themes?off=50%");
        opened = nextChooser(scanner);
        assertNotNull("link with a lone % not opened", opened);

        scanner.onImageResult("");
        for (int i = 0; i < 800 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(scanner.getString(com.brivalor.service.R.string.unable_detect_qrcode), ShadowToast.getTextOfLatestToast());
    }
}
