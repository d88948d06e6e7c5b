/*
 * Serves a Glide image stream from an encrypted on-disk cache file, and falls back to a delegate
 * fetcher whose result it stores. loadData first tries readCache, and a hit goes straight to the
 * callback. On a miss it fails early when the model is untreated and the session is offline.
 * Otherwise it asks the delegate and, if the model has a cache path, passes the returned stream
 * through writeCache, which buffers it, writes an encrypted copy and hands back an in-memory
 * stream. cleanup only forwards to the delegate.
 */
package com.brivalor.api.framework.glide.volley;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.volley.VolleyStreamFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.image.CacheTreat;
import com.brivalor.service.object.UserInfo;

import org.koin.java.KoinJavaComponent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class VolleyCacheFetcher extends VolleyStreamFetcher {
    private static final String TAG = "KKVolleyCacheFetcher";
    private final UserInfo session = KoinJavaComponent.get(UserInfo.class);
    private final CacheTreat            cacheTreat;
    private final DataFetcher<InputStream> fetcher;

    public VolleyCacheFetcher(RequestQueue requestQueue, GlideUrl model, @NonNull CacheTreat cacheTreat, DataFetcher<InputStream> fetcher) {
        super(requestQueue, model);
        this.cacheTreat = cacheTreat;
        this.fetcher = fetcher;
    }

    /**
     * Returns the decrypted file contents as an in-memory stream. It returns null when the path is
     * empty, the file is absent, or reading or decryption throws, and loadData treats null as a
     * cache miss.
     */
    private InputStream readCache() {
        InputStream inputStream = null;
        FileInputStream in = null;
        try {
            String cachePath = cacheTreat.getCachePath();
            if (TextUtils.isEmpty(cachePath) || !new File(cachePath).exists()) {
                return null;
            }
            // When getCipher returns null, the bytes are copied unchanged and the file is read as
            // plain data.
            Cipher c = Crypto.getCipher();
            in = new FileInputStream(cachePath);
            byte[] buffer = new byte[1024];
            int len;

            // The cache file is decrypted one 1024-byte block at a time
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            do {
                // Each read asks for up to 1024 bytes, and only the first len bytes of the buffer
                // are appended. For example, a 2500-byte file is typically consumed in chunks of
                // 1024, 1024 and 452 bytes.
                len = in.read(buffer, 0, 1024);
                if (len != -1) {
                    if (c != null) {
                        buffer = c.doFinal(buffer);
                    }
                    byteArrayOutputStream.write(buffer, 0, len);
                }
            } while (len != -1);

            inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        } catch (IOException | IllegalBlockSizeException | BadPaddingException e) {
            KKDebug.info(TAG, "Cache not exist " + cacheTreat.getCachePath());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    KKDebug.error(TAG, Log.getStackTraceString(e));
                }
            }
        }
        return inputStream;
    }

    /**
     * Drains the source stream fully into memory, then rewrites the cache file from a second copy
     * of those bytes. The returned stream is built before any file work, so it is non-null
     * whenever the source was read, even if writing the file fails. Callers must use it because
     * the source stream is consumed here.
     */
    private InputStream writeCache(InputStream inputStream) {
        InputStream readInputStream = null;
        RandomAccessFile raf = null;
        try {
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            while ((len = inputStream.read(buffer)) > -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byteArrayOutputStream.flush();
            readInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            InputStream is = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            raf = new RandomAccessFile(cacheTreat.getCachePath(), "rw");
            // Truncates any older cache file, so a shorter new image leaves no trailing bytes from
            // the previous one.
            raf.setLength(0);
            Cipher c = Crypto.getCipher();

            // Each 1024-byte block is encrypted on its own before it is written to the cache file
            int len2;
            do {
                len2 = is.read(buffer, 0, 1024);
                if (len2 != -1) {
                    if (c != null) {
                        buffer = c.doFinal(buffer);
                    }
                    raf.write(buffer, 0, len2);
                }
            } while (len2 != -1);
        } catch (IOException | IllegalBlockSizeException | BadPaddingException e) {
            KKDebug.error(TAG, Log.getStackTraceString(e));
            // raf is set only after the file was opened. A failure while reading the source stream
            // therefore leaves any existing cache file in place.
            if (raf != null) {
                new File(cacheTreat.getCachePath()).delete();
            }
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    KKDebug.error(TAG, Log.getStackTraceString(e));
                }
            }
        }
        return readInputStream;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
        InputStream inputStream = readCache();
        if (inputStream != null) {
            callback.onDataReady(inputStream);
            return;
        } else if (!cacheTreat.getTreated() && !session.isOnline()) {
            callback.onLoadFailed(new Exception("KKVolleyCacheFetcher -> Load in offline mode"));
            return;
        }

        this.fetcher.loadData(priority, new DataFetcher.DataCallback<InputStream>() {

            @Override
            public void onDataReady(@Nullable InputStream inputStream) {
                if (inputStream != null) {
                    // An empty cache path skips caching and forwards the delegate's stream
                    // untouched.
                    if (!cacheTreat.getCachePath().isEmpty()) {
                        inputStream = writeCache(inputStream);
                        // writeCache yields null only when the source stream could not be read,
                        // and that becomes a load failure.
                        if (inputStream != null) {
                            callback.onDataReady(inputStream);
                        } else {
                            callback.onLoadFailed(new Exception("Load data failed"));
                        }
                    } else {
                        callback.onDataReady(inputStream);
                    }
                } else {
                    callback.onLoadFailed(new Exception("Load data failed"));
                }
            }

            @Override
            public void onLoadFailed(@NonNull Exception e) {
                callback.onLoadFailed(e);
            }

        });
    }

    /**
     * Only the delegate needs cleanup. The streams handed out here are in-memory, and the file
     * handles are closed inside readCache and writeCache.
     */
    @Override
    public void cleanup() {
        fetcher.cleanup();
    }

}
