/*
 * Adds a download-all option to track lists. Choosing it runs permission check 5. If the check
 * passes, cacheCheckRunnable either reports that there is no SD card or opens the path selection
 * dialog. That dialog then runs downloadRunnable, which posts a confirmation notification carrying
 * the count of eligible tracks. When that notification executes, the matching tracks are queued,
 * the downloader is resumed and the adapter is refreshed. Subclasses fill tracks and adapter. The
 * player listener is attached only between onResume and onPause.
 */
package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public abstract class KKDownloadTrackListFragment extends BrivaLorListFragment {
	protected ArrayList<Track> tracks;
	protected BaseAdapter adapter;

	private Runnable downloadRunnable = new Runnable() {
		@Override
		public void run() {
			if (tracks != null && !tracks.isEmpty()) {
				final DialogNotificationPostExecutionListener postExecutionListener = new DialogNotificationPostExecutionListener() {
					@Override
					public void onNotificationExecuted(final Bundle extra) {
						// The filter runs again at execution time, so the tracks queued are the
						// ones in the list when the notification executes, not when the count was
						// taken.
						final ArrayList<Track> tracksToDownload = new ArrayList<Track>();
						for (final Track track : tracks) {
							// && binds tighter than ||, so downloadException 3 alone qualifies a
							// track. For example, status 0 with id -1 and exception 3 is queued,
							// while status 1 with id 5 and exception 1 is skipped.
							if (track.status == 1 && track.id > 0 && track.downloadException != 2 && track.downloadException != 1 || track.downloadException == 3) {
								tracksToDownload.add(track);
							}
						}

						BrivaLorService.downloader.addTracks(tracksToDownload);
						BrivaLorService.downloader.resumeDownloader();

						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				};
				// The number shown in the dialog counts status 1 with a positive id, or
				// downloadException 3. Exceptions 1 and 2 are excluded, as when queueing.
				int tracksToDownloadCount = 0;
				for (final Track track : tracks) {
					if (track.status == 1 && track.id > 0 && track.downloadException != 2 && track.downloadException != 1 || track.downloadException == 3) {
						tracksToDownloadCount++;
					}
				}

				// The count is substituted into the alert_download_all format string.
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_download_all, String.format(getString(R.string.alert_download_all), tracksToDownloadCount), postExecutionListener));
			}
		}
	};

	private Runnable cacheCheckRunnable = new Runnable() {
		@Override
		public void run() {
			if (CacheUtils.getSDCacheDir() == null) {
				// This notification carries no message and no listener, so nothing is downloaded
				// on this path.
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_sd_card, null, null));
			} else {
				CacheUtils.showSelectSDcardPathDialog(downloadRunnable);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		BrivaLorService.player.attachListener(mediaPlayerListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		BrivaLorService.player.detachListener(mediaPlayerListener);
	}

	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
		@Override
		public void onLoadingStatusChanged(final int loadingStatus) {
			if (adapter != null && loadingStatus == 1) {
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onPlayStatusChanged(final int playStatus) {
			// The adapter is refreshed on the UI thread, and only when playStatus is 0.
			getKKActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adapter != null && playStatus == 0) {
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean _return = false;

		// Handle item selection
		if (item.getItemId() == R.id.download_all_tracks_menu) {
			// If the permission check fails, the second runnable offers the login dialog, which
			// continues with cacheCheckRunnable.
			BrivaLorService.permissionManager.check(5, cacheCheckRunnable, new Runnable() {
				@Override
				public void run() {
					((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(cacheCheckRunnable);
				}
			});
			_return = true;
		} else {
			_return = super.onOptionsItemSelected(item);
		}
		return _return;
	}
}
