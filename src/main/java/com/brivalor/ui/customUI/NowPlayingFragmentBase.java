/*
 * Builds the shared now-playing screen that subclasses extend. It binds the seek bar, time labels,
 * info-bar buttons, options menu and a lyrics list to the global player held by BrivaLorService.
 * onCreate works out device-dependent layout flags, and initView wires the views according to
 * those flags. onResume starts a 500 ms timer that pushes playback position into the labels, the
 * seek bar and the highlighted lyric line, and attaches the player and follow-me listeners;
 * onPause undoes each of these steps. Player callbacks feed track info, buffering, loading state
 * and lyrics into the views, and the persisted show-lyrics preference decides whether the lyrics
 * panel, the album-cover menu icon and a screen wake lock are active.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.listener.FollowMeListener;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.media.KKMediaPlayer;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.mybox.MyBoxUserInfoAPI;
import com.brivalor.library.object.Lyrics;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.image.KKImageRequest;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.FragmentContentActivity;
import com.brivalor.ui.activity.SnsShareActivity;
import com.brivalor.ui.fragment.AlbumInfoFragment;
import com.brivalor.ui.fragment.ArtistInfoFragment;
import com.brivalor.ui.fragment.OnlineTrackListFragment;
import com.brivalor.ui.listview.adapter.LyricsListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most views are looked up by id and used without a null check, so any layout passed to initView
 * must contain them. Only button_info is optional.
 */
public abstract class NowPlayingFragmentBase extends BrivaLorFragment {
    /**
     * Optional in the layout. Each direct use is guarded by a null check; its click listener uses
     * it unguarded, but that listener is attached only when the button exists.
     */
    protected ImageButton buttonInfo;
    protected ImageButton buttonChat;
    protected Button buttonChatCount;
    protected ImageView buttonPeopleIcon;
    private LinearLayout layoutControlBar;
    protected SeekBar seekBar;
    protected ProgressBar progressLoading;
    protected TextView labelCurrentTime;
    private TextView labelTotalTime;
    private ListView listviewLyrics;
    private TextView labelEmptyMessage;

    private TextView labelLyricist, labelComposer;
    private RelativeLayout layoutLyrics;
    private MenuItem lyricsMenu, albumMenu, favoriteMenu;
    private Button buttonFavorite;
    /**
     * Keeps the screen bright while lyrics are visible. It is not reference-counted, so repeated
     * acquire calls from refreshAlbumLyricsUI collapse into one hold that a single release ends.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Bitmap currently shown as the album menu icon; it is recycled when a newer cover replaces
     * it, so only one is held at a time.
     */
    private Bitmap currentBitmap;
    protected KKImageManager imageManager;
    /**
     * Pending asynchronous cover load. It is cancelled at the start of each menu-icon refresh so a
     * late result for an earlier track cannot overwrite the icon.
     */
    private KKImageRequest imageRequest;
    private LyricsListAdapter lyricsAdapter;
    /**
     * Daemon timer shared across resumes; each onResume schedules a new task on it.
     */
    private Timer timer = new Timer(true);
    private TimerTask task;
    private Animation slideUpAnimation, slideDownAnimation;
    /**
     * Created with the thread that constructs the fragment and used to post the control-bar
     * auto-close after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Y coordinate of the last ACTION_DOWN on the lyrics list, compared on ACTION_UP to tell a tap
     * from a scroll.
     */
    private int downY;
    private LinearLayout infoBar;
    /**
     * showBothCoverLyrics means cover and lyrics share the screen, which hides the lyrics/album
     * menu switch. forceNormalLayout marks device models that are treated as small screens.
     * needAutoCloseControlBar makes the control bar start hidden and toggle on taps.
     */
    protected boolean showBothCoverLyrics = false, forceNormalLayout, needAutoCloseControlBar;
    /**
     * Cancelled in onPause when non-null.
     */
    protected MyBoxUserInfoAPI myBoxUserInfoAPI;
    /**
     * setOnClickListener takes the field's value at the moment initView runs, so a subclass must
     * assign this before initView; a later assignment does not reach the chat buttons.
     */
    protected View.OnClickListener buttonChatClickListener;

    @Override
    protected void initView(View view, boolean loginNeeded, boolean displayHomeAsUpEnabled) {
        super.initView(view, false, true);

        getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        slideUpAnimation = AnimationUtils.loadAnimation(getKKActivity(), com.brivalor.library.R.anim.slide_in_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getKKActivity(), com.brivalor.library.R.anim.slide_out_down);
        // The slide-down listener sets the bar to GONE only after the animation ends, so the slide
        // stays visible.
        slideDownAnimation.setAnimationListener(slideDownAnimationListener);

        layoutControlBar = (LinearLayout) view.findViewById(R.id.layout_control_bar);
        // On small screens the bar starts hidden and appears when the lyrics area is tapped.
        if (needAutoCloseControlBar) {
            layoutControlBar.setVisibility(View.GONE);
        }

        buttonInfo = (ImageButton) view.findViewById(R.id.button_info);
        if (buttonInfo != null)
            buttonInfo.setOnClickListener(buttonInfoClickListener);

        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        progressLoading = (ProgressBar) view.findViewById(R.id.progress_loading);
        labelCurrentTime = (TextView) view.findViewById(R.id.label_current_time);
        labelTotalTime = (TextView) view.findViewById(R.id.label_total_time);

        infoBar = (LinearLayout) view.findViewById(R.id.layout_info_bar);

        Button buttonAddToPlaylist = (Button) view.findViewById(R.id.button_add_to_playlist);
        buttonAddToPlaylist.setOnClickListener(buttonAddToPlaylistClickListener);

        buttonFavorite = (Button) view.findViewById(R.id.button_favorite);
        buttonFavorite.setOnClickListener(buttonFavoriteClickListener);

        Button buttonShare = (Button) view.findViewById(R.id.button_share);
        buttonShare.setOnClickListener(buttonShareClickListener);

        Button buttonArtistInfo = (Button) view.findViewById(R.id.button_artist_info);
        buttonArtistInfo.setOnClickListener(buttonArtistInfoClickListener);

        Button buttonAlbumInfo = (Button) view.findViewById(R.id.button_album_info);
        buttonAlbumInfo.setOnClickListener(buttonAlbumInfoClickListener);

        buttonChatCount = (Button)view.findViewById(R.id.button_chat_count);
        buttonChat = (ImageButton)view.findViewById(R.id.button_chat);
        buttonChatCount.setOnClickListener(buttonChatClickListener);
        buttonChat.setOnClickListener(buttonChatClickListener);
        buttonPeopleIcon = (ImageView)view.findViewById(R.id.view_people_icon);

        // Shown while there are no lyrics. Tapping it toggles the control bar, and its label
        // switches between the not-playing and no-lyrics messages.
        BRIVALORMessageView emptyLyricsView = (BRIVALORMessageView) view.findViewById(com.brivalor.library.R.id.view_empty);
        emptyLyricsView.setEmptyLyricsView(emptyViewClickListener);
        emptyLyricsView.setOnClickListener(emptyViewClickListener);
        labelEmptyMessage = (TextView)emptyLyricsView.findViewById(R.id.label_empty_message);

        listviewLyrics = (ListView) view.findViewById(R.id.listview_lyrics);
        listviewLyrics.setEmptyView(emptyLyricsView);

        // When the control bar auto-closes or the follow-me mode is 2, taps on the lyrics toggle
        // the control bar instead of seeking. onLyricsUpdated disables row clicks under the same
        // condition.
        if (needAutoCloseControlBar || BrivaLorService.followMeController.getFollowMeMode() == 2) {
            listviewLyrics.setOnTouchListener(layoutNowplayingTouchListener);
        } else {
            listviewLyrics.setOnItemClickListener(layoutLyricsClickListener);
        }

        layoutLyrics = (RelativeLayout) view.findViewById(R.id.layout_lyrics);

        // Lyricist and composer header rows
        LayoutInflater inflater = (LayoutInflater) getKKActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both header rows are added before any adapter exists; onLyricsUpdated sets the adapter
        // later. The false flag makes them non-selectable, so they never reach
        // layoutLyricsClickListener.
        View lyricistView = inflater.inflate(R.layout.listview_item_lyrics, null);
        labelLyricist = (TextView) lyricistView.findViewById(R.id.label_lyrics_content);
        listviewLyrics.addHeaderView(lyricistView, null, false);
        View composerView = inflater.inflate(R.layout.listview_item_lyrics, null);
        labelComposer = (TextView) composerView.findViewById(R.id.label_lyrics_content);
        listviewLyrics.addHeaderView(composerView, null, false);

        // 判斷是否要同時顯示封面與歌詞
        showBothCoverLyrics = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || (!forceNormalLayout && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * Computes the layout flags that initView later reads, and creates the image manager and wake
     * lock used by the refresh methods.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageManager = new KKImageManager(getKKActivity(), Crypto.getBitwiseComplementCipher());

        // These models are forced onto the normal layout whatever screen size they report. This
        // affects both showBothCoverLyrics and the landscape branch of needAutoCloseControlBar.
        forceNormalLayout = Build.MODEL.equals("GT-N7000") || Build.MODEL.equals("GT-I9200") || Build.MODEL.equals("GT-I9205") || Build.MODEL.equals("GT-I9152") || Build.MODEL.equals("C6802");

        setHasOptionsMenu(true);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Converts the display height in pixels to dp, rounding to nearest. For example, 720
            // px at density 1.5 gives 480.5, truncated to 480, which is below 505, so the control
            // bar auto-closes. 1280 px at density 2.0 gives 640 and does not.
            int screenHeightDp = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() / getResources().getDisplayMetrics().density + 0.5f);
            needAutoCloseControlBar = screenHeightDp < 505;
        } else {
            // In landscape the bar auto-closes on forced-normal devices and on anything smaller
            // than a large screen.
            needAutoCloseControlBar = forceNormalLayout || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        wakeLock = ((PowerManager) getKKActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "BRIVALOR_SCREEN_WAKE_LOCK");
        wakeLock.setReferenceCounted(false);
    }

    /**
     * Refreshes the menu, lyrics panel and favorite button for whatever track is playing now,
     * since listeners were detached while paused. It then starts position polling and attaches
     * listeners.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshSwitchLyricsMenuIcon();
        refreshAlbumLyricsUI();
        refreshButtonFavorite();

        // A new TimerTask is built on each resume because a cancelled TimerTask cannot be
        // scheduled again.
        task = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer thread, so all view work is posted to the UI thread.
                getKKActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While loading status is 0 the position is shown as dashes, and the
                        // spinner is swapped back for the label.
                        if (BrivaLorService.player.getLoadingStatus() > 0) {
                            labelCurrentTime.setText(KKMediaPlayer.getNiceCurrentPosition(BrivaLorService.player.getCurrentPosition()));
                        } else {
                            labelCurrentTime.setText("--:--");
                            progressLoading.setVisibility(View.GONE);
                            labelCurrentTime.setVisibility(View.VISIBLE);
                        }

                        seekBar.setProgress(BrivaLorService.player.getCurrentPosition());

                        // Loading status 1 sets max to 0. This tick then fills in the duration
                        // once the player reports it, even if onPlayBackStart fired while the
                        // listener was detached.
                        if (seekBar.getMax() <= 0) {
                            seekBar.setMax(BrivaLorService.player.getDuration());
                        }

                        // Lyric lines are synced only when lyrics exist and are on screen (by
                        // preference or the side-by-side layout), and the player's loading mode is
                        // not 2.
                        if (lyricsAdapter != null
                                && !lyricsAdapter.isEmpty()
                                && (BrivaLorService.preference.isShowingLyrics() || showBothCoverLyrics)
                                && BrivaLorService.player.getLoadingMode() != 2) {
                            if (BrivaLorService.player.getPlayStatus() == 1) {
                                int tempCurrentPosition = lyricsAdapter.getCurrentPosition();
                                int currentPosition = lyricsAdapter.updateCurrentPosition(BrivaLorService.player.getCurrentPosition());
                                if (currentPosition != -1 && tempCurrentPosition != currentPosition) {
                                    listviewLyrics.setSelection(currentPosition);
                                }
                            }
                        }
                    }
                });
            }
        };
        // Runs first immediately, then every 500 ms.
        timer.scheduleAtFixedRate(task, 0, 500);

        BrivaLorService.followMeController.attachFollowMeListener(followMeListener);
        BrivaLorService.player.attachListener(mediaPlayerListener);
    }

    /**
     * Detaches what onResume attached and releases the wake lock so the screen can dim once the
     * fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        BrivaLorService.player.detachListener(mediaPlayerListener);
        BrivaLorService.followMeController.detachFollowMeListener(followMeListener);

        // Stops polling; the daemon timer thread stays for the next resume.
        task.cancel();
        if (myBoxUserInfoAPI != null) {
            myBoxUserInfoAPI.cancel();
        }

        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        super.onPause();
    }

    /**
     * Caches the three menu items; the inflated menu must contain all three ids. In the
     * side-by-side layout the lyrics/album switch is hidden because both are already on screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        favoriteMenu = menu.findItem(R.id.switch_track_favorites_menu);
        lyricsMenu = menu.findItem(R.id.lyrics_menu);
        albumMenu = menu.findItem(R.id.album_menu);

        if (showBothCoverLyrics) {
            lyricsMenu.setVisible(false);
            albumMenu.setVisible(false);
        }

        // The earlier call from onResume may have run before the menu existed and done nothing;
        // this call sets the icon now that the items are known.
        refreshSwitchLyricsMenuIcon();

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A preference of 4 or more is treated as favorited, matching the values written by
     * switchFavoriteStatus.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (BrivaLorService.player.getCurrentTrack() != null && BrivaLorService.player.getCurrentTrack().preference >= 4) {
            favoriteMenu.setTitle(R.string.remove_from_my_favorites);
        } else {
            favoriteMenu.setTitle(R.string.add_to_my_favorites);
        }

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Both switch items toggle the same preference, and refreshSwitchLyricsMenuIcon shows only one
     * of them at a time. Unhandled ids return false so other handlers can still take them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.lyrics_menu || item.getItemId() == R.id.album_menu) {
            switchLyrics();
        } else if (item.getItemId() == R.id.nowplaying_tracks_menu) {
            Intent intent = new Intent(getKKActivity(), FragmentContentActivity.class);
            Bundle arguments = new Bundle();
            arguments.putString("title", getResources().getString(R.string.nowplaying_tracks));
            arguments.putInt("data_source_type", 29);
            intent.putExtra("fragment_arguments", arguments);
            intent.putExtra("fragment_name", OnlineTrackListFragment.class.getName());
            startActivity(intent);
        } else if (item.getItemId() == R.id.switch_track_favorites_menu) {
            switchFavoriteStatus();
        } else if (item.getItemId() == R.id.artist_info_menu) {
            browseArtistInfo();
        } else if (item.getItemId() == R.id.album_info_menu) {
            browseAlbumInfo();
        } else if (item.getItemId() == R.id.share_menu) {
            shareWithSocial();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Flips the persisted lyrics preference, then redraws the menu switch and the panel from the
     * new value.
     */
    private void switchLyrics() {
        BrivaLorService.preference.setShowLyrics(!BrivaLorService.preference.isShowingLyrics());
        refreshSwitchLyricsMenuIcon();
        refreshAlbumLyricsUI();
    }

    /**
     * Does nothing unless needAutoCloseControlBar is set. Showing the bar starts a 10-second
     * auto-close. Hiding it plays the slide-down, whose end listener sets GONE and removes any
     * pending auto-close.
     */
    protected void toggleControlBar() {
        if (needAutoCloseControlBar) {
            if (layoutControlBar.getVisibility() != View.VISIBLE) {
                layoutControlBar.setVisibility(View.VISIBLE);
                // Cancels a slide still in progress so the new one starts from a clean state.
                layoutControlBar.clearAnimation();
                layoutControlBar.startAnimation(slideUpAnimation);

                // Each show posts another callback; the slide-down end removes every pending
                // instance of this runnable.
                handler.postDelayed(autoCloseControlBarRunnable, 10000);
            } else {
                layoutControlBar.clearAnimation();
                layoutControlBar.startAnimation(slideDownAnimation);
            }
        }
    }

    /**
     * Derives the panel and wake-lock state from the preference. With lyrics on, the panel shows
     * and the screen is held bright. With lyrics off, the panel stays and the lock is still held
     * only in the side-by-side layout; otherwise the panel hides and the lock is released.
     */
    protected void refreshAlbumLyricsUI() {
        if (BrivaLorService.preference.isShowingLyrics()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the info bar and lyrics would overlap, so the info bar hides and the
                // info button returns to its normal background.
                infoBar.setVisibility(View.INVISIBLE);

                if (buttonInfo != null)
                    buttonInfo.setBackgroundResource(R.drawable.button_player_seek_bar_info_normal);
            }

            layoutLyrics.setVisibility(View.VISIBLE);
            wakeLock.acquire();
        } else {
            if (showBothCoverLyrics) {
                wakeLock.acquire();
            } else {
                layoutLyrics.setVisibility(View.GONE);
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Does nothing before the menu exists or in the side-by-side layout. With lyrics on, the album
     * item is shown with the current track's 80-size cover as its icon, so it reads as the way
     * back to the cover. With lyrics off, the lyrics item shows instead.
     */
    private void refreshSwitchLyricsMenuIcon() {
        if (lyricsMenu != null && !showBothCoverLyrics) {
            lyricsMenu.setVisible(!BrivaLorService.preference.isShowingLyrics());

            if (imageRequest != null) {
                imageRequest.cancel();
            }

            albumMenu.setVisible(BrivaLorService.preference.isShowingLyrics());
            if (BrivaLorService.preference.isShowingLyrics() && BrivaLorService.player.getCurrentTrack() != null) {
                // Tries the cache synchronously first. On a miss it shows the default icon and
                // starts an asynchronous load, and imageListener replaces the icon when the bitmap
                // arrives.
                Bitmap bitmap = imageManager.loadCache(BrivaLorAPIBase.getAlbumCoverUrl(BrivaLorService.player.getCurrentTrack().album.id, 80), CacheUtils.getAlbumCoverPath(BrivaLorService.player.getCurrentTrack().album.id, false));
                if (bitmap != null) {
                    albumMenu.setIcon(new BitmapDrawable(getResources(), bitmap));

                    // The old icon bitmap is recycled only after the menu has been given the new
                    // one.
                    if (currentBitmap != null) {
                        currentBitmap.recycle();
                    }
                    currentBitmap = bitmap;
                } else {
                    albumMenu.setIcon(R.drawable.icon_default_album_small);
                    imageRequest = imageManager.loadBitmap(imageListener, BrivaLorAPIBase.getAlbumCoverUrl(BrivaLorService.player.getCurrentTrack().album.id, 80), CacheUtils.getAlbumCoverPath(BrivaLorService.player.getCurrentTrack().album.id, false));
                }
            }
        }
    }

    /**
     * Does nothing when the library limit is exceeded or nothing is playing. Otherwise it toggles
     * the preference between 4 (favorite) and 0, then redraws the button; the menu title is
     * rebuilt in onPrepareOptionsMenu.
     */
    private void switchFavoriteStatus() {
        if (!BrivaLorService.library.exceedLibraryLimit()) {
            Track track = BrivaLorService.player.getCurrentTrack();

            if (track != null) {
                if (track.preference >= 4) {
                    BrivaLorService.library.updateTrackPreference(track, 0);
                } else {
                    BrivaLorService.library.updateTrackPreference(track, 4);
                }

                refreshButtonFavorite();
            }
        }
    }

    /**
     * Uses the same threshold of 4 as the menu title, and falls back to the off state when no
     * track is loaded.
     */
    private void refreshButtonFavorite() {
        Track track = BrivaLorService.player.getCurrentTrack();

        if (track != null && track.preference >= 4) {
            buttonFavorite.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.button_player_info_bar_favorite_on), null, null);
            buttonFavorite.setText(R.string.Unfavorite);
        } else {
            buttonFavorite.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.button_player_info_bar_favorite_off), null, null);
            buttonFavorite.setText(R.string.favorite);
        }
    }

    /**
     * The first runnable performs the share. The second shows the login dialog and hands it a call
     * to this same method, so after login the permission check runs again.
     */
    private void shareWithSocial() {
        BrivaLorService.permissionManager.check(0, new Runnable() {
            @Override
            public void run() {
                Track track = BrivaLorService.player.getCurrentTrack();
                if (track != null) {
                    Intent intent = new Intent(getKKActivity(), SnsShareActivity.class);
                    Bundle bundle = new Bundle();

                    // Passes the track name and artist name as the title, the track's intro URL as
                    // the link, and a 300-size cover URL.
                    String[] titleInfo = {track.name, track.album.artist.name};
                    bundle.putStringArray("title_info", titleInfo);
                    bundle.putString("share_link", track.introUrl);
                    bundle.putString("image_url", BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 300));
                    bundle.putInt("song_id", track.id);
                    bundle.putInt("default_image", R.drawable.icon_default_album_big);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                ((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(new Runnable() {
                    @Override
                    public void run() {
                        shareWithSocial();
                    }
                });
            }
        });
    }

    /**
     * Opens the artist page only for a positive artist id, and uses the same login-and-retry
     * pattern as shareWithSocial.
     */
    private void browseArtistInfo() {
        BrivaLorService.permissionManager.check(1, new Runnable() {
            @Override
            public void run() {
                Track track = BrivaLorService.player.getCurrentTrack();
                if (track != null && track.album.artist.id > 0) {
                    Intent intent = new Intent(getKKActivity(), FragmentContentActivity.class);
                    Bundle arguments = new Bundle();
                    arguments.putInt("artist_id", track.album.artist.id);
                    arguments.putString("title", track.album.artist.name);
                    intent.putExtra("fragment_arguments", arguments);
                    intent.putExtra("fragment_name", ArtistInfoFragment.class.getName());
                    startActivity(intent);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                ((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(new Runnable() {
                    @Override
                    public void run() {
                        browseArtistInfo();
                    }
                });
            }
        });
    }

    /**
     * Opens the album page only for a positive album id, and uses the same login-and-retry pattern
     * as shareWithSocial.
     */
    private void browseAlbumInfo() {
        BrivaLorService.permissionManager.check(2, new Runnable() {
            @Override
            public void run() {
                Track track = BrivaLorService.player.getCurrentTrack();
                if (track != null && track.album.id > 0) {
                    Intent intent = new Intent(getKKActivity(), FragmentContentActivity.class);
                    Bundle arguments = new Bundle();
                    arguments.putInt("album_id", track.album.id);
                    intent.putExtra("fragment_arguments", arguments);
                    intent.putExtra("fragment_name", AlbumInfoFragment.class.getName());
                    startActivity(intent);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                ((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(new Runnable() {
                    @Override
                    public void run() {
                        browseAlbumInfo();
                    }
                });
            }
        });
    }

    /**
     * Returns every track-dependent view to its idle state. Called when the play status or the
     * loading status becomes 0.
     */
    protected void resetNowPlaying() {
        getKKActivity().getSupportActionBar().setSubtitle(null);

        progressLoading.setVisibility(View.GONE);
        labelCurrentTime.setVisibility(View.VISIBLE);
        labelCurrentTime.setText("--:--");
        labelTotalTime.setText("--:--");

        if (albumMenu != null && BrivaLorService.preference.isShowingLyrics()) {
            albumMenu.setIcon(R.drawable.icon_default_album_small);
        }

        if (lyricsAdapter != null) {
            // Swaps in an empty Lyrics rather than dropping the adapter, so the timer's isEmpty
            // check stops line syncing while the adapter stays attached for the next track.
            lyricsAdapter.setLyrics(new Lyrics());
            lyricsAdapter.notifyDataSetChanged();
        }

        labelLyricist.setText(""); //to clear Lyricist text
        labelComposer.setText(""); //to clear Composer text

        labelEmptyMessage.setText(getString(R.string.empty_lyrics_not_playing));
    }

    /**
     * Turns lyrics off first if they are shown, then toggles the info bar. INVISIBLE keeps the
     * bar's space, so the surrounding layout does not shift.
     */
    protected final View.OnClickListener buttonInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BrivaLorService.preference.isShowingLyrics()) {
                switchLyrics();
            }

            if (infoBar.getVisibility() == View.INVISIBLE) {
                buttonInfo.setBackgroundResource(R.drawable.button_player_seek_bar_info_pressed);
                infoBar.setVisibility(View.VISIBLE);
            } else {
                buttonInfo.setBackgroundResource(R.drawable.button_player_seek_bar_info_normal);
                infoBar.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Receives the asynchronous cover requested in refreshSwitchLyricsMenuIcon, and recycles and
     * replaces the bitmap the same way as the cache-hit path.
     */
    private final KKImageListener imageListener = new KKImageListener() {
        @Override
        public void onReceiveBitmap(Bitmap bitmap) {
            albumMenu.setIcon(new BitmapDrawable(getResources(), bitmap));
            if (currentBitmap != null) {
                currentBitmap.recycle();
            }
            currentBitmap = bitmap;
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Seeks only when the user releases the thumb, so a drag issues one seek instead of one
        // per progress step.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            BrivaLorService.player.seekTo(seekBar.getProgress());
        }
    };

    private FollowMeListener followMeListener = new FollowMeListener() {
        @Override
        public void onUnreadMessageCountUpdate(int count) {
            // Caps the badge at 99: 150 unread shows 99, and 0 clears the text.
            int tmpCount = Math.min(count, 99);
            buttonChatCount.setText(tmpCount > 0 ? tmpCount + "" : "");
        }
    };

    private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            // Scales the buffered percentage to the seek bar's range. For example, duration 200000
            // at 50 percent gives a secondary progress of 100000.
            seekBar.setSecondaryProgress(BrivaLorService.player.getDuration() * percent / 100);
        }

        // Fills the total time, or dashes when the duration is not yet positive. It then redraws
        // the menu icon and favorite button for the new track and puts the track and artist names
        // in the action bar.
        @Override
        public void onTrackInfoUpdated(Track track) {
            if (BrivaLorService.player.getDuration() > 0) {
                labelTotalTime.setText(KKMediaPlayer.getNiceCurrentPosition(BrivaLorService.player.getDuration()));
            } else {
                labelTotalTime.setText("--:--");
            }

            refreshSwitchLyricsMenuIcon();
            refreshButtonFavorite();

            getKKActivity().getSupportActionBar().setTitle(track.name);
            getKKActivity().getSupportActionBar().setSubtitle(track.album.artist.name);
            // A track is loaded now, so an empty lyrics list means this track has no lyrics rather
            // than that nothing is playing.
            labelEmptyMessage.setText(getString(R.string.empty_lyrics));
        }

        @Override
        public void onPlayBackStart() {
            // Max is set before progress so the position is not clamped to the old range.
            seekBar.setMax(BrivaLorService.player.getDuration());
            labelTotalTime.setText(KKMediaPlayer.getNiceCurrentPosition(BrivaLorService.player.getDuration()));
            seekBar.setProgress(BrivaLorService.player.getCurrentPosition());
        }

        @Override
        public void onPlayStatusChanged(int playStatus) {
            // Only status 0 is handled; it clears the whole screen.
            if (playStatus == 0) {
                resetNowPlaying();
            }
        }

        @Override
        public void onLyricsUpdated(Lyrics lyrics) {
            // The adapter is created on the first lyrics received and reused afterwards, so
            // setAdapter runs only once and after the header rows were added.
            if (lyricsAdapter == null) {
                lyricsAdapter = new LyricsListAdapter(getKKActivity(), lyrics);
                listviewLyrics.setAdapter(lyricsAdapter);
            } else {
                lyricsAdapter.setLyrics(lyrics);
                lyricsAdapter.notifyDataSetChanged();
            }

            // Uses the same condition as initView, so rows are clickable only where the item-click
            // listener, not the touch listener, was installed.
            if (needAutoCloseControlBar || BrivaLorService.followMeController.getFollowMeMode() == 2) {
                lyricsAdapter.setEnableClick(false);
            } else {
                lyricsAdapter.setEnableClick(true);
            }

            // getTrimmedLength ignores surrounding whitespace, so a lyricist of "  " clears the
            // header row instead of showing a bare label.
            if (TextUtils.getTrimmedLength(lyrics.lyricist) > 0) {
                labelLyricist.setText(getKKActivity().getText(R.string.lyricist) + lyrics.lyricist);
            } else {
                labelLyricist.setText("");
            }

            if (TextUtils.getTrimmedLength(lyrics.composer) > 0) {
                labelComposer.setText(getKKActivity().getText(R.string.composer) + lyrics.composer);
            } else {
                labelComposer.setText("");
            }
        }

        @Override
        public void onLoadingStatusChanged(int loadingStatus) {
            // Status 0 resets the screen. Status 1 shows the spinner and zeroes the seek bar.
            // Status 2 shows the time and sets the range. Status 3 also marks the whole track as
            // buffered.
            switch (loadingStatus) {
                case 0:
                    resetNowPlaying();
                    break;
                case 1:
                    labelCurrentTime.setVisibility(View.INVISIBLE);
                    progressLoading.setVisibility(View.VISIBLE);

                    seekBar.setSecondaryProgress(0);
                    seekBar.setProgress(0);
                    // A max of 0 lets the timer fill in the duration later through its getMax
                    // check.
                    seekBar.setMax(0);
                    break;
                case 2:
                    progressLoading.setVisibility(View.GONE);
                    labelCurrentTime.setVisibility(View.VISIBLE);

                    seekBar.setMax(BrivaLorService.player.getDuration());
                    break;
                case 3:
                    seekBar.setMax(BrivaLorService.player.getDuration());
                    // Secondary progress equal to the duration draws the buffer bar full.
                    seekBar.setSecondaryProgress(BrivaLorService.player.getDuration());

                    progressLoading.setVisibility(View.GONE);
                    labelCurrentTime.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Works only for a track with a positive id. It hands the single track to AddPlaylistActivity
     * through its companion and suggests a name for a new playlist.
     */
    private final View.OnClickListener buttonAddToPlaylistClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Track track = BrivaLorService.player.getCurrentTrack();

            if (track != null && track.id > 0) {
                ArrayList<Track> selectTracks = new ArrayList<Track>();
                selectTracks.add(track);
                AddPlaylistActivity.Companion.setTracks(com.brivalor.library.object.Track.toServiceTracks(selectTracks));

                Intent intent = new Intent(getKKActivity(), AddPlaylistActivity.class);
                intent.putExtra("show_all_tracks", true);

                String newPlaylistName;
                // Artist "A" with album "B" suggests "A - B". With only one name, that name is
                // used; with neither, the default new-playlist string is used.
                if (track.album.name.length() > 0 && track.album.artist.name.length() > 0) {
                    newPlaylistName = track.album.artist.name + " - " + track.album.name;
                } else if (track.album.name.length() > 0) {
                    newPlaylistName = track.album.name;
                } else if (track.album.artist.name.length() > 0) {
                    newPlaylistName = track.album.artist.name;
                } else {
                    newPlaylistName = getString(R.string.new_playlist);
                }
                intent.putExtra("new_playlist_name", newPlaylistName);

                startActivity(intent);
            }
        }
    };

    private final View.OnClickListener buttonFavoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchFavoriteStatus();
        }
    };

    private final View.OnClickListener buttonShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareWithSocial();
        }
    };

    private final View.OnClickListener buttonArtistInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            browseArtistInfo();
        }
    };

    private final View.OnClickListener buttonAlbumInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            browseAlbumInfo();
        }
    };

    private final View.OnClickListener emptyViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleControlBar();
        }
    };

    /**
     * Used instead of item clicks when the control bar auto-closes. A short tap toggles the bar
     * and consumes the event, while larger moves fall through so the list still scrolls.
     */
    private View.OnTouchListener layoutNowplayingTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = (int) event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // With a down at y 300 and an up at 305, the difference of 5 counts as a tap. An
                // up at 340 gives 40, which returns false and leaves it to the list as a scroll.
                if (Math.abs(downY - (int) event.getY()) < 10) {
                    toggleControlBar();
                    return true;
                }
            }

            return false;
        }
    };

    private AdapterView.OnItemClickListener layoutLyricsClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter is asked by row id rather than list position, which is offset by the two
            // header rows.
            int selectedSongTime = lyricsAdapter.getSelectedLyricsTime((int) id);
            // The highlight is updated immediately so the timer does not scroll back before the
            // seek takes effect.
            lyricsAdapter.updateCurrentPosition(selectedSongTime);
            if (selectedSongTime != -1) {
                BrivaLorService.player.seekTo(selectedSongTime);

                // playPause toggles playback, so it is called only when the status is not 1, to
                // start playback without pausing it.
                if (BrivaLorService.player.getPlayStatus() != 1) {
                    BrivaLorService.player.playPause();
                }
            }
        }
    };

    /**
     * Posted by toggleControlBar 10 seconds after the bar is shown; it runs the same slide-down as
     * a manual hide.
     */
    private Runnable autoCloseControlBarRunnable = new Runnable() {
        @Override
        public void run() {
            layoutControlBar.startAnimation(slideDownAnimation);
        }
    };

    private Animation.AnimationListener slideDownAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removing the callback here stops an earlier auto-close from sliding a bar that is
            // already hidden or that was shown again later.
            layoutControlBar.setVisibility(View.GONE);
            handler.removeCallbacks(autoCloseControlBarRunnable);
        }
    };
}
