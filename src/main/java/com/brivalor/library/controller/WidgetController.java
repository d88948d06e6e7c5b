/*
 * Links broadcast senders, such as the notification buttons, to the player. The receiver turns
 * REQUEST_* actions into player calls, and the player listener re-broadcasts loading, play, track,
 * random and repeat changes with their values as extras. Action holds the shared action strings,
 * which MediaNotificationController also uses for its buttons. The constructor registers both ends
 * and finalize removes them.
 */
package com.brivalor.library.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.object.Track;

public class WidgetController {
	/**
	 * Senders and receivers match only through these strings, so a changed value must be the same
	 * on both sides.
	 */
	public static class Action {
		public static final String LOADING_STATUS_CHANGED = "com.brivalor.widget.loading_status_changed";
		public static final String PLAY_STATUS_CHANGED = "com.brivalor.widget.play_status_changed";
		public static final String TRACK_INFO_CHANGED = "com.brivalor.widget.track_info_changed";
		public static final String RANDOM_MODE_CHANGED = "com.brivalor.widget.random_mode_changed";
		public static final String REPEAT_MODE_CHANGED = "com.brivalor.widget.repeat_mode_changed";
		public static final String REQUEST_UPDATE = "com.brivalor.widget.update";
		public static final String REQUEST_REPEAT_MODE_UPDATE = "com.brivalor.widget.repeat_mode_update";
		public static final String REQUEST_RANDOM_MODE_UPDATE = "com.brivalor.widget.random_mode_update";
		public static final String REQUEST_PLAY_PAUSE = "com.brivalor.widget.play_pause";
		public static final String REQUEST_PREV = "com.brivalor.widget.prev";
		public static final String REQUEST_NEXT = "com.brivalor.widget.next";
		public static final String REQUEST_CLOSE = "com.brivalor.widget.close";
	}
	
	private final Context context;
		
	private final BroadcastReceiver intentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action == null)
				return;
			
			// Detaching and then attaching re-registers the listener; the action then falls
			// through the checks below without matching any of them.
			if(action.equals(WidgetController.Action.REQUEST_UPDATE)) {
				BrivaLorService.player.detachListener(mediaPlayerListener);
				BrivaLorService.player.attachListener(mediaPlayerListener);
			}
			// In follow-me mode 2 all player controls are ignored and only REQUEST_CLOSE acts, by
			// unfollowing; in any other mode, close pauses the player.
			if (BrivaLorService.followMeController.getFollowMeMode() != 2) {
				if (action.equals(WidgetController.Action.REQUEST_RANDOM_MODE_UPDATE)) {
					// The toggle reads the stored preference, not a value taken from the player.
					BrivaLorService.player.setRandomMode(!BrivaLorService.preference.isRandomMode());
				} else if (action.equals(WidgetController.Action.REQUEST_REPEAT_MODE_UPDATE)) {
					// Cycles through 0, 1 and 2: from 2 the sum is 3, which is above 2, so it
					// wraps to 0.
					int repeatMode = BrivaLorService.player.getRepeatMode() + 1;
					if (repeatMode > 2) {
						repeatMode = 0;
					}
					BrivaLorService.player.setRepeatMode(repeatMode);
				} else if (action.equals(WidgetController.Action.REQUEST_PLAY_PAUSE)) {
					BrivaLorService.player.playPause();
				} else if (action.equals(WidgetController.Action.REQUEST_PREV)) {
					BrivaLorService.player.playPrev();
				} else if (action.equals(WidgetController.Action.REQUEST_NEXT)) {
					BrivaLorService.player.playNext();
				} else if (action.equals(WidgetController.Action.REQUEST_CLOSE)) {
					BrivaLorService.player.pause();
				}
			} else if (action.equals(WidgetController.Action.REQUEST_CLOSE)) {
				BrivaLorService.followMeController.unfollow();
			}
		}		
	};
	
	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
		@Override
		public void onLoadingStatusChanged(int loadingStatus) {
			// Each callback turns one player event into a broadcast, with an extra whose key names
			// the value, e.g. play_status.
			Intent intent = new Intent(WidgetController.Action.LOADING_STATUS_CHANGED);
			intent.putExtra("loading_status", loadingStatus);
			context.sendBroadcast(intent);		
		}
		
		@Override
		public void onPlayStatusChanged(int status) {
			Intent intent = new Intent(WidgetController.Action.PLAY_STATUS_CHANGED);
			intent.putExtra("play_status", status);
			context.sendBroadcast(intent);		
		}
		
		@Override
		public void onTrackInfoUpdated(Track track) {
			Intent intent = new Intent(WidgetController.Action.TRACK_INFO_CHANGED);
			// Track changes carry the album id and the names, so receivers can show the track
			// without asking the player.
			intent.putExtra("album_id", track.album.id);
			intent.putExtra("album_name", track.album.name);
			intent.putExtra("track_name", track.name);
			intent.putExtra("artist_name", track.album.artist.name);
			context.sendBroadcast(intent);
		}
		
		@Override
		public void onRandomModeChanged(boolean isRandomMode) {
			Intent intent = new Intent(WidgetController.Action.RANDOM_MODE_CHANGED);
			intent.putExtra("random_mode", isRandomMode);
			context.sendBroadcast(intent);		
		}
		
		@Override
		public void onRepeatModeChanged(int repeatMode) {
			Intent intent = new Intent(WidgetController.Action.REPEAT_MODE_CHANGED);
			intent.putExtra("repeat_mode", repeatMode);
			context.sendBroadcast(intent);		
		}
	};

	/**
	 * BrivaLorService.player must exist before construction, because the listener is attached
	 * here.
	 */
	public WidgetController(Context context) {
		this.context = context;
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WidgetController.Action.REQUEST_UPDATE);
		intentFilter.addAction(WidgetController.Action.REQUEST_PLAY_PAUSE);
		intentFilter.addAction(WidgetController.Action.REQUEST_PREV);
		intentFilter.addAction(WidgetController.Action.REQUEST_NEXT);
		intentFilter.addAction(WidgetController.Action.REQUEST_CLOSE);
		intentFilter.addAction(WidgetController.Action.REQUEST_REPEAT_MODE_UPDATE);
		intentFilter.addAction(WidgetController.Action.REQUEST_RANDOM_MODE_UPDATE);
		context.registerReceiver(intentReceiver, intentFilter);
		BrivaLorService.player.attachListener(mediaPlayerListener);
	}
		
	@Override
	public void finalize() {
		if(BrivaLorService.player != null) {
			BrivaLorService.player.detachListener(mediaPlayerListener);
		}
		try {
			context.unregisterReceiver(intentReceiver);
		}
		catch(IllegalArgumentException e) {}
	}
}
