/*
 * Keeps a single on-disk DiskLruCache of serialized objects and copied files, keyed by
 * `FileUtils.hashKey` of a caller's key, plus a sibling temporary directory for video downloads.
 * `isAvailable` must succeed before anything else works: it clears week-old product folders, then
 * opens the cache in external storage when mounted, falling back to internal storage. The write,
 * read and remove operations queue onto one shared executor and report back through callbacks.
 * `getCachePath` and `hasEntry` read the cache directly on the calling thread.
 */
package com.sdk.imp.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.api.AdSdk;

import com.jakewharton.disklrucache.DiskLruCache;
import com.sdk.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheHelper {
    /**
     * With zero core threads and an unbounded queue, at most one worker runs, so queued cache
     * tasks execute one after another in submission order; the idle worker exits after 60 ms.
     */
    private static Executor executor = new ThreadPoolExecutor(
            0, 1, 60L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory());
    /**
     * Set only when `isAvailable` is called again after a cache was opened, so the first
     * successful call still returns true with this left false.
     */
    public static boolean ready = false;
    private static DiskLruCache cache;
    private static File cacheFile;
    private static File videoTmpDir;

    public interface StreamCallback {
        void onStream(String key, InputStream in);
    }

    public interface StatusCallback {

        // status: 1 = saved, 2 = failed
        void onStatus(String key, int status);
    }

    /**
     * Entries use value count 1, so a committed entry's data lives in the file named by the hashed
     * key plus ".0"; returns null until `isAvailable` has opened the cache.
     */
    public static String getCachePath(String key) {
        if (cache == null) return null;
        return cache.getDirectory() + File.separator + FileUtils.hashKey(key) + ".0";
    }

    /**
     * Runs on the executor, except that with no cache the callback fires at once on the caller's
     * thread with a null stream.
     */
    public static void readStream(@NonNull final String key, @NonNull final StreamCallback callback) {
        if (cache == null) {
            callback.onStream(key, null);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                DiskLruCache.Snapshot snapshot = null;
                try {
                    snapshot = cache.get(FileUtils.hashKey(key));
                    if (null == snapshot) {
                        callback.onStream(key, null);
                    } else {
                        in = snapshot.getInputStream(0);
                        // The stream and snapshot are closed in the finally block as soon as this
                        // returns, so the callback must finish reading before it returns.
                        callback.onStream(key, in);
                    }
                } catch (IOException e) {
                    callback.onStream(key, null);
                } catch (Exception ignored) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (snapshot != null) snapshot.close();
                }
            }
        });
    }

    /**
     * Any null or empty argument, or a missing cache, reports status 2 synchronously; the file's
     * existence is checked later on the executor.
     */
    public static void putFile(final String key, final File file, final StatusCallback callback) {
        if (cache == null || TextUtils.isEmpty(key) || file == null) {
            if (callback != null) callback.onStatus(key, 2);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!file.exists() || file.isDirectory()) {
                    if (callback != null) callback.onStatus(key, 2);
                    return;
                }
                InputStream in = null;
                OutputStream out = null;
                DiskLruCache.Editor editor = null;
                try {
                    // `edit` returns null when another edit of the same entry is in progress,
                    // which is reported as a failure.
                    editor = cache.edit(FileUtils.hashKey(key));
                    if (null == editor) {
                        if (callback != null)
                            callback.onStatus(key, 2);
                    } else {
                        in = new FileInputStream(file);
                        out = editor.newOutputStream(0);
                        FileUtils.copy(in, out);
                        cache.flush();
                        editor.commit();
                        if (callback != null)
                            callback.onStatus(key, 1);
                    }
                } catch (Exception e) {
                    // Aborting discards the partly written value so the entry keeps its previous
                    // committed state.
                    try {
                        if (editor != null) editor.abort();
                    } catch (IOException i) {
                    }
                    if (callback != null) callback.onStatus(key, 2);
                } finally {
                    FileUtils.closeQuietly(in);
                    FileUtils.closeQuietly(out);
                }
            }
        });
    }

    /**
     * Closes both the object stream and the given stream whether or not writing succeeded; returns
     * false on any exception during creation, write or flush.
     */
    public static boolean writeObject(Object object, OutputStream out) {
        ObjectOutputStream oos = null;
        boolean r = true;
        try {
            oos = new ObjectOutputStream(out);
            oos.writeObject(object);
            oos.flush();
        } catch (Exception e) {
            r = false;
        } finally {
            try {
                if (oos != null) oos.close();
                if (out != null) out.close();
            } catch (Exception e) {
                //Ignore
            }
        }
        return r;
    }

    /**
     * Memoized after the first success; the folder is a sibling of the cache directory, so this
     * returns null until `isAvailable` has set `cacheFile`.
     */
    public static File getVideoTmpDir() {
        if (videoTmpDir != null) return videoTmpDir;
        if (cacheFile == null) return null;
        String path = cacheFile.getParentFile().getAbsolutePath()
                + File.separator + "VIDEO_DOWNLOAD_TMP";
        File f = new File(path);
        // A plain file with the folder's name is deleted first so that `mkdirs` can create the
        // directory.
        if (f.isFile()) {
            if (!f.delete()) return null;
        }
        if (!f.exists()) {
            if (!f.mkdirs()) return null;
        }
        videoTmpDir = f;
        return videoTmpDir;
    }

    /**
     * Unlike `putFile`, a null object is not rejected up front; it goes to `writeObject` like any
     * other value.
     */
    public static void putObject(final String key, final Serializable object, final StatusCallback callback) {
        if (cache == null || TextUtils.isEmpty(key)) {
            if (callback != null) callback.onStatus(key, 2);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                OutputStream out = null;
                DiskLruCache.Editor editor = null;
                try {
                    editor = cache.edit(FileUtils.hashKey(key));
                    if (null == editor) {
                        if (callback != null) callback.onStatus(key, 2);
                        return;
                    }
                    out = editor.newOutputStream(0);
                    // Turns a silent serialization failure into an exception so the catch block
                    // aborts the edit and reports status 2.
                    if (!writeObject(object, out)) throw new IOException("writeObject returned false");
                    cache.flush();
                    editor.commit();
                    if (null != callback)
                        callback.onStatus(key, 1);
                } catch (Exception ex) {
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (IOException ignored) {
                        }
                    }
                    if (null != callback) callback.onStatus(key, 2);
                } finally {
                    FileUtils.closeQuietly(out);
                }
            }
        });
    }

    /**
     * Errors are swallowed and nothing is reported back, so callers cannot tell whether the entry
     * was removed.
     */
    public static void removeEntry(final String key) {
        if (cache == null) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cache.remove(FileUtils.hashKey(key));
                } catch (IOException ignored) {
                }
            }
        });
    }

    /**
     * Blocks on the calling thread; any exception from the lookup is treated as "absent".
     */
    public static boolean hasEntry(String key) {
        if (cache == null) return false;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(FileUtils.hashKey(key));
            return snapshot != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (snapshot != null) snapshot.close();
        }
    }

    /**
     * Once a cache is open, later calls skip directory setup and only set `ready`.
     */
    public static boolean isAvailable(Context context) {
        if (ready) return true;
        if (context == null) return false;
        try {
            if (cache == null) {
                //清理产品相关的旧文件夹
                initDirs();
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    //外部存储
                    File f = context.getExternalFilesDir(null);
                    // If external storage cannot hold a cache, for example because too little
                    // space remains, internal storage is tried next.
                    if (initCacheIn(f)) return true;
                    //内部存储
                    f = context.getFilesDir();
                    return initCacheIn(f);
                } else {
                    //内部存储
                    File f = context.getFilesDir();
                    return initCacheIn(f);
                }
            } else {
                ready = true;
                return true;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Uses the SDK's stored application context rather than the caller's, and cleans both storage
     * roots because a cache may exist in either.
     */
    private static void initDirs() {
        Context context = AdSdk.getAppContext();
        if (context == null) return;
        //获取根目录，清理它底下产品相关的文件夹
        String folder;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File f = context.getExternalFilesDir(null);
            if (f != null) {
                folder = f.getAbsolutePath() + File.separator;
                cleanOldFiles(folder);
            }
        }
        File f = context.getFilesDir();
        if (f != null) {
            folder = f.getAbsolutePath() + File.separator;
            cleanOldFiles(folder);
        }
    }

    private static boolean initCacheIn(File f) {
        if (f == null) return false;
        try {
            File cacheDir = new File(f.getAbsolutePath() + File.separator + "VAST_CACHE");
            if (cacheDir.isFile()) {
                if (!cacheDir.delete()) {
                    return false;
                }
            }
            // The cache is opened with app version 1, one value per entry and an initial 65 MiB
            // limit; the limit is replaced just below.
            DiskLruCache diskCache = DiskLruCache.open(cacheDir, 1, 1, 68157440);
            //缓存大小加上可用空间，再减去预留的100MB
            long size = diskCache.size() + FileUtils.getAvailableSpace(cacheDir) - 100 * 1024 * 1024;
            if (size < 68157440) {
                diskCache.close();
                return false;
            }
            size = Math.min(size, 150 * 1024 * 1024);
            diskCache.setMaxSize(size);
            // The static fields are assigned only after the size check passes, so a rejected
            // location leaves no half-initialized cache.
            cacheFile = cacheDir;
            cache = diskCache;
            return true;
        } catch (Exception ex) {
            ex.getMessage();
        }
        return false;
    }

    private static void cleanOldFiles(String parentDir) {
        // One week in milliseconds (604,800,000), which still fits in an int, is passed as the age
        // span for each folder below.
        long space_delete = 7 * 24 * 60 * 60 * 1000;
        FileUtils.deleteExpired(new File(parentDir + "VAST_CACHE"), space_delete);
        FileUtils.deleteExpired(new File(parentDir + "VIDEO_DOWNLOAD_TMP"), space_delete);
        FileUtils.deleteExpired(new File(parentDir + "VastVideo"), space_delete);
        FileUtils.deleteExpired(new File(parentDir + "BRAND_SPLASH_CACHE"), space_delete);
        FileUtils.deleteExpired(new File(parentDir + "BRAND_SPLASH_CACHE_TMP"), space_delete);
    }
}
