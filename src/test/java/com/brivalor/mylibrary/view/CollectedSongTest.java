package com.brivalor.mylibrary.view;

import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertNotNull;


import androidx.fragment.app.Fragment;

import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** "Collect this song" on a song that is not in the library: My collection lists it, after a restart too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class CollectedSongTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    @Test
    public void aSongCollectedFromItsMenuIsListedInMyCollectionAfterRestart() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/encrypt/album")) return json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) {
                    return json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        // the album page's song, not in the library, collected from its song menu
        new KKProtocol(activity).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        settle();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(page(activity), "First light") != null);
        MyLibraryFragmentTest.chooseFromSongMenu(activity, MyLibraryFragmentTest.findRow(page(activity), "First light"),
                activity.getString(R.string.collect_this_song));
        settle();

        // the app starts again, offline: My collection's songs list it
        server.shutdown();
        Fragment songs = MyLibraryFragmentTest.collectedSongsAfterRestart();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(songs, "First light") != null);
        assertNotNull(MyLibraryFragmentTest.findRow(songs, "First light"));
    }
}
