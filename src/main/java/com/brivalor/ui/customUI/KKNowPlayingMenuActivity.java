/*
 * Shows a now-playing menu item that opens NowPlayingActivity. refreshNowPlayingMenuItem
 * recomputes its visibility on every menu preparation, play status change and unfollow, and on
 * setMenuNowPlayingVisible. Both listeners are attached in onServiceStarted and removed in
 * onPause. A follow event opens NowPlayingActivity directly.
 */
package com.brivalor.ui.customUI;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.FollowMeListener;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.tortenia.brivalor.android.R;

/**
 * 具備顯示正在播放選單功能的 BrivaLorActivity
 */
public abstract class KKNowPlayingMenuActivity extends BrivaLorActivity {

	private MenuItem menuNowPlaying;

	private boolean isShowingNowPlayingMenu = true;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Resetting the flag here means a hide through setMenuNowPlayingVisible(false) lasts only
		// until the menu is next prepared.
		isShowingNowPlayingMenu = true;
		refreshNowPlayingMenuItem();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);

		// menuNowPlaying stays null until this runs, and refreshNowPlayingMenuItem does nothing
		// before then.
		menuNowPlaying = menu.findItem(R.id.menu_nowplaying);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean _return = false;

		// Handle item selection
		if (item.getItemId() == R.id.menu_nowplaying) {
			startActivity(new Intent(this, NowPlayingActivity.class));
			_return = true;
		} else {
			_return = super.onOptionsItemSelected(item);
		}
		return _return;
	}

	@Override
	public void onPause() {

		super.onPause();
		// The service objects are checked for null, so pausing before the service has started does
		// not fail.
		if (BrivaLorService.player != null) {
			BrivaLorService.player.detachListener(mediaPlayerListener);
		}
		if (BrivaLorService.followMeController != null) {
			BrivaLorService.followMeController.detachFollowMeListener(followMeListener);
		}

	}

	@Override
	protected void onServiceStarted() {

		BrivaLorService.player.attachListener(mediaPlayerListener);
		BrivaLorService.followMeController.attachFollowMeListener(followMeListener);
	}

	private void refreshNowPlayingMenuItem() {

		if (menuNowPlaying != null && BrivaLorService.followMeController != null) {
			// The item is hidden only when follow mode and play status are both 0. For example,
			// follow mode 1 with the player stopped still shows it, unless the flag is false.
			if (BrivaLorService.followMeController.getFollowMeMode() == 0 && BrivaLorService.player.getPlayStatus() == 0) {
				menuNowPlaying.setVisible(false);
			} else if (!isShowingNowPlayingMenu) {
				menuNowPlaying.setVisible(false);
			} else {
				menuNowPlaying.setVisible(true);
			}
		}
	}

	public void setMenuNowPlayingVisible(boolean visible) {

		isShowingNowPlayingMenu = visible;
		refreshNowPlayingMenuItem();
	}

	private final FollowMeListener followMeListener = new FollowMeListener() {

		@Override
		public void onFollowed() {

			startActivity(new Intent(KKNowPlayingMenuActivity.this, NowPlayingActivity.class));
		}

		@Override
		public void onUnfollowed() {

			refreshNowPlayingMenuItem();
		}
	};

	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {

		@Override
		public void onPlayStatusChanged(int playStatus) {

			// The menu item is changed on the UI thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					refreshNowPlayingMenuItem();
				}
			});
		}
	};

}
