/*
 * Exposes the native login and credential storage to other apps through a ContentProvider. Most
 * requests arrive through call, where the version and service number in the extras pick a native
 * operation and the answer goes back in a Bundle under rs1. update handles a raw save, enabling
 * deep-link activities and deleting an auth token; getType returns library details; delete wipes
 * all stored data. getType and update first prepare secure storage through the shared aSTLibrary
 * instance and cache the result per provider instance, while query and insert are rejected.
 */
package com.lanretix.android.ast.ASTaCore.internal;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;
import com.lanretix.android.ast.ASTaCore.aSTLibrary;

import org.json.JSONObject;

@SuppressLint("Registered")
public class aSTContentProvider extends ContentProvider {
    /**
     * Must match the provider's class name, because both this class and aSTLibrary build a
     * ComponentName from it to enable or disable the provider.
     */
    public static final String PROVIDER_NAME = "com.lanretix.android.ast.ASTaCore.internal.aSTContentProvider";

    /**
     * Wire values of call's method argument; a caller must send exactly these strings, and
     * METHOD_SAVE_INTENT_FILTER_ENABLE and METHOD_DEL_AUTH_TOKEN are also matched as the first
     * path segment in update.
     */
    static final String METHOD_GET = "m1";
    static final String METHOD_GET_RAW = "m2";
    static final String METHOD_SAVE = "m3";
    static final String METHOD_CHANGE_SERVICE = "m4";
    public static final String METHOD_SAVE_INTENT_FILTER_ENABLE = "m15";
    public static final String METHOD_DEL_AUTH_TOKEN = "m18";
    static final String METHOD_LOGIN_CONFIRMED = "m5";
    static final String METHOD_MIGRATE_LOGININFO = "m6";


    static final String METHOD_CHANGE_PARENT = "rq5";

    /**
     * The only method answered for version 3 callers; the response carries an aSTLibrary.Info
     * parcelable under RESP_KEY_GET_VERSION.
     */
    static final String METHOD_GET_VERSION = "METHOD_GET_VERSION";
    static final String RESP_KEY_GET_VERSION = "KEY_GET_VERSION";

    /**
     * Extras keys read by call: version (default VER_3), caller package, service number and strict
     * flag; every storage result is returned under RESP_KEY_RESULT.
     */
    static final int VER_3 = 3;
    static final String REQUEST_KEY_VERSION = "rq1";
    static final String REQUEST_KEY_PACKAGE = "rq2";
    static final String REQUEST_KEY_SERVICE = "rq3";
    static final String REQUEST_KEY_STRICT = "rq4";
    static final String RESP_KEY_RESULT = "rs1";

    private native String getTypeNative(String path);
    private native int saveNative(String json);
    private native String getServiceValueNative(int iService, boolean strict, String arg);
    private native String getServiceRawValueNative(int iService, boolean strict, String arg);
    private native int saveServiceValueNative(int iService, boolean strict, String arg);
    private native boolean deleteAuthTokenInfoNative(String authToken);
    private native boolean deleteServiceAuthTokenInfoNative(int iService, boolean strict, String arg);
    private native int deleteAllNative();
    private native boolean isExistaSTLoginInfoNative();
    private native String changeServiceTypeNative(int iService,String arg);
    private native int loginConfirmedNative(int iService,String arg);
    private native int migrateLoginInfoNative(String rootApplicationPackageNames);
    private native int saveMigrateLoginInfoNative(int iService,String rootApplicationPackageName,String rootApplicationPackageNames);


    /**
     * Per-instance cache, set true only when aSTLibrary.initSecureStorage returns OK, so a failure
     * is retried on the next getType or update.
     */
    private boolean isInitSecureStorage;

    /**
     * Maps the native boolean onto result codes: OK on success, INTERNAL_ERROR otherwise.
     */
    private int delAuthToken(String datStr) {
        if (this.deleteAuthTokenInfoNative(datStr)) {
            return aSTCoreResult.OK.getCode();
        }
        return aSTCoreResult.INTERNAL_ERROR.getCode();
    }

    /**
     * Each step swallows its own exception, so a failed native wipe still disables the deep-link
     * activities.
     */
    private void logout() {
        try {
            this.deleteAllNative();
        } catch (Exception e) {
        }
        try {
            setIntentFilterEnable(getContext(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Unlike the aSTLibrary method of the same name, this one does not catch
     * IllegalArgumentException from PackageManager, so it reaches the caller.
     */
    static void setComponentEnabledSetting(Context context, boolean isEnabled) {
        ComponentName cn = new ComponentName(context, PROVIDER_NAME);
        PackageManager pm = context.getPackageManager();
        if (isEnabled) {
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } else {
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Applies newState to each activity named in aSTConstants.DEEP_LINK_ACTIVITIES; update enables
     * them for METHOD_SAVE_INTENT_FILTER_ENABLE and logout disables them.
     */
    private void setIntentFilterEnable(Context context, int newState) {
        PackageManager pm = context.getPackageManager();
        for (String activity : aSTConstants.DEEP_LINK_ACTIVITIES) {
            pm.setComponentEnabledSetting(new ComponentName(context, activity),
                    newState,
                    PackageManager.DONT_KILL_APP);
        }
    }

    private String buildLibraryInfoJsonStr() {
        aSTLibrary library = aSTLibrary.getInstance(getContext());
        aSTLibrary.Info info = library.getInfo();

        JSONObject jsonObject = info.toJson();
        // Info.toJson returns null when building the JSON fails, and that null is passed on as
        // getType's result.
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Strips one leading slash, e.g. "/x/abc" gives "x/abc"; a null or zero-length path gives
     * null, which callers treat as the root URI.
     */
    private static String getPathBody(Uri uri) {
        String path = uri.getPath();
        if (path == null || path.length() == 0) {
            return null;
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }

    @Override
    public boolean onCreate() {
        aLog.d("ContentProvider", "onCreate");
        if (!aSTLibrary.isAvailable()) {
            aLog.e("aST", "Not target SDK. version:" + Build.VERSION.SDK_INT);
            setComponentEnabledSetting(getContext(), false);
            return true;
        }

        Context context = getContext();
        // Getting the instance here loads the native libraries and runs initNative, and the
        // provider counts as created only if isReady reports that both succeeded.
        aSTLibrary lib = aSTLibrary.getInstance(context);

        setComponentEnabledSetting(getContext(), true);
        return lib.isReady();
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        aLog.d("ContentProvider", uri.toString());

        // Secure storage is prepared lazily on the first getType or update.
        if (!this.isInitSecureStorage) {
            this.initSecureStorage();
        }

        // A root URI returns the library details as JSON text; any other path, without its leading
        // slash, goes to getTypeNative.
        String path = getPathBody(uri);
        if (path == null) {
            return buildLibraryInfoJsonStr();
        }
        return getTypeNative(path);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Ignores the URI and arguments: every delete wipes all stored data, disables the
        // deep-link activities and reports 0 rows.
        logout();
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        aLog.d("ContentProvider", "update " + uri.toString());
        if (!this.isInitSecureStorage) {
            this.initSecureStorage();
        }

        String path = getPathBody(uri);
        if (path == null) {
            // At the root, selection carries the JSON text to save, and the native result code is
            // returned unchanged.
            return saveNative(selection);
        }

        // Only the first segment picks the action, e.g. METHOD_DEL_AUTH_TOKEN followed by "/x"
        // still runs the token deletion with selection.
        String[] components = path.split("/");
        switch (components[0]) {
            case METHOD_SAVE_INTENT_FILTER_ENABLE:
                setIntentFilterEnable(getContext(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                return aSTCoreResult.OK.getCode();

            case METHOD_DEL_AUTH_TOKEN:{
                // When isExistaSTLoginInfoNative reports no stored login info, CHANGE_PARENTS is
                // returned and no deletion is attempted.
                if(isExistaSTLoginInfoNative()==false){
                    return aSTCoreResult.CHANGE_PARENTS.getCode();
                }
                return delAuthToken(selection);
            }

            default:
                return aSTCoreResult.INTERNAL_ERROR.getCode();
        }
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    /**
     * Does nothing without a context, which leaves the flag false so the next request tries again.
     */
    private void initSecureStorage() {
        if (this.isInitSecureStorage) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        aSTLibrary lib = aSTLibrary.getInstance(context);
        aSTCoreResult result = lib.initSecureStorage(context);
        this.isInitSecureStorage = result.getCode() == aSTCoreResult.OK.getCode();
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        // Null extras means version 3, so the branch for versions above 3 runs only with a
        // non-null extras and its getInt calls always have a Bundle.
        int version = extras == null ? VER_3 : extras.getInt(REQUEST_KEY_VERSION, VER_3);
        // A missing package name, or missing extras, becomes "Unknown", which
        // METHOD_MIGRATE_LOGININFO then passes to native code.
        String packageName = extras == null ? "Unknown" : extras.getString(REQUEST_KEY_PACKAGE);
        packageName = packageName == null ? "Unknown" : packageName;
        aLog.d(packageName + "(v" + version + ") call " + method + ":" + arg);

        // Version 3 callers can only ask for library details, versions above 3 reach the storage
        // operations, and versions below 3 get UnsupportedOperationException.
        if (version == VER_3) {
            switch (method) {
                case METHOD_GET_VERSION:
                    Bundle resp = new Bundle();
                    aSTLibrary library = aSTLibrary.getInstance(getContext());
                    aSTLibrary.Info info = library.getInfo();
                    resp.putParcelable(RESP_KEY_GET_VERSION, info);
                    return resp;
            }
        } else if (version > VER_3) {
            switch (method) {
                case METHOD_GET: {
                    // Missing service or strict keys read as 0 and false, Bundle's defaults; e.g.
                    // extras with version 4, service 2 and strict true plus METHOD_GET call
                    // getServiceValueNative(2, true, arg) and return its string under
                    // RESP_KEY_RESULT.
                    int service = extras.getInt(REQUEST_KEY_SERVICE);
                    boolean strict = extras.getBoolean(REQUEST_KEY_STRICT);
                    aLog.d("Get " + method + ", service: " + service + ", strict: " + strict);

                    Bundle res = new Bundle();
                    String resultStr = this.getServiceValueNative(service, strict, arg);
                    res.putString(RESP_KEY_RESULT, resultStr);
                    return res;
                }
                case METHOD_GET_RAW: {
                    int service = extras.getInt(REQUEST_KEY_SERVICE);
                    boolean strict = extras.getBoolean(REQUEST_KEY_STRICT);
                    aLog.d("GetRaw " + method + ", service: " + service + ", strict: " + strict);

                    Bundle res = new Bundle();
                    String resultStr = this.getServiceRawValueNative(service, strict, arg);
                    res.putString(RESP_KEY_RESULT, resultStr);
                    return res;
                }
                // Save answers with an int code under RESP_KEY_RESULT, while the two get methods
                // answer with a string.
                case METHOD_SAVE: {
                    int service = extras.getInt(REQUEST_KEY_SERVICE);
                    boolean strict = extras.getBoolean(REQUEST_KEY_STRICT);
                    aLog.d("Save " + method + ", service: " + service + ", strict: " + strict);

                    Bundle res = new Bundle();
                    int resultCode = this.saveServiceValueNative(service, strict, arg);
                    res.putInt(RESP_KEY_RESULT, resultCode);
                    aLog.d("save result: " + resultCode);
                    return res;
                }
                case METHOD_DEL_AUTH_TOKEN: {
                    int service = extras.getInt(REQUEST_KEY_SERVICE);
                    boolean strict = extras.getBoolean(REQUEST_KEY_STRICT);
                    aLog.d("DelAuth " + method + ", service: " + service + ", strict: " + strict);

                    Bundle res = new Bundle();
                    boolean ret = this.deleteServiceAuthTokenInfoNative(service, strict, arg);
                    // The native boolean becomes the literal 0 on success and 7 otherwise, not an
                    // aSTCoreResult code as in update.
                    if (ret) {
                        res.putInt(RESP_KEY_RESULT, 0);
                    } else {
                        res.putInt(RESP_KEY_RESULT, 7);
                    }
                    return res;
                }
                case METHOD_CHANGE_SERVICE: {
                    // Only the service number is read here; the strict flag is not passed on.
                    int service = extras.getInt(REQUEST_KEY_SERVICE);

                    Bundle res = new Bundle();
                    String ret = this.changeServiceTypeNative(service, arg);
                    res.putString(RESP_KEY_RESULT, ret);
                    return res;
                }
                case METHOD_LOGIN_CONFIRMED: {
                    int service = extras.getInt(REQUEST_KEY_SERVICE);
                    Bundle res = new Bundle();
                    int ret = this.loginConfirmedNative(service, arg);
                    res.putInt(RESP_KEY_RESULT, ret);
                    return res;
                }
                case METHOD_CHANGE_PARENT: {
                    aLog.d("Request Change Parent:" + arg);
                    Bundle res = new Bundle();
                    // arg goes to migrateLoginInfoNative unchanged, and its int result is
                    // returned.
                    int ret = this.migrateLoginInfoNative(arg);
                    res.putInt(RESP_KEY_RESULT, ret);
                    return res;
                }
                case METHOD_MIGRATE_LOGININFO: {
                    Bundle res = new Bundle();
                    int service = extras.getInt(REQUEST_KEY_SERVICE);
                    // Passes the caller's package name from the extras, or "Unknown", together
                    // with arg.
                    int ret = this.saveMigrateLoginInfoNative(service,packageName,arg);
                    res.putInt(RESP_KEY_RESULT, ret);
                    return res;
                }
            }
        }

        // Reached for an unknown method, a version below 3, or a method not offered for the
        // caller's version.
        throw new UnsupportedOperationException();
    }
}
