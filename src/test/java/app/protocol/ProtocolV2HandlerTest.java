package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import androidx.appcompat.widget.SearchView;

import com.brivalor.settings.view.AudioQualitySettingsFragment;
import com.brivalor.profile2.ProfileFragment;
import com.brivalor.scanner.view.InAppScannerActivity;
import com.brivalor.search.SearchFragment;
import com.tortenia.brivalor.android.R;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockWebServer;

/** brivalor:// links (V2, authority based): each resource runs its executor in the signed-in app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ProtocolV2HandlerTest {

    private MainActivity activity;
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Before
    public void signedIn() throws Exception {
        activity = SignedInApp.open(server);
    }

    private Fragment page() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
    }

    @Test
    public void qrCodeOpensTheScannerAndUnknownResourcesOpenNothing() {
        new KKProtocol(activity).execute("brivalor://qr_code");
        assertEquals(InAppScannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Links the executors do not act on open nothing: an unknown album action, a kkid id.
        Fragment before = page();
        new KKProtocol(activity).execute("brivalor://album/42#share");
        new KKProtocol(activity).execute("brivalor://kkid/unknown");
        assertTrue(page() == before);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resourcesOpenTheirPages() {
        new KKProtocol(activity).execute("brivalor://setting.audio_quality#view");
        assertTrue(String.valueOf(page()), page() instanceof AudioQualitySettingsFragment);
        // A user link with a plain numeric id opens the profile.
        new KKProtocol(activity).execute("brivalor://user/42?e=0");
        assertTrue(String.valueOf(page()), page() instanceof ProfileFragment);
        // A search link opens the Search tab with its keyword in the field.
        new KKProtocol(activity).execute("brivalor://search?query=blue");
        assertTrue(String.valueOf(page()), page() instanceof SearchFragment);
        assertEquals("blue", ((SearchView) page().requireView().findViewById(R.id.view_search)).getQuery().toString());
    }

    @Test
    public void linkPartsAreParsed() {
        ProtocolInfo info = new ProtocolInfo("brivalor://user/7/collection/playlist?play_index=3&e=1&t=90&play_songid=s1#view",
                "", null, false);
        assertEquals("user", info.getResource());
        assertEquals("7", info.getId());
        assertEquals("collection/playlist", info.getSubResource());
        assertEquals(3, info.getQuery().getPlayIndex());
        assertEquals("s1", info.getQuery().getTrackId());
        assertTrue(info.getQuery().isExternal());
        assertEquals(Integer.valueOf(90), info.getQuery().getStartTime());
        assertEquals("view", info.getAction());
    }
}
