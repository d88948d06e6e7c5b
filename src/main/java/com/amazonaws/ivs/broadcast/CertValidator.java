/*
 * Supplies the native side, identified by a handle, with a PEM bundle of trusted root certificates
 * and keeps a gzip copy of the device's roots on disk. When the handle is non-zero, the
 * constructor starts a worker thread. That thread first loads roots from the disk cache, then from
 * the bundled raw resource, and reports failure if neither is accepted. It then wakes every hour
 * and, if the cache file is missing or more than 24 hours old, reads the platform CA store. Roots
 * that the native side accepts are written back to the cache. The timestamp of the last good save
 * lives in shared preferences.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class CertValidator {
    private final static String CACHE_FILE_NAME = "amazon-ivs-broadcast-sdk-trusted-roots-cache.pem.gz";
    /**
     * PEM is Base64 text with ASCII header lines, and a single-byte charset lets each read chunk
     * be decoded on its own without splitting a character.
     */
    private final static Charset CHARSET = StandardCharsets.US_ASCII;
    /**
     * Example: if the cache was saved at 09:00, the hourly checks at 10:00 through 08:00 next day
     * skip the refresh, and the first check at or after 09:00 reloads the system roots.
     */
    private final static long CACHE_UPDATE_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);
    private final static long LOOP_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);

    private final static int CERT_COUNT_SYSTEM  = 100;
    private final static int CERT_COUNT_DEFAULT = 30;

    static {
        Platform.loadBroadcastLibrary();
    }

    private final File mCacheFile;
    private final Context mContext;
    /**
     * A zero handle means no worker thread is started, so no roots are ever loaded or cached by
     * this instance.
     */
    private final long mHandle;
    private final SharedPreferences mSharedPrefs;
    
    CertValidator(Context context, long handle) {
        // Keeping the application context rather than the caller's context avoids tying this
        // object to a shorter-lived component.
        mContext = context.getApplicationContext();
        mHandle = handle;
        mCacheFile = new File(mContext.getCacheDir(), CACHE_FILE_NAME);
        mSharedPrefs = SDKSharedPrefs.getSharedPrefs(mContext);
        if (mHandle != 0) {
            Thread thread = new Thread(() -> threadRunnable());
            thread.setName("IVS Stages certificate worker");
            thread.start();
        }
    }

    private boolean isTimeToUpdateFromSystem() {
        // When the preference was never written, the default of 0 makes the elapsed time far
        // larger than 24 hours, so a first run always refreshes.
        return (System.currentTimeMillis() - mSharedPrefs.getLong("last_trusted_roots_cache_updated", 0)) >= CACHE_UPDATE_INTERVAL_MS;
    }

    /**
     * Returns the decompressed PEM text, or null when the file is absent or cannot be read or
     * decompressed; errors are logged, not thrown.
     */
    private @Nullable String loadCacheRoots() {
        if (!mCacheFile.exists()) {
            return null;
        }

        try(
            FileInputStream fis = new FileInputStream(mCacheFile);
            GZIPInputStream gis = new GZIPInputStream(fis);
        ) {
            StringBuilder sb = new StringBuilder();
            byte[] buffer = new byte[65536];
            int size;
            // The loop stops at -1, which marks the end of the decompressed stream.
            while ((size = gis.read(buffer)) > 0) {
                sb.append(new String(buffer, 0, size, CHARSET));
            }
            return sb.toString();
        } catch(Exception e) {
            Logging.w("Error loading trusted roots cache", e);
        }
        return null;
    }

    /**
     * Tries the sources in a fixed order: cache first, then the bundled default list. A false
     * return from the native setter moves on to the next source, and failure is reported only when
     * both are unusable.
     */
    private void loadInitialRoots() {
        String pem = loadCacheRoots();
        if (pem != null && setLoadedRootsImpl(mHandle, pem, "cached", CERT_COUNT_SYSTEM)) {
            return;
        }

        pem = loadDefaultRoots();
        if (pem != null && setLoadedRootsImpl(mHandle, pem, "default", CERT_COUNT_DEFAULT)) {
            return;
        }

        setFailedToLoadRootsImpl(mHandle);
    }

    @SuppressLint("ApplySharedPref")
    private void saveCacheRoots(@NonNull String pem) {
        long now = System.currentTimeMillis();
        File tempFile = new File(mContext.getCacheDir(), "ivs-stages-trusted-roots-cache-temp-" + now + ".pem.gz");
        try (
            FileOutputStream fos = new FileOutputStream(tempFile);
            OutputStream os = new GZIPOutputStream(fos);
        ) {
            os.write(pem.getBytes(CHARSET));
        } catch(Exception e) {
            Logging.w("Error saving trusted roots cache");
            return;
        }

        // The timestamp is stored only after the rename succeeds. If the rename fails, the old
        // timestamp stays, the cache still counts as stale, and the next hourly pass tries again.
        if (tempFile.renameTo(mCacheFile)) {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.putLong("last_trusted_roots_cache_updated", now);
            // commit blocks until the write finishes, which is acceptable because this runs only
            // on the worker thread.
            editor.commit();
        }
    }

    private void threadRunnable() {
        // The initial load comes before the first refresh check, so cached or default roots are in
        // place while the system store is read.
        loadInitialRoots();

        while (true) {
            if (!mCacheFile.exists() || isTimeToUpdateFromSystem()) {
                String pem = loadSystemRoots();
                // Only roots that the native side accepts are saved, so a rejected set never
                // overwrites the cache.
                if (pem != null && setLoadedRootsImpl(mHandle, pem, "system", CERT_COUNT_SYSTEM)) {
                    saveCacheRoots(pem);
                }
            }

            try {
                Thread.sleep(LOOP_INTERVAL_MS);
            } catch(InterruptedException e) {
                Logging.w("Interrupted", e);
            }
        }
    }

    @Nullable
    String loadDefaultRoots() {
        // Reads the raw resource bundled with the library. The method returns null and logs an
        // error if the resource cannot be opened or read.
        try (InputStream inputStream = mContext.getResources().openRawResource(R.raw.ivs_default_trusted_ssl_root_list)) {
            StringBuilder sb = new StringBuilder();
            byte[] buffer = new byte[65536];
            int size;
            while ((size = inputStream.read(buffer, 0, buffer.length)) > 0) {
                sb.append(new String(buffer, 0, size, CHARSET));
            }
            return sb.toString();
        } catch (Exception e) {
            Logging.e("Error loading default certificates", e);
        }
        return null;
    }

    @Nullable
    String loadSystemRoots() {
        StringBuilder pem = new StringBuilder();
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                // The keystore must be loaded before its aliases can be listed; this store takes
                // no stream or password.
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    X509Certificate certificate = (X509Certificate)keyStore.getCertificate(alias);
                    byte[] encoded = certificate.getEncoded();
                    pem.append("-----BEGIN CERTIFICATE-----\n");
                    pem.append(Base64.encodeToString(encoded, Base64.DEFAULT));
                    // Base64.DEFAULT wraps lines and normally ends with a newline. The check makes
                    // sure the END line always starts on its own line either way.
                    if (pem.charAt(pem.length() - 1) != '\n') {
                        pem.append('\n');
                    }
                    pem.append("-----END CERTIFICATE-----\n");
                }
            }
        } catch (Exception e) {
            Logging.e("Error loading system certificates", e);
            return null;
        }
        return pem.toString();
    }

    /**
     * The boolean result decides whether the callers fall back to the next source or save the
     * cache.
     */
    private native boolean setLoadedRootsImpl(long handle, @NonNull String pem, @NonNull String source, int maxCount);
    private native void setFailedToLoadRootsImpl(long handle);
}
