/*
 * Resolves per-user storage folders, builds file paths inside them for offline audio, lyrics,
 * covers, themes and quality settings, and reads, writes and deletes those files. Folder lookup is
 * a chain: getStorageRoot picks the selected or default volume, getRootDir adds a per-user folder,
 * and getCacheDir, getCoverDir and getArtistDir add one more level. Each step creates its folder
 * on demand and returns null when it can't, and callers treat null as "no storage". File names
 * carry ids, for example trackID_mtime.kma, trackID_lang.lyr and albumId_NxN.cvr, and several
 * methods parse the leading number back out to match files to tracks or albums. The class keeps no
 * mutable fields, so all state lives in the file system and in PreferenceManager2. Two bulk clears
 * run on CoroutineAsyncTask behind a progress dialog that they add before the task starts and
 * remove when it finishes.
 */
package com.brivalor.service.util;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.LongSparseArray;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.brivalor.library.crypto.CacheCipher;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.media.MediaEncryptionConverter;
import com.brivalor.library.media.util.FlacHeaderParser;
import com.brivalor.library.media.util.M4aNormvReader;
import com.brivalor.library.network.NetworkStateManager;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.controller.SDCardMountController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.AudioQualityOption;
import com.brivalor.service.object.AuthToken;
import com.brivalor.service.object.Lyrics;
import com.brivalor.service.object.LyricsContent;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;

import song.LyricsEntity;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import app.audio2.AudioQuality;

public class CacheUtils {
    /**
     * Lower threshold used by getFreeSpaceStatus: below this many free bytes the method falls
     * through to LEVEL_LOW.
     */
    private static final long MIN_SPACE_BYTES = 20971520L; // at least 20MB
    /**
     * Upper threshold used by getFreeSpaceStatus: at or above it the method returns before the
     * lower test is reached.
     */
    private static final long MID_SPACE_BYTES = 52428800L; // greater than 50MB
    /**
     * Only threshold used by getStorageLevel: free space at or below it returns LEVEL_HIGH, and
     * anything above it returns LEVEL_MEDIUM.
     */
    private static final long LARGE_SPACE_BYTES = 524288000L; // greater than 500MB
    /**
     * Half-width, in bits per second, of the inclusive window around the TYPE_192K bitrate that
     * getPlaybackType accepts as type 5. Only getPlaybackType reads it.
     */
    private static final int BITRATE_TOLERANCE = 100;
    /**
     * Cover sizes that deleteAlbumCovers removes for one album. Each value becomes the NxN part of
     * a getAlbumCoverPath name, such as 500 giving 500x500.
     */
    private static final Integer[] IMAGE_SIZES = {160, 500, 1000};

    /**
     * Integer codes returned by getFreeSpaceStatus and getStorageLevel. cacheTrackImages compares
     * the first against 0, so it does image work for any result other than LEVEL_LOW.
     */
    public static class LevelConstants {
        public static final int LEVEL_LOW = 0;
        public static final int LEVEL_MEDIUM = 1;
        public static final int LEVEL_HIGH = 2;
    }

    /**
     * Collects candidate storage folders, with each absolute path listed once. Detected
     * app-specific folders come first, then the SECONDARY_STORAGE entries on older releases, then
     * the user's selected path. ensureStorageThen uses the size of this list to decide whether to
     * offer a choice, and getStorageOptions builds one label per entry in the same order.
     */
    public static ArrayList<String> getStorageDirs(Context context) {
        ArrayList<String> storageDirList = new ArrayList<>();
        String result = null;

        // getExternalFilesDirs can return null entries for volumes that are not available, hence
        // the null check. The contains test removes duplicates, and the primary volume's folder
        // comes first.
        File[] files = context.getExternalFilesDirs(null);
        for (File file : files) {
            if (file != null && file.exists() && !storageDirList.contains(file.getAbsolutePath())) {
                result = file.getAbsolutePath();
                KKDebug.info("getAllSDCardDir: " + file.getAbsolutePath());
                storageDirList.add(result);
            }
        }

        // Below API 23 the volume list can miss removable cards, so the SECONDARY_STORAGE
        // environment variable is also read.
        if (Build.VERSION.SDK_INT < 23) {
            String secondaryStorage = System.getenv("SECONDARY_STORAGE");
            KKDebug.info("secondaryStorage=" + secondaryStorage);

            if (!TextUtils.isEmpty(secondaryStorage)) {
                // The variable may hold several mount points joined by File.pathSeparator, and
                // empty pieces are skipped.
                String[] pathArray = secondaryStorage.split(File.pathSeparator);
                for (String path : pathArray) {
                    if (!TextUtils.isEmpty(path)) {
                        File dir = new File(path);
                        if (dir.isDirectory()) {
                            // Builds the same Android/data/<package>/files layout that
                            // getExternalFilesDirs returns for the mount point. It is added only
                            // if it already exists or mkdirs can create it.
                            String resultPath = dir.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "files";
                            KKDebug.info("getAllSDCardDir(SECONDARY_STORAGE): " + resultPath);
                            File storageDir = new File(resultPath);

                            if (!storageDirList.contains(resultPath)) {
                                if (storageDir.exists() || storageDir.mkdirs()) {
                                    storageDirList.add(resultPath);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The selected path is added even when no detected volume matches it, so the current
        // choice always stays in the list.
        if (PreferenceManager2.getUserScopedStoreN().isStoragePathSelected()
                && !storageDirList.contains(PreferenceManager2.getUserScopedStoreN().getStoragePath())) {
            storageDirList.add(PreferenceManager2.getUserScopedStoreN().getStoragePath());
        }

        return storageDirList;
    }

    /**
     * Returns the selected storage path, or the device default when none is selected, creating the
     * folder if needed. It returns null when the chosen value is empty or the folder can't be
     * created, and every folder getter below passes that null on.
     */
    public static String getStorageRoot(Context context) {
        String result = null;
        if (PreferenceManager2.getUserScopedStoreN().isStoragePathSelected()) {
            result = PreferenceManager2.getUserScopedStoreN().getStoragePath();
        } else {
            result = DeviceInfo2.getDefaultStoragePath(context);
        }

        if (!TextUtils.isEmpty(result)) {
            File storageRoot = new File(result);
            if (storageRoot.exists() || storageRoot.mkdirs()) {
                return result;
            }
        }

        return null;
    }

    /**
     * The per-user folder is named by the user key, so each signed-in user gets separate cache,
     * cover and artist trees. It returns null with no user key, which in turn makes every path
     * getter built on it return null.
     */
    public static String getRootDir() {
        String storageRoot = getStorageRoot(KKApp.getAppContext());

        if (storageRoot == null || TextUtils.isEmpty(PreferenceManager2.getUserKey())) {
            return null;
        }

        // A single mkdir is enough because getStorageRoot has already made sure the parent exists.
        File folder = new File(storageRoot + File.separator + PreferenceManager2.getUserKey());

        if (!folder.exists()) {
            if (!folder.mkdir()) {
                return null;
            }
        }
        return folder.getAbsolutePath();
    }

    public static Lyrics readLyricsCacheByTrackId(final long trackId, String lang) {
        return readLyricsCache(String.valueOf(trackId), lang);
    }

    /**
     * Loads cached lyrics for a track and language from an encrypted JSON file. It tries the exact
     * trackID_lang.lyr name first, then any file for the same track. Every failure, including an
     * unreadable file, a bad cipher or bad JSON, ends in the catch and returns null, as does a
     * missing cache folder or file.
     */
    public static Lyrics readLyricsCache(final String trackID, final String lang) {
        try {
            final String cacheDir = getCacheDir();

            if (cacheDir == null) {
                return null;
            }

            File file = new File(buildLyricsPath(trackID, lang));

            // attempt to read legacy file - for backward compatibility
            if (!file.exists()) {
                // The underscore in the prefix stops track 12 from matching 123_en.lyr while still
                // matching 12_en.lyr or 12_zh.lyr. When several files match, the first one
                // listFiles returns is used.
                FilenameFilter filter = new FilenameFilter() {
                    @Override
                    public boolean accept(File file, String name) {
                        return name.startsWith(trackID + "_") && name.endsWith(".lyr");
                    }
                };

                File folder = new File(cacheDir);
                File[] lyricsFiles = folder.listFiles(filter);
                if (lyricsFiles.length > 0) {
                    file = lyricsFiles[0];
                }
            }

            if (file.exists()) {
                KKDebug.info("Read lyrics " + trackID + " cache from " + file.getAbsolutePath());

                // The buffer is sized from file.length(), and readFully fills it completely or
                // throws, which the outer catch turns into null.
                byte[] bytes = new byte[(int) file.length()];
                BufferedInputStream fs = new BufferedInputStream(new FileInputStream(file));
                DataInputStream dis = new DataInputStream(fs);
                try {
                    dis.readFully(bytes);
                } finally {
                    dis.close();
                }

                // The decrypted bytes are decoded with the platform default charset (UTF-8 on
                // Android) before Gson maps them onto LyricsEntity.
                String output = new String(CacheCipher.decrypt(bytes));

                Gson g = new Gson();
                LyricsEntity data = g.fromJson(output, LyricsEntity.class);

                return new Lyrics(data);
            }
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }

        return null;
    }

    public static String getLyricsPath(long trackId, String lang) {
        return buildLyricsPath(String.valueOf(trackId), lang);
    }

    /**
     * Builds <cache>/trackId_lang.lyr, or returns an empty string when no cache folder exists. The
     * empty string is a path that never exists, so a caller that opens it finds nothing instead of
     * getting a null.
     */
    public static String buildLyricsPath(String trackId, String lang) {
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return "";
        }
        return cacheDir +
                File.separator +
                trackId + "_" + lang +
                ".lyr";
    }

    /**
     * Podcast covers share the album cover folder, and the podcast_ prefix keeps their names apart
     * from numeric album cover names.
     */
    public static String getPodcastCoverPath(String podcastId) {
        String coverDir = getCoverDir();
        if (coverDir == null) {
            return null;
        }
        return coverDir +
                File.separator +
                "podcast" + "_" +
                podcastId +
                ".cvr";
    }

    /**
     * Reads the temporary timed-lyrics list with the same steps as readLyricsCache. It takes the
     * exact path first, then any trackID_*.lyrtmp file, and the content is decrypted with
     * CacheCipher. It returns null when there is no cache folder, no file, or any read or parse
     * failure.
     */
    public static ArrayList<LyricsContent> readLyricsTmpList(final long trackID, String lang) {

        try {
            final String cacheDir = getCacheDir();

            if (cacheDir == null) {
                return null;
            }

            File file = new File(getLyricsTmpPath(trackID, lang));

            // attempt to read legacy filename - for backward compatibility
            if (!file.exists()) {
                // The underscore stops track 12 from matching files of track 123, as in
                // readLyricsCache.
                FilenameFilter filter = new FilenameFilter() {
                    @Override
                    public boolean accept(File file, String name) {
                        return name.startsWith(trackID + "_") && name.endsWith(".lyrtmp");
                    }
                };

                File folder = new File(cacheDir);
                File[] lyricsTmpFiles = folder.listFiles(filter);
                if (lyricsTmpFiles.length > 0) {
                    file = lyricsTmpFiles[0];
                }
            }

            if (file.exists()) {
                KKDebug.info("Read lyrics " + trackID + " tmp from " + file.getAbsolutePath());

                byte[] bytes = new byte[(int) file.length()];
                BufferedInputStream fs = null;
                DataInputStream dis = null;
                try {
                    fs = new BufferedInputStream(new FileInputStream(file));
                    dis = new DataInputStream(fs);
                    dis.readFully(bytes);
                } finally {
                    // Closing fs and then dis closes the same file stream twice, which is harmless
                    // for these stream types.
                    if (fs != null) {
                        fs.close();
                    }
                    if (dis != null) {
                        dis.close();
                    }
                }

                String output = new String(CacheCipher.decrypt(bytes));

                // The decrypted text must be a JSON object whose "data" array holds one object per
                // LyricsContent. A missing key throws and the method returns null.
                JSONObject obj = new JSONObject(output);
                ArrayList<LyricsContent> listData = new ArrayList<>();

                JSONArray items = obj.getJSONArray("data");

                for (int i = 0; i < items.length(); i++) {
                    JSONObject j = items.getJSONObject(i);
                    LyricsContent listItem = new LyricsContent(j);
                    listData.add(listItem);
                }
                return listData;
            }
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * 讀取音檔播放類型 (加密/未加密, 品質)
     *
     * @return 播放類型
     */
    public static int getPlaybackType(String filePath) {
        // Type 2 is the result when no later rule matches, including when the file can't be
        // opened. The numeric codes follow getPlaybackTypeName.
        int playbackType = 2;
        int bitrate = -1;
        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(new File(filePath));
            boolean isM4a = false;

            // The M4A check reads from the opened stream, while the FLAC and bitrate probes take
            // the path, so the bytes this reader consumes don't affect them. A parse error only
            // logs and leaves isM4a false.
            M4aNormvReader m4aNormvReader = new M4aNormvReader();
            try {
                isM4a = m4aNormvReader.isM4a(fileInput);
            } catch (Exception e) {
                KKDebug.error("CacheUtils", "M4A Parse Error: " + e.getMessage());
            }

            FlacHeaderParser.FlacFormat flacFormat = FlacHeaderParser.detectFormat(filePath);

            try {
                bitrate = getBitrate(filePath);
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }

            // Order of precedence: M4A gives 0, 24-bit FLAC gives 6, any other FLAC gives 3, and
            // otherwise a bitrate inside the tolerance window gives 5.
            if (isM4a) {
                playbackType = 0;
            } else if (flacFormat != FlacHeaderParser.FlacFormat.NON_FLAC) {
                if (flacFormat == FlacHeaderParser.FlacFormat.FLAC_24) {
                    playbackType = 6;
                } else {
                    playbackType = 3;
                }
            } else if (bitrate <= AudioQuality.TYPE_192K.getBitrate() +
                    CacheUtils.BITRATE_TOLERANCE
                    &&
                    bitrate >= AudioQuality.TYPE_192K.getBitrate() -
                            CacheUtils.BITRATE_TOLERANCE) {
                // With b the TYPE_192K bitrate, a measured b-100 or b+100 counts as type 5, while
                // b+101 keeps type 2. Since getBitrate returns 0 when metadata can't be read, such
                // files fall outside the window.
                playbackType = 5;
            }
        } catch (IOException e) {
            KKDebug.error(Log.getStackTraceString(e));
        } finally {
            try {
                if (fileInput != null) {
                    fileInput.close();
                }
            } catch (IOException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }

        // The log uses the readable name for the code being returned.
        KKDebug.debug("CacheUtils", "[Cache File Information]" +
                " - Playback type: " + getPlaybackTypeName(playbackType) +
                ", Bitrate: " + bitrate + "bits/sec");

        return playbackType;
    }

    /**
     * Maps a numeric playback code to a label for the log line in getPlaybackType. Values outside
     * 0 to 6 become "Unknown".
     */
    private static String getPlaybackTypeName(int playbackType) {
        switch (playbackType) {
            case 0:
                return "AAC_M4A_320K";
            case 1:
                return "AAC_ADTS_320K";
            case 2:
                return "MP3_128K";
            case 3:
                return "FLAC_16";
            case 4:
                return "MP3_WITHOUT_DRM";
            case 5:
                return "MP3_192K";
            case 6:
                return "FLAC_24";
            default:
                return "Unknown";
        }
    }

    /**
     * Same naming as buildLyricsPath but with the .lyrtmp extension, and it also returns an empty
     * string when there is no cache folder.
     */
    public static String getLyricsTmpPath(long trackId, String lang) {
        String cacheDir = getCacheDir();
        if (cacheDir == null) {
            return "";
        }
        return cacheDir + File.separator + trackId + "_" + lang + ".lyrtmp";
    }

    /**
     * Only the exact-name temp file is removed; files found through the legacy fallback in
     * readLyricsTmpList stay. Exceptions are logged.
     */
    public static void deleteLyricsTmp(long trackID, String lang) {
        try {
            final String lyricsTmpPath = getLyricsTmpPath(trackID, lang);
            File file = new File(lyricsTmpPath);

            if (file.exists()) {
                file.delete();
                KKDebug.info("lyrics " + trackID + " tmp deleted");
            }
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Finds the highest version number among themefile_<n>.kbt archives stored for a theme. It
     * returns -1 when the theme folder is missing, has no archives, or no name parses as a number.
     */
    public static int getLatestThemeVersion(Context context, final String themeID) {
        String themeDir = getThemeFilesDir(context);
        if (null == themeDir) {
            return -1;
        }
        File dir = new File(themeDir + File.separator + themeID);
        if (!dir.exists()) {
            return -1;
        }
        File[] filterFiles = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith("themefile_") && name.endsWith(".kbt");
            }
        });

        int highestVer = -1;
        for (File f : filterFiles) {
            // Stripping the prefix and suffix leaves the number as text, so themefile_3.kbt and
            // themefile_12.kbt give 3 and 12. Comparing them as ints picks 12, where a text
            // comparison would pick 3. Names that don't parse are skipped by the empty catch.
            String verStr = f.getName().replace("themefile_", "").replace(".kbt", "");
            try {
                int ver = Integer.parseInt(verStr);
                if (highestVer <= ver)
                    highestVer = ver;
            } catch (Exception ignore) {
            }
        }

        return highestVer;
    }

    /**
     * Folder for extracted theme content, kept apart from the themeFiles folder that holds the
     * archives. It returns null if the folder can't be created.
     */
    private static String getThemeDir(Context context) {
        File theme = new File(context.getFilesDir().getAbsolutePath() + File.separator + "theme");
        if (!theme.exists()) {
            if (!theme.mkdirs())
                return null;
        }
        return theme.getAbsolutePath();
    }

    /**
     * The result ends with a separator. It is null only when the theme folder can't be created.
     */
    public static String getThemeSubDir(Context context, String dirName) {
        String themeDir = getThemeDir(context);
        if (TextUtils.isEmpty(themeDir)) {
            return null;
        }

        return themeDir + File.separator + dirName + File.separator;
    }

    /**
     * Folder for the downloaded theme archives, one subfolder per theme id. It returns null if the
     * folder can't be created.
     */
    private static String getThemeFilesDir(Context context) {
        File theme = new File(context.getFilesDir().getAbsolutePath() + File.separator + "themeFiles");
        if (!theme.exists()) {
            if (!theme.mkdirs())
                return null;
        }
        return theme.getAbsolutePath();
    }

    /**
     * Builds the archive path themeFiles/<themeID>/themefile_<version>.kbt and creates the theme's
     * folder so a caller can write there directly.
     */
    public static String getThemeFilePath(Context context, String themeID, int version) {
        String themeFilesDir = getThemeFilesDir(context);
        if (null == themeFilesDir) {
            return null;
        }
        File f = new File(themeFilesDir + File.separator + themeID);

        if (!f.exists()) {
            if (!f.mkdirs())
                return null;
        }
        return f.getAbsolutePath() + File.separator + "themefile_" + version + ".kbt";
    }

    /**
     * Unzips the newest archive into theme/<themeID>/ and returns that folder. With no archive the
     * version is -1, so the built path doesn't exist. unzipFile then logs the open failure and the
     * folder path is still returned.
     */
    public static String extractLatestTheme(Context context, String themeID) {
        String themeFilePath = getThemeFilePath(context, themeID, getLatestThemeVersion(context, themeID));
        String themeDir = getThemeSubDir(context, themeID);
        unzipFile(themeFilePath, themeDir);
        return themeDir;
    }

    /**
     * Per-user cache folder for .kma audio, lyrics and lyrics temp files. Each call walks the
     * whole chain from getStorageRoot, so it touches preferences and the file system every time.
     */
    public static String getCacheDir() {
        String cacheDir = getRootDir();

        if (cacheDir == null) {
            return null;
        }

        File folder = new File(cacheDir + File.separator + "cache");

        if (!folder.exists()) {
            if (!folder.mkdir()) {
                return null;
            }
        }
        return folder.getAbsolutePath();
    }

    /**
     * Unlike the folder getters, this returns the config file's path only when the file already
     * exists and never creates it.
     */
    public static String getConfigPath() {
        String rootDir = getRootDir();

        if (rootDir == null) {
            return null;
        }

        File file = new File(rootDir + File.separator + "brivalor.cfg");

        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Builds <cache>/trackID_mtime.kma. getMtimeFromPath, getCachedFileSizes and
     * getTrackOfflinePath parse this layout back, so it must not change alone.
     */
    public static String getOfflineFilePath(long trackID, int mtime) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCacheDir());
        sb.append(File.separator);
        sb.append(trackID);
        sb.append("_");
        sb.append(mtime);
        sb.append(".kma");
        return sb.toString();
    }

    /**
     * Builds <cover>/albumId_SIZExSIZE.cvr, for example album 42 at 500 becomes 42_500x500.cvr.
     * The clear methods match the 500x500.cvr and 1000x1000.cvr suffixes of this layout.
     */
    public static String getAlbumCoverPath(int albumId, int size) {
        String coverDir = getCoverDir();
        if (coverDir == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(coverDir);
        sb.append(File.separator);
        sb.append(albumId);
        sb.append("_");
        sb.append(size);
        sb.append("x");
        sb.append(size);
        sb.append(".cvr");
        return sb.toString();
    }

    /**
     * Same naming as album covers, but in the separate artist folder, so album and artist ids
     * can't collide.
     */
    public static String getArtistCoverPath(int artistId, int size) {
        String artistDir = getArtistDir();
        if (artistDir == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(artistDir);
        sb.append(File.separator);
        sb.append(artistId);
        sb.append("_");
        sb.append(size);
        sb.append("x");
        sb.append(size);
        sb.append(".cvr");
        return sb.toString();
    }

    /**
     * Check whether the image cache directory exists.
     *
     * @return {@code true} if the image cache directory exists; {@code false} otherwise.
     */
    public static boolean hasImageCache() {
        // The data path is joined straight to "images/" with no separator added, so this only
        // finds the folder when getDataPath ends with one.
        File imageCacheDir = new File(PreferenceManager2.getUserScopedStoreN().getDataPath() + "images/");
        return imageCacheDir.exists();
    }

    /**
     * Maps each cached .kma file's track id to its size in bytes. The result is empty when there
     * is no cache folder or it can't be listed.
     */
    public static LongSparseArray<Long> getCachedFileSizes() {
        LongSparseArray<Long> fileSizeLookup = new LongSparseArray<>();
        String cachePath = getCacheDir();
        if (cachePath != null) {
            File cacheDir = new File(cachePath);
            File[] files = cacheDir.listFiles();
            if (files != null) {
                String filename;
                long trackId;
                for (File f : files) {
                    filename = f.getName();
                    if (filename.endsWith(".kma")) {
                        try {
                            if (filename.contains("_")) {
                                // 123_456.kma gives 123 from the text before the first underscore,
                                // and 789.kma gives 789 from the text before the first dot. A name
                                // such as abc.kma throws NumberFormatException, is logged and
                                // skipped.
                                trackId = Long.valueOf(filename.split("_")[0]);
                            } else {
                                trackId = Long.valueOf(filename.split("\\.")[0]);
                            }
                            // LongSparseArray.put replaces an existing key, so if one track has
                            // two .kma files, the one listed last sets the size.
                            fileSizeLookup.put(trackId, f.length());
                        } catch (NumberFormatException e) {
                            KKDebug.warning(Log.getStackTraceString(e));
                        }
                    }
                }
            }
        }

        return fileSizeLookup;
    }

    /**
     * Album (160, 500) and artist (160) images are fetched only for tracks the user's library
     * holds, with 1000 added in car mode. Queued images are then cached with the Wi-Fi check
     * applied only when offline.
     */
    public static void cacheTrackImages(Context context, Track track, boolean isOnline) {
        // Does nothing for a null track or when getFreeSpaceStatus reports LEVEL_LOW. The
        // per-track covers are fetched only when the library holds the track, but the queued pass
        // below runs either way.
        if (track != null && getFreeSpaceStatus() != 0) {
            if (KKApp.getLibraryManager() != null &&
                    KKApp.getLibraryManager().findTrack(track.id) != null) {
                GlideImageLoader.forContext(context)
                        .loadAlbum(track.album, 160)
                        .download(Priority.NORMAL);
                GlideImageLoader.forContext(context)
                        .loadAlbum(track.album, 500)
                        .download(Priority.NORMAL);
                GlideImageLoader.forContext(context)
                        .loadArtist(track.album.artist, 160)
                        .download(Priority.NORMAL);
                if (CarModeHelper.Companion.isAnyCarMode()) {
                    GlideImageLoader.forContext(context)
                            .loadAlbum(track.album, 1000)
                            .download(Priority.NORMAL);
                }
            }

            // An offline caller passes checkWifi as true, so the queued pass then also needs
            // Wi-Fi; an online caller skips that test.
            cacheQueuedImages(context, !isOnline);
        }
    }

    /**
     * Runs only while the download-all-covers preference is set and the device is connected, and
     * it also needs Wi-Fi when checkWifi is true. It requests 160 covers for every library track
     * and 500 covers, plus 1000 in car mode, for downloaded tracks, all at NORMAL priority.
     */
    public static void cacheQueuedImages(final Context context, final boolean checkWifi) {
        if (!PreferenceManager2.getAppPreferences().isNeedDownloadAllCovers()) {
            return;
        }

        // A failed Wi-Fi test returns before the flag reset below, so the preference stays set for
        // a later pass.
        if (checkWifi) {
            if (!NetworkStateManager.INSTANCE.isWifiConnected()) {
                return;
            }
        }

        if (!NetworkStateManager.INSTANCE.isConnected()) {
            return;
        }

        // The lists start empty so that, without a library manager, no image is requested, but the
        // flag is still reset below.
        ArrayList<Track> miniImages = new ArrayList<>();
        ArrayList<Track> fullImages = new ArrayList<>();

        if (KKApp.getLibraryManager() != null) {
            miniImages = KKApp.getLibraryManager().getAllTracks();
            fullImages = KKApp.getLibraryManager().getDownloadedTracks();
        }

        for (Track track : miniImages) {
            GlideImageLoader.forContext(context)
                    .loadAlbum(track.album, 160)
                    .markTreated()
                    .download(Priority.NORMAL);
        }

        for (Track track : fullImages) {
            GlideImageLoader.forContext(context)
                    .loadAlbum(track.album, 500)
                    .markTreated()
                    .download(Priority.NORMAL);

            if (CarModeHelper.Companion.isAnyCarMode()) {
                GlideImageLoader.forContext(context)
                        .loadAlbum(track.album, 1000)
                        .markTreated()
                        .download(Priority.NORMAL);
            }
        }

        // Reset flag
        if (!checkWifi) {
            // Only a pass without the Wi-Fi requirement clears the preference, so a Wi-Fi-only
            // pass can be repeated later.
            PreferenceManager2.getAppPreferences().setNeedDownloadAllCovers(false);
        }
    }

    /**
     * Reads the user's audio quality options from an encrypted JSON array stored under the app's
     * private files folder. Any failure, including a missing file, a bad key or bad JSON, is
     * logged and yields an empty list, never null.
     */
    public static ArrayList<AudioQualityOption> readQualityCache(Context context, String userID) {
        FileInputStream file = null;
        try {
            File qualityFile = getQualityFile(context, userID);
            file = new FileInputStream(qualityFile);
            byte[] bytes = new byte[(int) qualityFile.length()];
            file.read(bytes);
            // The cipher is built from the user id's bytes, the same way writeQualityCache builds
            // it, so the file can only be read back for the same user id.
            Cipher c = Crypto.getCipher(userID.getBytes());
            String output = new String(c.doFinal(bytes));

            ArrayList<AudioQualityOption> options = new ArrayList<>();
            JSONArray items = new JSONArray(output);
            for (int i = 0; i < items.length(); i++) {
                JSONObject j = items.getJSONObject(i);
                options.add(new AudioQualityOption(j));
            }

            return options;
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * Path files/<userID>/quality, creating the user's folder on first use. It returns null when
     * that folder can't be created.
     */
    private static File getQualityFile(Context context, String userID) {
        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + userID;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                return null;
            }
        }
        return new File(dirPath + File.separator + "quality");
    }

    /**
     * Writes the options as a JSON array, encrypted with the user id key and read back by
     * readQualityCache. Errors are logged and not reported to the caller.
     */
    public static void writeQualityCache(Context context, String userID, ArrayList<AudioQualityOption> options) {
        File stats = getQualityFile(context, userID);
        FileOutputStream fileOutput = null;
        try {
            // The old file is removed first, so a write that fails part-way leaves no file or a
            // partial one, either of which reads back as an empty list.
            if (stats.exists()) {
                stats.delete();
            }

            JSONArray items = new JSONArray();
            for (AudioQualityOption option : options) {
                items.put(option.toJson());
            }

            fileOutput = new FileOutputStream(stats);
            Cipher c = Crypto.getCipher(userID.getBytes());
            byte[] dataToWrite = items.toString().getBytes();
            fileOutput.write(c.doFinal(dataToWrite));
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        } finally {
            try {
                if (fileOutput != null) {
                    fileOutput.close();
                }
            } catch (IOException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Per-user artist image folder, created on demand. It returns null when there is no root
     * folder or creation fails.
     */
    public static String getArtistDir() {
        String rootDir = getRootDir();

        if (rootDir == null) {
            return null;
        }

        File folder = new File(rootDir + File.separator + "artist");

        if (!folder.exists()) {
            if (!folder.mkdir()) {
                return null;
            }
        }
        return folder.getAbsolutePath();
    }

    /**
     * Per-user cover folder shared by album and podcast covers, created on demand. It returns null
     * when there is no root folder or creation fails.
     */
    public static String getCoverDir() {
        String rootDir = getRootDir();

        if (rootDir == null) {
            return null;
        }

        File folder = new File(rootDir + File.separator + "cover");

        if (!folder.exists()) {
            if (!folder.mkdir()) {
                return null;
            }
        }
        return folder.getAbsolutePath();
    }

    /**
     * Same folder as getCoverDir, returned as a File.
     */
    public static File getCoverFolder() {
        String coverDir = getRootDir();

        if (coverDir == null) {
            return null;
        }

        File folder = new File(coverDir + File.separator + "cover");

        if (!folder.exists()) {
            if (!folder.mkdir()) {
                return null;
            }
        }
        return folder;
    }

    /**
     * The backup file sits in the app's cache folder, not in per-user storage, and clearAllCache
     * deletes it.
     */
    public static String getBackupPath(Context context) {
        File backupFile = new File(context.getCacheDir().getAbsolutePath() + File.separator + "backup.xml");
        return backupFile.getAbsolutePath();
    }

    /**
     * Returns the app's external files folder. Below API 29, when that folder is unavailable, it
     * builds Android/data/<package>/files under the external storage root. It returns null for a
     * null context or when no path is found.
     */
    public static String getExternalCacheDir(Context context) {
        if (context != null) {
            if (context.getExternalFilesDir(null) != null) {
                return context.getExternalFilesDir(null).getAbsolutePath();
            } else if (Build.VERSION.SDK_INT < 29) {
                String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                if (!TextUtils.isEmpty(sdcardPath)) {
                    // For example, /storage/emulated/0 becomes /storage/sdcard0. That form is used
                    // when it exists; otherwise the original root is kept.
                    String retPath = sdcardPath.replace("emulated/", "sdcard");

                    File retDir = new File(retPath);
                    if (retDir.exists()) {
                        retPath = retPath + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "files";
                    } else {
                        retPath = sdcardPath + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "files";
                    }

                    return retPath;
                }
            }
        }
        return null;
    }

    /**
     * Lower-cases a zip entry name and drops its first folder unless that folder equals
     * epubFolder. For example, with epubFolder images, theme/Icons/A.png becomes icons/a.png,
     * images/A.png stays images/a.png, and A.png becomes a.png.
     */
    private static String toRelativeLowerPath(String path, String epubFolder) {
        if (path.contains(File.separator)) {
            int firstSlash = path.indexOf(File.separator);
            String rootFolder = path.substring(0, firstSlash);
            if (!epubFolder.equals(rootFolder)) { // drop the leading folder unless it is the excluded one
                rootFolder = path.substring(firstSlash + 1);
                rootFolder = rootFolder.toLowerCase(Locale.ENGLISH);
                return rootFolder;
            }
        }
        return path.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Opens the archive by path and extracts it through extractZip. Errors, including a missing
     * file, are only logged.
     */
    public static void unzipFile(String unZipFileName, String extractPath) {
        FileInputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            inputStream = new FileInputStream(unZipFileName);
            zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            extractZip(zipInputStream, extractPath);
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Same as unzipFile but reads from an already-open descriptor.
     */
    public static void unzipFromDescriptor(FileDescriptor unZipFileDescriptor, String extractPath) {
        FileInputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            inputStream = new FileInputStream(unZipFileDescriptor);
            zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            extractZip(zipInputStream, extractPath);
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Writes each entry under extractPath, with names passed through toRelativeLowerPath using
     * images as the folder that is kept. Directory entries are created, and a file entry also gets
     * its parent folders. An IOException stops the extraction, and the entries already written
     * stay.
     */
    private static void extractZip(ZipInputStream zipInputStream, String extractPath) {
        FileOutputStream fileOutputStream = null;
        try {
            // The trailing slash is needed because entry names are appended by plain string
            // concatenation.
            if (!extractPath.endsWith("/"))

                extractPath += "/";

            byte[] buffer = new byte[4096];
            int numByteRead;
            ZipEntry ze;
            // The separator added after the canonical root stops a sibling such as /x/themeOther
            // from passing the prefix test meant for /x/theme.
            String canonicalRoot = new File(extractPath).getCanonicalPath() + File.separator;
            while ((ze = zipInputStream.getNextEntry()) != null) {
                File unzipFile = new File(extractPath + CacheUtils.toRelativeLowerPath(ze.getName(), "images"));
                // skip entries that would be written outside the extraction folder
                if (!unzipFile.getCanonicalPath().startsWith(canonicalRoot)) {
                    continue;
                }
                if (ze.isDirectory()) {
                    unzipFile.mkdirs();
                } else {
                    File parent = unzipFile.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    fileOutputStream = new FileOutputStream(unzipFile);
                    // ZipInputStream.read returns -1 at the end of the current entry, which ends
                    // the loop for that entry.
                    while ((numByteRead = zipInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, numByteRead);
                    }
                    fileOutputStream.close();
                }
            }
        } catch (IOException ioException) {
            KKDebug.error("unZip exception " + Log.getStackTraceString(ioException));
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                // already close or didn't open
            }
            try {
                if (zipInputStream != null) {
                    zipInputStream.closeEntry();
                }
            } catch (Exception e) {
                // already close or didn't open
            }
        }
    }

    /**
     * Removes the profile folder, where getProfileImagePath stores images, together with its
     * contents.
     */
    public static void clearProfile(Context context) {
        File profileDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "profile");
        deleteRecursive(profileDir.getAbsolutePath());
    }

    /**
     * Removes both the extracted theme content and the stored theme archives.
     */
    public static void clearThemes(Context context) {
        String themeDir = getThemeDir(context);
        deleteRecursive(themeDir);

        themeDir = getThemeFilesDir(context);
        deleteRecursive(themeDir);
    }

    /**
     * Removes one theme's extracted folder and its archive folder.
     */
    public static void clearTheme(Context context, final String themeID) {
        deleteRecursive(getThemeSubDir(context, themeID));
        deleteRecursive(getThemeFilesDir(context) + File.separator + themeID);
    }

    /**
     * Clears the private track folder, the downloader temp folder, the backup file, and the
     * converter temp files in the per-user cache folder.
     */
    public static void clearAllCache(Context context) {
        File packageDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "track");
        deleteRecursive(packageDir.getAbsolutePath());

        deleteRecursive(getDownloaderDir(context));

        File backupFile = new File(CacheUtils.getBackupPath(context));
        backupFile.delete();

        MediaEncryptionConverter.deleteTempFiles(getCacheDir());
    }

    public static void clearThemeDir(Context context) {
        deleteRecursive(getThemeDir(context));
    }

    /**
     * Deletes a file, or a folder with all its contents. It returns false for an empty path. The
     * result reflects only the final delete of the given path, so a failure deep inside shows up
     * as that delete failing.
     */
    public static boolean deleteRecursive(String pathString) {
        if (TextUtils.isEmpty(pathString)) {
            return false;
        }

        File fileOrDirectory = new File(pathString);

        // A plain file skips the loop and is deleted by the last line. Subfolders are emptied by
        // recursion before their own delete.
        if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
            File[] deleteFiles = fileOrDirectory.listFiles();
            if (deleteFiles == null) {
                return true;
            }
            for (int i = 0; i < deleteFiles.length; i++) {
                if (deleteFiles[i].isDirectory()) {
                    deleteRecursive(deleteFiles[i].getAbsolutePath());
                } else {
                    deleteFiles[i].delete();
                }
            }
        }

        return fileOrDirectory.delete();  // returns true if directory deleted
    }

    /**
     * Private folder for in-progress downloads; clearAllCache removes it.
     */
    public static String getDownloaderDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "downloader";
    }

    /**
     * Each track gets one fixed temp file name, for example track 77 gives temp_download_track_77,
     * so a repeated download for the same track reuses the same path. A single mkdir suffices
     * because the app files folder already exists.
     */
    public static String getTempDownloadPath(Context context, final Track track) {
        String tempPath = null;

        File downloaderDir = new File(getDownloaderDir(context));
        if (!downloaderDir.exists()) {
            downloaderDir.mkdir();
        }

        tempPath = downloaderDir.getAbsolutePath() + File.separator + "temp_download_track_" + track.id;

        return tempPath;
    }

    /**
     * Shows the progress dialog, then deletes in the background the .kma and .lyr files and the
     * 500 and 1000 covers for the given tracks. onPostExecute removes the dialog. A null or empty
     * list returns before the dialog is shown.
     */
    public static void clearTracksCache(final ArrayList<Track> tracks) {
        if (tracks == null || tracks.isEmpty()) {
            return;
        }

        showClearCacheNotification();

        new CoroutineAsyncTask<Void, Integer, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                String cacheDir = getCacheDir();
                if (cacheDir != null) {
                    FilenameFilter filter = new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String name) {
                            return name.endsWith(".kma") || name.endsWith(".lyr");
                        }
                    };

                    File folder = new File(cacheDir);
                    String fileName;
                    int trackId;
                    // The leading number is parsed as in getCachedFileSizes, but as an int. A name
                    // that doesn't parse, including an id beyond int range, is skipped.
                    File[] physicalFiles = folder.listFiles(filter);
                    if (physicalFiles != null) {
                        for (File file : physicalFiles) {
                            fileName = file.getName();
                            try {
                                if (fileName.contains("_")) {
                                    trackId = Integer.valueOf(fileName.split("_")[0]);
                                } else {
                                    trackId = Integer.valueOf(fileName.split("\\.")[0]);
                                }
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            for (int i = 0; i < tracks.size(); i++) {
                                if (tracks.get(i).id == trackId) {
                                    // Only the current track's .kma file in play status 3 triggers
                                    // this, and the player is stopped before the file is deleted.
                                    if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getPlayStatus() == 3
                                            && BRIVALORService.getPlayer().getCurrentTrack() != null
                                            && tracks.get(i).id == BRIVALORService.getPlayer().getCurrentTrack().id
                                            && fileName.endsWith(".kma")) {
                                        // the player is stopped on the UI thread
                                        publishProgress(trackId);
                                    }
                                    file.delete();
                                }
                            }

                        }
                    }
                }

                // 160 covers are kept, since the filter below matches only the 500x500 and
                // 1000x1000 suffixes.
                String coverDir = getCoverDir();

                if (coverDir != null) {
                    FilenameFilter filter = new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String name) {
                            return name.endsWith("500x500.cvr") || name.endsWith("1000x1000.cvr");
                        }
                    };

                    File folder = new File(coverDir);
                    String fileName;
                    int albumID;
                    File[] physicalFiles = folder.listFiles(filter);

                    for (File file : physicalFiles) {
                        fileName = file.getName();
                        if (fileName.contains("_"))
                            albumID = Integer.valueOf(fileName.split("_")[0]);
                        else
                            albumID = Integer.valueOf(fileName.split("\\.")[0]);

                        for (int i = 0; i < tracks.size(); i++) {
                            if (tracks.get(i).album.id == albumID) {
                                file.delete();
                            }
                        }
                    }
                }

                return null;
            }

            // Stopping is skipped during a cast session, so local cleanup doesn't end remote
            // playback.
            @Override
            public void onProgressUpdate(Integer... values) {
                if (!CastController.INSTANCE.isCastSessionConnected()) {
                    if (BRIVALORService.getPlayer() != null) {
                        BRIVALORService.getPlayer().stop();
                    }
                }
            }

            // Removes the dialog added by showClearCacheNotification, using the same view id.
            @Override
            public void onPostExecute(Void result) {
                KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_cache_clearing);
            }
        }

                .execute();
    }

    /**
     * Deletes one track's .kma and .lyr files and its album's 500 and 1000 covers on the calling
     * thread. When needStopPlayer is set and the track is current in play status 3 with no cast
     * session, the player is stopped first.
     */
    @Deprecated
    public static void deleteTrackCache(final Track track, boolean needStopPlayer) {

        String cacheDir = getCacheDir();

        if (cacheDir != null) {
            File folder = new File(cacheDir);

            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.startsWith(track.id + "_") && (name.endsWith(".kma") || name.endsWith(".lyr"));
                }
            };

            File[] lyricsFiles = folder.listFiles(filter);

            if (lyricsFiles != null && lyricsFiles.length > 0) {
                for (File f : lyricsFiles) {

                    String fileName = f.getName();

                    if (BRIVALORService.getPlayer() != null && needStopPlayer && fileName.endsWith(".kma") &&
                            BRIVALORService.getPlayer().getPlayStatus() == 3 && BRIVALORService.getPlayer().getCurrentTrack() != null
                            && track.id == BRIVALORService.getPlayer().getCurrentTrack().id
                            && !CastController.INSTANCE.isCastSessionConnected()) {
                        BRIVALORService.getPlayer().stop();
                    }
                    f.delete();
                    // Setting mtime to -1 after each delete leaves the track without the timestamp
                    // part of its offline name.
                    track.mtime = -1;
                }
            }
        }

        String coverDir = getCoverDir();

        if (coverDir != null) {
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.startsWith(track.album.id + "_") && (name.endsWith("500x500.cvr") || name.endsWith("1000x1000.cvr"));
                }
            };

            File folder = new File(coverDir);
            File[] coverFiles = folder.listFiles(filter);

            if (coverFiles != null && coverFiles.length > 0) {
                for (File f : coverFiles) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Delete the downloaded file corresponding to the specified track.
     */
    public static void deleteTrackOffline(final Track track) {
        // Removes only trackID_*.kma files, leaving lyrics and covers in place, and returns
        // quietly when there is no cache folder.
        String cacheDir = getCacheDir();

        if (cacheDir == null) {
            return;
        }

        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.startsWith(track.id + "_") && name.endsWith(".kma");
            }
        };

        File folder = new File(cacheDir);
        File[] offlineFiles = folder.listFiles(filter);

        for (File offlineFile : offlineFiles) {
            offlineFile.delete();
        }
    }

    /**
     * Empties the per-user cache and cover folders in the background behind the progress dialog.
     * Both folders are resolved on the calling thread before the task starts.
     */
    public static void clearCache() {
        showClearCacheNotification();

        final String cacheDir = getCacheDir();
        final String coverDir = getCoverDir();

        new CoroutineAsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                if (cacheDir != null) {
                    File folder = new File(cacheDir);
                    File[] cacheFiles = folder.listFiles();

                    // File.delete removes only files and empty folders, so any non-empty subfolder
                    // stays.
                    for (File f : cacheFiles) {
                        f.delete();
                    }
                }

                if (coverDir != null) {
                    File folder = new File(coverDir);
                    File[] coverFiles = folder.listFiles();

                    for (File f : coverFiles) {
                        f.delete();
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_cache_clearing);
            }
        }

                .execute();
    }


    /**
     * Adds the progress dialog that the background clear tasks remove when they finish. Both sides
     * must use the same view id.
     */
    private static void showClearCacheNotification() {
        String message = KKApp.getAppContext().getString(ResourceIds.StringIds.cache_clearing);

        KKApp.dialogQueue.addDialog(DialogFactory.instance.createProgressDialog(
                ResourceIds.ViewIds.notification_progressing_cache_clearing, message, null));
    }

    /**
     * Runs the action directly when a storage path is already chosen or only one folder is
     * available. With several folders, a user who already has downloads is pinned to the default
     * path and the action runs. Otherwise a selection dialog is shown and the action runs only
     * after a path is picked; cancelling stores the default path without running it.
     */
    public static void ensureStorageThen(final Runnable action) {
        if (!PreferenceManager2.getUserScopedStoreN().isStoragePathSelected()) {
            ArrayList<String> cacheDirs = getStorageDirs(KKApp.getAppContext());
            if (cacheDirs.size() > 1) {
                // With downloads present no dialog appears, so existing offline files stay on the
                // default path.
                if (KKApp.getLibraryManager() != null && KKApp.getLibraryManager().getDownloadedTracks().size() > 0) {
                    PreferenceManager2.getUserScopedStoreN().setStoragePath(DeviceInfo2.getDefaultStoragePath(KKApp.getAppContext()));
                    action.run();
                } else {
                    // Cancelling still stores a path, so the next call takes the direct route at
                    // the bottom.
                    DialogManager.CancelCallback callback = new DialogManager.CancelCallback() {
                        @Override
                        public void onCancelled(@NotNull Context context, @Nullable DialogInterface dialog) {
                            PreferenceManager2.getUserScopedStoreN().setStoragePath(DeviceInfo2.getDefaultStoragePath(context));
                        }
                    };

                    KKApp.dialogQueue.addDialog(
                            DialogFactory.instance.createSelectCachePathDialog(new DialogFactory.CachePathChangeListener() {
                                @Override
                                public void onCachePathSelected(@NotNull Context context, @NotNull AuthToken info) {
                                    try {
                                        // The chosen path arrives in the token's access-token
                                        // field. If this step throws
                                        // ArrayIndexOutOfBoundsException, an error dialog is shown
                                        // instead of running the action.
                                        PreferenceManager2.getUserScopedStoreN().setStoragePath(info.getAccessToken());
                                        SDCardMountController.INSTANCE.setPromptEnabled(false);
                                        action.run();
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        KKApp.dialogQueue.addDialog(
                                                DialogFactory.instance.createErrorDialog());
                                    }
                                }
                            }, callback));
                    return;
                }
                return;
            }
        }
        // Also reached when a path is already selected or at most one folder exists. In the second
        // case no path is stored.
        action.run();
    }

    /**
     * Reads the bitrate metadata through an open file descriptor. It returns 0 when the file can't
     * be opened, the key is missing or the value doesn't parse. The file and retriever are
     * released in every case.
     */
    private static int getBitrate(String filePath) {
        int bitrate = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        RandomAccessFile randomAccessFile = null;
        try {
            File f = new File(filePath);
            randomAccessFile = new RandomAccessFile(f, "r");
            FileDescriptor fd = randomAccessFile.getFD();
            mediaMetadataRetriever.setDataSource(fd);
            String output = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            bitrate = Integer.parseInt(output);
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        KKDebug.error("getBitrate by MediaMetadataRetriever: " + bitrate);
        return bitrate;
    }

    /**
     * Returns the first trackID_*.kma file found, so any mtime matches. It returns null with no
     * cache folder or no match.
     */
    public static String getTrackOfflinePath(final Track track) {
        String cacheDir = getCacheDir();
        if (cacheDir == null)
            return null;

        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.startsWith(track.id + "_") && name.endsWith(".kma");
            }
        };

        File folder = new File(cacheDir);
        File[] physicalFiles = folder.listFiles(filter);

        if (physicalFiles == null) {
            return null;
        } else {
            if (physicalFiles.length > 0) {
                return physicalFiles[0].getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Returns every .kma file in the cache folder, or null when there is no cache folder or it
     * can't be listed.
     */
    public static File[] getOfflineFiles() {
        String cacheDir = getCacheDir();
        if (cacheDir != null) {
            File folder = new File(cacheDir);
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    if (name.endsWith(".kma"))
                        return true;
                    return false;
                }
            };
            File[] physicalFiles = folder.listFiles(filter);
            return physicalFiles;
        } else {
            return null;
        }
    }

    /**
     * Parses the mtime from a getOfflineFilePath name. Searching for the underscore only after the
     * last separator avoids underscores in folder names. For example, /a/b_c/123_456.kma reads
     * from just after 123_ up to .kma, giving 456, and a non-numeric middle returns -1.
     */
    public static int getMtimeFromPath(final String offlineFilePath) {
        if (TextUtils.isEmpty(offlineFilePath)) {
            return -1;
        }
        final String prefix = "_";
        final String suffix = ".kma";
        int mtimeStart = offlineFilePath.indexOf(prefix, offlineFilePath.lastIndexOf(File.separator)) + prefix.length();
        int mtimeEnd = offlineFilePath.lastIndexOf(suffix);
        if (mtimeStart < 0) {
            return 1;
        } else {
            try {
                final String mtimeStr = offlineFilePath.substring(mtimeStart, mtimeEnd);
                final int mtime = Integer.parseInt(mtimeStr);
                return mtime;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /**
     * Cached images are keyed by the MD5 of their URL, so the same URL always maps to the same
     * file in theme/imageCache.
     */
    public static String getImageCachePath(Context context, String url) {
        String imageCacheDir = CacheUtils.getThemeSubDir(context, "imageCache");
        File dir = new File(imageCacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return imageCacheDir + File.separator + CryptoUtils.md5Hash(url);
    }

    /**
     * Profile images live in files/profile under the MD5 of their URL. The folder is created on
     * demand and clearProfile deletes it.
     */
    public static String getProfileImagePath(Context context, String url) {
        File dir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "profile");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir + File.separator + CryptoUtils.md5Hash(url);
    }

    /**
     * Both factors are long, so the product doesn't overflow on large volumes. For example,
     * 4096-byte blocks times 5120 free blocks gives 20971520, exactly MIN_SPACE_BYTES.
     */
    public static long getAvailableBytes(StatFs stat) {
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    /**
     * Returns 0 when no external files folder exists, which raises the NullPointerException, or
     * when StatFs rejects the path.
     */
    public static long getExternalAvailableBytes(Context context) {
        long availableInternal;
        try {
            StatFs statFs = new StatFs(context.getExternalFilesDir(null).getPath());
            availableInternal = getAvailableBytes(statFs);
        } catch (IllegalArgumentException | NullPointerException e) {
            KKDebug.error(Log.getStackTraceString(e));
            availableInternal = 0L;
        }
        return availableInternal;
    }

    /**
     * Free bytes on the data partition, or 0 when StatFs rejects the path.
     */
    public static long getDataAvailableBytes() {
        long availableInternal;
        try {
            File dataDir = Environment.getDataDirectory();
            StatFs statFs = new StatFs(dataDir.getPath());
            availableInternal = getAvailableBytes(statFs);
        } catch (IllegalArgumentException e) {
            KKDebug.error(Log.getStackTraceString(e));
            availableInternal = 0L;
        }
        return availableInternal;
    }

    /**
     * Returns LEVEL_MEDIUM for at least MID_SPACE_BYTES free on the stored storage path and
     * LEVEL_HIGH for at least MIN_SPACE_BYTES. It returns LEVEL_LOW below that, with no stored
     * path, or when the folder can't be created or measured.
     */
    public static int getFreeSpaceStatus() {
        final String rootDir = PreferenceManager2.getUserScopedStoreN().getStoragePath();
        if (null != rootDir) {
            File f = new File(rootDir);
            if (f.exists() || f.mkdirs()) {
                try {
                    StatFs fs = new StatFs(rootDir);
                    long availableBytes = getAvailableBytes(fs);
                    if (availableBytes >= MID_SPACE_BYTES)
                        return LevelConstants.LEVEL_MEDIUM;
                    if (availableBytes >= MIN_SPACE_BYTES)
                        return LevelConstants.LEVEL_HIGH;
                } catch (IllegalArgumentException e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
            }
        }
        return LevelConstants.LEVEL_LOW;
    }

    /**
     * Returns LEVEL_HIGH when the stored storage path has LARGE_SPACE_BYTES or less free. It
     * returns LEVEL_MEDIUM otherwise, including when no path is stored or it can't be measured.
     */
    public static int getStorageLevel() {
        final String rootDir = PreferenceManager2.getUserScopedStoreN().getStoragePath();
        if (null != rootDir) {
            File f = new File(rootDir);
            if (f.exists() || f.mkdirs()) {
                try {
                    StatFs fs = new StatFs(rootDir);
                    long availableBytes = getAvailableBytes(fs);
                    if (availableBytes <= LARGE_SPACE_BYTES)
                        return LevelConstants.LEVEL_HIGH;
                } catch (IllegalArgumentException e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
            }
        }
        return LevelConstants.LEVEL_MEDIUM;
    }

    /**
     * StatFs throws IllegalArgumentException for a path it can't read, and that exception reaches
     * the caller here.
     */
    public static long getTotalBytesAt(String path) {
        StatFs statFs = new StatFs(path);
        return getTotalBytes(statFs);
    }

    private static long getTotalBytes(StatFs stat) {
        // Get total capacity in bytes
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    /**
     * Builds one label per getStorageDirs entry, in the same order: a name line, then total and
     * free sizes formatted for display. Sizes stay 0 when the folder can't be created or StatFs
     * fails.
     */
    public static String[] getStorageOptions(Context context) {
        ArrayList<String> storageDirs = getStorageDirs(context);
        if (storageDirs == null) {
            return null;
        } else {
            String[] results = new String[storageDirs.size()];
            for (int i = 0, sCount = 1; i < storageDirs.size(); i++) {
                long availableBytes = 0L;
                long totalBytes = 0L;
                StringBuilder sb = new StringBuilder();
                File storageRoot = new File(storageDirs.get(i));
                // The default path gets the internal-storage label. Every other entry is numbered
                // from 1 in list order, such as sdcard 1 and sdcard 2.
                if (storageDirs.get(i).equals(DeviceInfo2.getDefaultStoragePath(context))) {
                    sb.append(context.getString(ResourceIds.StringIds.internal_storage) + "\n");
                } else {
                    sb.append(context.getString(ResourceIds.StringIds.sdcard) + " " + (sCount++) + "\n");
                }

                try {
                    if (!storageRoot.exists() && !storageRoot.mkdirs()) {
                    } else {
                        StatFs stat = new StatFs(storageDirs.get(i));
                        availableBytes = getAvailableBytes(stat);
                        totalBytes = getTotalBytes(stat);
                    }
                } catch (IllegalArgumentException e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }

                sb.append(context.getString(ResourceIds.StringIds.total) + " : " + Formatter.formatFileSize(context, totalBytes) + "\n");
                sb.append(context.getString(ResourceIds.StringIds.free) + " : " + Formatter.formatFileSize(context, availableBytes));

                results[i] = sb.toString();
            }

            return results;
        }
    }

    /**
     * Deletes the album's 160, 500 and 1000 covers; deleting a file that doesn't exist just
     * returns false.
     */
    public static void deleteAlbumCovers(int albumId) {
        for (int i = 0; i < IMAGE_SIZES.length; i++) {
            String f = getAlbumCoverPath(albumId, IMAGE_SIZES[i]);
            if (f != null) {
                File coverFile = new File(f);
                coverFile.delete();
            }
        }
    }

    /**
     * Deletes the files directly inside the cover folder and logs any exception.
     */
    public static void clearCoverCache() {
        try {
            String coverDir = getCoverDir();
            if (coverDir != null) {
                File folder = new File(coverDir);
                File[] coverFiles = folder.listFiles();

                for (File f : coverFiles) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Instance form of getCacheDir, with the same path and the same null cases.
     */
    public String getCacheFolderPath() {
        String rootDir = getRootDir();

        if (rootDir == null) {
            return null;
        }

        File folder = new File(rootDir + File.separator + "cache");

        if (!folder.exists()) {
            if (!folder.mkdir()) {
                return null;
            }
        }
        return folder.getAbsolutePath();
    }

    /**
     * Instance form of ensureStorageThen.
     */
    public void checkStorageBeforeRun(final Runnable runnable) {
        ensureStorageThen(runnable);
    }

}
