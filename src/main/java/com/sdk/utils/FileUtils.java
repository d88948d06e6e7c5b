package com.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Files, cache keys, video files and the media volume.
 */
public class FileUtils {

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isValidPath(String path) {
        return fileExists(path);
    }

    /** Whether the text is an XML document rather than an address. */
    public static boolean isXml(String text) {
        return text != null && text.trim().startsWith("<");
    }

    /** The name of a disk cache entry: the MD5 of the key in hex. */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /** The setting key under which the time a file was cached is kept. */
    public static String toKey(String name) {
        return "cache_time_" + hashKey(name);
    }

    public static Object readObject(InputStream in) {
        try {
            return new ObjectInputStream(in).readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static long getAvailableSpace(File dir) {
        return dir.getUsableSpace();
    }

    /** Deletes the files of the folder that are older than the given age. */
    public static void deleteExpired(File dir, long maxAgeMs) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > maxAgeMs) {
                file.delete();
            }
        }
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static float getCurrentVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static float getMaxVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** The length of a video in whole seconds; 0 when it cannot be read. */
    public static int getVideoDurationSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setSource(retriever, path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    public static int getVideoDurationSec(String path) {
        return getVideoDurationSeconds(path);
    }

    public static int getDurationSeconds(String path) {
        return getVideoDurationSeconds(path);
    }

    public static int verifyTime(String path) {
        return getVideoDurationSeconds(path);
    }

    /** The first frame of a video file or address; null when it cannot be read. */
    public static Bitmap getVideoFrame(String pathOrUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setSource(retriever, pathOrUrl);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    public static Bitmap getVideoThumbnail(String pathOrUrl) {
        return getVideoFrame(pathOrUrl);
    }

    public static Bitmap getFirstFrame(String pathOrUrl) {
        return getVideoFrame(pathOrUrl);
    }

    private static void setSource(MediaMetadataRetriever retriever, String pathOrUrl) {
        if (pathOrUrl != null && (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://"))) {
            retriever.setDataSource(pathOrUrl, new HashMap<String, String>());
        } else {
            retriever.setDataSource(pathOrUrl);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
