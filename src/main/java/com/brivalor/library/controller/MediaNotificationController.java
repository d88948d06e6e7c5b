/*
 * Keeps one ongoing notification with id 1 in step with the media player. The constructor
 * subscribes to player, follow-me and close events. onTrackInfoUpdated rebuilds the notification
 * for each new track and puts the service in the foreground, and onPlayStatusChanged swaps the
 * play/pause artwork and moves the service in or out of the foreground. On API 11 and above it
 * builds custom RemoteViews, either a follow-me or a normal layout, plus an expanded layout on API
 * 16 and above; below API 11 it uses setLatestEventInfo instead. Album art comes from the cache or
 * from a background fetch, and the single Notification object, currentNotificationType and
 * closedFlag are shared by all callbacks.
 */
package com.brivalor.library.controller;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.listener.FollowMeListener;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.image.KKImageRequest;
import com.tortenia.brivalor.android.R;

public class MediaNotificationController {
	/**
	 * Values for currentNotificationType; the field holds -1 instead until the first track info
	 * arrives.
	 */
	private static class Type {
		public static final int FOLLOW_ME = 0;
		public static final int NORMAL = 1;
	}
	
	private BrivaLorService service;
	private Notification notification;
	private NotificationManager notificationManager;
	private KKImageManager imageManager;
	/**
	 * The Expended views are only built on API 16 and above, and the normal pair is only built
	 * when a track arrives outside follow-me mode 2.
	 */
	private RemoteViews viewNormal, viewFollowMe, viewNormalExpended, viewFollowMeExpended;
	/**
	 * The cover fetch still in progress, kept so it can be cancelled when a newer track arrives.
	 */
	private KKImageRequest imageRequest;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * While this is -1, onPlayStatusChanged returns at once because the notification has no
	 * content yet.
	 */
	private int currentNotificationType = -1;
	/**
	 * Starts true and is set true again by a close request; while it is true, status 2 removes the
	 * notification at once instead of keeping it for 30 seconds.
	 */
	private boolean closedFlag = true;
	
	private final KKImageListener imageListener = new KKImageListener() {
		@Override
		public void onReceiveBitmap(Bitmap bitmap) {
			// The fetched bitmap goes into whatever views the notification holds when the fetch
			// completes, and reposting under id 1 makes the shown notification pick it up.
			notification.contentView.setImageViewBitmap(R.id.view_icon, bitmap);
			if(Build.VERSION.SDK_INT >= 16) {
				notification.bigContentView.setImageViewBitmap(R.id.view_icon, bitmap);
			}
			notificationManager.notify(1, notification);
		}
	};
	
	private Runnable pauseRunnable = new Runnable() {
		@Override
		public void run() {
			// Passing false ends the foreground state but leaves the notification on screen; this
			// runs 30 seconds after status 2 unless it is cancelled first.
			service.stopForeground(false);
		}
	};

	private final BroadcastReceiver intentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// WidgetController's receiver also gets this broadcast and handles the player side.
			// Here the pending timer is cancelled so it cannot fire later, and
			// stopForeground(true) removes the notification.
			if(intent.getAction().equals(WidgetController.Action.REQUEST_CLOSE)) {
				closedFlag = true;
				handler.removeCallbacks(pauseRunnable);
				service.stopForeground(true);
			}
		}		
	};
	
	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
		@Override
		public void onPlayStatusChanged(int status) {
			if(currentNotificationType == -1) {
				return;
			}
			if(status == 1) {
				closedFlag = false;
				refreshPlayPauseButton();
				// Uses the same id 1 as every notify call here, so foreground and plain updates
				// refer to one notification.
				service.startForeground(1, notification);
				handler.removeCallbacks(pauseRunnable);
			}
			else if(status == 2) {
				// Removing first and posting again restarts the 30-second window on each status 2
				// event instead of stacking timers.
				handler.removeCallbacks(pauseRunnable);
				// Below API 11, or after a close request, the notification is dropped immediately
				// instead.
				if(!closedFlag && Build.VERSION.SDK_INT >= 11) {
					refreshPlayPauseButton();
					notificationManager.notify(1, notification);
					
					// 30*1000 ms is 30 s; if status 1 or a new track arrives before then, the
					// timer is cancelled.
					handler.postDelayed(pauseRunnable, 30*1000);
				}
				else {
					service.stopForeground(true);
				}
			}
			else if(status == 0) {
				service.stopForeground(true);
			}
		}
		
		@Override
		public void onTrackInfoUpdated(Track track) {
			if(Build.VERSION.SDK_INT >= 11) {	
				closedFlag = false;
				
				// create custom view
				if(BrivaLorService.followMeController.getFollowMeMode() == 2) {
					// New RemoteViews are built for every track, so actions queued on the previous
					// instance are not carried along.
					viewFollowMe = new RemoteViews(service.getPackageName(), R.layout.layout_notification_follow_me);
					notification.contentView = viewFollowMe;
					
					currentNotificationType = Type.FOLLOW_ME;
					notification.contentView.setTextViewText(R.id.label_title, String.format(service.getString(R.string.listening_with), BrivaLorService.followMeController.getFollowingName()));
					notification.contentView.setTextViewText(com.brivalor.library.R.id.label_description, track.name + " - " + track.album.artist.name);
					
					if(Build.VERSION.SDK_INT >= 16) {
						viewFollowMeExpended = new RemoteViews(service.getPackageName(), R.layout.layout_notification_follow_me_expanded);
						viewFollowMeExpended.setTextViewText(R.id.label_title, String.format(service.getString(R.string.listening_with), BrivaLorService.followMeController.getFollowingName()));
						viewFollowMeExpended.setTextViewText(com.brivalor.library.R.id.label_description, track.name + " - " + track.album.artist.name);
						viewFollowMeExpended.setOnClickPendingIntent(R.id.button_close, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_CLOSE), 0));
						notification.bigContentView = viewFollowMeExpended;
					}
				}
				else {
					viewNormal = new RemoteViews(service.getPackageName(), R.layout.layout_notification);
					// The collapsed buttons use FLAG_CANCEL_CURRENT, so each rebuild replaces the
					// existing broadcast PendingIntent for that action.
					viewNormal.setOnClickPendingIntent(R.id.button_play_pause, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_PLAY_PAUSE), PendingIntent.FLAG_CANCEL_CURRENT));	
					viewNormal.setOnClickPendingIntent(R.id.button_prev, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_PREV), PendingIntent.FLAG_CANCEL_CURRENT));	
					viewNormal.setOnClickPendingIntent(R.id.button_next, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_NEXT), PendingIntent.FLAG_CANCEL_CURRENT));	
					notification.contentView = viewNormal;
					
					currentNotificationType = Type.NORMAL;
					// The collapsed view shows name and artist on one line, e.g. a track Song by
					// Artist gives "Song - Artist"; the expanded view splits them into title and
					// description.
					notification.contentView.setTextViewText(R.id.label_title, track.name + " - " + track.album.artist.name);
					
					if(Build.VERSION.SDK_INT >= 16) {
						viewNormalExpended = new RemoteViews(service.getPackageName(), R.layout.layout_notification_expanded);
						viewNormalExpended.setTextViewText(R.id.label_title, track.name);
						viewNormalExpended.setTextViewText(com.brivalor.library.R.id.label_description, track.album.artist.name);
						viewNormalExpended.setOnClickPendingIntent(R.id.button_play_pause, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_PLAY_PAUSE), 0));
						viewNormalExpended.setOnClickPendingIntent(R.id.button_next, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_NEXT), 0));
						viewNormalExpended.setOnClickPendingIntent(R.id.button_prev, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_PREV), 0));
						viewNormalExpended.setOnClickPendingIntent(R.id.button_close, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_CLOSE), 0));
						notification.bigContentView = viewNormalExpended;
					}
				}
				
				// This is set after either branch, so both collapsed layouts get a close button.
				notification.contentView.setOnClickPendingIntent(R.id.button_close, PendingIntent.getBroadcast(service, 0, new Intent(WidgetController.Action.REQUEST_CLOSE), 0));
				
				// set image
				Bitmap bmp = imageManager.loadCache(BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, (Build.VERSION.SDK_INT >= 16 ? 300 : 80)), CacheUtils.getAlbumCoverPath(track.album.id, Build.VERSION.SDK_INT >= 16));
				// The previous track's fetch is cancelled before a new one can start, so a late
				// bitmap cannot overwrite this track's cover.
				if(imageRequest != null) {
					imageRequest.cancel();
					imageRequest = null;
				}
				if(bmp == null) {
					// On a cache miss the default artwork shows now, and imageListener fills in
					// the fetched cover later.
					notification.contentView.setImageViewResource(R.id.view_icon, R.drawable.icon_default_album_small);
					if(Build.VERSION.SDK_INT >= 16) {
						notification.bigContentView.setImageViewResource(R.id.view_icon, R.drawable.icon_default_album_big);
					}
					imageRequest = imageManager.loadBitmap(imageListener, BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, (Build.VERSION.SDK_INT >= 16 ? 300 : 80)), CacheUtils.getAlbumCoverPath(track.album.id, Build.VERSION.SDK_INT >= 16));
				}
				else {				
					notification.contentView.setImageViewBitmap(R.id.view_icon, bmp);
					if(Build.VERSION.SDK_INT >= 16) {
						notification.bigContentView.setImageViewBitmap(R.id.view_icon, bmp);
					}
				}
				
				// update play pause button image
				refreshPlayPauseButton();
			}
			else {
				// Below API 11 the platform layout is used, so there are no custom views and
				// refreshPlayPauseButton only changes the status bar icon.
				String title, description;
				if(BrivaLorService.followMeController.getFollowMeMode() == 2) {
					title = String.format(service.getString(R.string.listening_with), BrivaLorService.followMeController.getFollowingName());
					description = track.name + " - " + track.album.artist.name;
					
					currentNotificationType = Type.FOLLOW_ME;
				}
				else {
					title = track.name;
					description = track.album.artist.name + " - " + track.album.name;
					
					currentNotificationType = Type.NORMAL;
				}	
				
				// update play pause button image
				refreshPlayPauseButton();
				
				notification.setLatestEventInfo(service, title, description, notification.contentIntent);
			}
			
			// update notification
			notificationManager.notify(1, notification);
			// Every track change brings the service into the foreground and cancels any pending
			// demotion, even if the play status did not change.
			service.startForeground(1, notification);
			handler.removeCallbacks(pauseRunnable);
		}
	};
	
	private FollowMeListener followMeListener = new FollowMeListener() {
		@Override
		public void onUnfollowed() {
			// Unfollowing removes the notification; the next onTrackInfoUpdated posts it again.
			service.stopForeground(true);
		}
	};

	/**
	 * BrivaLorService.player and followMeController are dereferenced here, so both must exist
	 * before construction.
	 */
	public MediaNotificationController(BrivaLorService service) {
		super();
		this.service = service;
		notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
		imageManager = new KKImageManager(service, Crypto.getBitwiseComplementCipher());
		notification = new Notification();
		// An ongoing notification cannot be cleared by the user swiping it away.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;  
		
		BrivaLorService.player.attachListener(mediaPlayerListener);
		BrivaLorService.followMeController.attachFollowMeListener(followMeListener);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WidgetController.Action.REQUEST_CLOSE);
		// Only REQUEST_CLOSE is received here; the play-pause, prev and next buttons send actions
		// that WidgetController handles.
		service.registerReceiver(intentReceiver, intentFilter);
	}
	
	public void setContentIntent(Activity activity) {
		// Tapping the notification body fires this activity intent; until this is called,
		// contentIntent stays null.
		notification.contentIntent = PendingIntent.getActivity(activity, 0, new Intent("com.brivalor.widget.show_nowplaying"), PendingIntent.FLAG_CANCEL_CURRENT);
	}
	
	@Override
	public void finalize() {
		try {
			service.unregisterReceiver(intentReceiver);
		}
		catch(IllegalArgumentException e) {}
		if(BrivaLorService.player != null) {
			BrivaLorService.player.detachListener(mediaPlayerListener);
		}
		if(BrivaLorService.followMeController != null) {
			BrivaLorService.followMeController.detachFollowMeListener(followMeListener);
		}
	}
	
	private void refreshPlayPauseButton() {
		// Status 1 sets the play icon and the pause selector, and any other status sets the
		// reverse. The button images change only for NORMAL, because only the normal layout wires
		// a play-pause button.
		if(BrivaLorService.player.getPlayStatus() == 1) {
			notification.icon = R.drawable.icon_notification_play;
			if(Build.VERSION.SDK_INT >= 11 && currentNotificationType == Type.NORMAL) {
				viewNormal.setImageViewResource(R.id.button_play_pause, R.drawable.selector_button_notification_pause);
			}
			if(Build.VERSION.SDK_INT >= 16 && currentNotificationType == Type.NORMAL) {
				viewNormalExpended.setImageViewResource(R.id.button_play_pause, R.drawable.selector_button_notification_pause);
			}
		}
		else {
			notification.icon = R.drawable.icon_notification_pause;
			if(Build.VERSION.SDK_INT >= 11 && currentNotificationType == Type.NORMAL) {
				viewNormal.setImageViewResource(R.id.button_play_pause, R.drawable.selector_button_notification_play);
			}
			if(Build.VERSION.SDK_INT >= 16 && currentNotificationType == Type.NORMAL) {
				viewNormalExpended.setImageViewResource(R.id.button_play_pause, R.drawable.selector_button_notification_play);
			}
		}
	}
}
