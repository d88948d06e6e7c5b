package com.sdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The device, its apps and the addresses it can open.
 */
public class DeviceUtils {

    private static final String[] MEDIA_EXTENSIONS = {".mp4", ".3gp", ".webm", ".mkv", ".m3u8"};

    private static volatile float batteryLevel;

    public static void setBatteryLevel(float level) {
        batteryLevel = level;
    }

    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    /** A system property, or the default when it is unset or cannot be read. */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /** An address that points at a video file. */
    public static boolean isMediaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.ROOT);
        for (String extension : MEDIA_EXTENSIONS) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** An address that opens an app store page directly. */
    public static boolean isDirectLink(String url) {
        return url != null && (url.startsWith("market://") || url.startsWith("https://play.google.com/store/"));
    }

    /** Whether the SDK can open the address: a web address, or a store link unless strict. */
    public static boolean isUrlSupported(String url, boolean allowIntent, boolean strict) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (allowIntent && url.startsWith("intent:")) {
            return true;
        }
        return isValidUrl(url) || (!strict && isDirectLink(url));
    }

    public static boolean isAppInstalled(Context context, String packageName, boolean enabledOnly) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            boolean enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
            return enabled || !enabledOnly;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Opens a store link; when no store app can, the web address is opened instead. */
    public static boolean openMarketUrl(String marketUrl, Activity activity, String webUrl) {
        if (startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))) {
            return true;
        }
        return webUrl != null && startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }
}
