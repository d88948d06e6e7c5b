package com.sdk.imp.image;

import android.content.Context;

import com.sdk.api.AdError;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.FileUtils;
import com.sdk.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an ad image into the app's cache folder and tells the listener, on the main thread,
 * the file it lies in. A file already downloaded is used again unless reload is set.
 */
public class ImageLoader {

    public interface ImageLoadListener {
        void onLoaded(String url, String path, boolean fromNetwork);

        void onFailed(String url, AdError error);
    }

    private static final String DIR_NAME = "ad_images";

    public static void load(Context context, final String url, final boolean reload, final ImageLoadListener listener) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        final File file = new File(dir, FileUtils.hashKey(url));
        if (!reload && file.isFile() && file.length() > 0) {
            deliver(url, file.getAbsolutePath(), false, null, listener);
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdError error = download(url, file);
                deliver(url, file.getAbsolutePath(), true, error, listener);
            }
        });
    }

    private static AdError download(String url, File file) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        File tmp = new File(file.getPath() + ".tmp");
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return AdError.EXCEPTION_ERROR;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return AdError.NETWORK_RESPONSE_ERROR;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(tmp);
            FileUtils.copy(in, out);
            out.close();
            out = null;
            return tmp.renameTo(file) ? null : AdError.EXCEPTION_ERROR;
        } catch (IOException | RuntimeException e) {
            return AdError.NETWORK_OTHER_ERROR;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            tmp.delete();
        }
    }

    private static void deliver(final String url, final String path, final boolean fromNetwork, final AdError error,
                                final ImageLoadListener listener) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onLoaded(url, path, fromNetwork);
                } else {
                    listener.onFailed(url, error);
                }
            }
        });
    }
}
