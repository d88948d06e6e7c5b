package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.brivalor.scanner.view.InAppScannerActivity;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** brivalor:// links (V2, authority based): each resource runs its executor in the signed-in app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ProtocolV2HandlerTest {

    private MainActivity activity;

    @Before
    public void signedIn() {
        PreferenceManager2.getUserSettings().setLoginToken("token");
        KKApp.reInitUser();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
    public void linkPartsAreParsed() {
        ProtocolInfo info = new ProtocolInfo("brivalor://user/7/collection/playlist?play_index=3&e=1&t=90&play_songid=s1#view",
                "", null, false);
        assertEquals("user", info.getResource());
        assertEquals("7", info.getId());
        assertEquals("collection/playlist", info.getSubResource());
        assertEquals(3, info.getQuery().getPlayIndex());
        assertEquals("s1", info.getQuery().getTrackId());
        assertTrue(info.getQuery().getEncode());
        assertEquals(Integer.valueOf(90), info.getQuery().getStartTime());
        assertEquals("view", info.getAction());
    }
}
