/*
 * Bridges the app's shared player with Android audio routing: it pauses or mutes on focus loss or
 * phone calls, pauses when a headset is unplugged or disconnects, maps hardware media keys to
 * player actions and publishes track metadata and artwork to the lock-screen remote control. The
 * constructor registers the receivers, the focus or call-state listener and the remote control
 * client, then attaches a player listener. Later play-status and playback-start events keep focus
 * and the remote control state in step. finalize undoes the registrations, and the instance shares
 * its player and follow-me state through static BrivaLorService fields.
 */
package com.brivalor.library.controller;

import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteControlClient.MetadataEditor;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;

import org.json.JSONObject;

public class AudioController {
	private Context context;
	private AudioManager audioManager;
	private ComponentName broadcastReceiverComponentName;
	private RemoteControlClient remoteControlClient;
	private MetadataEditor metadataEditor;
	private OnAudioFocusChangeListener audioFocusChangeListener;

	/**
	 * True only when playback was running and then paused or muted for a transient interruption,
	 * so resumePlayer restarts playback only in that case.
	 */
	private boolean isPausedByAudioController = false;
	private TelephonyManager telephonyManager;

	private final AudioControlBroadcastReceiver broadcastReceiver = new AudioControlBroadcastReceiver();

	/**
	 * Callback for the asynchronous artwork load. editMetadata(false) keeps the title, artist and
	 * album already applied and adds only the bitmap.
	 */
	private final KKImageListener imageListener = new KKImageListener() {
		@Override
		public void onReceiveBitmap(Bitmap bitmap) {
			metadataEditor = remoteControlClient.editMetadata(false);
			metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
			metadataEditor.apply();
		}
	};

	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
		// Status 1 is treated as playing, 2 as paused and 0 as stopped, matching the remote
		// control states set below. Focus is requested or abandoned only while the player is not
		// muted.
		@Override
		public void onPlayStatusChanged(int playStatus) {
			if (Build.VERSION.SDK_INT >= 8 && !BrivaLorService.player.isMute()) {
				if (playStatus == 1) {
					audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
					// Registering again on each start keeps this app's receiver as the current
					// target for media buttons.
					audioManager.registerMediaButtonEventReceiver(broadcastReceiverComponentName);
				}
				else if (playStatus == 0) {
					audioManager.abandonAudioFocus(audioFocusChangeListener);
				}
			}

			if (Build.VERSION.SDK_INT >= 14) {
				if (playStatus == 1) {
					remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
				}
				else if (playStatus == 2) {
					remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
				}
				else if (playStatus == 0) {
					remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
				}
			}
		}

		@Override
		public void onPlayBackStart() {
			if (Build.VERSION.SDK_INT >= 14) {
				Track track = BrivaLorService.player.getCurrentTrack();
				if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
					// Follow-me mode 2 shows no transport buttons, which agrees with the receiver
					// ignoring media keys in that mode.
					remoteControlClient.setTransportControlFlags(0);
				}
				else {
					remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
				}
				metadataEditor = remoteControlClient.editMetadata(false);
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, track.name);
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, track.album.artist.name);
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, track.album.artist.name);
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, track.album.name);

				// Checks the disk cache synchronously for the 300-size cover. On a miss, the
				// metadata is applied without artwork and imageListener adds it once loading
				// finishes.
				KKImageManager imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
				Bitmap bitmap = imageManager.loadCache(BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 300), CacheUtils.getAlbumCoverPath(track.album.id, true));
				if (bitmap != null) {
					metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
				}
				else {
					imageManager.loadBitmap(imageListener, BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 300), CacheUtils.getAlbumCoverPath(track.album.id, true));
				}
				remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
				metadataEditor.apply();
			}
		}

	};

	public AudioController(Context context) {
		this.context = context;

		// One dynamic receiver handles wired headset plug, Bluetooth headset connection changes
		// (API 11+) and media button intents.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		if (Build.VERSION.SDK_INT >= 11) {
			filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		}
		filter.addAction(Intent.ACTION_MEDIA_BUTTON);
		context.registerReceiver(broadcastReceiver, filter);

		if (Build.VERSION.SDK_INT >= 8) {

			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			broadcastReceiverComponentName = new ComponentName(context.getPackageName(), AudioControlBroadcastReceiver.class.getName());
			audioManager.registerMediaButtonEventReceiver(broadcastReceiverComponentName);
			// Both transient losses, including the one that allows ducking, mute or pause with the
			// resume flag armed. A permanent loss pauses with the flag cleared, so a later GAIN
			// only unmutes.
			audioFocusChangeListener = new OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange) {
					switch (focusChange) {
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
							//AUDIOFOCUS_LOSS_TRANSIENT
							pausePlayer(true);
							break;
						case AudioManager.AUDIOFOCUS_LOSS:
							//AUDIOFOCUS_LOSS
							pausePlayer(false);
							break;
						case AudioManager.AUDIOFOCUS_GAIN:
							//AUDIOFOCUS_GAIN
							resumePlayer();
							break;
					}
				}
			};
		}
		else {
			// Below API 8 there is no audio focus, so phone call state is used to pause and resume
			// instead. The listener field is already set here because field initializers run
			// before the constructor body.
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(telephoneManagerListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		if (Build.VERSION.SDK_INT >= 14) {
			// Remote control button presses come back as ACTION_MEDIA_BUTTON broadcasts addressed
			// to AudioControlBroadcastReceiver through this component name.
			Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			intent.setComponent(broadcastReceiverComponentName);
			PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			remoteControlClient = new RemoteControlClient(mediaPendingIntent, Looper.getMainLooper());

			audioManager.registerRemoteControlClient(remoteControlClient);
			// editMetadata(true) starts from empty metadata before the custom entry under key 15
			// is written.
			metadataEditor = remoteControlClient.editMetadata(true);

			Intent drop_intent = new Intent("com.brivalor.widget.show_nowplaying");
			drop_intent.addCategory(Intent.CATEGORY_DEFAULT);
			try {
				// The value is the bracketed tag followed by a JSON object whose drop_intent holds
				// the URI of the now-playing widget intent. A failure is logged and does not stop
				// construction.
				StringBuilder builder = new StringBuilder(200);
				builder.append("[htc_lockscreen_music_control]");
				JSONObject json = new JSONObject();
				json.put("drop_intent", drop_intent.toUri(0));
				builder.append(json.toString());
				metadataEditor.putString(15, builder.toString());
				metadataEditor.apply();
			}
			catch (Exception e) {
				BrivaLorDebug.e("htc lockscreen get drop intent json error " + Log.getStackTraceString(e));
			}
		}

		BrivaLorService.player.attachListener(mediaPlayerListener);
	}

	/**
	 * Only a player that is currently playing updates the flag. In follow-me mode 2 the player is
	 * never paused: a transient loss mutes it and a permanent loss calls unfollow.
	 */
	private void pausePlayer(boolean mute) {
		if (BrivaLorService.player.getPlayStatus() == 1) {
			this.isPausedByAudioController = mute;
		}
		if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
			if (mute) {
				BrivaLorService.player.setMute(true);
			}
			else {
				BrivaLorService.followMeController.unfollow();
			}
		}
		else {
			BrivaLorService.player.pause();
		}
	}

	/**
	 * Always unmutes, which undoes the follow-me mute. The player resumes only if an earlier
	 * transient pause set the flag, and the flag is then reset.
	 */
	private void resumePlayer() {
		BrivaLorService.player.setMute(false);
		if (isPausedByAudioController) {
			BrivaLorService.player.resume();
			isPausedByAudioController = false;
		}
	}

	@Override
	public void finalize() {
		// The player is checked for null because finalize can run after the service's static
		// player has been cleared.
		if (BrivaLorService.player != null) {
			BrivaLorService.player.detachListener(mediaPlayerListener);
		}

		try {
			context.unregisterReceiver(broadcastReceiver);
		}
		catch (IllegalArgumentException e) {
			// absorb this, it's just because the receiver is not registered. That's ok.
		}

		if (Build.VERSION.SDK_INT >= 8) {
			audioManager.unregisterMediaButtonEventReceiver(broadcastReceiverComponentName);
		}

		if (Build.VERSION.SDK_INT >= 14) {
			audioManager.unregisterRemoteControlClient(remoteControlClient);
		}
	}

	private PhoneStateListener telephoneManagerListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
				case TelephonyManager.CALL_STATE_OFFHOOK:
					//pause audio playback if need
					pausePlayer(true);
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					//resume audio playback if need
					resumePlayer();
					break;
			}
		}
	};

	public static class AudioControlBroadcastReceiver extends BroadcastReceiver {
		/**
		 * Static, so the double-click timing holds across receiver instances, since the system may
		 * create a new instance for each broadcast.
		 */
		private static long lastClickTime = 0L;
		@Override
		public void onReceive(Context context, Intent intent) {

			// WiredHeadset
			if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
				// A missing state extra defaults to 1 and does nothing. Only an explicit 0 pauses
				// playback and leaves follow-me mode 2.
				if (intent.getIntExtra("state", 1) == 0) {
					BrivaLorService.player.pause();
					if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
						BrivaLorService.followMeController.unfollow();
					}
				}
			}
			// BluetoothHeadset
			else if (Build.VERSION.SDK_INT >= 11 && BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
				if (intent.getExtras().getInt(BluetoothProfile.EXTRA_STATE) == BluetoothProfile.STATE_DISCONNECTED) {
					BrivaLorService.player.pause();
					if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
						BrivaLorService.followMeController.unfollow();
					}
				}
			}
			else if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
				KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

				// Only key-down events are handled, so each press acts once. All keys are ignored
				// in follow-me mode 2 or when the service is not running.
				if (BrivaLorService.isRunning() && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
						&& BrivaLorService.followMeController.getFollowMeMode() != 2) {
					switch (keyEvent.getKeyCode()) {
						case KeyEvent.KEYCODE_HEADSETHOOK:
						case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
							long clickTime = SystemClock.uptimeMillis();
							// A second press within 400 ms skips to the next track. For example, a
							// press at 1000 ms toggles play/pause and a press at 1300 ms (300 <
							// 400) calls playNext, so the toggle from the first press has already
							// taken effect.
							if (clickTime - lastClickTime < 400) {
								BrivaLorService.player.playNext();
							}
							else {
								BrivaLorService.player.playPause();
							}
							// Stored on every press, so a third quick press at 1600 ms is measured
							// against 1300 ms and skips again.
							lastClickTime = clickTime;
							break;
						case KeyEvent.KEYCODE_MEDIA_NEXT:
							BrivaLorService.player.playNext();
							break;
						case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
							BrivaLorService.player.playPrev();
							break;
						case KeyEvent.KEYCODE_MEDIA_PAUSE:
							BrivaLorService.player.pause();
							break;
						case KeyEvent.KEYCODE_MEDIA_PLAY:
							BrivaLorService.player.resume();
							break;
					}
				}
			}
		}
	}
}
