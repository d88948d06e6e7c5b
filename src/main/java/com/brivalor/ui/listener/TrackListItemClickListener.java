package com.brivalor.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Track;
import com.brivalor.ui.activity.NowPlayingActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/**
 * Plays a tapped track, either the whole list from that index or the track alone, then opens
 * NowPlayingActivity.
 */
public class TrackListItemClickListener implements AdapterView.OnItemClickListener {

	private BrivaLorActivity activity;
	private ArrayList<Track> trackList = new ArrayList<Track>();
	/**
	 * Both stay -1 when the three-argument constructor is used.
	 */
	private int playlistType = -1;
	private int playlistParameter = -1;
	private boolean playAllTracks;

	/**
	 * Create {@code TrackListItemClickListener} for all tracks.
	 * 
	 * @param activity
	 *            the activity to show dialog.
	 * @param trackList
	 *            the track list to play.
	 * @param playAllTracks
	 *            play the whole list or not.
	 */
	public TrackListItemClickListener(BrivaLorActivity activity, ArrayList<Track> trackList, boolean playAllTracks) {

		this.activity = activity;
		this.trackList = trackList;
		this.playAllTracks = playAllTracks;
	}

	/**
	 * Create {@code TrackListItemClickListener} for all tracks with playing
	 * information.
	 * 
	 * @param activity
	 *            the activity to show dialog.
	 * @param trackList
	 *            the track list to play.
	 * @param playAllTracks
	 *            play the whole list or not.
	 * @param playlistType
	 *            each type of playlist.
	 * @param playlistParameter
	 *            each parameter corresponds to the type.
	 */
	public TrackListItemClickListener(BrivaLorActivity activity, ArrayList<Track> trackList, boolean playAllTracks, int playlistType,
			int playlistParameter) {

		this.activity = activity;
		this.trackList = trackList;
		this.playAllTracks = playAllTracks;
		this.playlistType = playlistType;
		this.playlistParameter = playlistParameter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		if (id != -1) {
			// The row id, not the position, is used as the index into trackList, so adapter ids
			// must be indexes into that list.
			tryPlaySong((int) id);
		}
	}

	private void tryPlaySong(final int position) {

		// In follow-me mode 2, confirming the dialog unfollows and then re-runs every check for
		// the same index.
		if (BrivaLorService.followMeController.getFollowMeMode() == 2) {

			DialogNotification notification = new DialogNotification(R.id.notification_stop_follow_to_continue, null,
					new DialogNotificationPostExecutionListener() {

						@Override
						public void onNotificationExecuted(Bundle extra) {

							BrivaLorService.followMeController.unfollow();
							tryPlaySong(position);
						}
					});
			BrivaLorService.dialogNotificationManager.addNotification(notification);

		} else if (trackList.get(position).status == 0) {

			// A track with status 0 is never played; only this notification is shown.
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
					R.id.notification_hd_track, null, null));

		} else if (trackList.get(position).status != 3
				&& BrivaLorService.user.loginStatus == 0) {

			// This is reached only for tracks not in status 3 while loginStatus is 0. Playback
			// stops first, and the song plays only if the login dialog calls back.
			BrivaLorService.player.stop();

			Runnable playSong = new Runnable() {

				@Override
				public void run() {
					playSong(position);
				}
			};

			activity.showNeedLoginDialog(playSong);

		} else {

			playSong(position);
		}
	}

	private void playSong(final int position) {

		if (playAllTracks) {
			// If this list is current and the same index is playing, playback is left alone and
			// only NowPlayingActivity opens.
			if (BrivaLorService.player.isCurrentPlayingList(playlistType, playlistParameter, trackList)
					&& position == BrivaLorService.player.getCurrentTrackIndex()) {
				// The selected track is already the current one of this list.
			} else {
				BrivaLorService.player.setTrackList(trackList, playlistType, playlistParameter);
				BrivaLorService.player.playAtIndex(position);
			}
		} else {
			// The single track is played as a one-item list with type and parameter -1, so index 0
			// is always valid.
			ArrayList<Track> currentTrackList = new ArrayList<Track>();
			currentTrackList.add(trackList.get(position));
			BrivaLorService.player.setTrackList(currentTrackList, -1, -1);
			BrivaLorService.player.playAtIndex(0);
		}
		// This runs on every path through playSong, including when nothing new was started.
		Intent intent = new Intent(activity, NowPlayingActivity.class);
		activity.startActivity(intent);
	}
}
