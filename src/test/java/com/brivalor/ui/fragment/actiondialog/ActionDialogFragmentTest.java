package com.brivalor.ui.fragment.actiondialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.mylibrary.view.MyLibraryFragmentTest;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Action sheets: the share sheet for a link lists its share targets, and "More" hands the link to
 *  the Android share chooser and closes the sheet; a song's menu on a phone's screen is tapped item by item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ActionDialogFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ActionDialogFragment sheet(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("share");
        return fragment instanceof ActionDialogFragment && fragment.isAdded() ? (ActionDialogFragment) fragment : null;
    }

    @Test
    public void moreSharesTheLinkAndCloses() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ActionDialogFactory.showShareLinkDialog(activity, activity.getSupportFragmentManager(),
                "Summer hits", "https://share.example/p/abc123");
        ActionDialogFragment sheet = sheet(activity);
        assertNotNull("sheet not shown", sheet);
        View more = find(sheet.getView(), activity.getString(R.string.share_more));
        assertNotNull(find(sheet.getView(), activity.getString(R.string.share_share)));
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        while (more != null && !more.hasOnClickListeners()) more = (View) more.getParent();
        more.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/p/abc123"));
        assertNull(sheet(activity));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void addToTouchedInTheAlbumPagesSongMenuOpensTheAddToScreen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/encrypt/album")) return SignedInApp.json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) {
                    return SignedInApp.json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        SignedInApp.settle();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment), "First light") != null);
        // the song's menu, opened by a long press on its row on the album page
        View row = MyLibraryFragmentTest.findRow(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment), "First light");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        SignedInApp.settle();
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        // a finger on "Add to", which lies one under another with the menu's other items
        SignedInApp.touch(SignedInApp.find(activity.getSupportFragmentManager().findFragmentByTag("").requireView(), activity.getString(R.string.add_to)));
        Intent addTo = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", addTo);
        assertEquals(AddPlaylistActivity.class.getName(), addTo.getComponent().getClassName());
    }
}
