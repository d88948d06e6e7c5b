package com.brivalor.wear.ui.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.wear.ui.sync.AssetImageUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives the album pictures SendAlbumPictureService sends from the phone, one channel
 * "/response-album-pic-" + albumId each, into AssetImageUtils.getAlbumFilePath, and broadcasts
 * "ImageUpdated" with the albumId once the channel's input is closed cleanly.
 */
public class ReceiveAlbumPictureService extends WearableListenerService {
    private static final String PATH = "/response-album-pic-";
    private GoogleApiClient apiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        apiClient.connect();
    }

    @Override
    public void onDestroy() {
        apiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onChannelOpened(Channel channel) {
        if (channel.getPath().startsWith(PATH)) {
            int albumId = Integer.parseInt(channel.getPath().substring(PATH.length()));
            channel.getInputStream(apiClient).setResultCallback(
                    new StreamResultCallback(this, AssetImageUtils.getAlbumFilePath(this, albumId)));
        }
    }

    @Override
    public void onInputClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
        if (channel.getPath().startsWith(PATH)
                && closeReason != ChannelApi.ChannelListener.CLOSE_REASON_DISCONNECTED
                && appSpecificErrorCode == 0) {
            Intent intent = new Intent("ImageUpdated");
            intent.putExtra("albumId", Integer.parseInt(channel.getPath().substring(PATH.length())));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    // Copies the stream into the file, then closes both.
    boolean copyStreamToFile(InputStream inputStream, String filePath) {
        try (InputStream is = inputStream; OutputStream os = new FileOutputStream(filePath)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            KKDebug.error(e.getStackTrace());
            return false;
        }
    }
}
