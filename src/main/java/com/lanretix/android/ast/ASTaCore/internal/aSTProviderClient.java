package com.lanretix.android.ast.ASTaCore.internal;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanretix.android.ast.ASTaCore.aSTAuthTokenInfo;
import com.lanretix.android.ast.ASTaCore.aSTCoreResult;
import com.lanretix.android.ast.ASTaCore.aSTLibrary;
import com.lanretix.android.ast.ASTaCore.aSTLoginInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class aSTProviderClient {
    private Context context;
    /**
     * Cached library info for this app. It stays null if the constructor's lookup fails, and
     * createDefaultExtra then loads it again.
     */
    private aSTLibrary.Info info;

    private static Uri uri(String pkgStr) {
        return Uri.parse("content://" + pkgStr + ".aSTContentProvider");
    }

    /**
     * The action is appended as a single path segment after the authority.
     */
    private static Uri uri(String pkgStr, String action) {
        return Uri.parse("content://" + pkgStr + ".aSTContentProvider/" + action);
    }

    private static class TargetLibraryInfo extends aSTLibrary.Info {
        /**
         * Builds an aSTLibrary.Info from the JSON string a target provider returns from getType,
         * and JSONException propagates to the caller.
         */
        TargetLibraryInfo(JSONObject json) throws JSONException {
            super(json);
        }

    }

    public aSTProviderClient(Context context) {

        this.context = context;
        // Exceptions from the library lookup are swallowed here, which leaves info null until
        // createDefaultExtra retries.
        try {
            aSTLibrary lib = aSTLibrary.getInstance(context);
            info = lib.getInfo();
        } catch(Exception ignored) {
        }
    }

    Bundle call(String actionUri, String verb) {

        // The verb is passed as the provider method name, with no argument and no extras.
        return context.getContentResolver().call(uri(actionUri), verb, null, null);
    }

    private String callGet(String actionUri, int membership, boolean isSharedNeeded, String verb) {
        aLog.d(actionUri + ": " + verb + ", service:" + membership + ", strict: " + isSharedNeeded);
        Bundle info = createDefaultExtra();
        info.putInt("rq3", membership);
        info.putBoolean("rq4", isSharedNeeded);

        // Sends provider method "m1" with the verb as its argument, adding "rq3" and "rq4" to the
        // default extras.
        Bundle rs = context.getContentResolver().call(uri(actionUri), "m1", verb, info);
        if (rs == null) {
            return null;
        }
        return rs.getString("rs1");
    }

    private String callGetRaw(String actionUri, int membership, boolean isSharedNeeded, String verb) {
        aLog.d(actionUri + ": " + verb + ", service:" + membership + ", strict: " + isSharedNeeded);
        Bundle info = createDefaultExtra();
        info.putInt("rq3", membership);
        info.putBoolean("rq4", isSharedNeeded);

        // Same request shape as callGet but with method "m2", and the reply is also logged.
        Bundle rs = context.getContentResolver().call(uri(actionUri), "m2", verb, info);
        if (rs == null) {
            return null;
        }
        String result = rs.getString("rs1");
        aLog.d(result);
        return result;
    }

    private int callSave(String actionUri, int membership, boolean isSharedNeeded, String payload) {
        aLog.d("save to " + actionUri + ", service:" + membership + ", strict: " + isSharedNeeded);
        Bundle info = createDefaultExtra();
        info.putInt("rq3", membership);
        info.putBoolean("rq4", isSharedNeeded);

        // Here the payload is the call argument. A null Bundle gives -1, while a Bundle without
        // "rs1" gives 0 because that is what Bundle.getInt returns by default.
        Bundle rs = context.getContentResolver().call(uri(actionUri), "m3", payload, info);
        if (rs == null) {
            aLog.d("result: null");
            return -1;
        }
        int result = rs.getInt("rs1");
        aLog.d("result: " + result);
        return result;
    }

    private String getTargetAstInfoString(String actionUri) {
        // The target library reports its info as the MIME type string of its base URI.
        return context.getContentResolver().getType(uri(actionUri));
    }

    public aSTLibrary.Info getTargetAstInfo(String actionUri) {

        String astInfoStr = getTargetAstInfoString(actionUri);
        aLog.d(astInfoStr);
        if (astInfoStr == null) {
            return null;
        }
        try {
            // A type string that is not JSON throws JSONException, which is logged as an old
            // library and leads to null.
            return new TargetLibraryInfo(new JSONObject(astInfoStr));
        } catch (JSONException ignored) {
            aLog.d(actionUri + " is old library. Can't get lib info");
        }

        return null;
    }

    private int getTargetVersion(String actionUri) {

        String astInfoStr = getTargetAstInfoString(actionUri);
        aLog.d(astInfoStr);
        // Stays -1 when the type is null or unparsable; otherwise it takes the parsed version. The
        // local info shadows the field.
        int version = -1;
        if (astInfoStr != null) {
            try {
                aSTLibrary.Info info = new TargetLibraryInfo(new JSONObject(astInfoStr));
                version = info.version;
            } catch (JSONException ignored) {
                aLog.d(actionUri + " is old library. Can't get lib info");
            }
        }
        return version;
    }

    private String getType(@NonNull String actionUri, String action) {
        aLog.d("getType " + actionUri + ": " + action);
        return context.getContentResolver().getType(uri(actionUri, action));
    }

    private static aSTCoreResult insert(@NonNull Context context, @NonNull String actionUri, String action, String selection) {
        try {
            // Sends an update with empty ContentValues, and aSTUtil.getAstCoreResult maps the row
            // count to a result. ContentResolver.update throws IllegalArgumentException for an
            // unknown URL, which is reported as APPLICATION_NOT_FOUND.
            int count = context.getContentResolver().update(uri(actionUri, action), new ContentValues(), selection, null);
            return aSTUtil.getAstCoreResult(count);
        } catch(IllegalArgumentException e){
            e.printStackTrace();
            return aSTCoreResult.APPLICATION_NOT_FOUND;
        } catch (Exception e){
            e.printStackTrace();
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    private int insert(@NonNull String actionUri, String action, String selection) {
        aLog.d("ProviderClient", "insert " + actionUri + ": " + action);
        // Same update as the static insert, but it returns the raw count and lets exceptions
        // propagate.
        return context.getContentResolver().update(uri(actionUri, action), new ContentValues(), selection, null);
    }

    private int requestChangeParent(String actionUri, String toDirectory) {
        Bundle info = createDefaultExtra();

        // "rq5" is used as the provider method name here, with toDirectory as the argument; a null
        // reply gives -1.
        Bundle rs = context.getContentResolver().call(uri(actionUri), "rq5", toDirectory, info);
        return rs == null ? -1 : rs.getInt("rs1");
    }

    private int insertFromNative(@NonNull String actionUri, String selection) {
        aLog.d("insert " + actionUri);
        // Updates the base URI with no action segment and returns the raw row count.
        return context.getContentResolver().update(uri(actionUri), new ContentValues(), selection, null);
    }

    private int callLoginConfirmed(String actionUri, int membership, String unloginNick) {

        aLog.d(actionUri + ", service:" + membership);
        Bundle info = createDefaultExtra();
        info.putInt("rq3", membership);

        // Sends method "m5" with the nickname as argument; only "rq3" is added, without "rq4".
        Bundle rs = context.getContentResolver().call(uri(actionUri), "m5", unloginNick, info);
        return rs == null ? -1 : rs.getInt("rs1");
    }

    private Bundle createDefaultExtra() {
        // This retry is outside any try block, so if the library lookup fails again its exception
        // reaches the request method.
        if(info == null){
            aSTLibrary lib = aSTLibrary.getInstance(context);
            info = lib.getInfo();
            aLog.d("info is null. reload info.");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("rq1", info.version);
        bundle.putString("rq2", context.getPackageName());
        return bundle;
    }

    public aSTCoreResult saveLoginInfo(@NonNull String appName, aSTLoginInfo loginInfo) {
        try {
            // Every exception becomes INTERNAL_ERROR, and there is no separate SERVICE_MISMATCH
            // case as in saveAgree.
            saveLoginInfoNative(context, appName, loginInfo);
            return aSTCoreResult.OK;
        } catch (Exception e){
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    private String callChangeService(String actionUri, int membership, String verb) {
        aLog.d(actionUri + ", service:" + membership);
        Bundle info = createDefaultExtra();
        info.putInt("rq3", membership);

        // Sends method "m4" with only "rq3" added; a null reply gives null.
        Bundle rs = context.getContentResolver().call(uri(actionUri), "m4", verb, info);
        if (rs == null) {
            return null;
        }
        return rs.getString("rs1");
    }

    private int migrateLoginInfo(int membership, String actionUri, String verb) {
        Bundle info = createDefaultExtra();
        info.putInt("rq3", membership);

        // Sends method "m6" with the verb as argument; a null reply gives -1.
        Bundle rs = context.getContentResolver().call(uri(actionUri), "m6", verb, info);
        return rs == null ? -1 : rs.getInt("rs1");
    }

    private int callDeleteToken(String actionUri, int membership, boolean isSharedNeeded, String user_id) {
        aLog.d(actionUri + ", service:" + membership + ", strict: " + isSharedNeeded);
        Bundle info = createDefaultExtra();
        info.putInt("rq3", membership);
        info.putBoolean("rq4", isSharedNeeded);

        // Sends method "m18" with the user id as argument; a null reply gives -1.
        Bundle rs = context.getContentResolver().call(uri(actionUri), "m18", user_id, info);
        return rs == null ? -1 : rs.getInt("rs1");
    }

    public aSTCoreResult saveIntentFilterEnabled(@NonNull String actionUri) {
        // Goes through the static insert with "m15" as the path segment and no selection, so
        // failures come back as result codes.
        return insert(context, actionUri, "m15", null);
    }

    public static aSTCoreResult saveAgree(@NonNull Context context, String actionUri, boolean isAgree){
        try {
            saveAgreeNative(context, actionUri, isAgree);
            return aSTCoreResult.OK;
        } catch (aSTNative.ServiceMismatchException e) {
            return aSTCoreResult.SERVICE_MISMATCH;
        } catch (Exception e){
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    public static boolean loadAgree(@NonNull Context context, String actionUri){
        try {
            // Only ServiceMismatchException is caught, which logs and returns false; other
            // exceptions propagate.
            return loadAgreeNative(context, actionUri);
        } catch (aSTNative.ServiceMismatchException e) {
            Log.e("aST", "Service type mismatch");
            return false;
        }
    }

    public static aSTCoreResult loadAuthTokenInfo(String pkgStr, List<aSTAuthTokenInfo> tokenInfo){
        try {
            // The caller's list is handed to native code, and the return value is only the status
            // code.
            loadAuthTokenInfoNative(pkgStr, tokenInfo);
            return aSTCoreResult.OK;
        } catch (aSTNative.ServiceMismatchException e) {
            return aSTCoreResult.SERVICE_MISMATCH;
        } catch (Exception ignored){
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    public static aSTCoreResult delAuthToken(String token){
        try {
            deleteAuthTokenNative(token);
            return aSTCoreResult.OK;
        } catch (aSTNative.ServiceMismatchException e) {
            return aSTCoreResult.SERVICE_MISMATCH;
        } catch (Exception ignored){
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    public static aSTCoreResult saveAppinfo(@NonNull Context context, String actionUri, String json){
        try {
            saveAppinfoNative(context, actionUri, json);
            return aSTCoreResult.OK;
        } catch (aSTNative.ServiceMismatchException e) {
            return aSTCoreResult.SERVICE_MISMATCH;
        } catch (Exception ignored){
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    public static aSTCoreResult loadAppinfo(String actionUri, JSONObject json){
        try {
            loadAppinfoNative(actionUri, json);
            return aSTCoreResult.OK;
        } catch (aSTNative.ServiceMismatchException e) {
            return aSTCoreResult.SERVICE_MISMATCH;
        } catch (Exception ignored){
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    public static void logout(@NonNull Context context, @NonNull String pkgStr) {
        try {
            // Deletes on the base URI. Any exception is ignored, so the caller gets no sign of
            // failure.
            context.getContentResolver().delete(uri(pkgStr), null, null);
        } catch (Exception ignored){
        }
    }

    public static aSTWebAPI.Result changeParent(String intentStr, String from, aSTWebAPI.ProcessCallback<aSTWebAPI.Result> callback){
        // Returns the native result directly, and any exception propagates.
        return changeParentNative(intentStr, from, callback);
    }

    public static aSTCoreResult loadLoginInfo(@NonNull Context context, @NonNull String actionUri, aSTLoginInfo loginInfo){
        try {
            loadLoginInfoNative(context, actionUri, loginInfo);
            return aSTCoreResult.OK;
        } catch (Exception e){
            return aSTCoreResult.INTERNAL_ERROR;
        }
    }

    /**
     * These need the native library to be loaded. An UnsatisfiedLinkError is an Error, so the
     * wrappers' catch (Exception) blocks do not catch it.
     */
    private static native aSTWebAPI.Result changeParentNative(String intentStr, String from, aSTWebAPI.ProcessCallback callback);
    private static native void loadLoginInfoNative(@NonNull Context context, @NonNull String actionUri, aSTLoginInfo loginInfo);
    private static native void saveLoginInfoNative(@NonNull Context context, @NonNull String actionUri, aSTLoginInfo loginInfo);
    private static native void deleteAuthTokenNative(String token);
    private static native void saveAppinfoNative(@NonNull Context context, String actionUri, String json);
    private static native void loadAppinfoNative(String actionUri, JSONObject jsonObject);
    private static native boolean loadAgreeNative(@NonNull Context context, String actionUri);
    private static native void saveAgreeNative(@NonNull Context context, String actionUri, boolean isAgree);
    private static native void loadAuthTokenInfoNative(String pkgStr, List<aSTAuthTokenInfo> tokenInfo);
}
