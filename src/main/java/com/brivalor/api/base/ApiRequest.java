/*
 * Base for typed API calls. Subclasses supply the path, the domain type, the encryption mode and a
 * parseEntity that turns the JSON reply into T; this class builds the URL, checks login, sends the
 * request through the shared ApiClient and routes the outcome to the listeners. The static setters
 * (init, setEnvironment, setApiFacade, setSessionProvider) fill state shared by every instance and
 * must run before start. A reply first goes through onResult, which checks the server status block
 * on a background job, and then through parseAsync, which runs parseEntity on a second job. Parsed
 * results and onRequestFail errors pass through an optional CallbackLocker before reaching the
 * listeners.
 */
package com.brivalor.api.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.brivalor.api.framework.util.AsyncJob;
import com.brivalor.api.implementation.login.model.EnvironmentConfig;
import com.brivalor.api.mocking.ApiMockingMatcher;
import com.brivalor.api.mocking.ApiMockingManager;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.controller.SongListCallback;
import com.brivalor.service.object.Track;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.response.ApiErrorBody;
import okhttplogging.Logger2;
import logs.DefaultLogger;
import app.api.ApiCallbacks;
import codec.ApiResponse;
import v4.AnimationCallback;
import v4.AnimationTask;

/**
 * Base api object for request.
 */
public abstract class ApiRequest<SubClass extends ApiRequest<SubClass, T>, T>
        implements ApiCallbacks<T>,
        AnimationTask {
    /**
     * Fixed label, separate from environmentId, which setEnvironment fills and getEnvironment
     * returns.
     */
    public static final String environment = "production";

    /**
     * setCallbackLocker registers a request with the locker via addTask. Both parseAsync and
     * onRequestFail hand runOrDefer a Runnable that performs the listener call, and the
     * implementation decides when to run it.
     */
    public interface CallbackLocker extends AnimationCallback {
        void runOrDefer(AnimationTask task, Runnable successCallback);
    }

    /**
     * Shared by all requests. init installs a DefaultLogger only if none is set yet, and setLogger
     * replaces it only while debugMode is on.
     */
    protected static Logger2 logger;

    private static final int DEFAULT_TIMEOUT = 10000;
    private static final int RETRY_COUNT = 3;

    /**
     * init copies these from ServerConfig. Later changes in the config are not seen until init
     * runs again.
     */
    private static String encryptionType;
    protected static String deviceModel;
    protected static String deviceId;
    protected static String deviceType;
    private static String osType;
    private static String appVersion;
    private static String osVersion;
    private static String language;
    private static String uiLanguage;
    private static String resolution;

    private static String distributor;
    private static String secondaryDistributor;
    private static String environmentId;
    /**
     * Query prefix that starts with '?', rebuilt by appendCommonParams and null until init runs.
     * buildParams also reads serverConfig, so it needs init first.
     */
    private static String commonParams;
    private static ApiClient apiFacade;
    private static EndpointApi cipherFactory;
    private static SongListCallback controller;
    private static LoginStatusProvider sessionProvider;
    private static ServerConfig serverConfig;
    private static boolean debugMode;
    private static boolean shortResultLog;
    protected static final com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Maps a domain type to a base URL and is filled by setEnvironment. An unmapped type yields
     * null from getDomain, getDomainName and getRequestUrl, and makes getHost throw.
     */
    private static Map<String, String> domainMap = new HashMap<>(20);

    /**
     * Index of the matching mock route, or -1. startWithUser sets it, and mocked becomes true only
     * when mocking has started and a match was found.
     */
    private int mockId = -1;

    /**
     * Set by startWithUser and cleared by onResult, onRequestFail or the login check; isRunning
     * exposes it.
     */
    private boolean running;
    private boolean mocked;

    private ErrorCallback errorListener;
    private SuccessCallback<T> successListener;
    private MessageCallback messageListener;
    private CallbackLocker callbackLocker;

    /**
     * playTrackList forwards tracks to this controller, so it must be set first.
     */
    static void setController(SongListCallback controller) {
        ApiRequest.controller = controller;
    }

    /**
     * Enables the debug logging of params and replies. It must be called before setLogger for the
     * new logger to take effect.
     */
    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    /**
     * Adds name=value to a query: an empty query opens with '?', and '&' is added unless the query
     * already ends with one. An empty name appends the bare value, and a null value is appended as
     * the text null. Example: (null, enc, x) gives ?enc=x, then (that, ver, 1) gives ?enc=x&ver=1.
     */
    private static String appendParam(String orgQuery, String name, String value) {
        if (orgQuery == null || orgQuery.isEmpty()) {
            orgQuery = "?";
        } else if (!orgQuery.endsWith("&")) {
            orgQuery += "&";
        }

        if (name != null && !name.isEmpty()) {
            orgQuery += name + "=";
        }

        orgQuery += value;

        return orgQuery;
    }

    private static String ktmId = null;

    public static void setKtmId(String id) {
        ktmId = id;
    }

    /**
     * Runs on every init call and builds commonParams anew, so each request carries one set of pairs.
     */
    private static void appendCommonParams() {
        // Resetting to null makes the first appendParam call open with '?'. The order of the calls
        // below is the order of the pairs in URLs built by buildParams.
        commonParams = null;
        appendCommonParam("enc", encryptionType);
        appendCommonParam("ver", appVersion);
        appendCommonParam("os", osType);
        appendCommonParam("osver", osVersion);
        appendCommonParam("lang", language);
        appendCommonParam("ui_lang", uiLanguage);
        appendCommonParam("dist", distributor);
        appendCommonParam("dist2", secondaryDistributor);
        appendCommonParam("resolution", resolution);
        appendCommonParam("of", "j");
    }

    /**
     * Must be setup before dispatch any request.
     */
    public static void setSessionProvider(LoginStatusProvider provider) {
        sessionProvider = provider;
    }

    /**
     * init overwrites this with ServerConfig's model, so the value only sticks when set after
     * init.
     */
    public static void setDeviceModel(String model) {
        deviceModel = model;
    }

    /**
     * When true, long debug replies are logged as one line instead of in 1000-character chunks.
     */
    public static void setShortResultLog(boolean isShortResultLog) {
        shortResultLog = isShortResultLog;
    }

    /**
     * Parses the whole reply as a ServerStatusEntity and lets handleServerStatus throw for a
     * non-OK status. An ApiException is rethrown; any other failure, such as a reply that is not a
     * JSON object, is swallowed and only logged in debug mode, so such replies pass this check.
     */
    private void checkServerStatus(String result) throws ApiException {
        try {
            ServerStatusEntity entity = gson.fromJson(result, ServerStatusEntity.class);
            handleServerStatus(entity);
        } catch (Exception e) {
            if (e instanceof ApiException) {
                // throw error back, this is server error.
                throw e;
            } else if (debugMode) {
                logger.info("checkDefaultServerStatus fail");
            }
        }
    }

    /**
     * Called by parseInternal. The reply is accepted when checkServerStatus returns without
     * throwing.
     */
    private void handleResult(com.google.gson.Gson gson, String result) throws ApiException {
        checkServerStatus(result);
    }

    /**
     * Records the environment id and maps each DomainType key to its endpoint URL, overwriting
     * earlier entries. DOMAIN_TYPE_CT gets no entry here, so a CT request depends on its own
     * getHost.
     */
    static void setEnvironment(EnvironmentConfig environmentData) {
        environmentId = environmentData.getEnv();
        domainMap.put(DomainType.DOMAIN_TYPE_LOGIN, environmentData.getEndpoint().getLoginUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_DS, environmentData.getEndpoint().getDsUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_PS, environmentData.getEndpoint().getPsMobileUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_TDLS, environmentData.getEndpoint().getTdlsUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_CPL, environmentData.getEndpoint().getCplUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_BS, environmentData.getEndpoint().getBsUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_WS, environmentData.getEndpoint().getWsUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_IMG_HOST, environmentData.getEndpoint().getImgHostUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_IO, environmentData.getEndpoint().getIoUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_MEMBER, environmentData.getEndpoint().getMemberUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_CS, environmentData.getEndpoint().getCsUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_SSL, environmentData.getEndpoint().getSslUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_ANALYTICS, environmentData.getEndpoint().getAnalyticsUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_LANRIVEX, environmentData.getEndpoint().getLanriVexUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_ACCOUNT, environmentData.getEndpoint().getAccountUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_QR, environmentData.getEndpoint().getQrcodeUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_SPONSOR, environmentData.getEndpoint().getSponsorUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_PODCAST, environmentData.getEndpoint().getPodcastUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_BADGE, environmentData.getEndpoint().getBadgeUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_KKID, environmentData.getEndpoint().getKkidUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_ID_BROKER, environmentData.getEndpoint().getIdBrokerUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_TICKET, environmentData.getEndpoint().getTicketUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_YOURS, environmentData.getEndpoint().getYoursUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_RECOMMEND, environmentData.getEndpoint().getRecommendUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_ADS, environmentData.getEndpoint().getAdsUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_LOGGER, environmentData.getEndpoint().getLoggerUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_DS_PLAYLIST, environmentData.getEndpoint().getDsPlaylistUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_DS_RECOMMENDED, environmentData.getEndpoint().getDsRecommendedUrl());
        domainMap.put(DomainType.DOMAIN_TYPE_DS_COMMON_OPTIONS, environmentData.getEndpoint().getDsCommonOptionsUrl());
    }

    public static String getDomain(String domainType) {
        return domainMap.get(domainType);
    }

    /**
     * Returns &oenc=kc1 for modes 0 and 1, nothing for -1, and throws for any other mode. An oenc
     * key already in the extra params suppresses this one, so the key is not sent twice.
     */
    private String getOencParam(Map<String, String> extendParamMap) {
        if (extendParamMap.containsKey("oenc")) {
            return "";
        }

        switch (getEncryptionMode()) {
            case 0:
            case 1:
                return "&oenc=kc1";

            case -1:
                return "";

            default:
                throw new RuntimeException("Not support yet.");
        }
    }

    /**
     * Besides deciding oenc, this value is passed to the EndpointApi factory by createCipher.
     */
    protected abstract int getEncryptionMode();

    public static String getEnvironment() {
        return environmentId;
    }

    /**
     * Builds the tail that follows the common params: '&' plus the signed query from ServerConfig,
     * then the oenc, sid and ktm_id parts, each of which is empty or starts with '&'.
     */
    private String buildQuery(Map<String, String> extendParamMap) {
        return "&" + serverConfig.getSignedQuery() + getOencParam(extendParamMap) + buildSidParam(extendParamMap) + buildKtmIdParam();
    }

    public static String getKtmId() {
        return ktmId;
    }

    /**
     * Returns &ktm_id= with the id URL-encoded as UTF-8, or an empty string when the id is null or
     * empty. UTF-8 support is guaranteed by Java, so the catch branch does not run in practice.
     */
    public static String buildKtmIdParam() {
        if (ktmId == null || "".equals(ktmId)) {
            return "";
        }

        try {
            return "&ktm_id=" + URLEncoder.encode(ktmId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            KKDebug.error(Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * The base isLoginRequired returns true, so sid is added unless the extra params already carry
     * one. A null session id appears as sid=null.
     */
    private String buildSidParam(Map<String, String> extendParamMap) {
        return (isLoginRequired() && !extendParamMap.containsKey("sid")) ? "&sid=" + sessionProvider.getSessionId() : "";
    }

    /**
     * Must be setup before dispatch any request.
     */
    static void setApiFacade(ApiClient apiFacade) {
        ApiRequest.apiFacade = apiFacade;
    }

    /**
     * Has no effect unless debugMode is already true.
     */
    public static void setLogger(Logger2 newLogger) {
        logger = debugMode ? newLogger : logger;
    }

    /**
     * Stores the config and the cipher factory, copies the config values into the static fields,
     * keeps any logger set before, and rebuilds commonParams.
     */
    static void init(ServerConfig serverConfig, EndpointApi cipherFactory) {
        ApiRequest.cipherFactory = cipherFactory;
        ApiRequest.serverConfig = serverConfig;
        encryptionType = serverConfig.getEncryptionType();
        osType = serverConfig.getOsName();
        appVersion = serverConfig.getAppVersion();
        osVersion = serverConfig.getOsVersion();
        language = serverConfig.getLanguage();
        uiLanguage = serverConfig.getLanguage();
        resolution = serverConfig.getResolution();
        distributor = serverConfig.getDistributor();
        secondaryDistributor = serverConfig.getSecondaryDistributor();
        deviceModel = serverConfig.getDeviceModel();
        deviceId = serverConfig.getDeviceId();
        deviceType = serverConfig.getDeviceType();
        logger = logger == null ? new DefaultLogger() : logger;

        appendCommonParams();
    }

    /**
     * These static hooks forward to a request's private members. onResult and parseAsync reach
     * each other through parseResponse, dispatchResponse, deliverParsed and getErrorListener.
     */
    static CallbackLocker getCallbackLocker(ApiRequest apiRequest) {
        return apiRequest.callbackLocker;
    }

    static ErrorCallback getErrorListener(ApiRequest apiRequest) {
        return apiRequest.errorListener;
    }

    static void parseResponse(ApiRequest apiRequest, com.google.gson.Gson gson, String rawResult) throws Exception {
        apiRequest.parseInternal(gson, rawResult);
    }

    static void deliverParsed(ApiRequest apiRequest, ApiRequest.ParseResult parsed) {
        apiRequest.notifyResult(parsed);
    }

    static void dispatchResponse(ApiRequest apiRequest, String rawResult) {
        apiRequest.parseAsync(rawResult);
    }

    // for internal use
    private void parseInternal(com.google.gson.Gson defaultGson, String result) throws Exception {
        handleResult(gson, result);
    }

    static boolean isDebugMode() {
        return debugMode;
    }

    static com.google.gson.Gson getGson() {
        return gson;
    }

    static boolean isShortResultLog() {
        return shortResultLog;
    }

    /**
     * Holds the code and message that onRequestFail gives the error listener; createErrorResult
     * may return a customised one.
     */
    public class ErrorResult {
        public int errorCode;
        public String message;

        public ErrorResult(int errorCode, String message) {
            super();
            this.errorCode = errorCode;
            this.message = message;
        }
    }

    /**
     * Must override to define result schema. so do the checking.
     *
     * @param gson   parser to convert json to object.
     * @param result raw json string.
     * @return pojo object which can be read.
     */
    protected abstract T parseEntity(com.google.gson.Gson gson, String result) throws Exception;

    /**
     * Passes a parsed value to the success listener. A null value with no error is reported as
     * ERROR_PARSE "Result null.", and an ApiException is reported with its own code and message.
     * Failures are dropped when no error listener is set.
     */
    private void notifyResult(ParseResult<T> parsed) {
        if (parsed.error == null) {
            if (parsed.result != null) {
                notifySuccess(parsed.result);
            } else if (errorListener != null) {
                errorListener.onError(ApiErrorCode.ERROR_PARSE, "Result null.");
            }
        } else {
            if (errorListener != null) {
                errorListener.onError(parsed.error.errorCode, parsed.error.getMessage());
            }
        }
    }

    /**
     * Carries the outcome from a background job to its completion callback. error is non-null when
     * the work failed, and onResult uses only that field.
     */
    private class ParseResult<Result> {
        public Result result;
        public ApiException error;
    }

    private static void appendCommonParam(String name, String value) {
        commonParams = appendParam(commonParams, name, value);
    }

    /**
     * Second stage after onResult. It runs parseEntity on an AsyncJob, wraps any exception that is
     * not an ApiException as ERROR_PARSE with the class name, and hands the outcome to
     * notifyResult either directly or through the CallbackLocker.
     */
    private void parseAsync(final String result) {
        (new AsyncJob<ApiRequest<SubClass, T>.ParseResult<T>>()).runAsync(new AsyncJob.AsyncTask2<ApiRequest<SubClass, T>.ParseResult<T>>() {
            @Override
            public ParseResult<T> call() {
                ParseResult<T> parsed = new ParseResult<>();

                try {
                    parsed.result = parseEntity(gson, result);
                } catch (Exception e) {
                    logger.warning(ApiRequest.this.getClass().getSimpleName() + " " + logger.stackTraceOf(e));

                    if (e instanceof ApiException) {
                        parsed.error = (ApiException) e;
                    } else {
                        parsed.error = new ApiException(ApiErrorCode.ERROR_PARSE, ApiRequest.this.getClass().getSimpleName() + " parse error " + e);
                    }

                    // Only ERROR_PARSE failures are reported, together with the request path;
                    // ApiExceptions carrying server-status codes are only logged.
                    if (parsed.error.errorCode == ApiErrorCode.ERROR_PARSE ||
                            parsed.error.errorCode == ApiErrorCode.ERROR_PARSE) {
                        // report parse failures
                        logger.reportError(getRequestPath(), e);
                    }
                }
                return parsed;

            }
        }).onComplete(new AsyncJob.RequestConsumer<ApiRequest<SubClass, T>.ParseResult<T>>() {
            @Override
            public void accept(final ParseResult<T> parsed) {
                // Without a locker the result is delivered at once; otherwise the locker decides
                // when the Runnable runs.
                if (callbackLocker == null) {
                    deliverParsed(ApiRequest.this, parsed);
                } else {
                    callbackLocker.runOrDefer(ApiRequest.this, new Runnable() {
                        @Override
                        public void run() {
                            deliverParsed(ApiRequest.this, parsed);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Map form of the query parameters for subclasses, with the same pairs as commonParams plus
     * oenc, sid, secret and timestamp. Unlike getOencParam, an unsupported mode just leaves oenc
     * out instead of throwing.
     */
    protected void putCommonParams(Map<String, String> paramMap) {
        paramMap.put("enc", encryptionType);
        paramMap.put("ver", appVersion);
        paramMap.put("os", osType);
        paramMap.put("osver", osVersion);
        switch (getEncryptionMode()) {
            case 0:
            case 1:
                paramMap.put("oenc", "kc1");
                break;
        }
        paramMap.put("lang", language);
        paramMap.put("ui_lang", uiLanguage);
        paramMap.put("dist", distributor);
        paramMap.put("dist2", secondaryDistributor);
        paramMap.put("resolution", resolution);
        paramMap.put("of", "j");
        if (isLoginRequired()) {
            paramMap.put("sid", getSessionIdValue());
        }
        // Takes the last two '&' pairs of the signed query as secret and timestamp. Example:
        // p=1&k=abc&ts=99 gives secret abc and timestamp 99. Fewer than two pairs, or a pair with
        // nothing after '=', throws ArrayIndexOutOfBoundsException.
        String[] queryAry = serverConfig.getSignedQuery().split("&");
        String[] secrets = queryAry[queryAry.length - 2].split("=");
        String[] time = queryAry[queryAry.length - 1].split("=");
        paramMap.put("secret", secrets[1]);
        paramMap.put("timestamp", time[1]);
    }

    /**
     * Adds this request to the locker with addTask before storing it; passing null only clears the
     * field.
     */
    public SubClass setCallbackLocker(CallbackLocker callbackLocker) {
        if (callbackLocker != null) {
            callbackLocker.addTask(this);
        }
        this.callbackLocker = callbackLocker;
        return (SubClass) this;
    }

    /**
     * Cancels this request: the facade cancels every request sent with this as its tag.
     */
    public void cancelRequest() {
        apiFacade.cancelAll(this);
    }

    /**
     * Cancels this request: the facade cancels every request sent with this tag.
     */
    public void cancel() {
        apiFacade.cancelAll(this);
    }

    /**
     * Cancels the requests started with the given user in context.
     */
    public void cancelWithUser(Object userInContext) {
        // Cancels by userInContext itself, not by this request.
        apiFacade.cancelAll(userInContext);
    }

    /**
     * Get url with params
     *
     * @return url
     */
    @Override
    public final String buildUrl() {
        String url = getRequestPath();
        // buildParams is told whether the path already has a '?', so that the prefix's '?' becomes
        // '&'. Example: /a?x=1 gives /a?x=1&enc=..., while /a gives /a?enc=....
        String params = buildParams(url.contains("?"));
        if (debugMode) {
            logger.debug("params: " + params);
        }
        return url + params;
    }

    /**
     * Start this request.
     */
    public SubClass start() {
        return startWithUser(this);
    }

    /**
     * Start this request with user in context.
     */
    public SubClass startWithUser(Object userInContext) {
        if (apiFacade == null) {
            throw new RuntimeException("You have to init ApiFacade before using start method.");
        }
        logger.debug("Start " + this.getClass().getSimpleName() + " " + this.getRequestPath());
        // When mocking is on, the extra params that addExtraParams supplies for the URL also pick
        // the mock route, and mocked then sends getRequestUrl to the mock server.
        if (ApiMockingManager.started) {
            ArrayMap<String, String> extraParams = new ArrayMap<>();
            addExtraParams(extraParams);
            mockId = ApiMockingMatcher.INSTANCE.findMatchIndex(getRequestPath(), extraParams);
            mocked = mockId != -1;
        }
        running = true;
        // A logged-out user with a login-required request gets a message callback instead of a
        // network call, and running is reset; no error callback fires. sessionProvider must be
        // set, because isLoggedIn is read before isLoginRequired.
        if (!sessionProvider.isLoggedIn() && isLoginRequired()) {
            String message = "[" + getClass().getSimpleName() + "] Api required online to request.";
            logger.warning(message);
            if (messageListener != null) {
                messageListener.onMessage(message);
            }

            running = false;
        } else {
            // start passes the request itself here, and that is the object cancel and
            // cancelRequest later pass to cancelAll.
            apiFacade.execute(this, userInContext);
        }
        return (SubClass) this;
    }

    @Override
    public SubClass setSuccessListener(SuccessCallback<T> successListener) {
        this.successListener = successListener;
        return (SubClass) this;
    }

    /**
     * Only OK passes. AuthenticationError, Error, RuntimeError, ServiceError and ValidationError
     * each throw their own code, while UnknownError or any other text throws ERROR_UNKNOWN. A null
     * type throws NullPointerException from the string switch.
     */
    protected void checkEntityStatus(ApiErrorBody entity) throws ApiException {
        switch (entity.type) {
            case "AuthenticationError":
                throw new ApiException(ApiErrorCode.ERROR_AUTHENTICATION, entity.message);
            case "Error":
                throw new ApiException(ApiErrorCode.ERROR_GENERIC, entity.message);
            case "OK":
                // success
                break;
            case "RuntimeError":
                throw new ApiException(ApiErrorCode.ERROR_RUNTIME, entity.message);
            case "ServiceError":
                throw new ApiException(ApiErrorCode.ERROR_SERVICE, entity.message);
            case "ValidationError":
                throw new ApiException(ApiErrorCode.ERROR_VALIDATION, entity.message);
            case "UnknownError":
            default:
                throw new ApiException(ApiErrorCode.ERROR_UNKNOWN, entity.message);
        }
    }

    /**
     * Passes tracks from the api to the controller.
     *
     * @param trackList   Track data from api.
     */
    protected void playTrackList(List<Track> trackList) {
        controller.onSongsLoaded(trackList);
    }

    @Override
    public SubClass setErrorListener(ErrorCallback errorListener) {
        this.errorListener = errorListener;
        return (SubClass) this;
    }

    @Override
    public String getHost() {
        String domainName = getDomainName(getDomainType());
        if (domainName == null) {
            throw new IllegalStateException("No default domain name when using custom/known domain type.");
        }
        if (domainName.contains("https://")) {
            domainName = domainName.replace("https://", "");
        } else if (domainName.contains("http://")) {
            domainName = domainName.replace("http://", "");
        }
        return domainName;
    }

    protected abstract String getRequestPath();

    protected String getRequestUrl() {
        // A mocked request goes to ApiMockingManager.serverAddress followed by the numeric route id. The CT
        // type is built from getScheme and getHost, so overrides of those apply. Other types
        // return the mapped domain, or null if none is mapped.
        if (mocked) {
            return ApiMockingManager.serverAddress + mockId;
        } else {
            String type = getDomainType();
            if (DomainType.DOMAIN_TYPE_CT.equals(type)) {
                return getScheme() + "://" + getHost();
            }
            return domainMap.get(type);
        }
    }

    protected final String getEncryptionTypeValue() {
        return serverConfig.getEncryptionType();
    }

    /**
     * buildParams appends this text last and adds a '&' in front when it is missing.
     */
    protected String getExtraParams() {
        return "";
    }

    /**
     * Subclasses put key/value pairs here. buildParams appends them as given, startWithUser uses
     * them to match mocks, and an oenc or sid key suppresses the built-in one.
     */
    protected void addExtraParams(Map<String, String> extraParamMap) {
    }

    protected final com.google.gson.Gson getParser() {
        return gson;
    }

    protected final String getPublicKeyValue() {
        return serverConfig.getPrivateKey();
    }

    protected final String getPrivateKeyValue() {
        return serverConfig.getPublicKey();
    }

    /**
     * Convert error callback from api server to this.{@link ApiErrorCode}
     */
    @Override
    final public void onRequestFail(int errCode, String errMsg) {
        if (debugMode) {
            logger.info(getClass().getSimpleName() + " onRequestFail: " + errCode + "/" + errMsg);
        } else {
            logger.info("onRequestFail: " + errMsg);
        }
        // Cleared before the early return, so isRunning is false even when no error listener is
        // set.
        running = false;
        if (errorListener == null) {
            return;
        }

        // map connection error codes to ApiErrorCode values
        switch (errCode) {
            case 2147483644:
            case 2147483646:
                errCode = ApiErrorCode.ERROR_NETWORK;
                break;
            case 2147483643:
                errCode = ApiErrorCode.ERROR_PARSE;
                break;
            case 2147483640:
                errCode = ApiErrorCode.ERROR_CANCELLED;
                break;
            case 2147483641:
                errCode = ApiErrorCode.ERROR_OFFLINE;
                break;
            case 2147483642:
                errCode = ApiErrorCode.ERROR_LOGIN_REQUIRED;
                break;
            // Any other code, including values already in ApiErrorCode, becomes ERROR_UNKNOWN.
            default:
                errCode = ApiErrorCode.ERROR_UNKNOWN;
        }

        // With a locker, errCode has been reassigned, so it is copied into a final local for the
        // deferred Runnable, and createErrorResult runs only when the Runnable does.
        if (callbackLocker == null) {
            ErrorResult errorResult = createErrorResult(errCode, errMsg);
            errorListener.onError(errorResult.errorCode, errorResult.message);
        } else {
            final int finalErrorCode = errCode;
            callbackLocker.runOrDefer(this, new Runnable() {
                @Override
                public void run() {
                    ErrorResult errorResult = createErrorResult(finalErrorCode, errMsg);
                    errorListener.onError(errorResult.errorCode, errorResult.message);
                }
            });
        }
    }

    protected final String getAppSecretValue() {
        return serverConfig.getAppSecret();
    }

    @Override
    public void clearCallbackLocker() {
        callbackLocker = null;
    }

    /**
     * Create error result if needed, override this method to customize error result.
     *
     * @param errorCode  api error code.
     * @param rawMessage raw error message.
     * @return custom error result, not allow to return null.
     */
    protected ErrorResult createErrorResult(int errorCode, String rawMessage) {
        return new ErrorResult(errorCode, rawMessage);
    }

    @Override
    public ApiResponse createCipher() {
        // Needs init to have set the factory; the object returned depends on this request's
        // encryption mode.
        return cipherFactory.getEndpoint(getEncryptionMode());
    }

    /**
     * If api required login.
     */
    protected boolean isLoginRequired() {
        if (sessionProvider == null) {
            throw new IllegalStateException("Login status provider must be setup.");
        }
        return true;
    }

    protected LoginStatusProvider getSessionProvider() {
        return sessionProvider;
    }

    protected final String getOsNameValue() {
        return serverConfig.getOsName();
    }

    /**
     * First stage of reply handling. On an AsyncJob it logs the reply in debug mode and runs only
     * the server-status check; the typed parse happens later in parseAsync, so the raw text is
     * parsed twice.
     */
    @Override
    public final void onResult(final String result) {
        // Cleared before parsing, so isRunning is false while the reply is still being processed.
        running = false;

        (new AsyncJob<ApiRequest<SubClass, T>.ParseResult<String>>()).runAsync(new AsyncJob.AsyncTask2<ParseResult<String>>() {
            @Override
            public ParseResult<String> call() {
                final String CLASS_TAG = ApiRequest.this.getClass().getSimpleName();

                if (debugMode) {
                    int dataLength = (null != result ? result.length() : 0);

                    // Long replies are logged in 1000-character chunks. Example: 2500 characters
                    // gives 0-999, 1000-1999 and 2000-2499, the last one taken with substring(i).
                    if (dataLength >= 1000 && !shortResultLog) {
                        logger.verbose(CLASS_TAG, "Result: ");

                        for (int i = 0; i < dataLength; i += 1000) {
                            if ((i + 1000) > dataLength) {
                                logger.verbose(CLASS_TAG, result.substring(i));
                            } else {
                                logger.verbose(CLASS_TAG, result.substring(i, i + 1000));
                            }
                        }
                    } else {
                        logger.verbose(CLASS_TAG, "Result: " + result);
                    }
                }

                ParseResult<String> parsed = new ParseResult<>();

                try {
                    parseResponse(ApiRequest.this, gson, result);
                } catch (Exception e) {
                    logger.error(CLASS_TAG, logger.stackTraceOf(e));
                    if (e instanceof ApiException) {
                        parsed.error = (ApiException) e;
                    } else {
                        parsed.error = new ApiException(ApiErrorCode.ERROR_PARSE, ApiRequest.this.getClass().getSimpleName() + " parse error " + e);
                    }
                    // Unlike parseAsync, this report uses the full URL from buildUrl.
                    if (parsed.error.errorCode == ApiErrorCode.ERROR_PARSE ||
                            parsed.error.errorCode == ApiErrorCode.ERROR_PARSE) {
                        // report parse failures
                        logger.reportError(buildUrl(), e);
                    }
                }
                return parsed;
            }
        }).onComplete(new AsyncJob.RequestConsumer<ParseResult<String>>() {
            @Override
            public void accept(ParseResult<String> parsed) {
                // A passing status check starts parseAsync with the same raw text. A failing one
                // calls the error listener directly, without going through the CallbackLocker.
                if (parsed.error == null) {
                    dispatchResponse(ApiRequest.this, result);
                } else if (getErrorListener(ApiRequest.this) != null) {
                    getErrorListener(ApiRequest.this).onError(parsed.error.errorCode, parsed.error.getMessage());
                }
            }
        }).start();
    }

    protected final String getDeviceModelValue() {
        return serverConfig.getOsVersion();
    }

    /**
     * The transport defaults below can each be overridden to send a body or change the method,
     * timeout, type or retries.
     */
    @Override
    public byte[] getRawBody() {
        return new byte[]{};
    }

    protected String getSessionIdValue() {
        return sessionProvider.getSessionId();
    }

    @Override
    public byte[] getBody() {
        return null;
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public void addParams(Map<String, String> paramMap) {

    }

    @Override
    public int getHttpMethod() {
        return 1;
    }

    @Override
    public int getTimeout() {
        return DEFAULT_TIMEOUT;
    }

    protected final String getLanguageCode() {
        return serverConfig.getLanguage();
    }

    @Override
    public String getPathSuffix() {
        return "";
    }

    protected final String getDomainName(String type) {
        return domainMap.get(type);
    }

    @Override
    public String getRequestType() {
        return "image";
    }

    @Override
    public int getMaxRetries() {
        return RETRY_COUNT;
    }

    /**
     * Order: common prefix, signed query, oenc, sid, ktm_id, addExtraParams pairs in the map's
     * iteration order, then getExtraParams. Example for mode 0 with path /a, extras {q=x} and
     * extra text y=1: ?enc=...&of=j&<signed>&oenc=kc1&sid=S&q=x&y=1.
     */
    protected String buildParams(boolean queryInitialized) {
        Map<String, String> extraParamMap = new ArrayMap<>();

        addExtraParams(extraParamMap);

        String extendFullParam = "";
        for (String key : extraParamMap.keySet()) {
            extendFullParam += "&" + key + "=" + extraParamMap.get(key);
        }

        // replace changes every '?', not only the first, so a '?' inside a config value also
        // becomes '&'.
        final String initialPrefix = queryInitialized ? commonParams.replace("?", "&") : commonParams;

        final String appValue = getExtraParams();
        final String extraParams;

        if (appValue.isEmpty() || appValue.startsWith("&")) {
            extraParams = appValue;
        } else {
            extraParams = "&" + appValue;
        }

        return initialPrefix + buildQuery(extraParamMap) + extendFullParam + extraParams;
    }

    protected final String getAppVersionValue() {
        return serverConfig.getAppVersion();
    }

    /**
     * Key into domainMap; DOMAIN_TYPE_CT is handled separately by getRequestUrl.
     */
    protected abstract String getDomainType();

    @Override
    public String getScheme() {
        return "https";
    }

    @Override
    public void addHeaders(Map<String, String> headers) {
        // Reads getContentType, so overriding that method also changes this header.
        headers.put("Content-Type", getContentType());
    }

    protected boolean isEmptyInput(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Called by notifyResult for each non-null parsed value; it does nothing without a success
     * listener.
     */
    protected void notifySuccess(T result) {
        if (successListener != null) {
            successListener.onSuccess(result);
        }
    }

    /**
     * A missing entity or status block counts as success, so a reply without a status key passes;
     * only a present status goes to checkEntityStatus.
     */
    protected void handleServerStatus(ServerStatusEntity serverStatusEntity) throws ApiException {
        ApiErrorBody errorEntity = serverStatusEntity != null ? serverStatusEntity.status : null;
        if (errorEntity != null) {
            checkEntityStatus(errorEntity);
        }
    }

    @Override
    public SubClass setMessageListener(MessageCallback messageListener) {
        this.messageListener = messageListener;
        return (SubClass) this;
    }

    /**
     * Handles the given raw result as if it was the server response.
     *
     * @param rawJsonString json String to execute as server response.
     */
    public SubClass loadPreloaded(String rawJsonString) {
        // Takes the full onResult path, so the status check, parseEntity and the listeners behave
        // as for a network reply.
        onResult(rawJsonString);
        return (SubClass) this;
    }

    /**
     * Keys for domainMap. setEnvironment fills all of them except DOMAIN_TYPE_CT.
     */
    public static class DomainType {
        public static final String DOMAIN_TYPE_LOGGER = "logger";
        public static final String DOMAIN_TYPE_DS_PLAYLIST = "ds_playlist";
        public static final String DOMAIN_TYPE_DS_RECOMMENDED = "ds_recommended";
        public static final String DOMAIN_TYPE_DS_COMMON_OPTIONS = "ds_common_options";
        public static final String DOMAIN_TYPE_CT = "ct";
        public static final String DOMAIN_TYPE_LOGIN = "login";
        public static final String DOMAIN_TYPE_DS = "ds";
        public static final String DOMAIN_TYPE_PS = "ps";
        public static final String DOMAIN_TYPE_TDLS = "tdls";
        public static final String DOMAIN_TYPE_CPL = "cpl";
        public static final String DOMAIN_TYPE_BS = "bs";
        public static final String DOMAIN_TYPE_WS = "ws";
        public static final String DOMAIN_TYPE_IMG_HOST = "img_host";
        public static final String DOMAIN_TYPE_IO = "io";
        public static final String DOMAIN_TYPE_MEMBER = "member";
        public static final String DOMAIN_TYPE_CS = "cs";
        public static final String DOMAIN_TYPE_SSL = "ssl";
        public static final String DOMAIN_TYPE_ANALYTICS = "analytics";
        public static final String DOMAIN_TYPE_LANRIVEX = "lanrivex";
        public static final String DOMAIN_TYPE_ACCOUNT = "account";
        public static final String DOMAIN_TYPE_QR = "qucode";
        public static final String DOMAIN_TYPE_SPONSOR = "sponsor";
        public static final String DOMAIN_TYPE_PODCAST = "podcast";
        public static final String DOMAIN_TYPE_BADGE = "badge";
        public static final String DOMAIN_TYPE_KKID = "kkid";
        public static final String DOMAIN_TYPE_ID_BROKER = "id_broker";
        public static final String DOMAIN_TYPE_TICKET = "ticket";
        public static final String DOMAIN_TYPE_YOURS = "yours";
        public static final String DOMAIN_TYPE_RECOMMEND = "recommend";
        public static final String DOMAIN_TYPE_ADS = "ads";
    }

    /**
     * Checked exception that carries an ApiErrorCode. A null or empty message is stored as "", so
     * getMessage does not return null.
     */
    public static class ApiException extends Exception {

        int errorCode;

        public ApiException(int errorCode, String message) {
            super(TextUtils.isEmpty(message) ? "" : message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

    }

    public interface StringProvider {
        String get();
    }
}
