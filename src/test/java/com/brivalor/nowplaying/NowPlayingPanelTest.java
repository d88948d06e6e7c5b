package com.brivalor.nowplaying;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.library.media.PlaybackCallback;
import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.library.media.PlaybackSpeed;
import com.brivalor.nowplaying.fragment.NowPlayingControlFragment;
import com.brivalor.nowplaying.fragment.NowPlayingFollowingFragment;
import com.brivalor.nowplaying.fragment.NowPlayingPodcastFragment;
import com.brivalor.nowplayinglist.NowPlayingItem;
import com.brivalor.nowplayinglist.NowPlayingListAdapter;
import com.brivalor.nowplayinglist.NowPlayingListFragment;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.LyricsEditorActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.ShareLyricsActivity;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.behavior.TrackingParams;
import app.card.PodcastEpisode;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The now-playing panel of the main screen: the mini bar shows what plays, the expanded player
 *  drives the player, the lyrics follow the track, the queue opens from it, and a podcast or a
 *  followed channel gets its own page. The server gives each song one lyrics line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class NowPlayingPanelTest {

    private PlayerFixture fixture;
    private KKPlayerMiddle player;
    private MainActivity activity;
    /** The lyrics checks the server was asked for: the path and the body of each. */
    private final List<String> lyricsChecks = new ArrayList<>();
    /** The lyrics uploads the server was asked for: the path and the body of each. */
    private final List<String> lyricsSaves = new ArrayList<>();
    /** The methods of the requests on the episode ep1 of the member's collection. */
    private final List<String> episodeCollects = new ArrayList<>();
    /** The song whose lyrics the server does not have (answered 404). */
    private String lyricsMissing = "";

    @Before
    public void signedIn() throws Exception {
        // The server's song options let lyrics be shared as a story.
        fixture = new PlayerFixture("{\"data\":{\"song\":{\"lyrics_story_sharing\":{\"switch\":true}}}}");
        Dispatcher songs = fixture.server.getDispatcher();
        fixture.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                if (path.startsWith("/v1/song/" + lyricsMissing + "/lyrics")) {
                    return new MockResponse().setResponseCode(404);
                }
                if (path.startsWith("/v1/song/enc3/lyrics")) {
                    return new MockResponse().setBody("{\"data\":{\"lines\":[]}}");
                }
                if (path.startsWith("/lyrics_save.php")) {
                    lyricsSaves.add(path + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"msg\":\"Thanks for the lyrics\"}");
                }
                if (path.startsWith("/lyrics_check.php")) {
                    lyricsChecks.add(path + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"msg\":\"\"}");
                }
                if (path.matches("/v1/song/enc\\d/lyrics.*")) {
                    return new MockResponse().setBody("{\"data\":{\"lines\":[{\"text\":\"Line of song "
                            + path.charAt(12) + "\",\"startTime\":42000,\"endTime\":90000}]}}");
                }
                if (path.startsWith("/cover/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(java.util.Base64.getDecoder().decode(
                            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")));
                }
                if (path.startsWith("/v1/me/episodes/ep1")) {
                    episodeCollects.add(request.getMethod());
                    return new MockResponse().setBody("{}");
                }
                if (path.startsWith("/audio/")) {
                    return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new okio.Buffer().write(silentWav(60)));
                }
                if (path.startsWith("/v1/me/episodes/saved") || path.startsWith("/v1/extended-playlist")) {
                    return new MockResponse().setBody("{\"data\":[]}");
                }
                return songs.dispatch(request);
            }
        });
        player = fixture.player();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() throws Exception {
        fixture.shutdown();
    }

    private Fragment panel() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying);
    }

    private View view(int id) {
        return panel().requireView().findViewById(id);
    }

    private String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    private String description(int id) {
        return String.valueOf(view(id).getContentDescription());
    }

    private void tap(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The player reports from its own threads and fades before it pauses; waits (up to 20 s, on
     *  the clock and the main looper's) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void playThreeSongs() throws InterruptedException {
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        assertEquals(asList("enc1"), fixture.asked());
    }

    @Test
    public void miniBarShowsThePlayingTrackAndTheExpandedPlayerDrivesThePlayer() throws Exception {
        assertTrue(String.valueOf(panel()), panel() instanceof NowPlayingControlFragment);
        playThreeSongs();
        assertEquals("Song 1", text(R.id.label_navigation_title));

        tap(R.id.layout_navigation_drag);
        assertTrue(MainActivity.isNowPlayingExpanded);

        tap(R.id.button_nowplaying_control_next);
        assertEquals(asList("enc1", "enc2"), fixture.asked());
        assertEquals("Song 2", text(R.id.label_navigation_title));
        tap(R.id.button_nowplaying_control_prev);
        assertEquals(asList("enc1", "enc2", "enc1"), fixture.asked());
        assertEquals("Song 1", text(R.id.label_navigation_title));

        // Pause, then play again: the player follows and the button offers the other action.
        tap(R.id.button_nowplaying_play_pause);
        await(() -> player.getPlayStatus() != PlaybackEngine.PlayingStatus.PLAYING
                && "Button play".equals(description(R.id.button_nowplaying_play_pause)));
        tap(R.id.button_nowplaying_play_pause);
        await(() -> player.getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING
                && "Button pause".equals(description(R.id.button_nowplaying_play_pause)));
    }

    /** At the screen size: the collapsed strip (the sheet's part above the tab bar) shows
     *  what plays and its play button; a tap on its title opens the panel, and back closes it. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void collapsedStripShowsThePlayingSongAndBackClosesTheOpenPanel() throws Exception {
        playThreeSongs();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Rect sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        Rect strip = new Rect(sheet.left, sheet.top, sheet.right, onScreen(activity.findViewById(R.id.layout_main_coordinator)).bottom);
        View title = view(R.id.label_navigation_title);
        View playPause = view(R.id.button_navigation_play_pause);
        assertEquals("Song 1", text(R.id.label_navigation_title));
        assertTrue(strip + " " + onScreen(title), title.isShown() && title.getHeight() > 0 && strip.contains(onScreen(title)));
        assertTrue(strip + " " + onScreen(playPause), playPause.isShown() && playPause.getHeight() > 0 && strip.contains(onScreen(playPause)));

        Rect at = onScreen(title);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), action, at.centerX(), at.centerY(), 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(MainActivity.isNowPlayingExpanded);

        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(MainActivity.isNowPlayingExpanded);
        assertFalse(activity.isFinishing());
    }

    /** At a phone's size, touched where they lie: the strip holds the song's title and subtitle,
     *  the open panel's next (inside the sheet) plays the next song, and the panel's song name,
     *  artist and times are light on its black. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOpenPanelsNextIsTouchedWhereItLiesAtAPhonesSize() throws Exception {
        playThreeSongs();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Rect sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        Rect strip = new Rect(sheet.left, sheet.top, sheet.right, onScreen(activity.findViewById(R.id.layout_main_coordinator)).bottom);
        for (int id : new int[] {R.id.label_navigation_title, R.id.label_navigation_subtitle}) {
            assertTrue(strip + " " + onScreen(view(id)), view(id).getHeight() > 0 && strip.contains(onScreen(view(id))));
        }

        SignedInApp.touch(view(R.id.label_navigation_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(MainActivity.isNowPlayingExpanded);
        sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        View next = view(R.id.button_nowplaying_control_next);
        assertTrue(sheet + " " + onScreen(next), next.isShown() && sheet.contains(onScreen(next)));
        SignedInApp.touch(next);
        assertEquals(asList("enc1", "enc2"), fixture.asked());
        for (int id : new int[] {R.id.label_nowplaying_song_name, R.id.label_nowplaying_artist_name, R.id.label_current_time, R.id.label_total_time}) {
            assertTrue(text(id), Color.luminance(((TextView) view(id)).getCurrentTextColor()) > 0.5f);
        }
    }

    /** At a phone's size: the open panel's cover fills its page; its lyrics button shows the
     *  server's line in a row about a line high, inside the lyrics list's visible area. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOpenPanelsLyricsShowALineAtAPhonesSize() throws Exception {
        playThreeSongs();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SignedInApp.touch(view(R.id.label_navigation_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View cover = view(R.id.view_nowplaying_album_cover);
        View page = (View) cover.getParent();
        assertTrue(onScreen(page) + " " + onScreen(cover), page.getHeight() > 0 && onScreen(page).equals(onScreen(cover)));
        SignedInApp.touch(view(R.id.button_nowplaying_lyrics));
        RecyclerView lyrics = (RecyclerView) view(R.id.recyclerview_nowplaying_lyrics);
        await(() -> lyrics.getChildCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(view(R.id.layout_lyrics).getHeight() > 0 && lyrics.isShown());
        TextView line = lyrics.getChildAt(0).findViewById(R.id.label_lyrics);
        assertEquals("Line of song 1", line.getText().toString());
        Rect shown = new Rect();
        assertTrue(lyrics.getGlobalVisibleRect(shown));
        float dp = activity.getResources().getDisplayMetrics().density;
        assertTrue(shown + " " + onScreen(line), line.getHeight() > 0 && shown.contains(onScreen(line))
                && lyrics.getChildAt(0).getHeight() <= 96 * dp);
    }

    /** At a phone's size, the queue page opened from the open panel by touch shows its
     *  current-track title once, light on the page, at the list's top (its first row, with the
     *  pinned copy lying over it), not a second time at the page's foot. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theQueuePageShowsItsCurrentTrackTitleOnceAtTheListsTopAtAPhonesSize() throws Exception {
        playThreeSongs();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SignedInApp.touch(view(R.id.label_navigation_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SignedInApp.touch(view(R.id.button_nowplaying_list));
        Fragment queue = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        RecyclerView list = queue.requireView().findViewById(R.id.recycler_view);
        await(() -> songs(list).size() == 3 && list.getChildCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        String word = activity.getString(R.string.nowplayinglist_now_playing);
        List<TextView> titles = new ArrayList<>();
        shownTexts(queue.requireView(), word, titles);
        Rect firstRow = onScreen(list.getChildAt(0));
        assertTrue(titles.size() + " titles", titles.size() > 0);
        for (TextView title : titles) {
            assertTrue(firstRow + " " + onScreen(title), title.getHeight() > 0 && firstRow.contains(onScreen(title)));
            assertTrue(Color.luminance(title.getCurrentTextColor()) > 0.5f);
        }
    }

    /** The shown text views under view that read text. */
    private static void shownTexts(View view, String text, List<TextView> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void lyricsFollowTheTrackAndALineSeeksToIt() throws Exception {
        List<Long> seeks = new ArrayList<>();
        player.addListener(new PlaybackCallback() {
            @Override
            public void onSeek(long pos) {
                seeks.add(pos);
            }
        });
        playThreeSongs();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_nowplaying_lyrics);
        RecyclerView lyrics = (RecyclerView) view(R.id.recyclerview_nowplaying_lyrics);
        assertEquals(View.VISIBLE, lyrics.getVisibility());
        await(() -> lyrics.getAdapter() != null && lyrics.getAdapter().getItemCount() > 0);
        assertEquals("Line of song 1", line(lyrics).getText().toString());

        tap(R.id.button_nowplaying_control_next);
        fixture.asked();
        await(() -> "Line of song 2".contentEquals(line(lyrics).getText()));

        line(lyrics).performClick();
        assertEquals(asList(42000L), seeks);
    }

    /** At a phone's size: the editor that the empty lyrics view opens takes typed lines, times them,
     *  shows each line that is not being edited without a field, runs on when a line is deleted and,
     *  with every line timed, offers Upload, which sends the lyrics to the server and shows its
     *  answer. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSongWithoutLyricsGetsLyricsWrittenAndUploaded() throws Exception {
        playThreeSongs();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_nowplaying_lyrics);
        // The lyrics' first showing brings their tutorial, which a touch closes.
        SignedInApp.touch(KKApp.dialogQueue.getCurrentDialog().findViewById(R.id.layout_dialog));
        tap(R.id.button_nowplaying_control_next);
        fixture.asked();
        tap(R.id.button_nowplaying_control_next);
        assertEquals(asList("enc1", "enc2", "enc3"), fixture.asked());
        await(() -> view(R.id.view_nowplaying_lyrics_empty).getVisibility() == View.VISIBLE);

        // The server says the song's lyrics can be written; the editor opens for it.
        tap(R.id.button_lyrics_editor);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(LyricsEditorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lyricsChecks.toString(), lyricsChecks.get(0).contains("song_id=103"));

        LyricsEditorActivity editor = Robolectric.buildActivity(LyricsEditorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        EditText field = editor.findViewById(R.id.text_lyrics);
        SignedInApp.touch(field);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("la la\nla la la".toCharArray())) {
            editor.getWindow().getDecorView().dispatchKeyEvent(key);
        }
        assertEquals("la la\nla la la", field.getText().toString());
        SignedInApp.touch(editor.findViewById(R.id.button_edit));
        SignedInApp.touch(editor.findViewById(R.id.button_play_pause));
        SignedInApp.touch(editor.findViewById(R.id.button_set_time));
        SignedInApp.touch(editor.findViewById(R.id.button_set_time));
        // Both lines timed, the second is deleted: the editor runs on with the first.
        RecyclerView lines = editor.findViewById(R.id.recyclerview);
        SignedInApp.touch(lines.getChildAt(1).findViewById(R.id.button_delete));
        assertEquals(1, lines.getAdapter().getItemCount());
        // The line that is not being edited shows its words and no field.
        View row = lines.getChildAt(0);
        assertEquals("la la", String.valueOf(((TextView) row.findViewById(R.id.label_lyrics)).getText()));
        assertFalse(row.findViewById(R.id.text_lyrics).isShown());
        SignedInApp.touchMenuItem(editor.findViewById(R.id.toolbar), R.id.menu_complete);

        Button upload = alert(editor).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(editor.getString(com.brivalor.service.R.string.lyrics_editor_upload), upload.getText().toString());
        SignedInApp.touch(upload);
        await(() -> lyricsSaves.size() == 1 && alert(editor) != null && alert(editor).isShowing()
                && alert(editor).getButton(DialogInterface.BUTTON_POSITIVE) != upload);
        assertTrue(lyricsSaves.get(0), lyricsSaves.get(0).contains("song_id=103")
                && lyricsSaves.get(0).contains("la+la") && !lyricsSaves.get(0).contains("la+la+la"));
        assertEquals("Thanks for the lyrics",
                String.valueOf(((TextView) alert(editor).findViewById(android.R.id.message)).getText()));
    }

    @Test
    public void aSongWhoseLyricsAreNotFoundShowsNone() throws Exception {
        lyricsMissing = "enc2";
        playThreeSongs();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_nowplaying_lyrics);
        RecyclerView lyrics = (RecyclerView) view(R.id.recyclerview_nowplaying_lyrics);
        await(() -> lyrics.getAdapter() != null && lyrics.getAdapter().getItemCount() > 0);

        tap(R.id.button_nowplaying_control_next);
        assertEquals(asList("enc1", "enc2"), fixture.asked());
        await(() -> view(R.id.view_nowplaying_lyrics_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, lyrics.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theLyricsCardIsSharedFromTheShareMenu() throws Exception {
        playWithInstagramAndACover();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_nowplaying_lyrics);
        RecyclerView lyrics = (RecyclerView) view(R.id.recyclerview_nowplaying_lyrics);
        await(() -> lyrics.getAdapter() != null && lyrics.getAdapter().getItemCount() > 0);

        tap(R.id.button_share);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("share");
        SignedInApp.touch(find(sheet.requireView(), activity.getString(com.brivalor.service.R.string.share_instagram_stories)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareLyricsActivity.class.getName(), started.getComponent().getClassName());

        // The line picked, Share in the menu, the album cover as the background.
        ShareLyricsActivity share = Robolectric.buildActivity(ShareLyricsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView lines = share.findViewById(R.id.recyclerview);
        SignedInApp.touch(lines.getChildAt(0).findViewById(R.id.button_lyrics));
        assertEquals("Line of song 1", ((TextView) share.findViewById(R.id.label_lyrics)).getText().toString());
        SignedInApp.touchMenuItem(share.findViewById(R.id.toolbar), R.id.menu_share);
        Fragment sources = share.getSupportFragmentManager().getFragments().get(0);
        SignedInApp.touch(find(sources.requireView(), share.getString(com.brivalor.service.R.string.lyrics_sharing_background_album_cover)));

        // The story's sticker is the picked line's image.
        SignedInApp.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent story = shadowOf(share).getNextStartedActivity();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        android.net.Uri sticker = story.getParcelableExtra("interactive_asset_uri");
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeStream(share.getContentResolver().openInputStream(sticker));
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
    }

    /** Instagram, which takes a story, is on the device; the first of the three songs, whose
     *  album has a cover, plays. */
    private void playWithInstagramAndACover() throws Exception {
        android.content.ComponentName instagram = new android.content.ComponentName("com.instagram.android", "StoryShareActivity");
        android.content.IntentFilter stories = new android.content.IntentFilter("com.instagram.share.ADD_TO_STORY");
        stories.addCategory(Intent.CATEGORY_DEFAULT);
        stories.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, stories);
        // The song's link, which the story carries.
        fixture.answer("/v1/song", "{\"data\":{\"songs\":[{\"song_id\":101,\"song_name\":\"Song 1\",\"album_id\":7,"
                + "\"artist_id\":\"3\",\"song_more_url\":\"/song/1\"}]}}");
        // The song's album has a cover, which the story takes as its background.
        ArrayList<com.brivalor.service.object.Track> songs = PlayerFixture.tracks(3);
        songs.get(0).album.photo = new com.brivalor.service.object.PhotoUrl("", fixture.server.url("/cover/") + "{width}.{format}", 1);
        player.setTrackListAndPlay(songs, new PlayParams(1, "", "Mine"), null);
        assertEquals(asList("enc1"), fixture.asked());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSongIsSharedAsAnInstagramStory() throws Exception {
        playWithInstagramAndACover();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_share);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("share");
        // The song's entry (the lyrics' one, where it shows, stands above it).
        String stories = activity.getString(com.brivalor.service.R.string.share_instagram_stories);
        List<TextView> entries = new ArrayList<>();
        shownTexts(sheet.requireView(), stories, entries);
        SignedInApp.touch(entries.get(entries.size() - 1));

        SignedInApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        android.net.Uri image = story.getParcelableExtra("interactive_asset_uri");
        assertTrue(android.graphics.BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image)).getWidth() > 0);
    }

    /** The dialog that the screen shows. */
    private static AlertDialog alert(LyricsEditorActivity screen) {
        ShadowLooper.idleMainLooper();
        DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alertDialog");
        return shown == null ? null : (AlertDialog) shown.getDialog();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView line(RecyclerView lyrics) {
        lyrics.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        lyrics.layout(0, 0, 320, 400);
        return lyrics.getChildAt(0).findViewById(R.id.label_lyrics);
    }

    @Test
    public void theQueueOpensFromThePanel() throws Exception {
        playThreeSongs();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_nowplaying_list);

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof NowPlayingListFragment);
        assertFalse(MainActivity.isNowPlayingExpanded);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        await(() -> asList("Song 1", "Song 2", "Song 3").equals(songs(list)));
    }

    @Test
    public void theQueuePagesShuffleAndRepeatSetThePlayersModes() throws Exception {
        playThreeSongs();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_nowplaying_list);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        await(() -> songs(list).size() == 3);
        // The up-next title, with the buttons, is the list's third row.
        list.scrollToPosition(2);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);

        list.findViewById(R.id.button_shuffle).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isShuffling());
        assertEquals(0, player.getRepeatMode());
        list.findViewById(R.id.button_repeat).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isShuffling());
        assertEquals(2, player.getRepeatMode());
    }

    /** On the queue page, a song's row swiped open shows its delete, which takes the song out of the
     *  queue; its more button opens the song's menu. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theQueuePagesDeleteRemovesASongAndItsMoreOpensTheMenu() throws Exception {
        playThreeSongs();
        tap(R.id.layout_navigation_drag);
        tap(R.id.button_nowplaying_list);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        await(() -> songs(list).size() == 3 && SignedInApp.find(list, "Song 2") != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View row = SignedInApp.find(list, "Song 2");
        while (!(row instanceof com.daimajia.swipe.SwipeLayout)) row = (View) row.getParent();
        SignedInApp.touch(row.findViewById(R.id.layout_track_button));
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ActionDialogFragment));
        assertEquals(3, songs(list).size());
        ((DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionDialogFragment).findFirst().get()).dismissNow();

        // A finger drags the row half its width to the left, which swipes it open.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() * 0.8f, y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 30, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 20f, y, 0));
        }
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SignedInApp.touch(row.findViewById(R.id.button_delete_right));
        await(() -> asList("Song 1", "Song 3").equals(songs(list)));
    }

    /** The songs the list holds, in its order. */
    private static List<String> songs(RecyclerView list) {
        List<String> songs = new ArrayList<>();
        for (NowPlayingItem item : ((NowPlayingListAdapter) list.getAdapter()).getCurrentList()) {
            if (item instanceof NowPlayingItem.TrackItem) {
                songs.add(((NowPlayingItem.TrackItem) item).getTrack().getTrack().name);
            }
        }
        return songs;
    }

    @Test
    public void playWithNothingLoadedCollapsesThePanel() {
        tap(R.id.layout_navigation_drag);
        assertTrue(MainActivity.isNowPlayingExpanded);

        tap(R.id.button_nowplaying_play_pause);
        assertFalse(MainActivity.isNowPlayingExpanded);
    }

    @Test
    public void shuffleAndRepeatButtonsSetThePlayersModes() {
        tap(R.id.layout_navigation_drag);

        tap(R.id.button_nowplaying_control_shuffle);
        assertTrue(PreferenceManager2.getPlayerPreferences().isRandom());
        assertEquals("Button shuffle on", description(R.id.button_nowplaying_control_shuffle));
        tap(R.id.button_nowplaying_control_shuffle);
        assertFalse(PreferenceManager2.getPlayerPreferences().isRandom());
        assertEquals("Button shuffle off", description(R.id.button_nowplaying_control_shuffle));

        // Off, then the whole list, then the one track, then off again.
        tap(R.id.button_nowplaying_control_repeat);
        assertEquals(2, player.getRepeatMode());
        assertEquals("Button repeat on", description(R.id.button_nowplaying_control_repeat));
        tap(R.id.button_nowplaying_control_repeat);
        assertEquals(1, player.getRepeatMode());
        assertEquals("Button repeat single", description(R.id.button_nowplaying_control_repeat));
        tap(R.id.button_nowplaying_control_repeat);
        assertEquals(0, player.getRepeatMode());
        assertEquals("Button repeat off", description(R.id.button_nowplaying_control_repeat));
    }

    @Test
    public void aPodcastPlaysOnThePodcastPageAndRequestsItsAudio() throws Exception {
        PodcastEpisode episode = new PodcastEpisode();
        episode.setId("ep1");
        episode.setTitle("Episode One");
        episode.setAudio(fixture.server.url("/audio/ep1.mp3").toString());
        // As the episode page plays an episode.
        player.setPlaybackMode(PlaybackType.PODCAST);
        player.playTracks(new TrackingParams(), asList(episode), true);

        assertTrue(String.valueOf(panel()), panel() instanceof NowPlayingPodcastFragment);
        assertEquals(PlaybackType.PODCAST, player.getPlaybackType());
        assertEquals("/audio/ep1.mp3", awaitRequest("/audio/ep1.mp3"));
    }

    /** At a phone's size, touched where they lie: the podcast page's collapsed strip shows the first
     *  episode played after sign-in, its title and channel, and holds its play/pause, which pauses
     *  the episode; open, the page shows the episode's name, its speed menu's 1.5x row (one under
     *  the other, a finger high) sets the player's speed, its Favourite collects the episode on the
     *  server and its Share opens the share menu. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePodcastPagesStripPausesAndItsFavouriteAndShareAreTouched() throws Exception {
        PodcastEpisode episode = new PodcastEpisode();
        episode.setId("ep1");
        episode.setTitle("Episode One");
        episode.getChannel().setTitle("Harbour Radio");
        episode.setAudio(fixture.server.url("/audio/ep1.mp3").toString());
        player.setPlaybackMode(PlaybackType.PODCAST);
        player.playTracks(new TrackingParams(), asList(episode), true);
        assertEquals("/audio/ep1.mp3", awaitRequest("/audio/ep1.mp3"));
        await(() -> player.getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING);
        assertEquals("Episode One / Harbour Radio", text(R.id.label_navigation_title) + " / " + text(R.id.label_navigation_subtitle));

        Rect sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        Rect strip = new Rect(sheet.left, sheet.top, sheet.right, onScreen(activity.findViewById(R.id.layout_main_coordinator)).bottom);
        View playPause = view(R.id.button_navigation_play_pause);
        assertTrue(strip + " " + onScreen(playPause), playPause.isShown() && strip.contains(onScreen(playPause)));
        SignedInApp.touch(playPause);
        await(() -> player.getPlayStatus() == PlaybackEngine.PlayingStatus.PAUSED);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.acc_button_play), description(R.id.button_navigation_play_pause));

        SignedInApp.touch(view(R.id.label_navigation_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(MainActivity.isNowPlayingExpanded);
        assertTrue(view(R.id.label_nowplaying_episode_name).isShown() && "Episode One".equals(text(R.id.label_nowplaying_episode_name)));
        sheet = onScreen(activity.findViewById(R.id.fragment_nowplaying));
        for (int id : new int[] {R.id.view_favorite, R.id.view_share, R.id.button_nowplaying_control_speed}) {
            assertTrue(sheet + " " + onScreen(view(id)), view(id).isShown() && view(id).getHeight() >= 48 * activity.getResources().getDisplayMetrics().density && sheet.contains(onScreen(view(id))));
        }
        SignedInApp.touch(view(R.id.button_nowplaying_control_speed));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View speed = SignedInApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.5x");
        View row = (View) speed.getParent();
        Rect menu = onScreen(row.getRootView());
        assertTrue(menu + " " + onScreen(row), speed.isShown() && row.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density && menu.contains(onScreen(row)));
        SignedInApp.touch(row);
        assertEquals(PlaybackSpeed.ONE_POINT_FIVE, player.getPlaybackSpeed());
        SignedInApp.touch(view(R.id.view_favorite));
        await(() -> episodeCollects.contains("PUT"));
        SignedInApp.touch(view(R.id.view_share));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment share = activity.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(String.valueOf(share), share instanceof ActionDialogFragment && share.isAdded());
        assertTrue(SignedInApp.find(share.requireView(), activity.getString(R.string.share_more)) != null);
    }

    /** An episode with no cover: the podcast page's overflow opens its menu. */
    @Test
    public void anEpisodeWithNoCoverOpensItsMenuFromTheOverflow() throws Exception {
        PodcastEpisode episode = new PodcastEpisode();
        episode.setId("ep1");
        episode.setTitle("Episode One");
        episode.setAudio(fixture.server.url("/audio/ep1.mp3").toString());
        player.setPlaybackMode(PlaybackType.PODCAST);
        player.playTracks(new TrackingParams(), asList(episode), true);
        assertEquals("/audio/ep1.mp3", awaitRequest("/audio/ep1.mp3"));

        tap(R.id.button_nowplaying_overflow);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A WAV file of seconds of silence: 8 kHz, 16-bit, mono. */
    private static byte[] silentWav(int seconds) {
        int size = seconds * 16000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(size);
        return wav.array();
    }

    /** The path of the first request that starts with path, or of the last one within 20 s. */
    private String awaitRequest(String path) throws InterruptedException {
        String arrived = "";
        for (int i = 0; i < 200 && !arrived.startsWith(path); i++) {
            ShadowLooper.idleMainLooper();
            RecordedRequest request = fixture.server.takeRequest(100, TimeUnit.MILLISECONDS);
            arrived = request == null ? "" : request.getPath();
        }
        return arrived;
    }

    @Test
    public void followingAChannelShowsTheFollowingPage() {
        new KKProtocol(activity).execute("brivalor://follow_77");
        assertTrue(String.valueOf(panel()), panel() instanceof NowPlayingFollowingFragment);
        assertTrue(KKApp.channelController.isListeningWith());

        // Its play button stops following; the general page comes back.
        assertEquals(activity.getString(com.brivalor.service.R.string.stop), description(R.id.button_navigation_play_pause));
        tap(R.id.button_navigation_play_pause);
        assertFalse(KKApp.channelController.isListeningWith());
        assertTrue(String.valueOf(panel()), panel() instanceof NowPlayingControlFragment);
    }

    @Test
    public void aSecondEpisodeRequestsItsAudio() throws Exception {
        player.setPlaybackMode(PlaybackType.PODCAST);
        for (String id : asList("ep1", "ep2")) {
            PodcastEpisode episode = new PodcastEpisode();
            episode.setId(id);
            episode.setTitle(id);
            episode.setAudio(fixture.server.url("/audio/" + id + ".mp3").toString());
            player.playTracks(new TrackingParams(), asList(episode), true);
            assertEquals("/audio/" + id + ".mp3", awaitRequest("/audio/" + id + ".mp3"));
        }
    }
}
