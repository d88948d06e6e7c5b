/*
 * Shared base for the deprecated API clients. Subclasses build an ApiRequest, add device, locale,
 * distribution and native-supplied parameters with addCommonGetParams, then call sendRequest,
 * which executes only for an active user. The onApiError and onApiComplete overrides run the
 * supplied Runnable when dialogs are enabled. parseStatus maps a JSON status to an integer code
 * and keeps its message. Static fields hold process-wide state shared by every instance: ids,
 * endpoint config, a cached resolution and one OkHttpClient.
 */
package com.brivalor.service.network.api;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brivalor.api.implementation.login.model.EnvironmentConfig;
import com.brivalor.library.api.CipherApiTask;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.internal.api.ApiRequest;
import com.brivalor.library.internal.api.InternalApi;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.IndexRange;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.CachePathProvider;
import com.brivalor.service.util.DeviceInfo2;
import com.brivalor.service.util.JNITools;
import com.brivalor.service.util.SessionErrorHelper;

import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

@Deprecated
public abstract class BaseApi extends com.brivalor.library.api.BaseApi {

    /**
     * Codes -104 to -108 add to the parent's error codes; parseStatus and onApiError also use the
     * literal values -102 and -103.
     */
    public static class ApiErrorCode extends InternalApi.ErrorCode {
        public final static int ERROR_PARSE = -104;
        public final static int ERROR_AUTH = -105;
        public final static int ERROR_RUNTIME = -106;
        public final static int ERROR_SERVICE = -107;
        public final static int ERROR_GENERIC = -108;
    }

    protected boolean showApiErrorDialog= true;
    protected String statusType;
    protected String statusSubtype;
    protected String statusMessage = "";

    public static String appVersion = "";
    public static String ktmId = "";
    public static String deviceId;
    protected static long lastRequestTime;
    public static EnvironmentConfig apiInfo;
    /**
     * The licence content key of the signed-in session, from the login response.
     */
    public static String contentKey = "";
    /**
     * -1 in both fields means the resolution has not been read yet; getResolution fills them on
     * its first successful call.
     */
    private static int resolutionWidth = -1;
    private static int resolutionHeight = -1;

    protected Context context;
    protected UserInfo userInfo;
    protected CachePathProvider cachePathProvider;
    private static OkHttpClient client = new OkHttpClient();
    protected Runnable runnable;

    public BaseApi(Context context, UserInfo userInfo, Runnable runnable){
        initContext(context);
        this.userInfo = userInfo;
        this.runnable = runnable;
    }

    public BaseApi(Context context, UserInfo userInfo, Runnable runnable, boolean showApiErrorDialog) {
        initContext(context);
        this.userInfo = userInfo;
        this.runnable = runnable;
        this.showApiErrorDialog = showApiErrorDialog;
    }

    /**
     * Disables redirect following on the shared client, then issues one GET. For a redirect, it
     * compares the authority plus path of the request and of Location: if they match, it returns
     * the original url. Otherwise it returns a Location that contains "http". Any other case
     * returns url, and the response is closed in finally.
     */
    public static String resolveRedirect(String url) throws Exception {
        client = client.newBuilder().followRedirects(false).build();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(url).build()));
        try {

        if (response.isRedirect()) {
            String location = response.headers().get("Location");
            Uri requestURI = Uri.parse(url);
            String requestHost = requestURI.getAuthority();
            String requestPath = requestURI.getPath();

            Uri locationURI = Uri.parse(location);
            String locationHost = locationURI.getAuthority();
            String locationPath = locationURI.getPath();

            if ((requestHost + requestPath).equalsIgnoreCase(locationHost + locationPath)) {
                return url;
            } else if (location != null && location.contains("http")) {
                return location;
            }
        }
        } finally {
            response.close();
        }
        return url;
    }

    /**
     * Formats the values as two zero-padded four-digit numbers, e.g. 1080 and 2340 give
     * "10802340". If the read fails, the fields stay -1, which formats as "-001-001", and the next
     * call tries again.
     */
    public static String getResolution(Context context) {
        if (resolutionWidth == -1 && resolutionHeight ==-1) {
            try {
                IndexRange resolution = DeviceInfo2.getResolution(context);
                resolutionWidth = resolution.offset;
                resolutionHeight = resolution.limit;
            } catch (Exception e) {
                KKDebug.error(e.getMessage());
            }
        }
        return String.format(Locale.US, "%04d%04d", resolutionWidth, resolutionHeight);
    }

    private void initContext(Context context) {
        this.context = context;
        this.cachePathProvider = new CachePathProvider(context);
    }

    /**
     * An exception in any step is logged and skips the remaining steps, so later parameters are
     * left out instead of failing the request.
     */
    protected void addCommonGetParams(ApiRequest rhttpRequest) {

        try {
            rhttpRequest.addParam("enc", "u");
            rhttpRequest.addParam("ver", getResolution(context));
            rhttpRequest.addParam("os", DeviceInfo2.getOsName());
            rhttpRequest.addParam("osver", Build.VERSION.RELEASE);
            rhttpRequest.addParam("lang", userInfo.getBirthday());
            rhttpRequest.addParam("ui_lang", DeviceInfo2.getUiLanguage());
            if (!TextUtils.isEmpty(ktmId)) {
                rhttpRequest.addParam("ktm_id", URLEncoder.encode(ktmId));
            }
            addDistParams(rhttpRequest);
            JNITools jniTools = new JNITools();
            rhttpRequest.addParams(jniTools.getParams());
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Converts pixels to density-independent units, e.g. 1080x2340 px at density 3.0 gives
            // "360x780"; the int casts truncate.
            rhttpRequest.addParam("resolution", (int) (displayMetrics.widthPixels / displayMetrics.density) + "x" + (int) (displayMetrics.heightPixels / displayMetrics.density));
        } catch (Exception e) {
            KKDebug.error("addCommonGetHttpParam exception " + Log.getStackTraceString(e));
        }
    }

    protected void addDistParams(ApiRequest rhttpRequest) {
        rhttpRequest.addParam("dist", SessionErrorHelper.getRegionCodeForLogging());
        rhttpRequest.addParam("dist2", SessionErrorHelper.getRegionCode());
    }

    /**
     * For an inactive user the request is dropped: nothing executes.
     */
    protected void sendRequest(ApiRequest request) {
        if (userInfo.isActive()) {
            super.execute(request);
        }
    }

    /**
     * The url is apiInfo's getDsUrl() value plus urlPath, so apiInfo must be set before this call;
     * cacheFolderName becomes the task's cache name.
     */
    public CipherApiTask createCachedRequest(String urlPath, long cacheExpiretime, String cacheFolderName) {
        CipherApiTask cipherApiTask = new CipherApiTask(apiInfo.getEndpoint().getDsUrl() + urlPath, Crypto.getCipher(), cacheExpiretime, context);
        cipherApiTask.setCacheName(cacheFolderName);
        return cipherApiTask;
    }

    public String getErrorMessage() {
        return statusMessage;
    }

    /**
     * Also stores type, subtype and message for getErrorMessage. Mapping: OK → 0, Error → -108,
     * ValidationError → -104, AuthenticationError → -105, RuntimeError → -106, ServiceError →
     * -107. UnknownError, an empty type or any other type gives -102. Matching is case-sensitive.
     */
    protected int parseStatus(JSONObject statusObj) {
        statusType = statusObj.optString("type");
        statusSubtype = statusObj.optString("subtype");
        statusMessage = statusObj.optString("message");

        if ("OK".equals(statusType)) {
            return 0;
        } else if ("Error".equals(statusType)) {
            return ApiErrorCode.ERROR_GENERIC;
        } else if ("UnknownError".equals(statusType)) {
            return -102;
        } else if ("ValidationError".equals(statusType)) {
            return ApiErrorCode.ERROR_PARSE;
        } else if ("AuthenticationError".equals(statusType)) {
            return ApiErrorCode.ERROR_AUTH;
        } else if ("RuntimeError".equals(statusType)) {
            return ApiErrorCode.ERROR_RUNTIME;
        } else if ("ServiceError".equals(statusType)) {
            return ApiErrorCode.ERROR_SERVICE;
        } else {
            return -102;
        }
    }

    /**
     * With dialogs enabled, the Runnable runs only for code -103; the parent's handler is called
     * in every case.
     */
    @Override
    protected void onApiError(int errorCode) {
        if (showApiErrorDialog)
            if (runnable != null && errorCode == -103)
                runnable.run();

        super.onApiError(errorCode);
    }

    /**
     * With dialogs enabled, the Runnable runs before the parent's completion handling.
     */
    @Override
    protected void onApiComplete() {
        if (showApiErrorDialog)
            if (runnable != null)
                runnable.run();

        super.onApiComplete();
    }


}
