/*
 * Wraps a set of native libraries behind one process-wide instance. getInstance creates it, and
 * its constructor loads three libraries, enables the content provider component, reads the
 * connection environment from manifest meta-data and calls initNative. The flags isLoaded and
 * isInitializeSuccess record how far that got, and isReady combines them; CP key lookups and the
 * CP ID list refuse to run until initialization has succeeded. initSecureStorage is a separate,
 * later step that checks phone permissions when the native side asks for them and remembers
 * success. Info gathers native version and build details into a value that can travel as JSON or
 * in a Parcel.
 */
package com.lanretix.android.ast.ASTaCore;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.lanretix.android.ast.ASTaCore.internal.aLog;
import com.lanretix.android.ast.ASTaCore.internal.aSTContentProvider;
import com.lanretix.android.ast.ASTaCore.internal.aSTNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class aSTLibrary {
    /**
     * Main native library; loadLibrary loads only this one, while init loads it last, after both
     * KSL libraries.
     */
    private static final String LIBRARY_NAME = "aSTCore_acorelib";
    private static final String LIB_ORIG_NAME = "acorelib";
    private static final String KSL1_LIBRARY_NAME = "acorelibKSL1";
    private static final String KSL2_LIBRARY_NAME = "acorelibKSL2";

    /**
     * Meta-data key read from the application's manifest to choose an Env; an absent or unmatched
     * value falls back to Release.
     */
    private static final String ENV_META_NAME = "aSTaCoreEnv";

    static final String LIB_INFO = "v14.10.00a-core";
    public static final boolean isDebug = false;

    private boolean isLoaded; // ライブラリをロードできたか
    private boolean isInitializeSuccess; // initNative が成功したか否か
    /**
     * Set true only by initSecureStorage after native setup succeeds; once true, later calls
     * return OK at once.
     */
    private boolean isInitSecureStorage; // セキュアストレージ領域の準備が出来たか否か

    /**
     * Receives the application context from init; a failure surfaces as
     * aSTNative.SecurityException1, which init turns into isInitializeSuccess false.
     */
    private native void initNative(Context context);
    private native void initSecureStorageNative();

    private native String getCPKeyNative(String cpid);
    private native boolean setCPIDNative(String cpid, String cpkey);
    /**
     * Returns the stored IDs as one tab-separated string that getCPIDList splits.
     */
    private native String getCPIDListNative();

    private native String getLibraryInfoNative();
    private native int getVersionNative();
    private native int getKslVersionNative();
    private native String getBuildModeNative();
    private native String getBindInfoNative();
    private native String getArchitecturesNative();
    private native String getCurrentArchitectureNative();
    /**
     * When true, initSecureStorage demands a phone permission before touching native storage.
     */
    private native boolean requireReadPhoneStateNative();

    /**
     * This method is stub.
     *
     * @param env 接続先
     */
    public static void setCocoaEnv(Env env){
    }

    /**
     * ライブラリーの接続先変更メソッド
     *
     * @param env 環境番号
     */
    private native static void setCocoaEnvNative(int env);

    /** CoCoaLibのアクセス環境設定
     * k1, k3 or Release
     */
    public static enum Env{
        /**
         * Order matters: init passes env.ordinal() to setCocoaEnvNative, so Release is 0, Test_k1
         * is 1 and Test_k3 is 2, and reordering these constants changes what the native side
         * receives.
         */
        Release,
        Test_k1,
        Test_k3,
    }

    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初期化
     * Initializing
     *
     * @param context コンテキスト
     */
    private void init(Context context){
        try {
            // The two KSL libraries load before the main one; if any of the three fails, the catch
            // leaves isLoaded false and returns before initNative, so isInitializeSuccess also
            // stays false.
            System.loadLibrary(KSL1_LIBRARY_NAME);
            System.loadLibrary(KSL2_LIBRARY_NAME);
            System.loadLibrary(LIBRARY_NAME);
            isLoaded = true;

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            isLoaded = false;
            return;
        }

        // isAvailable always returns true, so this always enables the provider component.
        setComponentEnabledSetting(context, isAvailable());

        Env env;
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = app.metaData;
            if (meta == null){
                aLog.d("meta is null");
                env = Env.Release;

            } else {
                String envStr = meta.getString(ENV_META_NAME);
                if (envStr == null){
                    aLog.d("env isn't set");
                    env = Env.Release;

                } else {
                    // Normalizes case so any spelling can match an enum constant, e.g. "TEST_K3"
                    // becomes "test_k3" and then "Test_k3", which valueOf maps to Env.Test_k3.
                    envStr = envStr.toLowerCase();
                    String env_name = envStr.substring(0, 1).toUpperCase() + envStr.substring(1).toLowerCase();

                    aLog.d("env is " + env_name);
                    // A value that matches no constant, e.g. "staging" turned into "Staging",
                    // makes valueOf throw IllegalArgumentException, which the catch below turns
                    // into Release.
                    env = Env.valueOf(env_name);
                }
            }

        } catch (IllegalArgumentException | PackageManager.NameNotFoundException e) {
            aLog.d(e.getMessage());
            aLog.e("Force env release");
            env = Env.Release;
        }

        try {
            // Only aSTNative.SecurityException1 is caught here, and the environment is passed to
            // native code only when initNative returns normally.
            initNative(context.getApplicationContext());
            setCocoaEnvNative(env.ordinal());
            isInitializeSuccess = true;
        } catch (aSTNative.SecurityException1 se) {
            isInitializeSuccess = false;
        }
    }

    /**
     * aSTライブラリのロード
     *
     * @return ライブラリをロードできた場合に true を返す
     */
    public static boolean loadLibrary() {
        // Loads only the main library, without the KSL libraries or any of init's setup, and
        // reports failure as false rather than throwing.
        try {
            System.loadLibrary(LIBRARY_NAME);
            return true;

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lazily created instance shared by the whole process; aSTContentProvider also fetches it
     * through getInstance.
     */
    private static aSTLibrary libraryInfo;

    private aSTLibrary(Context context){
        init(context);
    }

    /**
     * インスタンス取得
     * いつ呼び出しても同じインスタンスが帰ってくる。
     *
     * @param context
     * @return
     */
    public static aSTLibrary getInstance(Context context){
        // The context matters only on the first call; later calls return the existing instance and
        // ignore the argument.
        if(libraryInfo == null){
            libraryInfo = new aSTLibrary(context);
        }
        return libraryInfo;
    }

    void setCPID(String identifier, String cpkey){
        // A false result from native storage becomes an UnsupportedOperationException for the
        // caller.
        if(!setCPIDNative(identifier, cpkey)){
            throw new UnsupportedOperationException();
        }
    }

    /**
     * 認証済みのcpIDに紐づくcpkeyを取得
     * @param cpid アプリケーションID
     * @return cpkey ストレージより渡すcpkey
     */
    String getCPKey(String cpid){
        // The null check comes before the state check, so a null cpid fails with
        // IllegalArgumentException even when initialization failed.
        if (cpid == null){
            throw new IllegalArgumentException();
        }
        if (!isInitializeSuccess()) {
            // 初期化に失敗している場合
            throw new IllegalStateException();
        }
        return getCPKeyNative(cpid);
    }

    /**
     * 初期化に成功したか
     * @return
     */
    boolean isInitializeSuccess(){
        return isInitializeSuccess;
    }

    /**
     * ライブラリがロードできたのならtrue
     * ネイティブライブラリがプロバイダで使用可能かを調べる場合に参照
     * @return
     */
    boolean isLoaded() {
        return isLoaded;
    }

    /**
     * ライブラリが使用可能な状態か
     * @return 常に true を返す
     */
    public static boolean isAvailable(){
        return true;
    }

    /**
     * Snapshot of native library details; the JSON and Parcel forms carry the same seven fields,
     * so a new field has to be added to toJson, the JSON constructor, writeToParcel and the Parcel
     * constructor together.
     */
    public static class Info implements Parcelable {
        private static final String KEY_VERSION = "version";
        private static final String KEY_KSL_VERSION = "kslVersion";
        private static final String KEY_LIBRARY_INFO = "libraryInfo";
        private static final String KEY_BUILD_MODE = "buildMode";
        private static final String KEY_BIND_INFO = "bindInfo";
        private static final String KEY_ARCHS = "architectures";
        private static final String KEY_CURRENT_ARCH = "currentArchitecture";

        /**
         * Fixed value with version 1, KSL version 0 and empty strings, built without any native
         * call.
         */
        static Info Version1 = new Info(1, 0, "","","","","");

        public final int version;
        public final int kslVersion;
        public final String libraryInfo;
        public final String buildMode;
        public final String bindInfo;
        public final String architectures;
        public final String currentArchitecture;

        public JSONObject toJson() {
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put(KEY_VERSION, version);
                jsonObj.put(KEY_KSL_VERSION, kslVersion);
                jsonObj.put(KEY_LIBRARY_INFO, libraryInfo);
                jsonObj.put(KEY_BUILD_MODE, buildMode);
                jsonObj.put(KEY_BIND_INFO, bindInfo);
                jsonObj.put(KEY_ARCHS, architectures);
                jsonObj.put(KEY_CURRENT_ARCH, currentArchitecture);
                return jsonObj;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public String toString() {
            // A fixed locale keeps the %d output independent of the device locale.
            return String.format(
                Locale.JAPAN,
                "ver:%d, kslVer:%d, libInfo:%s, buildMode:%s, bindInfo:%s, archs:%s, curArch:%s",
                version, kslVersion, libraryInfo,
                buildMode, bindInfo, architectures, currentArchitecture
            );
        }

        private Info(int version, int kslVersion, String libraryInfo, String buildMode, String bindInfo, String archs, String currentArch){
            this.version = version;
            this.kslVersion = kslVersion;
            this.libraryInfo = libraryInfo;
            this.buildMode = buildMode;
            this.bindInfo = bindInfo;
            this.architectures = archs;
            this.currentArchitecture = currentArch;
        }

        /**
         * getInt and getString throw JSONException when a key is missing, so the JSON must hold
         * all seven keys that toJson writes.
         */
        protected Info(JSONObject jsonObj) throws JSONException {
            this.version = jsonObj.getInt(KEY_VERSION);
            this.kslVersion = jsonObj.getInt(KEY_KSL_VERSION);
            this.libraryInfo = jsonObj.getString(KEY_LIBRARY_INFO);
            this.buildMode = jsonObj.getString(KEY_BUILD_MODE);
            this.bindInfo = jsonObj.getString(KEY_BIND_INFO);
            this.architectures = jsonObj.getString(KEY_ARCHS);
            this.currentArchitecture = jsonObj.getString(KEY_CURRENT_ARCH);
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        /**
         * Reads in exactly the order writeToParcel writes, two ints and then five strings; a
         * change to one order must be mirrored in the other.
         */
        protected Info(Parcel in) {
            this.version = in.readInt();
            this.kslVersion = in.readInt();
            this.libraryInfo = in.readString();
            this.buildMode = in.readString();
            this.bindInfo = in.readString();
            this.architectures = in.readString();
            this.currentArchitecture = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.version);
            dest.writeInt(this.kslVersion);
            dest.writeString(this.libraryInfo);
            dest.writeString(this.buildMode);
            dest.writeString(this.bindInfo);
            dest.writeString(this.architectures);
            dest.writeString(this.currentArchitecture);
        }
    }

    /**
     * Each getter below calls straight into native code, so it needs the libraries that init
     * loads.
     */
    private String getLibraryInfo(){
        return getLibraryInfoNative();
    }

    private int getVersion(){
        return getVersionNative();
    }

    private int getKslVersion(){
        return getKslVersionNative();
    }

    private String getBuildMode() {
        return getBuildModeNative();
    }

    private String getBindInfo() {
        return getBindInfoNative();
    }

    private String getArchitectures() {
        return getArchitecturesNative();
    }

    private String getCurrentArchitecture() {
        return getCurrentArchitectureNative();
    }

    /**
     * Makes seven native calls and builds a fresh Info each time; nothing is cached.
     */
    public Info getInfo(){
        return new Info(
            this.getVersion(),
            this.getKslVersion(),
            this.getLibraryInfo(),
            this.getBuildMode(),
            this.getBindInfo(),
            this.getArchitectures(),
            this.getCurrentArchitecture()
        );
    }

    /**
     * DONT_KILL_APP keeps the running process alive while the provider's state changes;
     * PackageManager throws IllegalArgumentException for a component it does not know, which is
     * only logged here.
     */
    private static void setComponentEnabledSetting(Context context, boolean isEnabled){
        ComponentName cn = new ComponentName(context, aSTContentProvider.PROVIDER_NAME);
        PackageManager pm = context.getPackageManager();
        try {
            if (isEnabled){
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    List<String> getCPIDList(){
        if (!isInitializeSuccess()){
            throw new IllegalStateException();
        }

        // Fills the list only when the string contains a tab: "a\tb\t" yields [a, b] because split
        // drops trailing empty strings, while a string with no tab leaves the list empty.
        List<String> cpidList = new ArrayList<String>();
        String listStr = getCPIDListNative();
        if (listStr.contains("\t")) {
            cpidList.addAll(Arrays.asList(listStr.split("\t")));
        }
        return cpidList;
    }

    public boolean isReady() {
        // True only when the libraries loaded and initNative succeeded; isAvailable adds no
        // condition because it always returns true.
        return isAvailable() && isLoaded() && isInitializeSuccess();
    }

    public aSTCoreResult initSecureStorage(Context context) {
        // Once storage is set up, the permission checks and the native call are skipped.
        if (this.isInitSecureStorage) {
            return aSTCoreResult.OK;
        }
        if (this.requireReadPhoneStateNative()) {
            // Below API level 30 (R), READ_PHONE_STATE is required; from 30 on, READ_PHONE_NUMBERS
            // is checked instead.
            if (Build.VERSION_CODES.R > Build.VERSION.SDK_INT) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Returning here leaves isInitSecureStorage false, so a later call made after
                    // the permission is granted tries again.
                    return aSTCoreResult.NO_PERMISSION;
                }
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                    return aSTCoreResult.NO_PERMISSION;
                }
            }
        }
        try {
            this.initSecureStorageNative();
            this.isInitSecureStorage = true;
            return aSTCoreResult.OK;
        } catch (Exception e) {
            this.isInitSecureStorage = false;
            return aSTCoreResult.SECURITY_EXCEPTION2;
        }
    }
}
