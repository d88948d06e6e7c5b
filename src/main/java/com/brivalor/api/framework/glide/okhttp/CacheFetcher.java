/*
 * Glide fetcher that keeps a cipher-processed copy of each image on disk at the path its
 * CacheTreat gives. loadData first tries readCache, which reads that file through the cache cipher
 * into memory; on a hit the bytes go straight to Glide. On a miss it loads through the wrapped
 * delegate fetcher, but only if the CacheTreat is marked treated or the user is active. The
 * downloaded stream is buffered and written through the cipher to the cache path by
 * writeEncryptedCache, then handed on from memory. The CacheTreat is the shared state that tells
 * both the read and the write where the file lives.
 */
package com.brivalor.api.framework.glide.okhttp;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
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

import fetcher.HttpStreamFetcher;
import okhttp3.OkHttpClient;

public class CacheFetcher extends HttpStreamFetcher {
    private static final String TAG = "KKOkHttpCacheFetcher";
    /**
     * Supplies the cache file path and the image URL used in error messages; it is read on every
     * load.
     */
    private final CacheTreat imageCache;
    /**
     * Fetcher built by the inner GlideUrl loader; it does the actual download on a cache miss.
     */
    private final DataFetcher<InputStream> delegateFetcher;
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);

    public CacheFetcher(@SuppressWarnings("deprecation") OkHttpClient client, GlideUrl url, @NonNull CacheTreat cacheTreat, DataFetcher<InputStream> fetcher) {
        super(client, url);
        imageCache = cacheTreat;
        delegateFetcher = fetcher;
    }

    /**
     * Returns the whole decoded file as an in-memory stream, or null when the path is empty, the
     * file is missing, or reading or the cipher fails. Every null is treated as a cache miss by
     * loadData.
     */
    private InputStream readCache() {
        FileInputStream inputStream = null;
        try {
            final String fileName = imageCache.getCachePath();
            if (!TextUtils.isEmpty(fileName)) {
                final File file = new File(fileName);
                if (!file.exists()) {
                    return null;
                }
                // Null means there is no cache cipher, and the file bytes are copied as they are.
                final Cipher cipher = Crypto.getCacheCipher();
                inputStream = new FileInputStream(fileName);
                int bytesRead = -1;
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                do {
                    // Each read's 1024-byte buffer goes through its own doFinal call, and only the
                    // first bytesRead bytes of the result are kept; a 2500-byte file is handled as
                    // reads of 1024, 1024 and 452 bytes.
                    bytesRead = inputStream.read(buffer, 0, 1024);
                    if (bytesRead != -1) {
                        if (cipher != null) {
                            buffer = cipher.doFinal(buffer);
                        }
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } while (bytesRead != -1);
                return new ByteArrayInputStream(outputStream.toByteArray());
            }
        } catch (IOException | IllegalBlockSizeException | BadPaddingException e) {
            // Decrypt failures land here as well as I/O errors, and both fall through to return
            // null, which makes loadData re-download.
            KKDebug.error(TAG, "Cache not exist " + imageCache.getCachePath());
            // treat as cache not exist, try re-download
        } finally {
            // The finally block also runs on the successful return above, so the file is closed on
            // every path.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception1) {
                    KKDebug.error(TAG, Log.getStackTraceString(exception1));
                }
            }
        }
        return null;
    }

    // Returns null only when the source cannot be read; a failed cache write still returns the data.
    private InputStream writeEncryptedCache(InputStream inputStream) {
        // Only called with a non-empty cache path, because loadData checks for that first.
        InputStream result = null;
        int length = -1;
        byte[] bytes = new byte[1024];
        RandomAccessFile randomAccessFile = null;

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while ((length = inputStream.read(bytes)) > -1) {
                byteArrayOutputStream.write(bytes, 0, length);
            }
            byteArrayOutputStream.flush();
            // result is set before any file work, so a failure while writing the cache still
            // returns the downloaded bytes.
            result = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            // A second stream over the same bytes, so writing to disk does not consume the stream
            // returned to Glide.
            final InputStream newInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            randomAccessFile = new RandomAccessFile(imageCache.getCachePath(), "rw");
            // Truncates any existing file, so a shorter new image leaves no stale trailing bytes.
            randomAccessFile.setLength(0);
            final Cipher cipher = Crypto.getCacheCipher();
            int bytesRead = -1;
            byte[] buffer = new byte[1024];
            do {
                bytesRead = newInputStream.read(buffer, 0, 1024);
                if (bytesRead != -1) {
                    // Same per-chunk doFinal pattern as readCache, so the file is written in the
                    // 1024-byte chunks that readCache reads back.
                    if (cipher != null) {
                        buffer = cipher.doFinal(buffer);
                    }
                    randomAccessFile.write(buffer, 0, bytesRead);
                }
            } while (bytesRead != -1);


        } catch (IOException | IllegalBlockSizeException | BadPaddingException e) {
            KKDebug.error(TAG, Log.getStackTraceString(e));
            // The file is deleted only if it was opened, so a failure while draining the source
            // touches no file.
            if (randomAccessFile != null) {
                new File(imageCache.getCachePath()).delete();
            }
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException exception1) {
                    KKDebug.error(TAG, Log.getStackTraceString(exception1));
                }
            }
        }

        return result;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        // A cache hit is served even when the user is inactive and the treat is untreated.
        InputStream inputStream = readCache();
        if (inputStream != null) {
            callback.onDataReady(inputStream);
        } else if (imageCache.getTreated() || userInfo.isActive()) {
            delegateFetcher.loadData(priority, new DataFetcher.DataCallback<InputStream>() {
                @Override
                public void onDataReady(@Nullable InputStream inputStream) {
                    if (inputStream != null) {
                        // With no cache path there is nowhere to write, so the delegate's stream
                        // is passed through unbuffered.
                        if (!imageCache.getCachePath().isEmpty()) {
                            // If draining the source fails, writeEncryptedCache returns null and
                            // the load fails.
                            InputStream cached = writeEncryptedCache(inputStream);
                            if (cached != null) {
                                callback.onDataReady(cached);
                            } else {
                                callback.onLoadFailed(new Exception("Load data failed, ImageUrl is " + imageCache.getImageUrl()));
                            }
                        } else {
                            callback.onDataReady(inputStream);
                        }
                    } else {
                        // The delegate reported success but gave no stream, which is turned into a
                        // failure naming the image URL.
                        callback.onLoadFailed(new Exception("Load data failed, ImageUrl is " + imageCache.getImageUrl()));
                    }
                }

                @Override
                public void onLoadFailed(@NonNull Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        } else {
            callback.onLoadFailed(new Exception("KKOkHttpCacheFetcher -> Load in offline mode"));
        }
    }

    /**
     * Cancellation is not forwarded to delegateFetcher, so a delegated load already started is not
     * stopped here.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void cleanup() {
        // Only the delegate needs releasing; readCache and writeEncryptedCache close their own
        // files.
        delegateFetcher.cleanup();
    }
}
