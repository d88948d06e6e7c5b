package com.brivalor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Binder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.daimajia.swipe.SwipeLayout;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.history.TrackHistoryItem;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment;
import com.brivalor.ui.fragment.SearchResultFragment;
import com.brivalor.ui.fragment.SearchResultFragment2;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The Search tab: typing suggests, submitting lists the results by section, a result plays and is
 *  kept among the recent searches, which can be cleared; a section's "more" opens its typed list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w411dp-h891dp")
public class SearchFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> searches = new ArrayList<>();
    private MainActivity activity;

    private static String song(int id, String name) {
        return "{\"song_id\":" + id + ",\"song_name\":\"" + name + "\",\"artist_id\":3,\"artist_name\":\"Ann\","
                + "\"album_id\":4,\"album_name\":\"Blue\",\"song_length\":200}";
    }

    private String answer(String path) {
        // Typing also previews an artist, whose photo the server holds.
        if (path.contains("st=is")) return "{\"suggest_list\":{\"suggest\":[{\"suggest_name\":\"blue moon\"}]},\"preview_list\":{\"preview\":"
                + "[{\"kind\":\"artist\",\"object\":{\"artist_id\":3,\"artist_name\":\"Ann\",\"artist_photo_info\":{\"url\":\"" + server.url("/artist/3.png") + "\"}}}]}}";
        if (path.contains("sf=lyrics")) return "{\"lyrics_list\":{\"lyrics\":[{\"song_id\":11,\"song_name\":\"Blue Moon\","
                + "\"artist_name\":\"Ann\",\"album_name\":\"Blue\",\"song_lyrics\":\"you saw me standing alone\"}]}}";
        StringBuilder songs = new StringBuilder(song(11, "Blue Moon"));
        for (int i = 12; i < 16; i++) songs.append(",").append(song(i, "Blue " + i));
        return "{\"song_list\":{\"song\":[" + songs + "]},\"search_info\":{\"lyrics_total\":3}}";
    }

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/artist/3.png")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(photo()));
                if (!path.contains("search_music.php")) return new MockResponse().setBody("{}");
                synchronized (searches) {
                    searches.add(path);
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(path));
            }
        });
        SignedInApp.signIn(server);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** An artist photo, wider than it is tall. */
    private static byte[] photo() {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", png);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The bitmap that an image view shows (the last layer of a cross-fade), or null. */
    private static Bitmap shownBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof LayerDrawable) drawable = ((LayerDrawable) drawable).getDrawable(((LayerDrawable) drawable).getNumberOfLayers() - 1);
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private Fragment page() throws Exception {
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    /** The playback service runs, as the app starts it. */
    private static void startPlaybackService() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BRIVALORService.class), new Binder());
        Robolectric.buildService(BRIVALORService.class).create();
        settle();
    }

    private SearchFragment openSearchTab() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_search).performClick();
        return (SearchFragment) page();
    }

    private String lastSearch() {
        synchronized (searches) {
            return searches.isEmpty() ? "" : searches.get(searches.size() - 1);
        }
    }

    /** The list's row at position, scrolled into view. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The words of every row of the list. */
    private static List<String> shown(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null) shown.addAll(texts(row));
        }
        return shown;
    }

    /** The row showing text, once the list shows it. */
    private static View row(RecyclerView list, String text) throws InterruptedException {
        SignedInApp.waitFor(() -> shown(list).contains(text));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text + " in " + shown(list));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void typingSuggestsSubmittingListsResultsAndAResultPlays() throws Exception {
        SearchFragment search = openSearchTab();
        RecyclerView list = search.requireView().findViewById(R.id.view_recycler);
        ((SearchView) search.requireView().findViewById(R.id.view_search)).setQuery("blu", false);
        settle();
        SignedInApp.waitFor(() -> lastSearch().contains("st=is"));
        assertTrue(lastSearch(), lastSearch().contains("st=is") && lastSearch().contains("query=blu"));

        // The previewed artist's photo shows as a circle: square, clear in its corners.
        ImageView photo = row(list, "Ann").findViewById(R.id.view_cover);
        SignedInApp.waitFor(() -> shownBitmap(photo) != null);
        Bitmap picture = shownBitmap(photo);
        assertTrue(String.valueOf(photo.getDrawable()), picture != null);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() == picture.getHeight() && picture.getWidth() > 1);
        assertEquals(0, android.graphics.Color.alpha(picture.getPixel(0, 0)));

        // A tapped suggestion is searched: the results come by section.
        row(list, "blue moon").performClick();
        settle();
        SignedInApp.waitFor(() -> lastSearch().contains("sf=top_result") && shown(list).contains("Blue Moon"));
        assertTrue(lastSearch(), lastSearch().contains("sf=top_result") && lastSearch().contains("query=blue+moon"));
        List<String> shown = shown(list);
        assertTrue(shown.toString(), shown.contains(activity.getString(ResourceIds.StringIds.track)));
        assertTrue(shown.toString(), shown.contains("Blue Moon"));

        // A tapped result goes to the player, and is kept among the recent searches.
        ((SwipeLayout) row(list, "Blue Moon")).getSurfaceView().performClick();
        settle();
        SignedInApp.waitFor(() -> !KKApp.getLibraryManager().getPlayHistory().isEmpty());
        assertEquals(11L, KKApp.getLibraryManager().getPlayHistory().get(0).getContent() instanceof Track
                ? ((Track) KKApp.getLibraryManager().getPlayHistory().get(0).getContent()).id : -1L);
        ((SearchView) search.requireView().findViewById(R.id.view_search)).setQuery("", false);
        settle();
        assertTrue(shown(list).toString(), shown(list).contains("Blue Moon"));
    }

    /** At a phone's size the results list has the page's room: several result rows lie on the screen,
     *  under the search field. */
    @Test
    public void theResultsShowSeveralRowsOnAPhone() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_search));
        SearchFragment search = (SearchFragment) page();
        RecyclerView list = search.requireView().findViewById(R.id.view_recycler);
        ((SearchView) search.requireView().findViewById(R.id.view_search)).setQuery("blue", true);
        SignedInApp.waitFor(() -> SignedInApp.find(list, "Blue Moon") != null);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getTop() >= 0 && row.getBottom() <= list.getHeight()) rows++;
        }
        assertTrue(rows + " rows whole in a list " + list.getHeight() + " px high", rows >= 3);
        // The search field stands above the first result, and no type button that the tab never binds shows.
        int[] field = new int[2], first = new int[2];
        search.requireView().findViewById(R.id.view_search).getLocationInWindow(field);
        list.getChildAt(0).getLocationInWindow(first);
        assertTrue(field[1] + " + field height <= first result at " + first[1],
                field[1] + search.requireView().findViewById(R.id.view_search).getHeight() <= first[1]);
        for (int id : new int[] {R.id.button_track, R.id.button_artist, R.id.button_album}) {
            assertFalse(search.requireView().findViewById(id).isShown());
        }
    }

    @Test
    public void aResultOpenedTwiceIsListedOnceAmongTheRecentSearches() throws Exception {
        SearchFragment search = openSearchTab();
        RecyclerView list = search.requireView().findViewById(R.id.view_recycler);
        ((SearchView) search.requireView().findViewById(R.id.view_search)).setQuery("blue moon", true);
        settle();
        for (int i = 0; i < 2; i++) {
            ((SwipeLayout) row(list, "Blue Moon")).getSurfaceView().performClick();
            settle();
        }
        ((SearchView) search.requireView().findViewById(R.id.view_search)).setQuery("", false);
        settle();
        assertEquals(shown(list).toString(), 1, java.util.Collections.frequency(shown(list), "Blue Moon"));
    }

    @Test
    public void recentSearchesAreListedAndCleared() throws Exception {
        startPlaybackService();
        Track track = new Track();
        track.id = 21;
        track.name = "Kept Song";
        KKApp.getLibraryManager().addHistoryItem(new TrackHistoryItem(track));
        SearchFragment search = openSearchTab();
        RecyclerView list = search.requireView().findViewById(R.id.view_recycler);
        assertTrue(shown(list).toString(), shown(list).contains("Kept Song"));

        // "More" on the recent searches opens them in full; clearing empties them.
        row(list, activity.getString(ResourceIds.StringIds.trending_search_history)).findViewById(R.id.label_more).performClick();
        Fragment history = page();
        assertTrue(String.valueOf(history), history instanceof SearchHistoryFragment);
        history.requireView().findViewById(R.id.button_delete_all).performClick();
        settle();
        KKApp.dialogQueue.getCurrentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(page() instanceof SearchFragment);
        assertTrue(KKApp.getLibraryManager().getPlayHistory().isEmpty());
    }

    /** A recent song's more button opens the song's menu, and a tap on its row plays it. */
    @Test
    public void aRecentSongsMoreOpensItsMenuAndItsRowPlaysIt() throws Exception {
        startPlaybackService();
        Track track = new Track();
        track.id = 21;
        track.name = "Kept Song";
        track.status = 3;
        KKApp.getLibraryManager().addHistoryItem(new TrackHistoryItem(track));
        SearchFragment search = openSearchTab();
        View row = row(search.requireView().findViewById(R.id.view_recycler), "Kept Song");
        SignedInApp.touch(row.findViewById(R.id.layout_track_button));
        settle();
        Fragment menu = search.getParentFragmentManager().findFragmentByTag("");
        assertTrue(String.valueOf(menu), menu instanceof ActionDialogFragment);
        ((ActionDialogFragment) menu).dismissNow();
        assertTrue(BRIVALORService.getCurrentPlayer().getPlaylistTracks().isEmpty());

        SignedInApp.touch(((SwipeLayout) row).getSurfaceView());
        SignedInApp.waitFor(() -> !BRIVALORService.getCurrentPlayer().getPlaylistTracks().isEmpty());
        assertEquals(21L, BRIVALORService.getCurrentPlayer().getPlaylistTracks().get(0).id);
        assertTrue(search.getParentFragmentManager().findFragmentByTag("") == null);
    }

    /** A podcast episode kept among the recent searches, without an image, is listed by its title. */
    @Test
    public void aRecentEpisodeWithoutAnImageIsListed() throws Exception {
        startPlaybackService();
        app.card.PodcastEpisode episode = new app.card.PodcastEpisode();
        episode.setId("e1");
        episode.setTitle("Kept Episode");
        KKApp.getLibraryManager().addHistoryItem(new com.brivalor.service.object.history.PodcastEpisodeHistoryItem(episode));
        SearchFragment search = openSearchTab();
        RecyclerView list = search.requireView().findViewById(R.id.view_recycler);
        assertTrue(shown(list).toString(), shown(list).contains("Kept Episode"));
    }

    @Test
    public void moreOpensTypedListsAndLyricsSearch() throws Exception {
        SearchFragment search = openSearchTab();
        RecyclerView list = search.requireView().findViewById(R.id.view_recycler);
        ((SearchView) search.requireView().findViewById(R.id.view_search)).setQuery("blue", true);
        settle();

        // Five songs are more than the section shows: its "more" opens the song list.
        row(list, activity.getString(ResourceIds.StringIds.track)).findViewById(R.id.label_more).performClick();
        Fragment songs = page();
        SignedInApp.waitFor(() -> shown(songs.requireView().findViewById(R.id.recyclerview)).contains("Blue 15"));
        assertTrue(String.valueOf(songs), songs instanceof SearchResultFragment2);
        assertTrue(lastSearch(), lastSearch().contains("sf=song_name") && lastSearch().contains("query=blue"));
        List<String> songRows = shown(songs.requireView().findViewById(R.id.recyclerview));
        assertTrue(songRows.toString(), songRows.contains("Blue Moon") && songRows.contains("Blue 15"));

        activity.getSupportFragmentManager().popBackStackImmediate();
        list = ((SearchFragment) page()).requireView().findViewById(R.id.view_recycler);
        row(list, activity.getString(ResourceIds.StringIds.lyrics)).performClick();
        Fragment lyrics = page();
        SignedInApp.waitFor(() -> shown(lyrics.requireView().findViewById(R.id.recyclerview)).contains("Blue Moon"));
        assertTrue(String.valueOf(lyrics), lyrics instanceof SearchResultFragment);
        assertTrue(lastSearch(), lastSearch().contains("sf=lyrics"));
        List<String> lyricRows = shown(lyrics.requireView().findViewById(R.id.recyclerview));
        assertTrue(lyricRows.toString(), lyricRows.contains("Blue Moon"));
    }

    @Test
    public void anEmptyKeywordSearchesNothing() throws Exception {
        SearchFragment search = openSearchTab();
        SearchView field = search.requireView().findViewById(R.id.view_search);
        field.setQuery("blu", false);
        field.setQuery("", true);
        settle();
        synchronized (searches) {
            assertTrue(searches.toString(), searches.isEmpty());
        }
        assertFalse(search.requireView().findViewById(R.id.view_song_suggest).getVisibility() == View.VISIBLE);
    }
}
