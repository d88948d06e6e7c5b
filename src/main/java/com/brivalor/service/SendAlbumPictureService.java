/*
 * Sends album cover images, in their 160-size cached form, one at a time to a wearable node over
 * Wearable channels. Start intents add album ids to a queue and set the target node. onCreate
 * connects a GoogleApiClient, and on connection the channel listener is registered and
 * transferNext begins. For each album, transferNext downloads the cover through Glide if it is not
 * cached. sendAlbumPicture then opens a channel at "/response-album-pic-<id>" and copies the file
 * into it. The channel's output closing, or any failure path through finishCurrentAlbum, clears
 * the current album and moves to the next one. The service stops itself once the queue is empty or
 * the connection fails.
 */
package com.brivalor.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.Wearable;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Album;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.ui.KKApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class SendAlbumPictureService extends Service {
    public static final String TAG = "SendAlbumPictureService";

    /**
     * Album ids waiting to be sent, in arrival order; duplicates are kept and sent again.
     */
    private Queue<Integer> albumQueue = new LinkedList<Integer>();
    private GoogleApiClient apiClient;
    /**
     * The album being sent, or null when none is in progress; it is matched against channel paths
     * in onOutputClosed.
     */
    private Integer currentAlbumId = null;
    /**
     * Replaced by each start intent, so every queued album goes to the node named by the most
     * recent intent.
     */
    private String nodeId;
    /**
     * True from the moment an album is picked until its channel output closes or
     * finishCurrentAlbum runs. It keeps transferNext from starting a second album in parallel.
     */
    private boolean transferring = false;

    private ChannelApi.ChannelListener channelListener = new ChannelApi.ChannelListener() {

        @Override
        public void onChannelOpened(Channel channel) {
            // noop
        }

        @Override
        public void onChannelClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
            // noop
        }

        @Override
        public void onInputClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
            // noop
        }

        @Override
        public void onOutputClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
            // The path check ignores closes of channels not belonging to the album in progress;
            // for album 42 the path is "/response-album-pic-42".
            if (channel.getPath().equals("/response-album-pic-" + currentAlbumId)) {
                transferring = false;
                currentAlbumId = null;
                transferNext();
            }
        }
    };

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {

        @Override
        public void onConnected(Bundle bundle) {
            KKDebug.debug(TAG, "Google API Client was connected");
            // The listener is registered before the first transfer so that the close of the first
            // album's channel is seen.
            Wearable.ChannelApi.addListener(apiClient, channelListener);
            transferNext();
        }

        @Override
        public void onConnectionSuspended(int i) {
            KKDebug.debug(TAG, "Connection to Google API client was suspended");
        }
    };

    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            KKDebug.error(TAG,
                    "Failed to connect to Google Api Client with error code " + connectionResult.getErrorCode());
            // The listener is only added in onConnected, so removing it here can fail; any
            // exception is ignored so that stopSelf still runs.
            try {
                Wearable.ChannelApi.removeListener(apiClient, channelListener);
            }
            catch (Exception ex) {
            }
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener).build();
        apiClient.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only enqueues ids; transfers are driven by onConnected and by each album's completion.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            ArrayList<Integer> albumIdArray = bundle.getIntegerArrayList("albumIds");
            nodeId = bundle.getString("nodeId");
            albumQueue.addAll(albumIdArray);
        }
        // The system will not recreate this service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener was only added once connected, so it is only removed in that case.
        if (apiClient.isConnected()) {
            Wearable.ChannelApi.removeListener(apiClient, channelListener);
        }
        apiClient.disconnect();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isTransferring() {
        return transferring;
    }

    /**
     * Picks the next album if none is current and routes it to download or send. An empty queue
     * stops the service.
     */
    private void transferNext() {
        if (transferring)
            return;
        KKDebug.debug((Object) "[SendPictureService] starting transfer...");
        if (currentAlbumId == null) {
            if (albumQueue.size() == 0) {
                KKDebug.debug((Object) "[SendPictureService] stopSelf");
                currentAlbumId = null;
                stopSelf();
                return;
            }
            currentAlbumId = albumQueue.poll();
            KKDebug.debug((Object) ("[SendPictureService] fetch albumId = " + currentAlbumId + "  remaining: " + albumQueue.size()));
        }

        // Reached only if the queue held a null id; the whole queue is dropped and the service
        // stops.
        if (currentAlbumId == null) {
            KKDebug.error("ASSERT: (currentAlbumId == null)");
            transferring = false;
            albumQueue.clear();
            currentAlbumId = null;
            stopSelf();
            return;
        }

        transferring = true;

        // When not connected the current album is kept but marked idle, so the next onConnected
        // call retries it.
        if (!apiClient.isConnected()) {
            transferring = false;
            return;
        }

        // Cover path for size 160; an empty path or missing file means the cover must be fetched
        // first.
        String path = CacheUtils.getAlbumCoverPath(currentAlbumId, 160);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            // picture not cached yet: download it first
            if (KKApp.getLibraryManager().hasAlbum(currentAlbumId)) {
                KKDebug.debug((Object) "[SendPictureService] downloadBitmap ");
                Album album = KKApp.getLibraryManager().getAlbum(currentAlbumId);
                // The picture is fetched into the cache and then sent; a failed fetch moves the
                // queue on. The album stays current, and transferring stays true meanwhile.
                GlideImageLoader.with(this).load(album, 160).downloadInto(Priority.HIGH, new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        sendAlbumPicture(currentAlbumId);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        finishCurrentAlbum();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            } else {
                // An album unknown to the library is skipped.
                finishCurrentAlbum();
            }
        } else {
            sendAlbumPicture(currentAlbumId);
        }
    }

    private void sendAlbumPicture(int albumId) {
        KKDebug.debug((Object) "[SendPictureService] sending albumPicutre...");
        final String path = CacheUtils.getAlbumCoverPath(albumId, 160);
        // The file is checked again because it may be gone by now. If it is missing, nothing is
        // sent and the queue moves on.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            finishCurrentAlbum();
            return;
        }
        // This path is what onOutputClosed compares against to recognise the end of this album's
        // transfer.
        final String albumPicturePath = "/response-album-pic-" + albumId;
        Wearable.ChannelApi.openChannel(apiClient, nodeId, albumPicturePath).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                handleOpenChannelResult((ChannelApi.OpenChannelResult) result);
            }

            public void handleOpenChannelResult(ChannelApi.OpenChannelResult openChannelResult) {
                Channel channel = openChannelResult.getChannel();
                // With no channel, nothing is written, so onOutputClosed never fires for this
                // album; the queue is moved on here instead.
                if (channel == null) {
                    KKDebug.error("channel == null");
                    finishCurrentAlbum();
                    return;
                }

                if (apiClient.isConnected()) {

                    channel.getOutputStream(apiClient).setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            handleOutputStreamResult((Channel.GetOutputStreamResult) result);
                        }

                        public void handleOutputStreamResult(Channel.GetOutputStreamResult getOutputStreamResult) {
                            // copyFileToStream closes the stream, which closes the channel output.
                            // That close fires onOutputClosed, which advances the queue.
                            OutputStream outputStream = getOutputStreamResult.getOutputStream();
                            if (outputStream != null)
                                copyFileToStream(path, outputStream);
                            else
                                finishCurrentAlbum();
                            // Releases the stream result once the copy has finished, or has been
                            // given up.
                            getOutputStreamResult.release();
                            KKDebug.debug((Object) "[SendPictureService] albumPicutre sent");
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears the current album and goes straight to the next one; it serves as the shared exit for
     * every path that sends nothing.
     */
    private void finishCurrentAlbum() {
        transferring = false;
        currentAlbumId = null;
        transferNext();
    }

    // Copies the file into the stream, then closes both.
    private boolean copyFileToStream(String srcFile, OutputStream os) {
        // Returns true only if every byte was copied. For example, a 2500-byte file is read as
        // 1024, 1024 and 452 bytes before read returns -1.
        boolean result = false;
        InputStream is = null;

        try {
            is = new FileInputStream(new File(srcFile));
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            result = true;
        } catch (IOException e) {
            KKDebug.error(e.getStackTrace().toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    KKDebug.error(e.getStackTrace());
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    KKDebug.error(e.getStackTrace());
                }
            }
        }

        return result;
    }
}
