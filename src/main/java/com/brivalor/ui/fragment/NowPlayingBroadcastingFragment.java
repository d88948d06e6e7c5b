/*
 * Drives the now-playing screen used while the user can broadcast their playback to followers.
 * Player controls, an album-cover pager and a broadcast bar all read and write the shared state in
 * BrivaLorService. Two player listeners and one follow-me listener push changes back into the
 * views. The pager list is built from the active track list, padded with blank albums in repeat
 * mode 0, and every page index is mapped back to a track index through that same padding. Swiping
 * to a cover selects that track after a short delay. The tap game is reached through the options
 * menu after a MyBox registration check.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.controller.HTCLyricsController;
import com.brivalor.library.listener.FollowMeListener;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.network.api.mybox.MyBoxUserInfoAPI;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.InfiniteViewPager;
import com.brivalor.toolkit.ui.OnInfiniteViewPagerPageChangeListener;
import com.brivalor.ui.activity.ChatRoomActivity;
import com.brivalor.ui.activity.FragmentContentActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.tapgame.CreateGameActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKToast;
import com.brivalor.ui.customUI.NowPlayingFragmentBase;
import com.brivalor.ui.listview.adapter.AlbumCoverGalleryAdapter;
import com.brivalor.ui.tapgame.KKTapGame;
import com.brivalor.library.utils.BitmapUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class NowPlayingBroadcastingFragment extends NowPlayingFragmentBase {
	private ImageView viewBroadcastSwitch;
	private ImageView viewBroadcastStatus;
	private Button buttonFollowerCount;
	private boolean broadcastingFlag;
	private ImageButton buttonFollower;
	private ImageButton buttonPlayPause;
	private ImageButton buttonRandom;
	private ImageButton buttonRepeat;
	private LinearLayout buttonBroadcastSwitch;
	private LinearLayout layoutDjBar;
	private InfiniteViewPager pagerAlbumCover;
	private AlbumCoverGalleryAdapter pagerAdapter;
	private MenuItem tapGameMenu;
	private MenuItem htcLyricsMenu;
	private boolean showTapGameMenu = true;
	/**
	 * Runs playTrackRunnable on the main thread so that rapid page changes can be cancelled and
	 * rescheduled.
	 */
	private Handler handler = new Handler();
	private MyBoxUserInfoAPI checkMyBoxRegisteredAPI;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This listener stays attached from onCreate to onDestroy, unlike mediaPlayerListener, so
		// it can close the activity even while the fragment is paused.
		BrivaLorService.player.attachListener(mediaPlayerBackgroundListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BrivaLorService.player.detachListener(mediaPlayerBackgroundListener);
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshButtonRandom();
		refreshButtonRepeat();
		refreshPagerAdapter();
		refreshBroadcastStatus();
		// Clears the follower count until followMeListener reports a fresh value.
		refreshFollowerCount(0);
		// The user info is fetched only for a user whose msno is set and whose loginStatus is
		// non-zero. Both API outcomes end in loadPeopleIcon. myBoxUserInfoAPI is created in
		// onCreateView, which runs before onResume.
		if ((BrivaLorService.user.msno != -1) && (BrivaLorService.user.loginStatus != 0)) {
			myBoxUserInfoAPI.start(BrivaLorService.user.msno);
		} else {
			loadPeopleIcon();
		}
		
		// These listeners are attached only while the fragment is resumed, so the views are not
		// touched while it is hidden.
		BrivaLorService.followMeController.attachFollowMeListener(followMeListener);
		BrivaLorService.player.attachListener(mediaPlayerListener);
	}

	@Override
	protected void refreshAlbumLyricsUI() {
		super.refreshAlbumLyricsUI();
		// Covers and DJ bar show when both panes are shown or lyrics are off. Otherwise the pager
		// becomes INVISIBLE and keeps its space, while the DJ bar becomes GONE and collapses.
		if (showBothCoverLyrics || (!BrivaLorService.preference.isShowingLyrics())) {
			pagerAlbumCover.setVisibility(View.VISIBLE);
			layoutDjBar.setVisibility(View.VISIBLE);
		} else {
			pagerAlbumCover.setVisibility(View.INVISIBLE);
			layoutDjBar.setVisibility(View.GONE);
		}
		refreshHtcLyricMenu();
	}

	private void refreshHtcLyricMenu() {
		// Layout refreshes can run before onCreateOptionsMenu has set this item.
		// onCreateOptionsMenu calls this method again once the item exists.
		if (htcLyricsMenu == null) {
			return;
		}
		
		if (HTCLyricsController.isEnabled && (showBothCoverLyrics || (BrivaLorService.preference.isShowingLyrics()))) {
			htcLyricsMenu.setVisible(true);
		} else {
			htcLyricsMenu.setVisible(false);
		}
	}

	@Override
	public void onPause() {
		// Detached before super.onPause so that no player or follow-me callback reaches the views
		// during teardown.
		BrivaLorService.player.detachListener(mediaPlayerListener);
		BrivaLorService.followMeController.detachFollowMeListener(followMeListener);

		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// forceNormalLayout takes priority. The small layout is used only in portrait when
		// needAutoCloseControlBar is set, and every other case gets the default layout.
		if (forceNormalLayout) {
			view = inflater.inflate(R.layout.fragment_nowplaying_broadcasting_normal, container, false);
		} else {
			if ((needAutoCloseControlBar) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
				view = inflater.inflate(R.layout.fragment_nowplaying_broadcasting_small, container, false);
			} else {
				view = inflater.inflate(R.layout.fragment_nowplaying_broadcasting, container, false);
			}
		}

		buttonChatClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getKKActivity(), ChatRoomActivity.class);
				intent.putExtra("avatar_url", BrivaLorService.user.avatarUrl);
				startActivity(intent);
			}
		};

		/* init views */
		initView(view, false, true);
		myBoxUserInfoAPI = new MyBoxUserInfoAPI(getKKActivity());
		myBoxUserInfoAPI.setAPIListener(myBoxUserInfoAPIListener);
		myBoxUserInfoAPI.setResponseSilent(true);
		
		layoutDjBar = (LinearLayout) view.findViewById(R.id.layout_dj_bar);
		buttonFollower = (ImageButton) view.findViewById(R.id.button_player_dj_follower);
		buttonFollower.setOnClickListener(buttonFollowerClickListener);
		buttonFollowerCount = (Button) view.findViewById(R.id.button_player_dj_follower_count);
		buttonFollowerCount.setOnClickListener(buttonFollowerClickListener);
		viewBroadcastSwitch = (ImageView) view.findViewById(R.id.view_broadcast_switch);
		viewBroadcastStatus = (ImageView) view.findViewById(R.id.view_broadcast_status);
		buttonBroadcastSwitch = (LinearLayout) view.findViewById(R.id.button_broadcast_switch);
		buttonBroadcastSwitch.setOnClickListener(buttonBroadcastSwitchClickListener);
		buttonPeopleIcon.setOnClickListener(buttonPeopleIconClickListener);
		buttonPlayPause = (ImageButton) view.findViewById(R.id.button_play_pause);
		buttonPlayPause.setOnClickListener(buttonPlayPauseClickListener);
		ImageButton buttonPrev = (ImageButton) view.findViewById(R.id.button_prev);
		buttonPrev.setOnClickListener(buttonPrevClickListener);
		ImageButton buttonNext = (ImageButton) view.findViewById(R.id.button_next);
		buttonNext.setOnClickListener(buttonNextClickListener);
		buttonRandom = (ImageButton) view.findViewById(R.id.button_random);
		buttonRandom.setOnClickListener(buttonRandomClickListener);
		buttonRepeat = (ImageButton) view.findViewById(R.id.button_repeat);
		buttonRepeat.setOnClickListener(buttonRepeatClickListener);
		pagerAlbumCover = (InfiniteViewPager) view.findViewById(R.id.pager_album_cover);
		pagerAlbumCover.setOnPageChangeListener(new OnInfiniteViewPagerPageChangeListener() {
			@Override
			public void onPageScrollLeft() {}

			@Override
			public void onPageScrollRight() {}

			@Override
			public void onLoopPageSelected(int position) {
				// Debounce: each new selection cancels the pending switch and restarts the 1500 ms
				// timer. Flicking through five covers quickly therefore switches tracks once, to
				// the last cover reached.
				handler.removeCallbacks(playTrackRunnable);

				ArrayList<Track> list;
				Track track;
				if (BrivaLorService.player.isRandomMode()) {
					list = BrivaLorService.player.getRandomTrackList();
				} else {
					list = BrivaLorService.player.getCurrentTrackList();
				}

				// The page-to-track mapping must match refreshPagerAdapter. Mode 1 pages map
				// directly. In mode 0, page 0 and page size+1 are blank padding, so page p maps to
				// track p-1. With 3 tracks there are 5 pages, and page 2 is track 1. Any other
				// mode shows only the current track.
				if (BrivaLorService.player.getRepeatMode() == 1) {
					track = list.get(pagerAlbumCover.getCurrentItem());
				} else if (BrivaLorService.player.getRepeatMode() == 0) {
					if ((pagerAlbumCover.getCurrentItem() == 0) || (pagerAlbumCover.getCurrentItem() == list.size() + 1)) {
						track = new Track();
					} else {
						track = list.get(pagerAlbumCover.getCurrentItem() - 1);
					}
				} else {
					track = BrivaLorService.player.getCurrentTrack();
				}

				// Only the title and subtitle change now; playback changes later, in
				// playTrackRunnable.
				getKKActivity().getSupportActionBar().setTitle(track.name);
				getKKActivity().getSupportActionBar().setSubtitle(track.album.artist.name);

				handler.postDelayed(playTrackRunnable, 1500);
			}
		});
		// The pager swipes normally, and this listener also detects taps on it.
		pagerAlbumCover.setOnTouchListener(layoutNowplayingTouchListener);

		DisplayMetrics dm = new DisplayMetrics();
		getKKActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;

		// The tap game menu requires permission 4 and a screen larger than 480x320 in the current
		// orientation. The comparisons are strict. A 720x1280 portrait screen passes (1280 > 480
		// and 720 > 320), but a landscape screen of exactly 480x320 fails.
		showTapGameMenu = BrivaLorService.permissionManager.checkSilently(4, null)
				&& (
					((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) && (h > 320) && (w > 480))
					||
					((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && (h > 480) && (w > 320))
				);

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_nowplaying_broadcasting, menu);
		htcLyricsMenu = menu.findItem(R.id.htc_lyrics_menu);
		tapGameMenu = menu.findItem(R.id.tapgame_menu);
		// Runs right after the items are looked up, so each refresh sees non-null items.
		refreshKKTapGameMenu();
		super.onCreateOptionsMenu(menu, inflater);
		refreshHtcLyricMenu();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.tapgame_menu) {
			createTapGame();
		} else if (item.getItemId() == R.id.htc_lyrics_menu) {
			// The checks run in order and the first match wins: loading mode 2 gets the
			// trial-membership notice, then any play status other than 1 gets the not-playing
			// notice. Only past both checks are lyrics launched.
			if (BrivaLorService.player.getLoadingMode() == 2) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_htc_lyrics_trial_membership, null, null));
			} else if (BrivaLorService.player.getPlayStatus() != 1) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_htc_lyrics_not_playing, null, null));
			} else {
				if (BrivaLorService.preference.isFirstTimeUseHTCLyrics()) {
					// The welcome notice is queued and the first-use flag cleared, but the lyrics
					// activity is still started below.
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_htc_lyrics_welcome, null, null));
					BrivaLorService.preference.setUsedHTCLyrics();
				}
				
				Intent htcLyricIntent;
				// A newer package is opened through an implicit action with the default category.
				// Otherwise an explicit component is started, with
				// FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
				if (HTCLyricsController.hasNewPackage) {
					htcLyricIntent = new Intent("com.htc.music.umc.PLAYBACK_VIEWER");
					htcLyricIntent.addCategory(Intent.CATEGORY_DEFAULT);
				} else {
					htcLyricIntent = new Intent(Intent.ACTION_MAIN);
					htcLyricIntent.setClassName("com.htc.musicvis", "com.htc.musicvis.MainActivity_BrivaLor");
					htcLyricIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				}
				startActivity(htcLyricIntent);
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void refreshFollowerCount(int count) {
		// Zero or negative counts blank the label and disable both follower buttons, so the
		// follower list cannot be opened.
		if (count > 0) {
			buttonFollowerCount.setText(String.valueOf(count));
			buttonFollower.setEnabled(true);
			buttonFollowerCount.setEnabled(true);
		} else {
			buttonFollowerCount.setText("");
			buttonFollower.setEnabled(false);
			buttonFollowerCount.setEnabled(false);
		}
	}

	private void refreshBroadcastStatus() {
		// Keeps broadcastingFlag in step with the controller. Follow-me mode 1 counts as
		// broadcasting and enables chat.
		if (BrivaLorService.followMeController.getFollowMeMode() == 1) {
			broadcastingFlag = true;
			viewBroadcastSwitch.setImageResource(R.drawable.button_player_dj_bar_broadcast_on);
			viewBroadcastStatus.setImageResource(R.drawable.button_player_dj_bar_broadcast_sign_on);
			buttonChat.setEnabled(true);
			buttonChatCount.setEnabled(true);
		} else {
			broadcastingFlag = false;
			viewBroadcastSwitch.setImageResource(R.drawable.button_player_dj_bar_broadcast_off);
			viewBroadcastStatus.setImageResource(R.drawable.button_player_dj_bar_broadcast_sign_off);
			buttonChat.setEnabled(false);
			buttonChatCount.setEnabled(false);
		}
	}

	private void refreshButtonRandom() {
		if (BrivaLorService.preference.isRandomMode()) {
			buttonRandom.setImageResource(R.drawable.selector_button_player_random_on);
		} else {
			buttonRandom.setImageResource(R.drawable.selector_button_player_random_off);
		}
	}

	private void refreshButtonRepeat() {
		// Repeat modes outside 0 to 2 leave the current icon unchanged.
		if (BrivaLorService.player.getRepeatMode() == 0) {
			buttonRepeat.setImageResource(R.drawable.selector_button_player_repeat_off);
		} else if (BrivaLorService.player.getRepeatMode() == 1) {
			buttonRepeat.setImageResource(R.drawable.selector_button_player_repeat_on);
		} else if (BrivaLorService.player.getRepeatMode() == 2) {
			buttonRepeat.setImageResource(R.drawable.selector_button_player_repeat_single);
		}

		if (BrivaLorService.player.getPlayStatus() == 0) {}
	}

	private void refreshPagerAdapter() {
		// A new adapter is built on every call because list length and padding depend on play
		// status, repeat mode and random mode.
		ArrayList<Album> list = new ArrayList<Album>();
		// Play status 0 shows a single blank album. In this branch, as in the repeat-mode-2
		// branch, no scroll is needed.
		if (BrivaLorService.player.getPlayStatus() == 0) {
			list.add(new Album());
			pagerAdapter = new AlbumCoverGalleryAdapter(getKKActivity(), list, false);
			pagerAlbumCover.setAdapter(pagerAdapter);
		} else if (BrivaLorService.player.getRepeatMode() == 2) {
			list.add(BrivaLorService.player.getCurrentTrack().album);
			pagerAdapter = new AlbumCoverGalleryAdapter(getKKActivity(), list, true);
			pagerAlbumCover.setAdapter(pagerAdapter);
		} else {
			ArrayList<Track> trackList;
			if (BrivaLorService.player.isRandomMode()) {
				trackList = BrivaLorService.player.getRandomTrackList();
			} else {
				trackList = BrivaLorService.player.getCurrentTrackList();
			}

			for (Track t : trackList) {
				list.add(t.album);
			}

			if (BrivaLorService.player.getRepeatMode() == 1) {
				pagerAdapter = new AlbumCoverGalleryAdapter(getKKActivity(), list, true);
			} else {
				// Blank albums at both ends give mode 0 its edge pages. Three tracks therefore
				// become five pages, and the real covers sit at pages 1 to 3.
				list.add(0, new Album());
				list.add(new Album());
				pagerAdapter = new AlbumCoverGalleryAdapter(getKKActivity(), list, false);
			}

			pagerAlbumCover.setAdapter(pagerAdapter);

			// Must run after setAdapter, or the position would be applied to the old adapter.
			scrollToCurrentAlbumCover();
		}
	}

	private void scrollToCurrentAlbumCover() {
		if (BrivaLorService.player.getRepeatMode() == 2) {
			pagerAlbumCover.setCurrentItem(0, false);
		} else {
			int index;
			// Reads random mode from the preference, while refreshPagerAdapter reads it from the
			// player.
			if (BrivaLorService.preference.isRandomMode()) {
				index = BrivaLorService.player.getCurrentRandomIndex();
			} else {
				index = BrivaLorService.player.getCurrentTrackIndex();
			}

			// Skips the leading blank page. Current track index 2 becomes pager item 3.
			if (BrivaLorService.player.getRepeatMode() == 0) {
				index++;
			}

			pagerAlbumCover.setCurrentItem(index, false);
		}
	}

	private void createTapGame() {
		// The analytics records are sent on every attempt, including those stopped below.
		BrivaLorService.flurryController.sendSongRecord("tapgame_song", BrivaLorService.player.getCurrentTrack());
		BrivaLorService.flurryController.sendClickRecord("tapgame_click");

		if (BrivaLorService.followMeController.getFollowMeMode() == 1) {
			KKToast.show(getKKActivity(), R.string.tapgame_follow_disable, Toast.LENGTH_SHORT);
		} else {
			// The registration check is asynchronous. On success,
			// checkTapGameMyBoxRegisteredListener sets hasRegisteredMyBox and calls this method
			// again, which then passes this branch. Cancelling the progress dialog cancels the
			// request.
			if (!BrivaLorService.user.hasRegisteredMyBox) {
				DialogNotification dialogNotification = new DialogNotification(R.id.notification_progressing_loading, null, new DialogNotificationPostExecutionListener() {
					@Override
					public void onCancel() {
						checkMyBoxRegisteredAPI.cancel();
					}
				});
				dialogNotification.setProgressingType();
				BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);

				checkMyBoxRegisteredAPI = new MyBoxUserInfoAPI(getKKActivity());
				checkMyBoxRegisteredAPI.setAPIListener(checkTapGameMyBoxRegisteredListener);
				checkMyBoxRegisteredAPI.start(BrivaLorService.user.msno);
				// the game is started again once the registration check succeeds
				return;
			}

			// The game reads its track from the static fields of KKTapGame. This screen is
			// finished after the game activity starts.
			BrivaLorService.player.pause();
			KKTapGame.currentTrack = BrivaLorService.player.getCurrentTrack();
			KKTapGame.currentGameSet = null;
			startActivity(new Intent(getKKActivity(), CreateGameActivity.class));
			getKKActivity().finish();
		}
	}

	public void refreshKKTapGameMenu() {
		if (tapGameMenu != null) {
			// Shown only when the screen and permission allow it and the track has a tap game
			// level above 0. Enabled only when the loading status is 3.
			tapGameMenu.setVisible(showTapGameMenu && (KKTapGame.level > 0));
			if ((BrivaLorService.player != null) && (BrivaLorService.player.getLoadingStatus() == 3)) {
				tapGameMenu.setEnabled(true);
			} else {
				tapGameMenu.setEnabled(false);
			}
		}
	}

	@Override
	protected void resetNowPlaying() {
		super.resetNowPlaying();
		if (BrivaLorService.followMeController.getFollowMeMode() == 1) {
			// While broadcasting, the title shows the idling text instead of staying blank.
			getKKActivity().getSupportActionBar().setTitle(getString(R.string.idling));
		} else {
			getKKActivity().getSupportActionBar().setTitle("");
		}
		// Resets the level so the tap game menu hides until onTapGameLevelUpdate reports a new
		// one.
		KKTapGame.level = 0;
		refreshKKTapGameMenu();
	}

	private View.OnClickListener buttonFollowerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Checks the controller again, because the button state can lag behind the live count.
			if (BrivaLorService.followMeController.getFollowerCount() > 0) {
				Intent intent = new Intent(getKKActivity(), FragmentContentActivity.class);
				Bundle arguments = new Bundle();
				arguments.putInt("msno", BrivaLorService.user.msno);
				arguments.putString("title", getString(R.string.listeners_title));
				intent.putExtra("fragment_arguments", arguments);
				intent.putExtra("fragment_name", MyBoxUserListFragment.class.getName());
				startActivity(intent);
			}
		}
	};
	
	private View.OnClickListener buttonBroadcastSwitchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Switching off updates the UI first, then stops broadcasting. stopBroadCasting
			// receives null.
			if (broadcastingFlag) {
				viewBroadcastSwitch.setImageResource(R.drawable.button_player_dj_bar_broadcast_off);
				viewBroadcastStatus.setImageResource(R.drawable.button_player_dj_bar_broadcast_sign_off);
				buttonChat.setEnabled(false);
				buttonChatCount.setEnabled(false);
				refreshFollowerCount(0);
				broadcastingFlag = false;
				BrivaLorService.followMeController.stopBroadCasting(null);
			} else {
				// Switching on goes through permission check 3. The first runnable turns
				// broadcasting on. The second asks the user to log in, and after login it clicks
				// the switch again. Because the flag is still false, that click repeats the whole
				// permission check.
				BrivaLorService.permissionManager.check(3, new Runnable() {
					@Override
					public void run() {
						viewBroadcastSwitch.setImageResource(R.drawable.button_player_dj_bar_broadcast_on);
						viewBroadcastStatus.setImageResource(R.drawable.button_player_dj_bar_broadcast_sign_on);
						buttonChat.setEnabled(true);
						buttonChatCount.setEnabled(true);
						KKToast.show(getKKActivity(), R.string.on_air, Toast.LENGTH_SHORT);

						broadcastingFlag = true;
						BrivaLorService.followMeController.startBroadCasting();
					}
				}, new Runnable() {
					@Override
					public void run() {
						((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(new Runnable() {
							@Override
							public void run() {
								buttonBroadcastSwitch.performClick();
							}
						});
					}
				});
			}
		}
	};

	private View.OnClickListener buttonPlayPauseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			BrivaLorService.player.playPause();
		}
	};
	
	private View.OnClickListener buttonPrevClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			BrivaLorService.player.playPrev();
		}
	};

	private View.OnClickListener buttonNextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			BrivaLorService.player.playNext();
		}
	};

	private View.OnClickListener buttonRandomClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The new value is the opposite of the stored preference. The pager is rebuilt because
			// the random list orders covers differently.
			boolean isRandom = !BrivaLorService.preference.isRandomMode();
			BrivaLorService.player.setRandomMode(isRandom);
			refreshButtonRandom();
			refreshPagerAdapter();
		}
	};

	private View.OnClickListener buttonRepeatClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int repeatMode = BrivaLorService.player.getRepeatMode();
			// Cycles through 0, 1, 2 and back to 0, so mode 2 becomes 3 and wraps to 0. The pager
			// is rebuilt because padding and page count depend on the mode.
			repeatMode++;
			if (repeatMode > 2) {
				repeatMode = 0;
			}
			BrivaLorService.player.setRepeatMode(repeatMode);
			refreshButtonRepeat();
			refreshPagerAdapter();
		}
	};
	
	private View.OnClickListener buttonPeopleIconClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens MainActivity with sub-fragment type 2 and nested type 3, then finishes this
			// screen.
			Intent intent = new Intent(getKKActivity(), MainActivity.class);
			Bundle subFragmentArguments = new Bundle();
			subFragmentArguments.putInt("sub_fragment_type", 3);
			intent.putExtra("sub_fragment_type", 2);
			intent.putExtra("sub_fragment_arguments", subFragmentArguments);
			startActivity(intent);
			getKKActivity().finish();
		}
	};

	private View.OnTouchListener layoutNowplayingTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A press and release less than 10 px apart horizontally counts as a tap. Down at x
			// 100 and up at 106 is a tap; up at 140 is a swipe and is ignored here.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = (int) event.getX();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (Math.abs(downX - (int) event.getX()) < 10) {
					if (buttonInfo != null) {
						buttonInfo.performClick();
					}
					toggleControlBar();
				}
			}
			// Returning false leaves the event unconsumed, so the pager still receives it and can
			// swipe.
			return false;
		}
	};

	private KKAPIListener myBoxUserInfoAPIListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			// The icon loads whether or not the user info request succeeds.
			loadPeopleIcon();
		}

		@Override
		public void onAPIError(int errorCode) {
			loadPeopleIcon();
		}
	};

	private KKAPIListener checkTapGameMyBoxRegisteredListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			BrivaLorService.user.hasRegisteredMyBox = true;
			BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
			createTapGame();
		}

		@Override
		public void onAPIError(int errorCode) {
			// The loading dialog is always dismissed. Only error -204 adds the registration-needed
			// notice, and any other error just ends the attempt.
			BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
			if (errorCode == -204) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_need_to_register_mybox, null, null));
			}
		}
	};

	private FollowMeListener followMeListener = new FollowMeListener() {
		@Override
		public void onFollowerCountUpdate(int count) {
			refreshFollowerCount(count);
		}
		
		@Override
		public void onStartBroadCasting() {
			refreshBroadcastStatus();
		}

		@Override
		public void onStopBroadCasting() {
			refreshBroadcastStatus();
			refreshFollowerCount(0);
			// After broadcasting stops, the screen closes if play status is 0, because
			// mediaPlayerBackgroundListener does not close the screen at status 0 while
			// broadcasting.
			if (BrivaLorService.player.getPlayStatus() == 0) {
				getKKActivity().finish();
			}
		}
	};
	
	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
		@Override
		public void onPlayStatusChanged(int playStatus) {
			if (playStatus == 1) {
				buttonPlayPause.setImageResource(R.drawable.selector_button_player_pause);
			} else {
				buttonPlayPause.setImageResource(R.drawable.selector_button_player_play);
			}

			// At status 0 the pager is rebuilt down to its single blank album.
			if (playStatus == 0) {
				refreshPagerAdapter();
			}
		}

		@Override
		public void onLoadingStatusChanged(int loadingStatus) {
			// Loading status 1 moves the pager to the new current track. Status 3 re-enables the
			// tap game menu.
			if (loadingStatus == 1) {
				scrollToCurrentAlbumCover();
				refreshKKTapGameMenu();
			} else if (loadingStatus == 3) {
				refreshKKTapGameMenu();
			}
		}
		
		@Override
		public void onTapGameLevelUpdate(Track track) {
			// Stored statically so refreshKKTapGameMenu and the game share the same level.
			KKTapGame.level = track.tapgameLevel;
			refreshKKTapGameMenu();
		}
	};

	private final BrivaLorMediaPlayerListener mediaPlayerBackgroundListener = new BrivaLorMediaPlayerListener() {
		@Override
		public void onPlayStatusChanged(int playStatus) {
			// Closes the screen when play status becomes 0, but not while broadcasting. In that
			// case onStopBroadCasting closes it later.
			if ((playStatus == 0) && (BrivaLorService.followMeController.getFollowMeMode() != 1)) {
				getKKActivity().finish();
			}
		}
	};

	/**
	 * Set on ACTION_DOWN and read on ACTION_UP by layoutNowplayingTouchListener.
	 */
	private int downX;

	private Runnable playTrackRunnable = new Runnable() {
		@Override
		public void run() {
			// Undoes the padding added in refreshPagerAdapter. In mode 0 pager item 3 is track 2,
			// while other modes use the item as is. Random mode indexes into the randomized list.
			if (BrivaLorService.player.getRepeatMode() == 0) {
				if (BrivaLorService.player.isRandomMode()) {
					BrivaLorService.player.switchToRandomizedIndex(pagerAlbumCover.getCurrentItem() - 1);
				} else {
					BrivaLorService.player.switchToIndex(pagerAlbumCover.getCurrentItem() - 1);
				}
			} else {
				if (BrivaLorService.player.isRandomMode()) {
					BrivaLorService.player.switchToRandomizedIndex(pagerAlbumCover.getCurrentItem());
				} else {
					BrivaLorService.player.switchToIndex(pagerAlbumCover.getCurrentItem());
				}
			}
		}
	};
	
	private void loadPeopleIcon() {
		// Does nothing when the avatar URL is empty.
		if (!TextUtils.isEmpty(BrivaLorService.user.avatarUrl)) {
			// A circular default icon is shown at once as a placeholder. The decoded resource
			// bitmap is then recycled.
			Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_people_small);
			buttonPeopleIcon.setImageBitmap(BitmapUtils.createCircularBitmap(defaultBitmap));
			defaultBitmap.recycle();
			// The avatar loads asynchronously and replaces the placeholder with its circular copy.
			// The received bitmap is recycled afterwards.
			imageManager.loadBitmap(new KKImageListener() {
				@Override
				public void onReceiveBitmap(Bitmap bitmap) {
					buttonPeopleIcon.setImageBitmap(BitmapUtils.createCircularBitmap(bitmap));
					KKImageManager.autoRecycleViewSourceBitmap(buttonPeopleIcon);
					bitmap.recycle();
				}
			}, BrivaLorService.user.avatarUrl, null);
		}	
	}
}
