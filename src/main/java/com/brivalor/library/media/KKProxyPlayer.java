/*
 * Plays a track through one reused Android MediaPlayer, from a local file, from an http URL
 * directly, or, when a decryption key is given, from a local KKProxy that is fed by a
 * KKStreamingRequest writing into the internal cache file. play() queues two ordered steps on
 * playerEventQueue: the first resets and prepares the player and measures normalized volume, and
 * the second starts playback and advances the loading status. A streamed track that begins at
 * startPosition is offset, because the MediaPlayer's clock starts at zero, so reported positions
 * add startPosition and seeks subtract it. While playing, getCurrentPosition extrapolates from a
 * wall-clock sync point and only queries the player when the estimate goes out of range.
 * MediaPlayer and streaming callbacks update the shared status and byte-count fields and report to
 * the inherited listener.
 */
package com.brivalor.library.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.brivalor.library.media.util.VolumeNormalization;
import com.brivalor.library.network.util.KKStreamingRequest;
import com.brivalor.library.network.util.KKStreamingRequestListener;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class KKProxyPlayer extends KKAbstractMediaPlayer {

    /**
     * Reused for every track; it is reset only when an earlier play step has set needResetPlayer.
     */
    private MediaPlayer player = new MediaPlayer();

    /**
     * Runs play work in order away from the caller; play() and stop() clear it so that pending
     * steps of an earlier track are dropped.
     */
    private OrderedTaskRunner playerEventQueue = new OrderedTaskRunner();

    /**
     * getCurrentPosition adds the milliseconds elapsed since this timestamp to lastSyncedPosition;
     * for example, a sync at 20000 ms read 1500 ms later gives 21500.
     */
    private long lastSyncedTimeStamp = 0;
    private long lastSyncedPosition = 0;
    /**
     * Holds the position from before the latest seek, so getMostPlayedPosition keeps the furthest
     * point reached; after playing to 90000 and seeking back to 10000 it still reports 90000.
     */
    private int mostSeekedPosition = 0;

    /**
     * Set after every play attempt, including a failed one, so the next attempt resets the player
     * before it calls setDataSource again.
     */
    private boolean needResetPlayer = false;

    // For proxy
    private int mostSeekablePosition = 0;
    /**
     * prepare() waits on this monitor; the buffering listener and play() call notifyAll on it.
     */
    private Object bufferLock = new Object();
    /**
     * Set by play() so that a prepare() wait still held by an earlier track ends at its next
     * wake-up.
     */
    private boolean bufferLockInterruptFlag = false;

    /**
     * Latest counts from the streaming request; a buffering report of 100 percent is ignored until
     * the two counts are equal.
     */
    private int bytesReceived = 0;
    private int totalLength = 0;

    /**
     * True only for keyed http sources; in that case mostSeekablePosition is estimated from the
     * bytes downloaded rather than taken from the player's duration.
     */
    private boolean usingProxy = false;

    /**
     * Reports error code 0 with the furthest played position and clears both statuses, but only if
     * playback was not already stopped; returning true marks the error as handled, so MediaPlayer
     * does not also call the completion listener.
     */
    private final MediaPlayer.OnErrorListener playerErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            BrivaLorDebug.e("media player error code: " + what + " " + extra);
            if (playStatus != 0) {
                listener.onPlayBackError(getMostPlayedPosition(), 0);
                updatePlayStatus(0);
                updateLoadingStatus(0);
            }
            return true;
        }
    };

    private final MediaPlayer.OnSeekCompleteListener playerSeekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            listener.onSeekComplete();
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener playerBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Only changed percentages are handled, and only while playback is not stopped; a 100
            // percent report is held back until every byte has arrived, and only then is loading
            // status 3 set.
            if (bufferingPercent != percent && playStatus != 0) {
                if (percent == 100) {
                    if (bytesReceived != totalLength) {
                        return;
                    }
                    updateLoadingStatus(3);
                }
                bufferingPercent = percent;
                // Wakes prepare() so that it can recheck its buffering threshold against the new
                // percentage.
                synchronized (bufferLock) {
                    bufferLock.notifyAll();
                }
            }
        }
    };

    private final MediaPlayer.OnCompletionListener playerCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion is reported only once the track has been prepared (status 2 or 3); a zero
            // duration falls back to the current position so the reported length is not zero.
            if (loadingStatus >= 2) {
                int duration = getDuration();
                if (duration == 0) {
                    duration = getCurrentPosition();
                }
                updateLoadingStatus(0);
                listener.onPlayBackComplete(duration, true);
            }
        }
    };

    private final KKStreamingRequestListener streamingRequestListener = new KKStreamingRequestListener() {
        @Override
        public void onBytesReceived(final int bytesReceived, final int totalLength) {
            if (loadingStatus > 1) {
                // The product is widened to long before dividing; for example, 30,000,000 bytes
                // times 100 would exceed the int range.
                listener.onBufferingUpdate((int) ((long) bytesReceived * 100 / totalLength));
            }
            KKProxyPlayer.this.bytesReceived = bytesReceived;
            KKProxyPlayer.this.totalLength = totalLength;
            // Keeps the proxy's cache bookkeeping in step with the download.
            proxy.updateCacheInfo(bytesReceived, totalLength);

            if (usingProxy) {
                // Bytes per millisecond for each bitrate, minus a safety margin
                if (track.playBackType == KKAbstractTrack.PlayBackType.AAC_320K) {
                    // For example, 400000 bytes at AAC_320K gives 10000 − 3000 = 7000 ms seekable
                    // beyond startPosition; at MP3_128K, 480000 bytes gives 27000 ms.
                    mostSeekablePosition = bytesReceived / 40 - 3000;
                } else if (track.playBackType == KKAbstractTrack.PlayBackType.MP3_128K) {
                    mostSeekablePosition = bytesReceived / 16 - 3000;
                } else if (track.playBackType == KKAbstractTrack.PlayBackType.MP3_192K) {
                    mostSeekablePosition = bytesReceived / 24 - 3000;
                }

                // Early in the download the margin makes the estimate negative, so it is clamped
                // to zero.
                if (mostSeekablePosition < 0) {
                    mostSeekablePosition = 0;
                }
            }

            // For this one device model, status 3 goes to the listener directly once the download
            // is complete, without calling updateLoadingStatus.
            if (bytesReceived == totalLength && Build.MODEL.equals("ISW11M")) {
                listener.onLoadingStatusChanged(3);
            }
        }

        @Override
        public void onNetworkError() {
            // Network failures are reported as code 1, with the furthest played position.
            listener.onPlayBackError(getMostPlayedPosition(), 1);
        }

        @Override
        public void onNoSpaceError() {
            // A full disk is reported as code 3.
            listener.onPlayBackError(getMostPlayedPosition(), 3);
        }

        @Override
        public void onRangeRequestNotSupported() {
            // The server sends the file from byte 0, so the offset is dropped and positions then
            // count from the start of the file.
            startPosition = 0;
        }
    };

    private final KKProxy proxy;

    private KKStreamingRequest streamingRequest;

    /**
     * Attaches all four listeners and starts the proxy task once; that same proxy serves every
     * track until release().
     */
    public KKProxyPlayer(Context context) {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnBufferingUpdateListener(playerBufferingUpdateListener);
        player.setOnCompletionListener(playerCompletionListener);
        player.setOnErrorListener(playerErrorListener);
        player.setOnSeekCompleteListener(playerSeekListener);

        proxy = new KKProxy();
        proxy.execute();
    }

    @Override
    public void play(final KKAbstractTrack track, final String sourcePath, final String internalCachePath, final String decryptionKey, final int startPosition) {
        BrivaLorDebug.i("KKProxyPlayer play: 1");
        // Discards steps queued for an earlier play and wakes any prepare() wait, so the new first
        // step is not held behind it.
        playerEventQueue.clearQueue();
        bufferLockInterruptFlag = true;
        synchronized (bufferLock) {
            bufferLock.notifyAll();
        }

        playerEventQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                BrivaLorDebug.i("KKProxyPlayer play: 2");
                KKProxyPlayer.this.sourcePath = sourcePath;
                KKProxyPlayer.this.track = track;
                KKProxyPlayer.this.startPosition = startPosition;
                // Status 1 makes getDuration return track.length and getCurrentPosition return 0
                // until preparation has finished.
                loadingStatus = 1;

                try {
                    // Stops the previous download so that it no longer writes to the shared byte
                    // counts.
                    if (streamingRequest != null) {
                        streamingRequest.cancel();
                        streamingRequest = null;
                    }

                    if (needResetPlayer) {
                        player.reset();
                        mostSeekedPosition = 0;
                        bytesReceived = 0;
                        totalLength = 0;
                        needResetPlayer = false;
                    }

                    proxy.interupt();

                    BrivaLorDebug.i("KKProxyPlayer play: 3");
                    if (sourcePath.startsWith("http")) {
                        bufferingPercent = 0;
                        isOfflineTrack = false;
                        if (decryptionKey == null) {
                            usingProxy = false;
                            // Without a key the player fetches the URL itself; the second step
                            // later sets mostSeekablePosition to the player's duration.
                            player.setDataSource(sourcePath);
                            BrivaLorDebug.i("KKProxyPlayer play: 4");
                        } else {
                            usingProxy = true;
                            proxy.resetCacheInfo(track);
                            proxy.setCacheFileAddress(internalCachePath);

                            // Byte offset for a mid-track start; for example, MP3_128K at
                            // startPosition 10000 ms requests from byte 160000, and other types
                            // start at 0.
                            int startingByte = 0;
                            if (track.playBackType == KKAbstractTrack.PlayBackType.MP3_128K) {
                                startingByte = startPosition * 16;
                            } else if (track.playBackType == KKAbstractTrack.PlayBackType.AAC_320K) {
                                startingByte = startPosition * 40;
                            } else if (track.playBackType == KKAbstractTrack.PlayBackType.MP3_192K) {
                                startingByte = startPosition * 24;
                            }

                            BrivaLorDebug.i("KKProxyPlayer play: 4");
                            streamingRequest = new KKStreamingRequest(sourcePath, internalCachePath, startingByte, decryptionKey);
                            streamingRequest.execute(streamingRequestListener);

                            // MP3 types, and any type on SDK 16 or newer, use the .mp3 path; below
                            // SDK 16, AAC_320K uses the .m4a path.
                            if (track.playBackType == KKAbstractTrack.PlayBackType.MP3_128K || track.playBackType == KKAbstractTrack.PlayBackType.MP3_192K || Build.VERSION.SDK_INT >= 16) {
                                BrivaLorDebug.i("KKProxyPlayer play: 5");
                                player.setDataSource("http://localhost:" + KKProxy.port + "/brivalor.mp3");
                            } else if (track.playBackType == KKAbstractTrack.PlayBackType.AAC_320K) {
                                BrivaLorDebug.i("KKProxyPlayer play: 6");
                                player.setDataSource("http://localhost:" + KKProxy.port + "/brivalor.m4a");
                            }

                            BrivaLorDebug.i("KKProxyPlayer play: 7");
                        }

                    } else {
                        BrivaLorDebug.i("KKProxyPlayer play: 8");
                        usingProxy = false;
                        bufferingPercent = 100;
                        isOfflineTrack = true;
                        // MediaPlayer needs the descriptor only during setDataSource, so the
                        // stream is closed straight after.
                        FileInputStream inputStream = new FileInputStream(new File(sourcePath));
                        try {
                            player.setDataSource(inputStream.getFD());
                        } finally {
                            inputStream.close();
                        }
                    }

                    // Blocks this queue thread until the player is prepared, plus the buffering
                    // wait on matching devices.
                    prepare();

                    if (isOfflineTrack || decryptionKey != null) {
                        // Reads the local copy for volume measurement: the offline file itself, or
                        // the cache file the download is filling.
                        FileInputStream trackFile = new FileInputStream(isOfflineTrack ? sourcePath : internalCachePath);
                        try {
                            track.normalizedVolume = VolumeNormalization.getVolume(trackFile, track.playBackType, (int) (1.4080000000000001 * track.length / 8.0));
                        } finally {
                            trackFile.close();
                        }
                    }

                    // Set on both success and failure, so the next play() always resets the player
                    // first.
                    needResetPlayer = true;
                } catch (Exception e) {
                    needResetPlayer = true;
                    // Failures are only logged; no error callback is sent from here.
                    BrivaLorDebug.e("KKProxyPlayer exception " + Log.getStackTraceString(e));
                }
            }
        }, 1);

        playerEventQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                BrivaLorDebug.i("KKProxyPlayer play: 9");
                // Skipped when playback was stopped before this step ran.
                if (playStatus != 0) {

                    // Starts only when status 1 is requested; status 2 leaves the track loaded but
                    // paused, and the sync point is startPosition because the player's zero is
                    // that offset.
                    if (playStatus == 1) {
                        player.start();
                        lastSyncedTimeStamp = System.currentTimeMillis();
                        lastSyncedPosition = KKProxyPlayer.this.startPosition;
                    }

                    // Non-proxy sources are fully seekable up to the player's reported duration.
                    if (!usingProxy) {
                        mostSeekablePosition = player.getDuration();
                    }

                    if (isOfflineTrack) {
                        bufferingPercent = 100;
                        updateLoadingStatus(3);
                        // An offline player begins at zero, so the start offset is applied by
                        // seeking; streamed sources already began at startPosition.
                        if (KKProxyPlayer.this.startPosition > 0) {
                            seekTo(KKProxyPlayer.this.startPosition);
                        }
                    } else if (loadingStatus != 3) {
                        updateLoadingStatus(2);
                    }

                    BrivaLorDebug.i("KKProxyPlayer play: 10");
                    listener.onPlayBackStart();
                }
            }
        }, 0);

        playerEventQueue.start();
    }

    @Override
    public void release() {
        playerEventQueue.clearQueue();
        // Cancels the download and frees the player before cancelling the proxy task; the instance
        // cannot play again afterwards.
        if (streamingRequest != null) {
            streamingRequest.cancel();
        }
        player.release();
        proxy.cancel(true);
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    @Override
    public void seekTo(int msec) {
        // Ignored before preparation, and for offline tracks at or beyond the duration.
        if (loadingStatus > 1 && (!isOfflineTrack || msec < player.getDuration())) {

            // While status is 2 the target is clamped to the downloaded range; with startPosition
            // 10000 and mostSeekablePosition 27000, a seek to 50000 becomes 37000, and the player
            // seeks to 27000.
            if (loadingStatus == 2 && msec > startPosition + mostSeekablePosition) {
                msec = startPosition + mostSeekablePosition;
            }

            // Records the furthest point before the position moves.
            mostSeekedPosition = getMostPlayedPosition();
            lastSyncedPosition = msec;
            lastSyncedTimeStamp = System.currentTimeMillis();

            if (isOfflineTrack) {
                player.seekTo(msec);
            } else {
                player.seekTo(msec - startPosition);
            }
        }
    }

    @Override
    public synchronized int getCurrentPosition() {
        // Before preparation this returns 0; when not playing it reads the player directly.
        if (loadingStatus <= 1) {
            return 0;
        } else if (playStatus != 1) {

            if (isOfflineTrack) {
                return player.getCurrentPosition();
            } else {
                return player.getCurrentPosition() + startPosition;
            }

        } else {
            int currentPosition = (int) (System.currentTimeMillis() - lastSyncedTimeStamp + lastSyncedPosition);

            // Resyncs from the player when the estimate passes the downloaded range, when the
            // clock has gone backwards, or when it exceeds track.length.
            if ((loadingStatus == 2 && currentPosition > startPosition + mostSeekablePosition) || (System.currentTimeMillis() < lastSyncedTimeStamp) || currentPosition > track.length) {
                lastSyncedTimeStamp = System.currentTimeMillis();
                currentPosition = startPosition + player.getCurrentPosition();
                lastSyncedPosition = currentPosition;
            }

            return currentPosition;
        }
    }

    @Override
    public int getDuration() {
        if (loadingStatus > 1) {
            // For streams the player's duration covers only the part from startPosition on, so
            // startPosition is added; a zero duration falls back to track.length.
            int currentDuration = player.getDuration();
            if (isOfflineTrack) {
                return currentDuration == 0 ? (int) track.length : currentDuration;
            } else {
                return currentDuration == 0 ? (int) track.length : startPosition + currentDuration;
            }
        } else if (loadingStatus == 1) {
            return (int) track.length;
        } else {
            return 0;
        }
    }

    @Override
    public synchronized void resume() {
        // The status is set even before loading, so that a queued second step starts playback.
        updatePlayStatus(1);
        if (loadingStatus > 1) {
            player.start();
            lastSyncedTimeStamp = System.currentTimeMillis();
            if (isOfflineTrack) {
                lastSyncedPosition = player.getCurrentPosition();
            } else {
                // Resets the sync point from the player's actual position, since no time passed
                // while paused.
                lastSyncedPosition = player.getCurrentPosition() + startPosition;
            }
        }
    }

    @Override
    public void pause() {
        // The status is recorded even before loading, so that a queued second step leaves the
        // track paused.
        updatePlayStatus(2);
        if (loadingStatus > 1) {
            player.pause();
        }
    }

    @Override
    public boolean restart() {
        boolean success;
        if (loadingStatus > 1) {
            // Reports the current run as incomplete, then seeks to the first available position,
            // which for a stream is startPosition.
            listener.onPlayBackComplete(getMostPlayedPosition(), false);
            seekTo(isOfflineTrack ? 0 : startPosition);
            // Cleared after seekTo has recorded the old position, so the new run starts its
            // furthest-point count from zero.
            mostSeekedPosition = 0;
            listener.onPlayBackStart();
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    @Override
    public void stop() {
        if (loadingStatus > 1) {
            // Read before status drops to 0, because getMostPlayedPosition returns 0 at status 1
            // or below.
            int playedTime = getMostPlayedPosition();
            updateLoadingStatus(0);
            player.stop();
            listener.onPlayBackComplete(playedTime, false);
        } else {
            updateLoadingStatus(0);
        }

        // Drops pending steps, so a stopped track is not started by a queued second step.
        playerEventQueue.clearQueue();
    }

    private int getMostPlayedPosition() {
        int mostPlayedPosition;
        if (loadingStatus > 1) {
            mostPlayedPosition = getCurrentPosition();
            // Returns the larger of the current position and the position before the latest seek.
            return mostPlayedPosition > mostSeekedPosition ? mostPlayedPosition : mostSeekedPosition;
        } else {
            return 0;
        }
    }

    private void prepare() throws IOException {
        BrivaLorDebug.i("player prepare");
        player.prepare();
        // On matching models, waits after preparing until 6 percent is buffered; the flag is
        // cleared first, so only a play() made during this wait ends it early.
        if (Build.MODEL.startsWith("GT-I950")) {
            bufferLockInterruptFlag = false;
            while (bufferingPercent < 6 && !bufferLockInterruptFlag) {
                try {
                    synchronized (bufferLock) {
                        bufferLock.wait();
                    }
                } catch (InterruptedException e) {
                }
            }
            bufferLockInterruptFlag = false;
        }
        BrivaLorDebug.i("player prepared");
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }
}
