/*
 * Resolves and maintains on-disk storage for cached tracks (.kma), lyrics (.lyr), album covers
 * (.cvr), a config file and debug logs. Account paths are built by chaining getBrivaLorDir,
 * getAccountDir and a cache or cover subfolder, creating each missing directory with a single
 * mkdir on the way. File lookups match names by a "<track id>_" prefix plus extension, and bulk
 * cleanups parse the leading id back out of file names. The two bulk deletions run as tasks on the
 * shared eventQueue behind a progressing notification, and they stop playback first when the
 * current track's .kma is removed. The storage root comes from a saved preference or from a scan
 * of mounted volumes, and the user is asked to pick one when several exist.
 */
package com.brivalor.library.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.library.utils.OrderedTaskRunner;
import com.tortenia.brivalor.android.R;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Paths follow <storage root>/brivalor/<uid or Guest>/, with cache, cover and brivalor.cfg below. A
 * method returns null when a directory in that chain is missing and cannot be created.
 */
public class CacheUtils {
    /**
     * Shared by removeCacheTracks and clearAllDownloadedTracks, which each enqueue a task and then
     * call start().
     */
    private static OrderedTaskRunner eventQueue = new OrderedTaskRunner();

    /**
     * Returns <account dir>/cache, creating it if absent, or null when there is no account dir or
     * the folder cannot be made. A single mkdir is enough because getAccountDir has already
     * ensured the parent exists.
     */
    public static String getSDCacheDir() {
        String rootDir = getAccountDir();
        if (rootDir == null) {
            return null;
        }

        File cacheDir = new File(rootDir + File.separator + "cache");
        // The path is returned when the folder already exists or was just created; only a failed
        // creation yields null.
        return ((! cacheDir.exists()) && (! cacheDir.mkdir())) ? null : cacheDir.getAbsolutePath();
    }

    /**
     * Same as getSDCacheDir but for the cover subfolder, which holds the .cvr files built by
     * getAlbumCoverPath.
     */
    public static String getSDCoverDir() {
        String rootDir = getAccountDir();
        if (rootDir == null) {
            return null;
        }

        File cacheDir = new File(rootDir + File.separator + "cover");
        return ((!cacheDir.exists()) && (!cacheDir.mkdir())) ? null : cacheDir.getAbsolutePath();
    }

    /**
     * Exact lookup that never creates anything: for trackId 42 and lang "en" it checks
     * <cache>/42_en.lyr and returns null if that file is absent.
     */
    public static String getLyricsPath(int trackId, String lang) {
        String cacheFolder = getSDCacheDir();
        if (cacheFolder == null) {
            return null;
        }

        File lyr = new File(cacheFolder + File.separator + trackId + "_" + lang + ".lyr");
        return lyr.exists() ? lyr.getAbsolutePath() : null;
    }

    /**
     * Any-language lookup that returns the first file named "<id>_*.lyr". Since listFiles gives no
     * defined order, which language wins is undefined when several exist.
     */
    public static String getLyricsPath(final int trackId) {
        String cacheFolder = getSDCacheDir();
        if (cacheFolder == null) {
            return null;
        }

        FilenameFilter filter = new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                // The underscore in the prefix keeps id 4 from matching "42_en.lyr".
                return (filename.startsWith(trackId + "_") && filename.endsWith(".lyr"));
            }

        };

        File dir = new File(cacheFolder);
        File[] files = dir.listFiles(filter);
        return (files.length != 0) ? files[0].getAbsolutePath() : null;
    }

    /**
     * Returns <brivalor>/log, creating the folder if needed, or null when the root is missing or
     * mkdir fails.
     */
    public static String getDebugLogPath() {
        // Logs sit directly under the brivalor folder, not under an account, so no signed-in user is
        // needed.
        String cacheFolder = getBrivaLorDir();
        if (cacheFolder == null) {
            return null;
        }

        cacheFolder = cacheFolder + File.separator + "log";
        File lyr = new File(cacheFolder);
        return (lyr.exists() || lyr.mkdir()) ? lyr.getAbsolutePath() : null;
    }

    /**
     * Returns the first .kma whose name starts with "<track.id>_", or null when none match; the
     * loop returns on its first element, so at most one file is examined.
     */
    public static String getCacheTrack(final Track track) {
        String cacheFolder = getSDCacheDir();
        if (cacheFolder == null) {
            return null;
        }

        FilenameFilter filter = new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                return (filename.startsWith(track.id + "_") && filename.endsWith(".kma"));
            }

        };

        File dir = new File(cacheFolder);
        File[] files = dir.listFiles(filter);
        for (File trackFile : files) {
            return trackFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Returns the path of brivalor.cfg only if the file already exists; unlike the folder getters,
     * it never creates it.
     */
    public static String getConfigFilePath() {
        String rootDir = getAccountDir();
        if (rootDir == null) {
            return null;
        }

        File config = new File(rootDir + File.separator + "brivalor.cfg");
        return (config.exists()) ? config.getAbsolutePath() : null;
    }

    /**
     * Builds a path without checking that it exists, so callers can use it to write or delete. For
     * album 7 it gives cover/7.cvr when large and cover/7_s.cvr when small.
     */
    public static String getAlbumCoverPath(int albumId, boolean needLarge) {
        String cacheFolder = getSDCoverDir();
        if (cacheFolder == null) {
            return null;
        }

        return (needLarge) ? cacheFolder + File.separator + albumId + ".cvr" : cacheFolder + File.separator + albumId + "_s.cvr";
    }

    /**
     * Synchronously deletes every .kma for the track id, leaving lyrics, playback and track.mtime
     * untouched.
     */
    public static void removeCachedTrackFile(final Track track) {
        String cacheFolder = getSDCacheDir();
        if (cacheFolder != null) {
            File cacheFolderDir = new File(cacheFolder);

            FilenameFilter filter = new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    return (filename.startsWith(track.id + "_") && filename.endsWith(".kma"));
                }

            };

            File[] cacheTracks = cacheFolderDir.listFiles(filter);
            for (File cacheTrack : cacheTracks) {
                cacheTrack.delete();
            }
        }
    }

    /**
     * Synchronously deletes the track's .kma and .lyr files. When needStopPlayer is set and a .kma
     * belonging to the playing track (play status > 0) is deleted, playback is stopped before the
     * file goes.
     */
    public static void removeCacheTrack(final Track track, boolean needStopPlayer) {
        String cacheFolder = getSDCacheDir();
        if (cacheFolder != null) {
            File cacheFolderDir = new File(cacheFolder);

            FilenameFilter filter = new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    return (filename.startsWith(track.id + "_") && (filename.endsWith(".kma") || filename.endsWith(".lyr")));
                }

            };

            File[] cacheTracks = cacheFolderDir.listFiles(filter);
            for (File cacheTrack : cacheTracks) {
                String trackName = cacheTrack.getName();
                // Only the .kma check can stop playback, so removing lyrics alone never interrupts
                // the player.
                if (needStopPlayer && trackName.endsWith(".kma") && BrivaLorService.player.getPlayStatus() > 0 && BrivaLorService.player.getCurrentTrack() != null && track.id == BrivaLorService.player.getCurrentTrack().id) {
                    BrivaLorService.player.stopAllPlayBack();
                }
                cacheTrack.delete();
                // mtime is reset once per matched file, so it stays unchanged when nothing
                // matched.
                track.mtime = -1;
            }
        }
    }

    /**
     * Shows a progressing notification, then in a queued task deletes every .kma and .lyr whose
     * leading id appears in tracks. The list is read when the task runs, not copied here.
     */
    public static void removeCacheTracks(final ArrayList<Track> tracks) {
        DialogNotification progress = new DialogNotification(R.id.notification_progressing_cache_clearing, null, null);
        progress.setProgressingType();

        BrivaLorService.dialogNotificationManager.addNotification(progress);

        eventQueue.enqueue(new Runnable() {

            @Override
            public void run() {
                String cacheFolder = getSDCacheDir();
                if (cacheFolder != null) {

                    FilenameFilter cacheFileFilter = new FilenameFilter() {

                        @Override
                        public boolean accept(File dir, String filename) {
                            return (filename.endsWith(".kma") || filename.endsWith(".lyr"));
                        }

                    };

                    File dir = new File(cacheFolder);
                    File[] cacheDirFileList = dir.listFiles(cacheFileFilter);
                    if (cacheDirFileList != null) {
                        for (File file : cacheDirFileList) {
                            String kmaFileName = file.getName();

                            int cacheTrackTrackId;
                            try {
                                // For "42_en.lyr" it splits on "_" to get "42", and for "42.kma"
                                // it splits on "." to get "42". A non-numeric leading part throws
                                // NumberFormatException, which is logged, and the file is skipped.
                                cacheTrackTrackId = (kmaFileName.contains("_")) ? Integer.valueOf(kmaFileName.split("_")[0]) : Integer.valueOf(kmaFileName.split("\\.")[0]);
                            } catch (NumberFormatException e) {
                                BrivaLorDebug.w(Log.getStackTraceString(e));
                                continue;
                            }

                            for (int i = 0; i < tracks.size(); i++) {
                                if (tracks.get(i).id == cacheTrackTrackId) {
                                    // Playback stops only when the file being deleted is the
                                    // playing track's .kma, and this happens before the delete.
                                    if (BrivaLorService.player.getPlayStatus() > 0 && BrivaLorService.player.getCurrentTrack() != null && tracks.get(i).id == BrivaLorService.player.getCurrentTrack().id && kmaFileName.endsWith(".kma")) {
                                        BrivaLorService.player.stopAllPlayBack();
                                    }
                                    file.delete();
                                }
                            }
                        }
                    }
                }

                // Runs whether or not the cache folder was found, so the progress notification
                // added above is always dismissed when the task ends.
                BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_cache_clearing);

            }

        }, 1);

        eventQueue.start();
    }

    /**
     * Returns the .kma files in the cache folder, or null when there is no cache folder.
     */
    public static File[] getCacheTrackFileList() {
        String cacheFolder = getSDCacheDir();
        File[] cacheDirFileList = null;
        if (cacheFolder != null) {

            FilenameFilter cacheFileFilter = new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".kma");
                }

            };

            File dir = new File(cacheFolder);
            cacheDirFileList = dir.listFiles(cacheFileFilter);
        }

        return cacheDirFileList;
    }

    /**
     * Collects track ids from .kma names using the same id parsing as removeCacheTracks;
     * unparsable names are logged and skipped. A track with two .kma files ("42_a.kma",
     * "42_b.kma") adds 42 twice, and the list is empty when there is no cache folder.
     */
    public static ArrayList<Integer> listCachedTracks() {
        ArrayList<Integer> trackIds = new ArrayList<Integer>();
        String cacheFolder = getSDCacheDir();
        if (cacheFolder != null) {
            File dir = new File(cacheFolder);
            for (File file : dir.listFiles()) {
                String kmaFileName = file.getName();
                if (kmaFileName.endsWith(".kma")) {
                    try {
                        int cacheTrackTrackId = (kmaFileName.contains("_")) ? Integer.valueOf(kmaFileName.split("_")[0])
                                : Integer.valueOf(kmaFileName.split("\\.")[0]);
                        trackIds.add(cacheTrackTrackId);
                    } catch (NumberFormatException e) {
                        BrivaLorDebug.w(Log.getStackTraceString(e));
                    }
                }
            }
        }
        return trackIds;
    }

    /**
     * In a queued task, deletes every file in the current account's cache folder, not only .kma
     * and .lyr, and then every file in its cover folder, before cancelling the notification.
     */
    public static void clearAllDownloadedTracks() {
        DialogNotification progress = new DialogNotification(R.id.notification_progressing_cache_clearing, null, null);
        progress.setProgressingType();

        BrivaLorService.dialogNotificationManager.addNotification(progress);
        eventQueue.enqueue(new Runnable() {

            @Override
            public void run() {
                String cacheFolder = getSDCacheDir();
                if (cacheFolder != null) {
                    File dir = new File(cacheFolder);

                    for (File file : dir.listFiles()) {
                        file.delete();
                    }
                }

                String coverFolder = getSDCoverDir();
                if (coverFolder != null) {
                    File dir = new File(coverFolder);
                    for (File file : dir.listFiles()) {
                        file.delete();
                    }
                }

                BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_cache_clearing);
            }

        }, 1);

        eventQueue.start();
    }

    /**
     * Synchronously clears the app-internal files/track folder, the temp download file and
     * backup.xml. Deleting a file that does not exist just returns false, so no existence check is
     * needed.
     */
    public static void clearAllTempFiles(Context context) {
        File streamFolder = new File(context.getFilesDir().getAbsolutePath() + File.separator + "track");
        if (streamFolder.exists()) {
            for (File file : streamFolder.listFiles()) {
                file.delete();
            }
        }

        // getTempDownloadTrackPath creates the downloader folder as a side effect even though only
        // its file is deleted here.
        File file = new File(getTempDownloadTrackPath(context));
        file.delete();

        file = new File(getBackupPlaylistFilePath(context));
        file.delete();
    }

    /**
     * Makes sure the downloader folder exists (the mkdir result is not checked) and returns the
     * fixed temp_download_track path inside it.
     */
    public static String getTempDownloadTrackPath(Context context) {
        File tempDownloader = new File(context.getFilesDir().getAbsolutePath() + File.separator + "downloader");
        if (!tempDownloader.exists()) {
            tempDownloader.mkdir();
        }

        return context.getFilesDir().getAbsolutePath() + File.separator + "downloader" + File.separator + "temp_download_track";
    }

    /**
     * Points into the app cache dir, with no existence check.
     */
    public static String getBackupPlaylistFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "backup.xml";
    }

    /**
     * Returns null when there is no brivalor root or the uid is empty. Trial users all share a
     * "Guest" folder, and other users get a folder named by their uid.
     */
    public static String getAccountDir() {
        String rootDir = getBrivaLorDir();
        if (rootDir == null || BrivaLorService.user.uid.equals("")) {
            return null;
        }

        File accountDir = (BrivaLorService.user.isTrial()) ? new File(rootDir + File.separator + "Guest") : new File(rootDir + File.separator + BrivaLorService.user.uid);
        return ((!accountDir.exists()) && (!accountDir.mkdir())) ? null : accountDir.getAbsolutePath();
    }

    /**
     * The storage root is the saved preference path when one is set, otherwise the platform
     * external storage directory. The root must already exist; only the "brivalor" folder under it
     * is created.
     */
    public static String getBrivaLorDir() {
        File sdCardDir = null;
        if (BrivaLorService.preference != null && BrivaLorService.preference.hasInitSDcardPath()) {
            sdCardDir = new File(BrivaLorService.preference.getSDcardPath());
        } else {
            sdCardDir = Environment.getExternalStorageDirectory();
        }
        if (sdCardDir == null || !sdCardDir.exists()) {
            return null;
        }

        File dir = new File(sdCardDir.getAbsolutePath() + File.separator + "brivalor");
        return (dir.exists() || dir.mkdir()) ? dir.getAbsolutePath() : null;
    }

    public static void removeAlbumCovers(Context context, int albumId) {
        KKImageManager.removeCacheIfExists(context, BrivaLorAPIBase.getAlbumCoverUrl(albumId, 80));
        KKImageManager.removeCacheIfExists(context, BrivaLorAPIBase.getAlbumCoverUrl(albumId, 300));
        String coverPath = getAlbumCoverPath(albumId, false);
        if (coverPath != null) {
            File cacheCover = new File(coverPath);
            cacheCover.delete();
        }

        coverPath = getAlbumCoverPath(albumId, true);
        if (coverPath != null) {
            File cacheCover = new File(coverPath);
            cacheCover.delete();
        }
    }

    /**
     * Lists candidate storage roots, starting with the default path when it is non-empty. If
     * /proc/mounts is missing, only that path is returned.
     */
    public static ArrayList<String> getAllSDcardDir() {
        ArrayList<String> sdcardPath = new ArrayList<String>();
        File file = new File("/proc/mounts");
        String defaultSDcardPath = getDefaultSDcardPath();
        if (!TextUtils.isEmpty(defaultSDcardPath)) {
            sdcardPath.add(defaultSDcardPath);
            // The early return happens only when a default path was found. Otherwise a missing
            // file makes the Scanner throw, that error is caught, and the preference check below
            // still runs.
            if (!file.exists())
                return sdcardPath;
        }

        // collect mounted vold volumes that look like storage cards
        Scanner scanner = null;
        try {
            scanner = new Scanner(file);
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (line.startsWith("/dev/block/vold/")) {
                    String[] lineElements = line.split(" ");
                    // The mount point is the second space-separated field, e.g.
                    // "/dev/block/vold/179:1 /mnt/extSdCard vfat ..." gives "/mnt/extSdCard".
                    String element = lineElements[1];
                    file = new File(element);
                    // Only mount points whose lowercased path contains "card", "sd" or "ext" are
                    // considered.
                    if (file.getAbsolutePath().toLowerCase().contains("card") || file.getAbsolutePath().toLowerCase().contains("sd") || file.getAbsolutePath().toLowerCase().contains("ext")) {
                        StatFs fileStat = new StatFs(file.getAbsolutePath());
                        long blockNum = fileStat.getBlockCount();
                        // A volume reporting zero blocks is skipped.
                        if (blockNum == 0) {
                            continue;
                        }
                        // On API 17 and above the absolute path is stored; below that the
                        // canonical path, with links resolved, is stored. Each branch checks
                        // contains first, so a path is listed once.
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!sdcardPath.contains(file.getAbsolutePath())) {
                                sdcardPath.add(file.getAbsolutePath());
                            }
                            continue;
                        }
                        try {
                            if (!sdcardPath.contains(file.getCanonicalPath())) {
                                sdcardPath.add(file.getCanonicalPath());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }

        // A previously chosen path is appended, if it still exists, even if the scan did not find it.
        if (BrivaLorService.preference.hasInitSDcardPath()
                && !sdcardPath.contains(BrivaLorService.preference.getSDcardPath())
                && new File(BrivaLorService.preference.getSDcardPath()).exists()) {
            sdcardPath.add(BrivaLorService.preference.getSDcardPath());
        }

        return sdcardPath;
    }

    /**
     * Builds one text block per candidate path with a label and total and free sizes in MB. The
     * default path is labelled as internal storage, and the other paths are numbered 1, 2, ... in
     * list order.
     */
    public static String[] getSDcardInfo(Context context) {
        ArrayList<String> sdcardPath = getAllSDcardDir();
        if (sdcardPath == null)
            return null;

        String[] sdcardInfo = new String[sdcardPath.size()];
        for (int i = 0, sdcardIndex = 1; i < sdcardPath.size(); i++) {
            StringBuilder stringBuilder = new StringBuilder();
            StatFs fileStat = new StatFs(sdcardPath.get(i));
            if (sdcardPath.get(i).equals(getDefaultSDcardPath())) {
                stringBuilder.append(context.getString(R.string.internal_storage) + "\n");
            } else {
                stringBuilder.append(context.getString(R.string.sdcard) + " " + (sdcardIndex++) + "\n");
            }
            // The casts to long come before multiplying: 4096-byte blocks × 1,000,000 blocks =
            // 4,096,000,000, which exceeds int range. Dividing by 1024*1024 then gives 3906 MB.
            long blocksAvailable = (long) fileStat.getBlockSize() * (long) fileStat.getAvailableBlocks();
            long blocksTotal = (long) fileStat.getBlockSize() * (long) fileStat.getBlockCount();
            stringBuilder.append(context.getString(R.string.total) + " : "
                    + blocksTotal / (1024 * 1024) + "MB\n");
            stringBuilder.append(context.getString(R.string.free) + "  : "
                    + blocksAvailable / (1024 * 1024) + "MB\n");
            sdcardInfo[i] = stringBuilder.toString();
        }

        return sdcardInfo;
    }

    /**
     * On API 17 and above, "emulated/" in the external storage path is replaced with "sdcard"
     * (e.g. "/storage/emulated/0" becomes "/storage/sdcard0"), and the rewritten path is used only
     * if it exists. Older APIs return the canonical path. The result is null on IOException or an
     * empty path.
     */
    public static String getDefaultSDcardPath() {
        if (Build.VERSION.SDK_INT >= 17) {
            String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!TextUtils.isEmpty(defaultPath)) {
                String regexPath = defaultPath.replace("emulated/", "sdcard");
                File storage = new File(regexPath);
                if (storage.exists()) {
                    return regexPath;
                } else {
                    return defaultPath;
                }
            }
        } else {
            try {
                return Environment.getExternalStorageDirectory().getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Runs runnable at once unless no path is saved yet and more than one candidate exists. In
     * that case, if cached tracks already exist the default path is saved silently and runnable
     * runs; otherwise a selection dialog is shown and runnable waits for the user's choice.
     */
    public static void showSelectSDcardPathDialog(final Runnable runnable){
        if (!BrivaLorService.preference.hasInitSDcardPath() && getAllSDcardDir().size() > 1)
        {
            if (BrivaLorService.library.getCachedTracks().size() > 0) {
                BrivaLorService.preference.setSDcardPath(getDefaultSDcardPath());
                runnable.run();
            } else {
                DialogNotification notifyDialog = new DialogNotification(R.id.notification_select_cache_path, null, new DialogNotificationPostExecutionListener() {

                    @Override
                    public void onSelectedItemClicked(int which) {
                        try {
                            // The clicked index is looked up in a freshly rescanned list; if that
                            // list has shrunk, the IndexOutOfBoundsException shows a no-SD-card
                            // notice and runnable is not run.
                            BrivaLorService.preference.setSDcardPath(getAllSDcardDir().get(which));
                            runnable.run();
                        } catch (IndexOutOfBoundsException e) {

                            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
                                    R.id.notification_no_sd_card, null, null));

                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling saves the default path but does not run runnable.
                        BrivaLorService.preference.setSDcardPath(getDefaultSDcardPath());
                    }

                });

                BrivaLorService.dialogNotificationManager.addNotification(notifyDialog);
            }
        } else {
            runnable.run();
        }
    }}
