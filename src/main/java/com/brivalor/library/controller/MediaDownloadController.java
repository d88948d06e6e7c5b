/*
 * Keeps a persisted queue of tracks for offline use and downloads them one at a time: a ticket
 * request, then a streamed download to a temp file, then encryption into the SD cache directory.
 * resumeDownloader picks the first pending track, checks storage and network, takes the Wi-Fi and
 * wake locks and starts TicketAPI. Each stage's listener either hands off to the next stage or
 * ends in completeCurrentAndContinueNext, which loops back into resumeDownloader. currentTrack,
 * currentTrackIndex and isRunning describe the one active download, and downloadProgress holds a
 * percentage per queue index. Registered listeners hear about progress, completion, failure,
 * resume and stop through notifyListeners.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.StatFs;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.listener.BRIVALORImageOnReceiveHttpHeaderListener;
import com.brivalor.library.listener.KKMediaDownloaderListener;
import com.brivalor.library.media.KKAbstractTrack;
import com.brivalor.library.media.KKMediaEncryptionConverter;
import com.brivalor.library.media.KKMediaEncryptionConverterListener;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.LyricsAPI;
import com.brivalor.library.network.api.TicketAPI;
import com.brivalor.library.network.util.KKStreamingRequest;
import com.brivalor.library.network.util.KKStreamingRequestListener;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.Systemlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MediaDownloadController
{
	/**
	 * Internal event codes; notifyListeners maps each one to the matching
	 * KKMediaDownloaderListener callback.
	 */
	private static class ListenerActionCode
	{
		public static final int ON_PROGRESS_UPDATE		= 0;
		public static final int ON_COMPLETE				= 1;
		public static final int ON_DOWNLOAD_FAILED 		= 2;
		public static final int ON_RESUME_DOWNLOAD 		= 3;
		public static final int ON_STOP					= 4;
	}
	
	/**
	 * Compared with preference.getOrderAlgorithm(); any value other than DEFAULT makes
	 * getDownloadTracks and getDownloadingTracks sort their copies through the library.
	 */
	public static class OrderAlgorithm
	{
		public static final int DEFAULT 	= 0;
		public static final int BY_ARTIST 	= 1;
	}
	
	/**
	 * 20 MiB is 20,971,520 bytes; with less free space, adding tracks is refused and
	 * resumeDownloader stops, both with a no-space notification.
	 */
	private static final long FATAL_STORAGE_SIZE = 20 * 1024 * 1024;
	/**
	 * 50 MiB is 52,428,800 bytes; between this and the fatal size, resumeDownloader still starts
	 * the download but posts a low-space warning.
	 */
	private static final long WARNING_STORAGE_SIZE = 50 * 1024 * 1024;
	/**
	 * attachListener's contains check keeps each listener in the list only once.
	 */
	private final ArrayList<KKMediaDownloaderListener> listeners = new ArrayList<KKMediaDownloaderListener>();
	
	private TicketAPI ticketAPI;
	private LyricsAPI lyricsAPI;
	private KKStreamingRequest streamingRequest;
	private KKMediaEncryptionConverter cacheWriter;
	private Track currentTrack;
	/**
	 * Stays -1 while no track is active; completeCurrent resets it, and attachListener checks it
	 * before reading downloadProgress.
	 */
	private int currentTrackIndex		= -1;
	/**
	 * Guards resumeDownloader against starting a second download. It is set only after every check
	 * passes, and cleared by completeCurrent and by ticket error -4.
	 */
	private boolean isRunning			= false;
	private Systemlist downloadSystemList;
	/**
	 * Percentages by queue index. The constructor adds one zero per queued track, and addTrack and
	 * addTracks append a zero per call or per track.
	 */
	private ArrayList<Integer> downloadProgress;
	/**
	 * Built once in the constructor from the song key through KKTextCrypto and passed to every
	 * encryption converter.
	 */
	private byte[] offlineFileEncryptionKey = null;
	private KKImageManager imageManager;
	private Context context;
	private WifiManager.WifiLock wifiLock;
	private NetworkInfo wifiInfo;
	private PowerManager.WakeLock wakeLock;
	
	/**
	 * Limits the mobile-network tip to one showing per controller instance.
	 */
	private boolean hasMobileNetworkTip = false;

	private final KKMediaEncryptionConverterListener mediaCacheWriterListener = new KKMediaEncryptionConverterListener() {
		@Override
		public void onNoSpaceError()
		{
			// Running out of space is not tied to one track, so every pending track is marked
			// failed and the downloader stops.
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_internal_space_error,null,null));
			setAllDownloadingFailed();
		}
		
		@Override
		public void onIOException()
		{
			// downloadException 3 marks a failed track. resumeDownloader skips it until
			// redownloadAllFailed, addTrack(s) or deleteDownloadTracks resets it to 0.
			currentTrack.downloadException = 3;
			completeCurrentAndContinueNext();
		}
		
		@Override
		public void onComplete(String sourcePath, String encryptPath, KKAbstractTrack track)
		{
			Track t = (Track) track;
			// The ticket's mtime is stored on the track so a later onAPIComplete can compare
			// against it and skip an unchanged download.
			t.mtime = ticketAPI.getMTime();
			
			// A track in the library gets status 3; otherwise it is dropped from the queue and the
			// list is persisted.
			if (BrivaLorService.library.getLibraryTrack(t.id) != null)
			{
				BrivaLorService.library.updateTrackStatus(t, 3);
			}
			else
			{
				downloadSystemList.tracks.remove(t);
				BrivaLorService.db.updateSystemListContent(downloadSystemList);
			}
			completeCurrentAndContinueNext();
		}
	};
	
	private final KKStreamingRequestListener streamingRequestListener = new KKStreamingRequestListener()
	{
		@Override
		public void onNoSpaceError()
		{
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_internal_space_error, null, null));
			setAllDownloadingFailed();
		}
		
		@Override
		public void onNetworkError()
		{
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_network_connection_lost, null, null));

			currentTrack.downloadException = 3;
			completeCurrentAndContinueNext();
		}
		
		@Override
		public void onComplete()
		{
			// Two cover sizes are fetched, 80 and 300; only the 300 request passes a header
			// listener bound to the album.
			imageManager.downloadBitmap(BrivaLorAPIBase.getAlbumCoverUrl(currentTrack.album.id, 80), CacheUtils.getAlbumCoverPath(currentTrack.album.id, false), null);
			imageManager.downloadBitmap(BrivaLorAPIBase.getAlbumCoverUrl(currentTrack.album.id, 300), CacheUtils.getAlbumCoverPath(currentTrack.album.id, true), new BRIVALORImageOnReceiveHttpHeaderListener(currentTrack.album));
			
			// Evicts cached tracks while the count is at or above the configured cache size. For
			// example, a size of 100 with 100 cached evicts one, leaving 99. The break stops the
			// loop when nothing more can be removed.
			while (BrivaLorService.library.getCachedTrackCount() >= BrivaLorService.preference.getCacheSize())
			{
				if (!BrivaLorService.library.removeFurthestListenedTrackCache()) {
					break;
				}
			}
			
			// Encrypt the downloaded temp file into the offline cache directory.
			cacheWriter = new KKMediaEncryptionConverter(
					CacheUtils.getTempDownloadTrackPath(context),
					CacheUtils.getSDCacheDir() + File.separator + currentTrack.id + "_" + ticketAPI.getMTime() + ".kma",
					0, 2, null, offlineFileEncryptionKey, currentTrack);
			// The converter's callbacks in mediaCacheWriterListener continue the queue once
			// encryption ends.
			cacheWriter.execute(mediaCacheWriterListener);
		}

		@Override
		public void onBytesReceived(int current, int total)
		{
			// A zero total would divide by zero below, so the update is skipped.
			if (total == 0)
			{
				return;
			}
			// The long cast prevents int overflow. For current 30,000,000 and total 60,000,000,
			// the product 3,000,000,000 exceeds the int range, while in long it gives
			// 3,000,000,000 / 60,000,000 = 50.
			int progress = (int) ((long) current * 100 / total);
			// Writes into downloadProgress at the index chosen by resumeDownloader.
			downloadProgress.set(currentTrackIndex, progress);
			notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, progress);
		}
	};

	private final KKAPIListener ticketAPIListener = new KKAPIListener()
	{
		@Override
		public void onAPIComplete()
		{
			// A different mtime starts a fresh stream into the temp path plus a lyrics fetch; an
			// equal mtime skips the download and finishes the track as the encryption listener
			// would.
			if (ticketAPI.getMTime() != ticketAPI.getTrack().mtime)
			{
				streamingRequest = new KKStreamingRequest(ticketAPI.getPlaybackUrl(), CacheUtils.getTempDownloadTrackPath(context), 0, BrivaLorAPIBase.contentKey);
				streamingRequest.execute(streamingRequestListener);
				lyricsAPI = new LyricsAPI(context);
				lyricsAPI.start(currentTrack.id, true);
			}
			else
			{
				if (BrivaLorService.library.getLibraryTrack(currentTrack.id) != null)
				{
					BrivaLorService.library.updateTrackStatus(currentTrack, 3);
					completeCurrentAndContinueNext();
				}
				else
				{
					downloadSystemList.tracks.remove(currentTrack);
					BrivaLorService.db.updateSystemListContent(downloadSystemList);
					completeCurrentAndContinueNext();
				}
			}
		}
		
		@Override
		public void onAPIError(int error)
		{
			// Errors -2 and -7 set status 1 and move on to the next track; -2 also records the
			// track as unauthorized.
			if (error == -2 || error == -7)
			{
				if (error == -2)
				{
					BrivaLorService.library.addUnAuthorizedTrack(currentTrack);
				}
				BrivaLorService.library.updateTrackStatus(currentTrack, 1);
				completeCurrentAndContinueNext();
			}
			else if (error == -4)
			{
				// isRunning must be false before the runnable fires, or resumeDownloader would
				// return at once after the active session is acquired.
				isRunning = false;
				BrivaLorService.activeSessionController.acquireActiveSession(new Runnable() {
					
					@Override
					public void run()
					{
						resumeDownloader();
					}
				});
			}
			else if (error == -6)
			{
				// Error -6 halts the whole downloader rather than just this track.
				stop();
			}
			else
			{
				// Any other error marks just this track failed and continues with the next.
				currentTrack.downloadException = 3;
				completeCurrentAndContinueNext();
			}
		}
	};
	
	public MediaDownloadController(Context context)
	{
		this.context = context;			
		imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
		offlineFileEncryptionKey = KKTextCrypto.crypt(BrivaLorService.sdCardMountController.getSongKey().getBytes());
		
		wifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "BRIVALOR_DOWNLOADER_WIFI_LOCK");
		// Without reference counting, one release frees the lock however many times
		// resumeDownloader acquired it across tracks.
		wifiLock.setReferenceCounted(false);
		
		wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BRIVALOR_DOWNLOADER_WAKE_LOCK");
		// Same single-release behaviour as the Wi-Fi lock, so stop can free it with one call.
		wakeLock.setReferenceCounted(false);
		// Loads the persisted queue; the loop then seeds one zero progress entry per queued track.
		downloadSystemList = BrivaLorService.library.getDownloadingTracks(true);
		downloadProgress = new ArrayList<Integer>();
		
		for (int i = 0; i < downloadSystemList.tracks.size(); i++)
		{
			downloadProgress.add(0);
		}
	}
	
	public void resetDownloadList()
	{
		// Stopping first cancels any transfer still tied to the old queue before it is reloaded.
		stop();
		downloadSystemList = BrivaLorService.library.getDownloadingTracks(true);
		
		for (int i = 0; i < downloadSystemList.tracks.size(); i++)
		{
			downloadProgress.add(0);
		}
	}
	
	public boolean isDownloaderRunning()
	{
		return isRunning;
	}
	
	public Track getCurrentTrack()
	{
		return currentTrack;
	}
	
	public int getCurrentTrackProgress()
	{
		// Call only while a track is active; with currentTrackIndex at -1, ArrayList.get throws
		// IndexOutOfBoundsException.
		return downloadProgress.get(currentTrackIndex); 
	}
	
	public void addTracks(ArrayList<Track> tracks)
	{
		StatFs stat = new StatFs(BrivaLorService.preference.getSDcardPath());
		// Both factors are cast to long before multiplying. For example, 4096-byte blocks ×
		// 1,000,000 free blocks = 4,096,000,000 bytes, beyond the int range.
		long availableMemorySize = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
		
		if (availableMemorySize < FATAL_STORAGE_SIZE)
		{
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_sd_card_space, null, null));
			return;
		}

		// isValidConnection posts its own notification when it refuses a mobile connection.
		if (!isValidConnection())
		{
			return;
		}
		
		if (BrivaLorService.library.exceedLibraryLimit())
		{
			return;
		}
		
		// Reversing first and then inserting each track at index 0 keeps the input order at the
		// head. For example, [A,B,C] becomes [C,B,A], and inserting C, B, A gives [A,B,C,...].
		Collections.reverse(tracks);
		
		for (Track track: tracks)
		{
			// Tracks already queued keep their position but still get a progress entry and status
			// 2.
			if (!downloadSystemList.tracks.contains(track))
			{
				downloadSystemList.tracks.add(0, track);
			}
			downloadProgress.add(0);
			
			BrivaLorService.library.addTrack(track);
			BrivaLorService.library.updateTrackStatus(track, 2);

			// Clearing the failed mark lets resumeDownloader pick the track again.
			if (track.downloadException == 3)
			{
				track.downloadException = 0;
			}
		}
		
		BrivaLorService.db.updateSystemListContent(downloadSystemList);
		BrivaLorService.player.notifyPlaylistDataChanged(6, -1);
	}
	
	public void addTrack(Track track)
	{
		StatFs stat = new StatFs(BrivaLorService.preference.getSDcardPath());
		long availableMemorySize = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
		
		if (availableMemorySize < FATAL_STORAGE_SIZE)
		{
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_sd_card_space, null, null));
			return;
		}
		
		if (!isValidConnection())
		{
			return;
		}
		
		if (BrivaLorService.library.exceedLibraryLimit())
		{
			return;
		}

		// Same checks and updates as addTracks, for one track.
		if (!downloadSystemList.tracks.contains(track))
		{
			downloadSystemList.tracks.add(0, track);	
		}

		downloadProgress.add(0);
		BrivaLorService.library.addTrack(track);
		BrivaLorService.library.updateTrackStatus(track, 2);

		if (track.downloadException == 3)
		{
			track.downloadException = 0;
		}
		
		BrivaLorService.db.updateSystemListContent(downloadSystemList);
		BrivaLorService.player.notifyPlaylistDataChanged(6, -1);
	}
	
	public void clearDownloadList()
	{
		// Walks backwards so removals do not shift indices still to be visited. Status-3 tracks
		// stay; all others are removed and set to status 1.
		for (int i = downloadSystemList.tracks.size() - 1; i >= 0; i--)
		{
			Track track = downloadSystemList.tracks.get(i);

			if (track.status != 3)
			{
				downloadSystemList.tracks.remove(track);
				BrivaLorService.library.updateTrackStatus(track, 1);
			}
		}
		
		BrivaLorService.db.updateSystemListContent(downloadSystemList);
	}
	
	public void clearDownloadedTracks()
	{
		for (int i = 0; i < downloadSystemList.tracks.size(); i++)
		{
			Track track = downloadSystemList.tracks.get(i);
			
			if (track.status == 3)
			{
				downloadSystemList.tracks.remove(i);
				// Steps back so the element that shifted into slot i is checked next.
				i--;
			}
		}
		
		BrivaLorService.db.updateSystemListContent(downloadSystemList);
	}
	
	public void deleteDownloadTrackAtIndex(int index)
	{
		Track track = downloadSystemList.tracks.get(index);
		
		// Only status-3 tracks have a cached file to remove.
		if (track.status == 3)
		{
			CacheUtils.removeCacheTrack(track, true);
		}
		
		BrivaLorService.library.updateTrackStatus(track, 1);
		// Resetting mtime means a later ticket for a re-added track is not compared against this
		// stale stamp.
		track.mtime = -1;
		downloadSystemList.tracks.remove(index);
		
		ArrayList<Track> tracks = getDownloadingTracks();
		
		// With no status-2 tracks left, the downloader stops. Otherwise, if the deleted track was
		// active, it is cancelled and the next one started.
		if (tracks.size() == 0)
		{
			stop();
		}
		else if (track == currentTrack)
		{
			completeCurrent();
			resumeDownloader();
		}
		
		BrivaLorService.db.updateSystemListContent(downloadSystemList);
		BrivaLorService.player.notifyPlaylistDataChanged(6, -1);
	}
	
	public void deleteDownloadTrack(Track track)
	{
		for (int i = downloadSystemList.tracks.size() - 1; i >= 0; i--)
		{
			// Matches by id, not by reference, and only the match nearest the end is removed.
			if (downloadSystemList.tracks.get(i).id == track.id)
			{
				deleteDownloadTrackAtIndex(i);
				break;
			}
		}
	}
	
	public void deleteDownloadTracks(ArrayList<Track> deleteTracks)
	{
		boolean isDeleteCurrentTrack = false;

		for (int i = 0; i < deleteTracks.size(); i++)
		{
			Track deleteTrack = deleteTracks.get(i);
			
			for (int j = downloadSystemList.tracks.size() - 1; j >= 0; j--)
			{
				Track track = downloadSystemList.tracks.get(j);
				
				if (track.id == deleteTrack.id)
				{
					if (track == currentTrack)
					{
						// Cancels at once, but resumeDownloader is deferred until after the loop
						// so it starts only one new download.
						completeCurrent();
						isDeleteCurrentTrack = true;
					}
					track.mtime = -1;
					downloadSystemList.tracks.remove(j);
					break;
				}
			}
			// Status and failed mark are reset even if the track was not found in the queue.
			BrivaLorService.library.updateTrackStatus(deleteTrack, 1);
			
			if (deleteTrack.downloadException == 3)
			{
				deleteTrack.downloadException = 0;
			}
		}
		
		if (isDeleteCurrentTrack)
		{
			resumeDownloader();
		}
		
		ArrayList<Track> tracks = getDownloadingTracks();
		
		if (tracks.size() == 0)
		{
			stop();
		}
		
		BrivaLorService.db.updateSystemListContent(downloadSystemList);
		BrivaLorService.player.notifyPlaylistDataChanged(6, -1);
	}

	public void removeInvalidTracks()
	{
		for (int i = 0; i < downloadSystemList.tracks.size(); i++)
		{
			Track track = downloadSystemList.tracks.get(i);
						
			// Drops status-1 tracks, except failed ones, which stay for redownloadAllFailed.
			if (track.status == 1 && track.downloadException != 3)
			{
				downloadSystemList.tracks.remove(i);
				i--;
			}
		}
		BrivaLorService.db.updateSystemListContent(downloadSystemList);
	}
	
	public void redownloadAllFailed()
	{
		for (int i = 0; i < downloadSystemList.tracks.size(); i++)
		{
			Track track = downloadSystemList.tracks.get(i);
			
			if (track.downloadException == 3)
			{
				track.downloadException = 0;
				track.status = 2;
				// Progress is reset at the same queue index as the track.
				downloadProgress.set(i, 0);
			}
		}
		
		resumeDownloader();
	}
	
	public void redownloadAllFile()
	{
		stop();
		
		// The cached tracks are captured before they are cleared, then re-added through addTracks,
		// which still applies its storage, network and limit checks.
		ArrayList<Track> tracks = BrivaLorService.library.getCachedTracks();
		BrivaLorService.library.clearAllDownloadedTracks();
		addTracks(tracks);
		resumeDownloader();
	}
	
	public void setAllDownloadingFailed()
	{
		for (int i = 0; i < downloadSystemList.tracks.size(); i++)
		{
			Track track = downloadSystemList.tracks.get(i);
			
			// Only pending tracks not already marked failed are changed.
			if (track.status == 2 && track.downloadException == 0)
			{
				track.downloadException = 3;
				downloadProgress.set(i, 0);
			}
		}
		
		// ON_DOWNLOAD_FAILED goes out first; stop then emits ON_COMPLETE for any active track,
		// followed by ON_STOP.
		notifyListeners(ListenerActionCode.ON_DOWNLOAD_FAILED, null);
		stop();
	}

	public void stop()
	{
		completeCurrent();
		notifyListeners(ListenerActionCode.ON_STOP, null);
		
		// The locks may never have been acquired, for example when no track was pending, so each
		// is released only if held.
		if (wifiLock.isHeld())
		{
			wifiLock.release();
		}
		
		if (wakeLock.isHeld())
		{
			wakeLock.release();
		}
	}
	
	public ArrayList<Track> getDownloadList()
	{
		// Returns the live queue rather than a copy, so changes to it alter the persisted order.
		return downloadSystemList.tracks;
	}
	
	public void attachListener(KKMediaDownloaderListener listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
			
			// notifyListeners broadcasts, so every registered listener, not just the new one,
			// receives the current progress.
			if (currentTrackIndex != -1)
			{
				notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, downloadProgress.get(currentTrackIndex));
			}
		}
	}
	
	public void detachListener(KKMediaDownloaderListener listener)
	{
		listeners.remove(listener);
	}
	
	public void resumeDownloader()
	{
		// Does nothing while a download runs or when no SD cache directory exists.
		if (isRunning || CacheUtils.getSDCacheDir() == null)
		{
			return;
		}
		
		// Starts the next pending download once the permission check passes.
		BrivaLorService.permissionManager.check(5, new Runnable() {
			
			@Override
			public void run()
			{
				// Takes the first track in display order with status 2 and no failure mark.
				ArrayList<Track> tracks = getDownloadTracks();

				for (int i = 0; i < tracks.size(); i++)
				{
					Track track = tracks.get(i);

					if (track.status == 2 && track.downloadException == 0)
					{
						currentTrackIndex = i;
						currentTrack = track;
						break;
					}
				}
				
				// With nothing pending, the downloader stops. When player status is 0 and
				// follow-me mode is 0, an active session is also deactivated.
				if (currentTrack == null)
				{
					stop();

					if (BrivaLorService.player.getPlayStatus() == 0)
					{
						if (BrivaLorService.followMeController.getFollowMeMode() == 0)
						{
							if (BrivaLorAPIBase.isActiveSession)
							{
								BrivaLorService.activeSessionController.deactiveSidSession();
							}
						}
					}
					return;
				}

				StatFs stat = new StatFs(BrivaLorService.preference.getSDcardPath());
				long availableMemorySize = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();

				// Free space is checked again per track, since earlier downloads consume it.
				if (availableMemorySize < FATAL_STORAGE_SIZE)
				{
					stop();
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_sd_card_space, null, null));
					
					if (BrivaLorService.player.getPlayStatus() == 0)
					{
						if (BrivaLorService.followMeController.getFollowMeMode() == 0)
						{
							if (BrivaLorAPIBase.isActiveSession)
							{
								BrivaLorService.activeSessionController.deactiveSidSession();
							}
						}
					}
					return;
				}

				if (availableMemorySize < WARNING_STORAGE_SIZE)
				{
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_low_sd_card_space, null, null));
				}

				// Also stops when getNetworkType reports no active network (-1).
				if (!isValidConnection() || getNetworkType() == -1)
				{
					stop();
					return;
				}

				// Wi-Fi state is re-read per track; the Wi-Fi lock is taken only on a connected
				// Wi-Fi network, while the wake lock is always taken.
				wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifiInfo != null && wifiInfo.isConnected())
				{
					wifiLock.acquire();
				}

				wakeLock.acquire();
				notifyListeners(ListenerActionCode.ON_RESUME_DOWNLOAD, null);

				BrivaLorDebug.i("start download track: " + currentTrack.id + " / " + currentTrack.name);

				isRunning = true;

				ticketAPI = new TicketAPI(context);
				ticketAPI.setAPIListener(ticketAPIListener);				
				downloadProgress.set(currentTrackIndex, 0);

				notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, 0);

				// The quality preference selects AAC 320K or MP3 128K for the ticket.
				if (BrivaLorService.preference.isHighQualityAudio())
				{
					ticketAPI.start(currentTrack, KKAbstractTrack.PlayBackType.AAC_320K, true);
				}
				else
				{
					ticketAPI.start(currentTrack, KKAbstractTrack.PlayBackType.MP3_128K, true);
				}
			}
		});
	}
	
	public ArrayList<Track> getDownloadTracks()
	{
		ArrayList<Track> list = new ArrayList<Track>();
		// Works on a copy so sorting never reorders the persisted queue.
		list.addAll(downloadSystemList.tracks);
		
		if (BrivaLorService.preference.getOrderAlgorithm() != OrderAlgorithm.DEFAULT)
		{
			BrivaLorService.library.sortTracks(list);	
		}
		
		return list;
	}
	
	public ArrayList<Track> getDownloadingTracks()
	{
		ArrayList<Track> list = new ArrayList<Track>();
		
		for (Track track: downloadSystemList.tracks)
		{
			// Counts every status-2 track, including those marked failed.
			if (track.status == 2)
			{
				list.add(track);
			}
		}
		
		if (BrivaLorService.preference.getOrderAlgorithm() != OrderAlgorithm.DEFAULT)
		{
			BrivaLorService.library.sortTracks(list);
		}
		
		return list;
	}
	
	private void completeCurrentAndContinueNext()
	{
		// completeCurrent clears isRunning first; without it, resumeDownloader would return at
		// once.
		completeCurrent();
		resumeDownloader();
	}
	
	private void completeCurrent()
	{
		// Sent before currentTrack is cleared, because notifyListeners reads currentTrack.id.
		notifyListeners(ListenerActionCode.ON_COMPLETE, null);
		
		if (ticketAPI != null)
		{
			ticketAPI.cancel();
		}
		
		if (lyricsAPI != null)
		{
			lyricsAPI.cancel();
		}
		
		if (streamingRequest != null)
		{
			streamingRequest.cancel();
		}
		
		if (cacheWriter != null)
		{
			cacheWriter.cancel();
		}
		
		currentTrack = null;
		currentTrackIndex = -1;
		isRunning = false;
	}

	private void notifyListeners(int code, Object object)
	{
		for (KKMediaDownloaderListener listener: listeners)
		{
			// Null entries are skipped, and progress and complete events are dropped when no track
			// is active.
			if (listener != null)
			{
				switch(code)
				{
					case ListenerActionCode.ON_PROGRESS_UPDATE:
						if (currentTrack != null)
						{
							// Progress events must carry an Integer, since the object is unboxed
							// here.
							listener.onProgressUpdate(currentTrack.id, (Integer) object);
						}
						
						break;
					case ListenerActionCode.ON_COMPLETE:
						if (currentTrack != null)
						{
							listener.onComplete(currentTrack.id);
						}
						
						break;
					case ListenerActionCode.ON_DOWNLOAD_FAILED:
						listener.onDownloadFailed();
						break;
					case ListenerActionCode.ON_RESUME_DOWNLOAD:
						listener.onResumeDownload();
						break;
					case ListenerActionCode.ON_STOP:
						listener.onStop();
						break;
				}
			}
		}
	}
	
	private int getNetworkType()
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		// Returns -1 when there is no active network.
		if(netinfo != null)
			return netinfo.getType();
		else
			return -1;
	}
	
	private boolean isValidConnection()
	{
		boolean ret = true;
		
		// Only mobile connections are restricted. With the Wi-Fi-only preference, the request is
		// refused with a notification; otherwise the mobile tip is shown once.
		if( getNetworkType() == ConnectivityManager.TYPE_MOBILE )
		{
			if( BrivaLorService.preference.isOnlyWifiDownload() )
			{
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_only_wifi_download,null,null));
				ret = false;
			}
			else if( !BrivaLorService.preference.isOnlyWifiDownload() && hasMobileNetworkTip == false )
			{
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mobile_network_download,null,null));
				hasMobileNetworkTip = true;
			}
			
		}
		
		return ret;
	}
}
