package com.brivalor.toolkit.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Image loading for the legacy screens, handed on to Glide, which keeps its own caches. The cipher
 * of the old encrypted cache is not used. While networkEnabled is false, images come from Glide's
 * cache only.
 */
public class KKImageManager {
    public static boolean networkEnabled = true;

    private final Context context;

    public KKImageManager(Context context, Cipher cipher) {
        this.context = context.getApplicationContext();
    }

    /**
     * Glide's caches are keyed by url and cannot drop one entry, so its memory cache is cleared
     * and the next load of the url reads it anew.
     */
    public static void removeCacheIfExists(Context context, String url) {
        Glide.get(context).clearMemory();
    }

    public static void autoRecycleViewBackgroundBitmap(View view) {
        view.setBackground(null);
    }

    public static void autoRecycleViewSourceBitmap(ImageView view) {
        view.setImageDrawable(null);
    }

    public static void gc() {
        System.gc();
    }

    private RequestBuilder<Drawable> request(String url, int defaultResId) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url).onlyRetrieveFromCache(!networkEnabled);
        // -1 means no placeholder.
        return defaultResId == -1 ? builder : builder.placeholder(defaultResId).error(defaultResId);
    }

    public void updateViewSource(ImageView view, String url, String cachePath, int defaultResId) {
        request(url, defaultResId).into(view);
    }

    public void updateViewBackground(View view, String url, String cachePath, int defaultResId) {
        request(url, defaultResId).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setBackground(errorDrawable);
            }

            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /**
     * Also keeps a copy of the image at cachePath, for loadCache.
     */
    public void updateViewBackgroundAndSave(View view, String url, String cachePath, int defaultResId, KKImageOnReceiveHttpHeaderListener listener) {
        updateViewBackground(view, url, cachePath, defaultResId);
        downloadBitmap(url, cachePath, listener);
    }

    public KKImageRequest loadBitmap(KKImageListener listener, String url, String cachePath) {
        KKImageRequest request = new KKImageRequest(context, listener, !networkEnabled);
        request.execute(url);
        return request;
    }

    /**
     * The image saved at cachePath, or null when there is none.
     */
    public Bitmap loadCache(String url, String cachePath) {
        if (cachePath == null || !new File(cachePath).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(cachePath);
    }

    /**
     * Downloads the image to cachePath on a worker thread and passes the response headers to the
     * listener, when there is one. Nothing is fetched while networkEnabled is false.
     */
    public void downloadBitmap(final String url, final String cachePath, final KKImageOnReceiveHttpHeaderListener listener) {
        if (!networkEnabled || cachePath == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        File file = new File(cachePath);
                        file.getParentFile().mkdirs();
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        if (listener != null) {
                            List<Header> headers = new ArrayList<Header>();
                            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                                if (field.getKey() != null) {
                                    for (String value : field.getValue()) {
                                        headers.add(new BasicHeader(field.getKey(), value));
                                    }
                                }
                            }
                            listener.onReceiveHttpHeader(headers.toArray(new Header[0]));
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    new File(cachePath).delete();
                }
            }
        }).start();
    }
}
