package com.brivalor.searchfilter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.Track;
import com.brivalor.ui.KKApp;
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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/** Filter within a list: the My Library search field opens the filter page, where typing narrows
 *  the library's songs down to those that match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SearchFilterFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static Track track(long id, String name) {
        Track track = new Track();
        track.id = id;
        track.name = name;
        return track;
    }

    @Test
    public void typingNarrowsTheLibrarySongs() throws Exception {
        SignedInApp.signIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<Track> library = new ArrayList<>();
        library.add(track(1, "Blue Moon"));
        library.add(track(2, "Red Sun"));
        library.add(track(3, "Blue Sky"));
        KKApp.getLibraryManager().overrideLibraryTracks(library, false);

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_my).performClick();
        ShadowLooper.idleMainLooper();
        Fragment myLibrary = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        // Tapping the field expands it and puts the cursor in it.
        ((SearchView) myLibrary.requireView().findViewById(R.id.search_filter_view)).setIconified(false);
        ShadowLooper.idleMainLooper();
        Fragment filter = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(filter), filter instanceof SearchFilterFragment);

        ((SearchView) filter.requireView().findViewById(R.id.search_filter_view)).setQuery("blue", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = filter.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // Playing a found song keeps the filter page open.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(String.valueOf(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)),
                activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof SearchFilterFragment);
    }
}
