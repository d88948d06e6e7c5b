/*
 * Plays a track through Android's MediaPlayer from a local file, straight from an unencrypted http
 * url, or from an encrypted download that a StreamingDownloadTask decrypts into a cache file. An
 * encrypted stream is either fully downloaded before the player is prepared, or fed to the player
 * through a localhost CacheProxyTask while the download runs. play(track, ...) queues a setup task
 * and a start task on an OrderedTaskRunner. After that, download callbacks, MediaPlayer listeners
 * and a 500 ms timer task move the shared loadingStatus between 3 (starting), 4 (enough data), 5
 * (stalled) and 6 (everything available), and back to 0. Positions are player milliseconds plus a
 * bufferedBytes offset whenever enabled is false.
 */
package com.brivalor.library.media;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.brivalor.library.media.util.VolumeNormalizer;
import com.brivalor.library.network.StreamingDownloadTask;
import com.brivalor.library.network.StreamingListener;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;

public class ProxyPlayback extends PlaybackEngine {

	private static final String TAG7 = "ProxyPlayback";

	private MediaPlayer mediaPlayer;
 	private OrderedTaskRunner taskQueue;
	private StreamingDownloadTask streamingRequest;
	private TimerTask progressTask;

	private long playStartTime;	// System.currentTimeMillis() while starting
	private long playPosition;	// in buffer position while starting
	/**
	 * Highest position recorded before a pause, seek or reset, so getMaxPosition still reports the
	 * furthest point reached after the player moves back.
	 */
	private long maxPosition;	// in buffer position
	private boolean playerUsed;
	/**
	 * Furthest position backed by downloaded data. onProgress derives it from the byte count;
	 * startRunnable sets it to the whole duration when not streaming.
	 */
	private long bufferAhead;
	/**
	 * Monitor for the wait in prepareMediaPlayer; play() and onBufferingUpdate call notifyAll on
	 * it.
	 */
	private Object lock;
	private boolean waitingForBuffer;
	/**
	 * Byte count at the last reported progress step, not at every callback, so it can lag the real
	 * download.
	 */
	private long downloadedBytes;
	private long totalLength;
	/**
	 * True only when the proxy feeds the player while the download is still running.
	 */
	private boolean streaming;
	/**
	 * True on the full-download path, where the setup task skips prepareMediaPlayer and the start
	 * task; onComplete does both later.
	 */
	private boolean prepared2;
	private boolean sourcePrepared;
	private int duration2;
	private Timer timer;
	/**
	 * Pairs the onQueueEnded call made when a stall starts with the onCompleted call made when it
	 * ends, so each stall is reported once.
	 */
	private boolean loadingCache;

	private Handler handler;
	private final CacheProxyTask localProxy;

	public ProxyPlayback() {
		super();

		mediaPlayer = new MediaPlayer();
		playerUsed = false;
		taskQueue = new OrderedTaskRunner();
		lock = new Object();
		downloadedBytes = 0;
		totalLength = 0;
		duration2 = 0;
		// Daemon timer, so pending progress ticks do not keep the process alive.
		timer = new Timer(true);
		loadingCache = false;
		playStartTime = 0;
		playPosition = 0;
		maxPosition = 0;

		// Runs updateLoadingStatus on the main looper for statuses posted from the timer thread
		// through postLoadingStatus.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				updateLoadingStatus(msg.what);
				super.handleMessage(msg);
			}
		};

		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(onPreparedListener);
		mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
		mediaPlayer.setOnCompletionListener(onCompletionListener);
		mediaPlayer.setOnErrorListener(onErrorListener);
		mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);

		// The proxy is started once here and reused for every track; play() resumes it and the
		// no-argument play() stops it.
		localProxy = new CacheProxyTask();
		localProxy.execute();
	}

	@Override
	public void play(final MediaTrack track, final String url, final String cacheFilePath, final Cipher cipher, final long bufferedBytes) {

		KKDebug.info(TAG7, "play: begin");

		// Drops queued tasks of the previous track. The flag and the notifyAll below release a
		// setup task still blocked in prepareMediaPlayer, which then finishes early.
		taskQueue.clearQueue();
		waitingForBuffer = true;

		// interrupt waiting task
		synchronized(lock) {
			lock.notifyAll();
		}

		// first startup player
		taskQueue.enqueue(new Runnable() {
    		@Override
    		public void run() {

				KKDebug.info(TAG7, "play: setting information");

    			ProxyPlayback.this.url = url;
				ProxyPlayback.this.cacheFilePath = cacheFilePath;
            	currentTrack = track;

            	ProxyPlayback.this.bufferedBytes = bufferedBytes;
           		prepared2 = false;
    			loadingStatus = 3;
				// Clears any leftover flag so the wait in prepareMediaPlayer is not skipped. Only
				// play() sets it true again to abort the wait.
				waitingForBuffer = false;

            	try {
            		// Byte offset where the download resumes. bufferedBytes is added to player
            		// positions, which are milliseconds, so it is multiplied by bytes per
            		// millisecond. For example, type 2 with bufferedBytes 10000 gives r = 160000,
            		// which matches 16 bytes per millisecond at 128 kbit/s. For types not listed
            		// here, r stays 0.
            		long r = 0;

            		// cancel request and resume proxy
            		if (ProxyPlayback.this.streamingRequest != null) {
            			ProxyPlayback.this.streamingRequest.cancel();
            			ProxyPlayback.this.streamingRequest = null;
        			}

					KKDebug.info(TAG7, "play: proxy reset");

					localProxy.resume();

					// reset player
                	if (playerUsed) {

						KKDebug.info(TAG7, "play: player reset");

						sourcePrepared = false;
                		mediaPlayer.reset();
                		notifyPlayStatus();
            			maxPosition = 0;
                		downloadedBytes = 0;
                		totalLength = 0;
                		duration2 = 0;
                		playerUsed = false;
                	}

            		// Any url not starting with "http" is treated as a local file path.
            		if (url.startsWith("http")) {

						KKDebug.info(TAG7, "play: with streaming");

                		cacheProgress = 0;
                		// Marks the source as not starting at the track's beginning, so
                		// bufferedBytes is added to player positions.
                		ProxyPlayback.this.enabled = false;

                		// non-encrypted track
                		if (cipher == null) {

							KKDebug.info(TAG7, "play: non-encrypted");

							streaming = false;
                    		mediaPlayer.setDataSource(url);
                    	}
                		else {

							KKDebug.info(TAG7, "play: encrypted");

							// encrypted track
                    		if (track.playBackType == 2) {
								r = (bufferedBytes * 16);
							}
                    		else if (track.playBackType == 5) {
								r = (bufferedBytes * 24);
                    		}
                    		else if ((track.playBackType == 0) || (track.playBackType == 1)) {
								r = (bufferedBytes * 40);
                    		}

							// On API 28 and later, and for types 3 and 6, the player is not fed
							// while downloading. The file is fetched in full, and
							// streamingListener.onComplete prepares and starts the player.
							if ((Build.VERSION.SDK_INT >= 28) || (track.playBackType == 3) || (track.playBackType == 6)) {

								KKDebug.info(TAG7, "play: need to full download");

								streaming = false;
                    			prepared2 = true;

								KKDebug.info(TAG7, "play: start streaming request");

	                			streamingRequest = new StreamingDownloadTask(url, cacheFilePath, r, cipher, dataSource);
	            				streamingRequest.execute(streamingListener);
		                    	listener.onPlayStarted();
							}
                    		else {

								KKDebug.info(TAG7, "play: don't need to full download");

								streaming = true;

								KKDebug.info(TAG7, "play: proxy reset cache");

								// The proxy needs the track and cache file before the player
								// connects to it at prepare time.
								localProxy.setTrack(track);

								KKDebug.info(TAG7, "play: proxy set file path");

								localProxy.setCacheFile(cacheFilePath);

								KKDebug.info(TAG7, "play: start streaming request");

	                			streamingRequest = new StreamingDownloadTask(url, cacheFilePath, r, cipher, dataSource);
	            				streamingRequest.execute(streamingListener);
		                    	listener.onPlayStarted();

		                    	// The proxy path suffix follows the type: .mp3 for types 2 and 5,
		                    	// .m4a for types 0 and 1. For other types no data source is set
		                    	// here.
		                    	if ((track.playBackType == 2) || (track.playBackType == 5)) {
									mediaPlayer.setDataSource("http://localhost:" + localProxy.getPort() + "/brivalor.mp3");

									KKDebug.info(TAG7, "play: proxy by 128k or 192k");
								}
		                    	else if ((track.playBackType == 0) || (track.playBackType == 1)) {
									mediaPlayer.setDataSource("http://localhost:" + localProxy.getPort() + "/brivalor.m4a");

									KKDebug.info(TAG7, "play: proxy by 320k");
		                    	}
                    		}

							// Reads the cache file written so far; a read failure is only logged.
							estimateVolumeNormalization(cacheFilePath);
                    	}
                	}
            		// offline
                	else {

						KKDebug.info(TAG7, "play: with cache file");

                		streaming = false;

						loadOfflineTrack(url);

                		estimateVolumeNormalization(url);
            		}
            		// Runs synchronously on the queue thread, so the start task queued after it
            		// only runs once prepare and any device wait have returned.
            		if (!prepared2) {

						KKDebug.info(TAG7, "play: player prepare");

						prepareMediaPlayer();
                    }
                    // Set even on failure, so the next play() always resets the player.
                    playerUsed = true;
                }
                catch (Exception ex) {
                    playerUsed = true;
                    KKDebug.error(TAG7, "exception " + Log.getStackTraceString(ex));
                    // Errors are reported, with code 0, only while playback is active; then both
                    // statuses return to 0.
                    if (ProxyPlayback.this.playingStatus != 0) {
                        listener.onTrackProgressed(currentTrack, getMaxPosition(), 0);
                        updatePlayStatus(0);
                        updateLoadingStatus(0);
                    }
                }
        	}
        }, 1);

		// task for start after buffering is enough
		taskQueue.enqueue(new Runnable() {
    		@Override
    		public void run() {
    			if (!prepared2) {
    				startRunnable.run();
    			}
    		}
        }, 0);

        taskQueue.start();
	}

	/**
	 * Cancelling only stops future runs; a tick that is already running still finishes.
	 */
	private void cancelProgressTask() {

		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	/**
	 * Passes the track duration scaled by 1.408 / 8 as the byte limit, e.g. duration 200000 gives
	 * 35200. Any failure is logged and leaves normalizedVolume unchanged.
	 */
	private void estimateVolumeNormalization(String url) {

    	FileInputStream stream = null;
    	try {
    		stream = new FileInputStream(url);
    		currentTrack.normalizedVolume = VolumeNormalizer.getNormalizedVolume(stream, currentTrack.playBackType, (int) (currentTrack.duration * 1.4080000000000001 / 8));
    	}
    	catch (Exception ex) {
    		KKDebug.error(TAG7, "estimateVolumeNormalization: exception: " + Log.getStackTraceString(ex));
    	}
    	finally {
    		if (stream != null) {
    			try {
    				stream.close();
    			} catch (IOException ex) {}
    		}
    	}
	}

	/**
	 * Returns 0 until loading reaches status 4; after that, the larger of the live position and
	 * the recorded maxPosition.
	 */
	private long getMaxPosition() {

		if (loadingStatus > 3) {

			long position = getCurrentPosition2();

			return ((position > maxPosition) ? position : maxPosition);
		}

		return 0;
	}

	private boolean isWorkaroundDevice() {

		String brand = Build.BRAND;
		return (brand.equals("MBX") || brand.equals("OverO") || Build.MODEL.equals("JM-250")) ;
	}

	/**
	 * MediaPlayer.prepare blocks; on the matched Samsung models the thread then blocks further. It
	 * waits until the cache reaches 100 percent, or until it is at least 7 percent with at least
	 * 1024000 bytes reported. play() setting waitingForBuffer ends the wait early. Each notifyAll
	 * on lock makes the loop re-check. duration2 is read only after the wait.
	 */
	private void prepareMediaPlayer() throws IOException {

		KKDebug.info(TAG7, "prepare");

		mediaPlayer.prepare();

		// on these devices wait until enough data is cached
		String model = Build.MODEL;

		if (model.startsWith("GT-I950") || (Build.MANUFACTURER.toLowerCase().equals("samsung") && ! model.startsWith("SM-N900"))) {

			while (true) {
				int progress = cacheProgress;
            	if ((progress != 100) && ((progress < 7) || (downloadedBytes < 1024000)) && ! waitingForBuffer) {
                	try {
	            		synchronized(lock) {
	            			if (! waitingForBuffer) {
	            				lock.wait();
	            			}
	            		}
                	} catch (InterruptedException ex) {}
            	}
            	else {
            		waitingForBuffer = false;
            		break;
            	}
            }
		}

		duration2 = mediaPlayer.getDuration();

		KKDebug.info(TAG7, "prepared");
	}

    private void postLoadingStatus(int loadingStatus) {
		Message m = new Message();
		m.what = loadingStatus;
		handler.sendMessage(m);
    }

	/**
	 * Sets enabled, so positions carry no offset, and marks the cache complete before the file
	 * descriptor is handed to the player. Failures are only logged, leaving the player without a
	 * source.
	 */
	private void loadOfflineTrack(String url) {

		try {
			KKDebug.info(TAG7, "setOfflineTrackFile: begin");

			cacheProgress = 100;
			enabled = true;
			FileInputStream stream = new FileInputStream(new File(url));
			mediaPlayer.setDataSource(stream.getFD());
			stream.close();

			KKDebug.info(TAG7, "setOfflineTrackFile: finish");
		}
		catch (Exception ex) {
			KKDebug.error(TAG7, "setOfflineTrackFile: exception: " + Log.getStackTraceString(ex));
		}

	}

	/**
	 * l is bytes loaded, t the total. t3 is the gain in percent since the last report. For
	 * example, with downloadedBytes 0, l = 30000 and t = 1000000, t3 = 3. That is reported as
	 * progress 3 through onSeekCompleted, and downloadedBytes becomes 30000.
	 */
	private void applyStreamProgress(long l, long t) {
		long t3 = (l - downloadedBytes) * 100 / t;
		int progress = (int) (l * 100 / t);
		cacheProgress = progress;
		// report once progress advanced by more than one percent or the download is complete
		if ((t3 > 1) || (l == t)) {
			listener.onSeekCompleted(currentTrack.id, progress);
			downloadedBytes = l;
		}
		totalLength = t;
	}

	@Override
	public void resume() {
		// Releases the MediaPlayer itself; it cannot be used again afterwards.
		mediaPlayer.release();
	}

	@Override
	public boolean isPlaying2() {

		// When loaded, reports the furthest position through onTrackLoaded, rewinds to 0 with
		// maxPosition cleared, and reports the track as started.
		if (loadingStatus > 3) {

    		listener.onTrackLoaded(currentTrack, getMaxPosition(), false, cacheFilePath);
    		maxPosition = 0;
            setBufferPosition(0);
            listener.onTrackStarted(currentTrack);
            return true;
		}

		return false;
	}

	@Override
	public boolean isPrepared() {
		return prepared2;
	}

	/**
	 * Loading status 3 is set when play starts; 5 is a stall while the download is behind the
	 * playback position, and 4 means enough data again.
	 */
	@Override
	public boolean isBuffering() {
		return loadingStatus == 3 || loadingStatus == 5;
	}

	@Override
	public synchronized void pause2() {

		// Sets play status 1 and, if loaded, starts the player and re-anchors the wall-clock
		// estimate used by getCurrentPosition2; a stall is cleared to status 4.
		updatePlayStatus(1);

    	if (loadingStatus > 3) {
    		mediaPlayer.start();
    		playStartTime = System.currentTimeMillis();
    		if (enabled) {
    			playPosition = mediaPlayer.getCurrentPosition();
            }
    		else {
    			playPosition = mediaPlayer.getCurrentPosition() + bufferedBytes;
            }
    		if (loadingStatus == 5) {
    			updateLoadingStatus(4);
            }
        }
	}

	@Override
    public void stop3() {

		// Sets play status 2 and pauses, keeping the furthest position in maxPosition.
		updatePlayStatus(2);
		if (loadingStatus > 3) {
			long position = mediaPlayer.getCurrentPosition() + (enabled ? 0 : bufferedBytes);
    		maxPosition = (maxPosition > position) ? maxPosition : position;
    		mediaPlayer.pause();
        }
    }

	@Override
	 public void play() {

		 // Whether the player was loaded must be read before status drops to 0; the position is
		 // taken first for the same reason.
		 boolean playFlag = (loadingStatus > 3);
		 long position = getMaxPosition();
		 updateLoadingStatus(0);
   		 cancelProgressTask();
   		 if (playFlag) {
   			 mediaPlayer.stop();
   			 listener.onTrackLoaded(currentTrack, position, false, cacheFilePath);
        }
		taskQueue.clearQueue();
		if (playFlag) {
			localProxy.stop();
        }
	}

	@Override
	public void release() {
		super.release();
		cancelProgressTask();
		// A cancelled Timer cannot schedule new tasks, so this instance cannot start another
		// progress task after release.
		timer.cancel();
		localProxy.close();
	}

	public boolean supportsPlaybackSpeed() {
		return false;
	}

	public boolean supportsStreaming() {
		return true;
	}

	@Override
	 public void seekTo(long msec) {
	}

	@TargetApi(9)
	@Override
	public int getPlayPosition() {
		// Returns the player's audio session id.
		return mediaPlayer.getAudioSessionId();
	}

	@Override
	public void skipTo(long msec) {

		// not supported yet
	}

	@Override
	synchronized public long getCurrentPosition2() {

		if (loadingStatus > 3 && sourcePrepared) {

			if (loadingStatus == 5) {
				return playPosition;
			} else if (playingStatus == 1) {

				long position = playPosition + (System.currentTimeMillis() - playStartTime);

				if (((loadingStatus == 4) && (position > (bufferedBytes + bufferAhead)))
						|| (System.currentTimeMillis() < playStartTime) || (position > currentTrack.duration)) {

					playStartTime = System.currentTimeMillis();
					position = (enabled ? 0 : bufferedBytes) + mediaPlayer.getCurrentPosition();
					playPosition = position;
				}

				return position;
			}

			// still on buffering task or paused
			if (enabled) {
				return mediaPlayer.getCurrentPosition();
			} else {
				return (mediaPlayer.getCurrentPosition() + bufferedBytes);
			}
		}

		return 0;
	}

	@Override
	 public long getBufferedPosition() {

		 if (loadingStatus > 3 && sourcePrepared) {
			 if (duration2 <= 0) {
				 duration2 = mediaPlayer.getDuration();
      	}
			 if (enabled) {
	        	return (duration2 <= 0) ? currentTrack.duration : duration2;
      	}
			 else {
				 return (duration2 <= 0) ? currentTrack.duration : (duration2 + bufferedBytes);
        }
       }

		 return (loadingStatus != 0) ? currentTrack.duration : 0;
	 }

	@Override
	 public void setBufferPosition(long position) {

   	if (loadingStatus > 3) {

    		if (enabled && (position >= duration2)) {
    			return;
   	}

   		// adjust wrong range
   		if (((loadingStatus == 4) || (loadingStatus == 5)) && (position > (bufferedBytes + bufferAhead))) {
    			position = bufferedBytes + bufferAhead - 3000;
       }
        	else if (! enabled && (position < bufferedBytes)) {
        		position = bufferedBytes;
        	}

    		playPosition = position;
    		playStartTime = System.currentTimeMillis();
    		long p = mediaPlayer.getCurrentPosition() + (enabled ? 0 : bufferedBytes);
    		maxPosition = (maxPosition > p) ? maxPosition : p;
        	if (enabled) {
        		mediaPlayer.seekTo((int) position);
        	}
        	else {
            	mediaPlayer.seekTo((int) (position - bufferedBytes));
        	}
    	}
	}

	@Override
	public void setPlaybackSpeed(PlaybackSpeed playbackSpeed) {
	}

	@Override
   public void setVolume(float volume) {
    	mediaPlayer.setVolume(volume, volume);
    }

	@Override
	public PlaybackType getPlaybackType() {
		return PlaybackEngine.PlaybackType.PROXY;
	}

	/**
	 * Shared by the play() start task and the full-download onComplete. It returns at once if
	 * playback was stopped meanwhile, and starts the player only for play status 1.
	 */
	private final Runnable startRunnable = new Runnable() {
		@Override
		public void run() {
			KKDebug.info(TAG7, "play: player start procedure begin");

			int status = playingStatus;
			if (status == 0) {
				return;
			}
			if (status == 1) {
				mediaPlayer.start();
				playStartTime = System.currentTimeMillis();
				playPosition = bufferedBytes;
			}
			if (!streaming) {
				bufferAhead = duration2;
			}

			// With a local source there is nothing to watch, so loading goes straight to status 6
			// and the player seeks past any offset.
			if (enabled) {
				cacheProgress = 100;
				updateLoadingStatus(6);
				if (bufferedBytes > 0) {
					setBufferPosition(bufferedBytes);
				}
			} else if (loadingStatus != 6) {
				updateLoadingStatus(4);
				listener.onQueueEnded();
				// Every 500 ms, compares the downloaded percent with the played percent. For
				// example, 300000 of 1000000 bytes is 30, and 60000 of 200000 ms is 30, so the
				// lead is 0. A lead below 3 pauses into status 5; a lead above 5 resumes. The gap
				// between 3 and 5 keeps it from toggling on each tick.
				progressTask = new TimerTask() {
					private int savedPosition;

					@Override
					public void run() {
						long r = 0;
						if ((loadingStatus == 4) && streaming) {
							if (totalLength != 0) {
								if (duration2 == 0) {
									r = downloadedBytes * 100 / totalLength;
								} else {
									r = downloadedBytes * 100 / totalLength - mediaPlayer.getCurrentPosition() * 100 / duration2;
								}
							}
							if (r < 3) {
								mediaPlayer.pause();
								// The paused position is kept, because the stall check below
								// measures against it while the player is paused.
								savedPosition = mediaPlayer.getCurrentPosition();
								playPosition = savedPosition + bufferedBytes;
								postLoadingStatus(5);
								if (!loadingCache) {
									listener.onQueueEnded();
									loadingCache = true;
								}
							}
						} else if (loadingStatus == 5) {
							if (totalLength != 0) {
								if (duration2 == 0) {
									r = downloadedBytes * 100 / totalLength;
								} else {
									r = downloadedBytes * 100 / totalLength - savedPosition * 100 / duration2;
								}
							}
							if (r > 5) {
								if (playingStatus == 1) {
									mediaPlayer.start();
									playStartTime = System.currentTimeMillis();
									playPosition = bufferedBytes + mediaPlayer.getCurrentPosition();
								}
								postLoadingStatus(4);
								if (loadingCache) {
									listener.onCompleted();
									loadingCache = false;
								}
							}
						}
					}
				};

				// the progress timer is not scheduled on some devices
				if (! isWorkaroundDevice()) {
					timer.scheduleAtFixedRate(progressTask, 0, 500);
				}
			}

			KKDebug.info(TAG7, "play: player start procedure finish");

			listener.onTrackStarted(currentTrack);
		}
	};

	private final StreamingListener streamingListener = new StreamingListener() {
		@Override
		public void onProgress(long l, long t) {
			applyStreamProgress(l, t);
			if (streaming) {
				localProxy.updateProgress(l, t);
				int encoding = currentTrack.playBackType;
				if ((encoding == 0) || (encoding == 1)) {
					// Turns downloaded bytes into milliseconds at the same per-type rates used for
					// r, keeping 3000 ms of margin. For example, type 2 with l = 160000 gives
					// 7000; negative results become 0.
					bufferAhead = (l / 40) - 3000;
				} else if (encoding == 5) {
					bufferAhead = (l / 24) - 3000;
				} else if (encoding == 2) {
					bufferAhead = (l / 16) - 3000;
				} else if ((encoding == 3) || (encoding == 6)) {
					bufferAhead = (l / 192) - 3000;
				}
				if (bufferAhead < 0) {
					bufferAhead = 0;
				}
				// Once the download is complete no stall can occur, so the watcher stops, a
				// stalled player resumes, and loading becomes status 6.
				if (l == t) {
					cancelProgressTask();
					if ((playingStatus == 1) && (loadingStatus == 5)) {
						mediaPlayer.start();
						playStartTime = System.currentTimeMillis();
						playPosition = bufferedBytes + mediaPlayer.getCurrentPosition();
					}
					updateLoadingStatus(6);
				}
			}
		}

		@Override
		public void onComplete() {
			// Only the full-download path acts here: the finished cache file becomes the player
			// source. The start task is queued, and the runner is started again if it had already
			// drained.
			if (!streaming) {
				try {
					KKDebug.info(TAG7, "StreamingRequest: onComplete");

					loadOfflineTrack(cacheFilePath);
					estimateVolumeNormalization(cacheFilePath);

					KKDebug.info(TAG7, "StreamingRequest: player prepare");

					prepareMediaPlayer();
					taskQueue.enqueue(startRunnable, 0);
					if (!taskQueue.isRunning()) {
						taskQueue.start();
					}
				} catch (Exception ex) {
					KKDebug.error(TAG7, "StreamingRequest: onComplete exception: " + Log.getStackTraceString(ex));
				}
			}
		}

		@Override
		public void onDownloadFailed() {
			listener.onTrackProgressed(currentTrack, getMaxPosition(), 1);
		}

		@Override
		public void onDownloadCancelled() {
			listener.onTrackProgressed(currentTrack, getMaxPosition(), 3);
		}

		@Override
		public void onRangeRequestNotSupported() {
			// The download then starts from byte 0, so no offset may be applied to positions.
			bufferedBytes = 0;
		}
	};

	private final OnPreparedListener onPreparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			KKDebug.info(TAG7, "onPrepared");
			// Until this fires, getCurrentPosition2 returns 0 and getBufferedPosition falls back
			// to the track duration.
			sourcePrepared = true;
		}
	};

	private final OnErrorListener onErrorListener = new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int arg1, int arg2) {

				KKDebug.error(TAG7, "media player error code: " + arg1 + " " + arg2);

				if (ProxyPlayback.this.playingStatus != 0) {
					listener.onTrackProgressed(currentTrack, getMaxPosition(), 0);
                	updatePlayStatus(0);
                	updateLoadingStatus(0);
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
	};

	private final OnSeekCompleteListener onSeekCompleteListener = new OnSeekCompleteListener() {

			@Override
			public void onSeekComplete(MediaPlayer mp) {
				listener.onPlayStopped();
				// A seek that lands with the player running ends a stall.
				if ((ProxyPlayback.this.loadingStatus == 5) && mediaPlayer.isPlaying()) {
					updateLoadingStatus(4);
            }
			}
		};

		private final OnBufferingUpdateListener onBufferingUpdateListener = new OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer arg0, int arg1) {

				// arg1 is the player's buffered percent. At 100, it counts only if the last
				// reported download step equals the total; otherwise it returns without waking the
				// prepare wait.
				if ((cacheProgress != arg1) && (ProxyPlayback.this.playingStatus != 0)) {
					if (arg1 == 100) {
						if (downloadedBytes != totalLength) {
							return;
				}
						cancelProgressTask();
						if (ProxyPlayback.this.playingStatus == 1 && loadingStatus == 5) {
							mediaPlayer.start();
							playStartTime = System.currentTimeMillis();
							playPosition = bufferedBytes + mediaPlayer.getCurrentPosition();
				}
						cacheProgress = 100;
						updateLoadingStatus(6);
				}
				// Wakes a prepareMediaPlayer wait so it re-checks the cache thresholds.
				synchronized(lock) {
					lock.notifyAll();
				}
		}
	}
	};

	private final OnCompletionListener onCompletionListener = new OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer arg0) {
			// Completions before loading reached status 4 are ignored.
			if (ProxyPlayback.this.loadingStatus < 4) {
					return;
	}
			// The end position is the buffered end, falling back to the live position when that is
			// 0; it is reported with the finished flag set to true.
			long position = getBufferedPosition();
			if (position == 0) {
				position = getCurrentPosition2();
	}
			updateLoadingStatus(0);
			listener.onTrackLoaded(currentTrack, position, true, cacheFilePath);
		}
	};
}
