/*
 * Turns playback events from the shared player into side effects: on start it may cache the track,
 * records history and last play time, builds a metering record and may schedule a Facebook listen
 * post; on error or completion it finishes that record and stores it. A main-looper handler runs a
 * delayed upload of all stored metering records, and each upload result schedules the next while
 * metering is active. Records saved during an upload are also kept aside so they survive the
 * database clear that follows a successful upload. Metering starts only after
 * setFirstTimeMeteringTimer is called.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.brivalor.library.BrivaLorService;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.network.api.FacebookPostTokenAPI;
import com.brivalor.library.network.api.MeteringAPI;
import com.brivalor.library.object.MeteringData;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIListener;

public class MediaAdditionalActionController {
	
	/**
	 * Delay in milliseconds between playback start and the Facebook listen post.
	 */
	public final static int TICKER_TIME = 15000;
	/**
	 * Gap between uploads after the first one: 15 × 60000 = 900000 ms.
	 */
	public final static int METERING_TIMER = 15 * 60000;
	public final static int FIRST_TIME_METERING_TIMER = 5 * 60000;
	
	private Handler handler = new Handler(Looper.getMainLooper());
	private MeteringData currentMeteringData = new MeteringData();
	
	private boolean isTickerError = false;
	
	private boolean isMeteringActive = false;
	private boolean isMeteringUploading = false;
	/**
	 * Holds records stored while an upload is in flight; it is also the lock guarding
	 * isMeteringUploading and the database metering calls.
	 */
	private final ArrayList<MeteringData> meteringDataAddedDuringUpload = new ArrayList<MeteringData>();
	
	private Context context;
	
	private final KKAPIListener meteringAPIListener = new KKAPIListener() {
		
		@Override
		public void onAPIError(int error) {
			
			// The database was not cleared, so the records kept aside are still stored there and
			// the side list can simply be dropped.
			synchronized (meteringDataAddedDuringUpload) {
				meteringDataAddedDuringUpload.clear();
				isMeteringUploading = false;
			}
			// Removing pending callbacks first keeps at most one upload queued.
			if (isMeteringActive) {
				handler.removeCallbacks(meteringTaskRunnable);
				handler.postDelayed(meteringTaskRunnable, METERING_TIMER);
			}
		}
		
		@Override
		public void onAPIComplete() {
			
			synchronized (meteringDataAddedDuringUpload) {
				// Clearing drops the uploaded rows but also those added mid-upload, so the latter
				// are written back from the side list.
				BrivaLorService.db.clearMeteringData();
				for (MeteringData data : meteringDataAddedDuringUpload) {
					BrivaLorService.db.addMeteringData(data);
				}
				meteringDataAddedDuringUpload.clear();
				isMeteringUploading = false;
			}
			
			if (isMeteringActive) {
				handler.removeCallbacks(meteringTaskRunnable);
				handler.postDelayed(meteringTaskRunnable, METERING_TIMER);
			}
		}
	};
	
	private final Runnable meteringTaskRunnable = new Runnable() {

		@Override
		public void run() {
	
			MeteringAPI api = new MeteringAPI(context);
			api.setAPIListener(meteringAPIListener);
			// The flag is set under the lock addMeteringData takes, so every record stored from
			// here on is also copied to the side list.
			synchronized (meteringDataAddedDuringUpload) {
				isMeteringUploading = true;
				api.start(BrivaLorService.db.getMeteringData());
			}
		}
	};
	
	/**
	 * Every record goes to the database; it is copied aside only while an upload is running.
	 */
	private void addMeteringData(MeteringData data) {
		
		synchronized (meteringDataAddedDuringUpload) {
			BrivaLorService.db.addMeteringData(data);
			if (isMeteringUploading) {
				meteringDataAddedDuringUpload.add(data);
			}
		}
	}
	
	private Request.Callback facebookCallback = new Request.Callback() {

		@Override
		public void onCompleted(Response response) {
	
			FacebookRequestError error = response.getError();
			if (error != null) {
				
				BrivaLorDebug.w("Receive facebook error code:" + error.getErrorCode());
				
				// Code 190 closes the session, blanks the stored token and name, and sends "-1" to
				// the server; any other code sets isTickerError, which blocks further posts until
				// resetTickerError.
				switch (error.getErrorCode()) {

					case 190: {
						
						if (Session.getActiveSession() != null)
							Session.getActiveSession().closeAndClearTokenInformation();
						
						BrivaLorService.user.facebookToken = "";
						BrivaLorService.user.facebookName = "";
						BrivaLorService.preference.setFacebookInfo("", "");
						
						// send facebook token to server
						FacebookPostTokenAPI api = new FacebookPostTokenAPI(context);
						api.start("-1", true);
						
					}break;
						
					default:
						isTickerError = true;
						break;
				}
			}
		}
	};
	
	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {

		@Override
		public void onPlayBackStart() {

			final Track track = BrivaLorService.player.getCurrentTrack();

			/* Cache */
			if (BrivaLorService.preference.isAutoCaching()) {

				// Caching runs only if the permission check passes and the library still has room.
				BrivaLorService.permissionManager.checkSilently(10, new Runnable() {

					@Override
					public void run() {
				
						if (BrivaLorService.library.canAddLibrary()) {

							BrivaLorService.library.addTrack(track);
						}
					}
				});
			}

			/* History */
			if (BrivaLorService.player.getPlaylistType() != 4) {

				// Playlist type 4 is kept out of history.
				BrivaLorService.library.addTrackToHistory(track);
			}
			
			// Set last play time
			BrivaLorService.library.updateTrackLastPlayTime(track, System.currentTimeMillis());
			
			
			// A fresh record per playback start replaces any unfinished one.
			currentMeteringData = new MeteringData();
			currentMeteringData.trackID = track.id;
			currentMeteringData.timeMillis = System.currentTimeMillis();
			currentMeteringData.trackLength = BrivaLorService.player.getDuration();
			
			// Status comes from login state, player mode and loading mode; for example, logged in,
			// player mode 1 and loading mode 2 give status 3.
			if (BrivaLorService.user.loginStatus == 0) {
				
				currentMeteringData.playStatus = 2;
			} else {
				
				if (BrivaLorService.player.getPlayerMode() == 2) {
					
					if (BrivaLorService.player.getLoadingMode() == 0) {
						
						currentMeteringData.playStatus = 5;
					} else if (BrivaLorService.player.getLoadingMode() == 1) {
						
						currentMeteringData.playStatus = 6;
					}
				} else {
					
					if (BrivaLorService.player.getLoadingMode() == 0) {
						
						currentMeteringData.playStatus = 0;
					} else if (BrivaLorService.player.getLoadingMode() == 1) {
						
						currentMeteringData.playStatus = 1;
					} else if (BrivaLorService.player.getLoadingMode() == 2) {
						
						currentMeteringData.playStatus = 3;
					}
				}
			}
			
			// Posting needs a non-empty token, the ticker preference and no earlier non-190 error.
			if (!TextUtils.isEmpty(BrivaLorService.user.facebookToken) && BrivaLorService.preference.useFacebookTicker() && !isTickerError) {
				
				BrivaLorService.permissionManager.checkSilently(0, new Runnable() {

					@Override
					public void run() {

						// The post fires 15 seconds after start, using the track captured at
						// start.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								Bundle params = new Bundle();
								params.putString("song", track.facebookTickerUrl);

								Request req = new Request(Session.getActiveSession(), "me/music.listens", params, HttpMethod.POST, facebookCallback);
								req.executeAsync();
							}
						}, TICKER_TIME);

					}
				});
			}
		}
		
		@Override
		public void onPlayBackError(int position, int errorType) {
			
			// Status -1 marks an interrupted play; nulling the record stops a later completion
			// from storing it twice.
			if (position > 0 && currentMeteringData != null) {
				currentMeteringData.playedTime = position;
				currentMeteringData.playStatus = -1;
				addMeteringData(currentMeteringData);
				currentMeteringData = null;
			}
		}
		
		@Override
		public void onPlayBackComplete(int position, boolean isCompleted) {
			
			if (currentMeteringData != null) {
				// The counter is saved only while the new value is at most 100, so a stored 100
				// stays 100 because 101 is never written.
				int playTimes = BrivaLorService.preference.getPlayTimes();
				
				playTimes++;
				if (playTimes <= 100) {
					BrivaLorService.preference.setPlayTimes(playTimes);
				}
				currentMeteringData.playedTime = position;
				addMeteringData(currentMeteringData);
				currentMeteringData = null;
			}
		}
	};
	
	/**
	 * BrivaLorService.player must already exist, since the listener is attached here.
	 */
	public MediaAdditionalActionController(Context context) {
		
		this.context = context;
		BrivaLorService.player.attachListener(mediaPlayerListener);
	}
	
	public void resetTickerError() {
		
		isTickerError = false;
	}
	
	/**
	 * First upload comes after 5 minutes; each result then schedules the next 15 minutes later.
	 */
	public void setFirstTimeMeteringTimer() {
		
		isMeteringActive = true;
		handler.removeCallbacks(meteringTaskRunnable);
		handler.postDelayed(meteringTaskRunnable, FIRST_TIME_METERING_TIMER);
	}
	
	/**
	 * An upload already running still finishes but schedules nothing, because the flag is now
	 * false.
	 */
	public void stopMetering() {
		
		isMeteringActive = false;
		handler.removeCallbacks(meteringTaskRunnable);
	}

	@Override
	public void finalize() {
		
		// Guarded because the shared player may already be gone when the collector runs this.
		if (BrivaLorService.player != null) {
			BrivaLorService.player.detachListener(mediaPlayerListener);
		}
	}
}
