/*
 * Connects the library's public operations to web API calls, native methods and a provider client,
 * returning a synchronous aSTCoreResult and delivering the outcome later through the caller's
 * callback. Most web operations wrap one call in an ApiProcessor subclass. ApiCallable runs that
 * call on the shared four-thread executor and blocks the calling thread for up to three seconds
 * waiting for the API's check code. A nonzero code is returned directly, and the callback is
 * reserved for runs whose check passed. Remote-login and SMS-login polling each run on their own
 * HandlerThread, guarded by remoteLock and smsLock and torn down by stopHandler and
 * stopHandlerForSMS, which clear() also calls on logout. Mobile-network operations first prepare a
 * mobile connection environment and race it against a two-second timer.
 */
package com.lanretix.android.ast.ASTaCore.internal;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanretix.android.ast.ASTaCore.aSTAuthTokenInfo;
import com.lanretix.android.ast.ASTaCore.aSTCore;
import com.lanretix.android.ast.ASTaCore.aSTCoreResult;
import com.lanretix.android.ast.ASTaCore.aSTLoginInfo;
import com.lanretix.android.ast.ASTaCore.interfaces.BarcodeCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.EmailAuthenticationCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.GenericCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.IDAttributeCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.astCoreCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.astCoreVerificationUrlCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.astLoginStateCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.auID2stepLoginCallback;
import com.lanretix.android.ast.ASTaCore.interfaces.authTokenCallback;
import com.lanretix.android.ast.ASTaCore.model.CaptchaAnswer;
import com.lanretix.android.ast.ASTaCore.model.CaptchaInfo;
import com.lanretix.android.ast.ASTaCore.model.InvitationInfo;
import com.lanretix.android.ast.ASTaCore.model.WowIDAttribute;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class aSTCoreImpl {

    /**
     * Kept for system services (ConnectivityManager) and for provider calls such as saveAgree and
     * saveAppinfo.
     */
    private Context context;
    /**
     * Null until setRequestAgent is called; getaSTHttpsClient reads it each time it builds a
     * client, so a change affects only calls started afterwards.
     */
    private String userAgent = null;
    /**
     * Single web API helper shared by every operation of this instance.
     */
    private aSTWebNativeAPI webApi;

    /**
     * A non-null handler means remote-login polling is active: remoteLoginCheck then answers BUSY,
     * and remoteLoginManualCheck and remoteLoginCancel post to it. The four remote fields are set
     * together in remoteLoginCheck and cleared together by stopHandler.
     */
    private Handler handler = null;
    private HandlerThread handlerThread = null;
    private Runnable checkRun = null;
    private Runnable checkManualRun = null;
    /**
     * True only while remoteLoginCancel is waiting; checkRemote and the 60-minute timeout read it
     * to report CANCEL instead of a normal result.
     */
    private boolean remoteCanceled = false;
    /**
     * Guards the remote fields and is also the monitor remoteLoginCancel waits on; every exit path
     * of checkRemote calls notify on it.
     */
    private final Object remoteLock = new Object();

    /**
     * Same roles as the remote fields, for SMS login polling; a non-null handlerForSMS makes
     * userLoginBySMS answer BUSY.
     */
    private Handler handlerForSMS = null;
    private HandlerThread handlerThreadForSMS = null;
    private Runnable checkRunForSMS = null;
    /**
     * Set by the 30-second timer in startSMSPolling so the next retry response ends polling with
     * NETWORK_TIMEOUT; stopHandlerForSMS resets it.
     */
    private boolean smsCanceled = false;
    private final Object smsLock = new Object();

    /**
     * Epoch seconds of the last remoteLoginBySMS request that passed the throttle; 0 means none
     * has been accepted yet.
     */
    private long lastSMSSentTimeSec = 0;
    /**
     * Busy flags for getMdnByIP and userLoginByNetwork: set on entry and cleared by the timeout,
     * the API result, the end of onReady or a SecurityException.
     */
    private boolean isOnGetMdnByIp;
    private boolean isOnUserLoginByNetwork;
    /**
     * Static, so every instance shares one pool, created by the first constructor that finds it
     * null; with a fixed pool, at most four API tasks run at once and the rest queue.
     */
    static ExecutorService executorService;
    static final int DEFAULT_THREAD_POOL_SIZE = 4;

    // error code
    private static final int ERROR_CODE_NEED_CAPTCHA_AUTH = 3052;
    /**
     * Key read from an error response in getAuthToken; when it holds a URL, that URL is handed to
     * the failure callback.
     */
    private static final String KEY_RESOLVE_URL = "resolve_url";
    /**
     * Error code that makes getIDAttribute report the response's email list instead of a plain
     * failure.
     */
    private static final int ERROR_CODE_ALIAS_NOT_EMAILADDR = 3061;

    /**
     * Error code telling the SMS poll in startSMSPolling to try again.
     */
    private static final int ERROR_CODE_RETRY_SMS_AUTH = 3201;
    /**
     * Error code telling checkRemote to keep polling.
     */
    private static final int ERROR_CODE_RETRY = 3205;

    /**
     * Builds a fresh web API helper per instance but reuses the shared executor once one exists.
     */
    public aSTCoreImpl(Context ctx)
    {
        context = ctx;
        webApi = new aSTWebNativeAPI();
        if(executorService == null) {
            executorService = Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE);
        }
    }

    /**
     * Applies only to clients created afterwards through getaSTHttpsClient; the static API methods
     * and judgeAuNetworkAPI always use a null agent.
     */
    public void setRequestAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isInit()
    {
        return isInitNative();
    }

    public boolean isParent()
    {
        return isParentNative();
    }

    /**
     * Synchronous pass-through to native code; the native method fills or reads info.
     */
    public void initWithParent(String facilities_key, aSTLoginInfo info)
    {
        initWithParentNative(facilities_key, info);
    }

    /**
     * サービスタイプを変更する
     * @param serviceType
     * @param info
     */
    public aSTCoreResult changeServiceType(int serviceType, aSTLoginInfo info)
    {
        // Runs the native call on the caller's thread; NotAuthorizedException maps to
        // NO_LOGIN_INFO and any other exception goes through aSTNative.convert.
        try
        {
            changeServiceTypeNative(getaSTHttpsClient(), serviceType, info);
        }
        catch (aSTNative.NotAuthorizedException ae){
            return aSTCoreResult.NO_LOGIN_INFO;
        }
        catch(Exception e)
        {
            return aSTNative.convert(e);
        }
        return aSTCoreResult.OK;
    }

    /**
     * ログインの状態取得
     */
    public aSTCoreResult getLoginInfo(final int serviceType, final astLoginStateCallback callback)
    {
        // Bypasses ApiProcessor, so there is no check-code wait: the method returns OK at once and
        // every outcome, including errors, arrives only through the callback on a pool thread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try
                {
                    aSTLoginInfo loginInfo = new aSTLoginInfo();
                    getServiceLoginInfoNative(getaSTHttpsClient(), serviceType, loginInfo);
                    callback.onSuccess(loginInfo);
                }
                catch(IllegalStateException e)
                {
                    // An IllegalStateException from the native lookup is reported as having no
                    // login info rather than as a generic conversion.
                    callback.onFailure(aSTCoreResult.NO_LOGIN_INFO);
                }
                catch(Exception e)
                {
                    callback.onFailure(aSTNative.convertForCallback(e));
                }
            }
        });
        return aSTCoreResult.OK;
    }

    /**
     * 親アプリを変更する
     * @param oldParentPackage 変更前のパッケージ名
     * @param newParentPackage 変更後のパッケージ名
     */
    public aSTCoreResult changeParent(final String oldParentPackage, final String newParentPackage, final GenericCallback<Void> callback)
    {
        // Uses aSTProviderClient rather than the web API, but is still wrapped in a processor, so
        // the check-code gate and three-second wait apply.
        return new GenericApiProcessor<Void, aSTWebAPI.Result>(callback) {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                aLog.d("changeParent call");
                aSTProviderClient.changeParent(oldParentPackage, newParentPackage, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }.call(executorService);
    }

    /**
     * ログインパスワードの検証
     * @param password ログインパスワード
     */
    public aSTCoreResult checkSecurityPassword(final String password, final astCoreCallback callback)
    {
        // Sends a null first argument to authCsPw; remoteLoginBySMS calls the same method with an
        // MDN and PIN instead.
        return new ResultApiProcessor(callback) {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.authCsPw(getaSTHttpsClient(), null, password, _callback);
            }
        }.call(executorService);
    }

    /**
     * ログインパスワードの検証のネットワーク版
     * @param password ログインパスワード
     */
    public aSTCoreResult checkSecurityPasswordByNetwork(final String password, final GenericCallback<Void> callback)
    {
        return new GenericApiProcessor<Void, aSTWebAPI.Result>(callback) {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.authCsPwByNetwork(getaSTHttpsClient(), password, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }

        }.call(executorService);
    }

    /**
     * 2ステップ認証用のURLを取得する
     */
    public aSTCoreResult get2stepVerificationURL(final String UrlFrom, final boolean useNetworkToken, final astCoreVerificationUrlCallback verificationUrlCallback)
    {
        return new ApiProcessor<aSTWebAPI.StringResult>(){
            @Override
            int convertCode(int code) {
                // convertCode runs inside onChecked before the code is stored, so a check code 2
                // is stored as 4. Both values are nonzero, so the callback is skipped and call
                // returns aSTUtil's mapping of 4 instead of 2.
                if(code == 2){
                    return 4;
                }
                return super.convertCode(code);
            }

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> callback) {
                webApi.getTFAAuthUrl(getaSTHttpsClient(), UrlFrom, useNetworkToken, callback);
            }

            @Override
            void onApiFailed(Throwable t) {
                verificationUrlCallback.onFailure(aSTNative.convertForCallback(t));
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                try {
                    // The output string must be a JSON object; a parse error becomes
                    // INTERNAL_ERROR through onFailure rather than onResult.
                    verificationUrlCallback.onResult(aSTCoreResult.OK, new JSONObject(result.output));
                }catch (JSONException e){
                    // JSONのパースエラー
                    verificationUrlCallback.onFailure(aSTCoreResult.INTERNAL_ERROR);
                }
            }
        }.call(executorService);
    }

    /**
     * サービス利用用の認証トークンを取得する
     * @param isRefresh 再取得用フラグ
     * @param AuthTokenType トークン種別
     * @param CPID CPID
     * @param authtokencallback 結果コールバック
     */
    public aSTCoreResult getAuthToken(final boolean isRefresh, final String AuthTokenType, final String CPID, final authTokenCallback authtokencallback)
    {
        // Success returns token, secret and the useCacheData flag; failures may carry a resolve
        // URL taken from the error response.
        return new ApiProcessor<aSTWebAPI.CpAuthTokenResult>() {

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.CpAuthTokenResult> callback){
                webApi.getCPAuOneToken(getaSTHttpsClient(), isRefresh, AuthTokenType, CPID, callback);
            }

            @Override
            void onApiFailed(Throwable t){
                if(t instanceof aSTWebAPI.ErrorResponseException){
                    aSTWebAPI.ErrorResponseException e = (aSTWebAPI.ErrorResponseException)t;
                    // optString with a null default returns null when the key is absent, which
                    // selects the one-argument failure overload below.
                    String url = e.response.optString(KEY_RESOLVE_URL, null);
                    if(url == null){
                        authtokencallback.onFailure(aSTNative.convertForCallback(t));
                    }else{
                        try {
                            // When the resolve URL parses, the converted error code and the URL go
                            // to the two-argument overload; a malformed value becomes
                            // INTERNAL_ERROR and the URL is dropped.
                            authtokencallback.onFailure(aSTNative.convertForCallback(t), new URL(url));
                        } catch (MalformedURLException murle) {
                            authtokencallback.onFailure(aSTCoreResult.INTERNAL_ERROR);
                        }
                    }
                }else{
                    authtokencallback.onFailure(aSTNative.convertForCallback(t));
                }
            }

            @Override
            void onApiSuccess(aSTWebAPI.CpAuthTokenResult result) {
                // A nonzero check code never reaches here, because onSuccess is gated on
                // isCheckPassed.
                authtokencallback.onSuccess(aSTCoreResult.OK, result.token, result.secret, result.useCacheData);
            }
        }.call(executorService);
    }

    /**
     * auトークンからauIDトークンを取得する
     */
    public aSTCoreResult auIDAuth(final astCoreCallback _callback)
    {
        // The check code 2 is remapped to 4 as in get2stepVerificationURL, and the output string
        // decides between OK and PASSWORD_UNSETTING.
        return new StringResultApiProcessor(_callback){

            @Override
            int convertCode(int code) {
                if(code == 2){
                    return 4;
                }
                return super.convertCode(code);
            }

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> callback) {
                webApi.getAuIDTokenFromAuToken(getaSTHttpsClient(), callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                aSTCoreResult res;
                // The comparison is exact and case-sensitive, and "ON".equals(null) is false, so
                // any other output, including null, yields PASSWORD_UNSETTING; the raw output is
                // passed along in both cases.
                if("ON".equals(result.output)){
                    res = aSTCoreResult.OK;
                } else {
                    res = aSTCoreResult.PASSWORD_UNSETTING;
                }
                callback.onResult(res,result.output);
            }
        }.call(executorService);
    }

    /**
     * auIDでのログイン
     * @param auID auID
     * @param passWord パスワード(平文)
     * @param valueCaptchaMode Captchaの取得方法
     */
    public aSTCoreResult auIDLogin(final String auID, final String passWord, final int aliasChgSkip, final int valueCaptchaMode, auID2stepLoginCallback auID_2stepLoginCallback)
    {
        // Overload without a captcha: passes null ID and answer to the full version.
        return auIDLogin(auID, passWord, null, null, aliasChgSkip, valueCaptchaMode, auID_2stepLoginCallback);
    }

    /**
     * auIDでのログイン
     * @param auID auID
     * @param passWord パスワード(平文)
     * @param captchaID
     * @param captchaAns
     * @param valueCaptchaMode Captchaの取得方法
     * @param callback
     */
    public aSTCoreResult auIDLogin(final String auID, final String passWord, final String captchaID,
                                    final String captchaAns, final int aliasChgSkip, final int valueCaptchaMode,
                                    final auID2stepLoginCallback callback)
    {
        // On success the output is treated as a URL; on the need-captcha error a new captcha is
        // fetched so the caller can retry with captchaID and captchaAns.
        return new ApiProcessor<aSTWebAPI.StringResult>() {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                // The password is sent as the lowercase hex MD5 of its UTF-8 bytes, 32 characters
                // long; if hashing fails, md5 returns null and the hex string is null too.
                webApi.auIDLogin(getaSTHttpsClient(), auID,
                        bytesToHexString(md5(passWord)), captchaID, captchaAns,
                        aliasChgSkip, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                try {
                    // A response that is not a well-formed URL is reported as INTERNAL_ERROR.
                    callback.onSuccess(new URL(result.output));
                } catch (MalformedURLException murle) {
                    callback.onFailure(aSTCoreResult.INTERNAL_ERROR);
                }
            }

            @Override
            void onApiFailed(Throwable t) {
                if(t instanceof aSTWebAPI.ErrorResponseException){
                    aSTWebAPI.ErrorResponseException e = (aSTWebAPI.ErrorResponseException) t;
                    // The captcha is fetched synchronously on this worker thread; any exception it
                    // throws, including a failed request, goes to onFailure instead of
                    // onNeedCaptcha.
                    if(e.getErrorCode() == ERROR_CODE_NEED_CAPTCHA_AUTH){
                        try {
                            CaptchaInfo info = getCaptchaInfo(valueCaptchaMode);
                            callback.onNeedCaptcha(info.captchaID, info.captchaUrl, info.width, info.height);
                        } catch (Exception eInfo) {
                            callback.onFailure(aSTNative.convertForCallback(eInfo));
                        }
                    }
                    else
                    {
                        callback.onFailure(aSTNative.convertForCallback(e));
                    }
                }
                else
                {
                    callback.onFailure(aSTNative.convertForCallback(t));
                }
            }
        }.call(executorService);
    }

    /**
     * Synchronous variant: it passes a null callback and uses the returned result directly, so
     * exceptions reach the caller's catch block.
     */
    private CaptchaInfo getCaptchaInfo(int valueCaptchaMode)
    {
        aSTWebAPI.CaptchaResult result = webApi.getiCaptchaIDImgUrl(getaSTHttpsClient(), valueCaptchaMode, null);
        return new CaptchaInfo(result.id, result.url, result.width, result.height);
    }

    /**
     * Captcha情報を取得する
     * @param captchaMode Captchaの取得方法
     * @param callback 結果コールバック
     */
    public aSTCoreResult getCaptchaInfo(final int captchaMode, final GenericCallback<CaptchaInfo> callback)
    {
        // Asynchronous variant: the same web call with a processor callback, and a CaptchaInfo
        // delivered through GenericCallback.
        return new ApiProcessor<aSTWebAPI.CaptchaResult>() {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.CaptchaResult> _callback) {
                webApi.getiCaptchaIDImgUrl(getaSTHttpsClient(), captchaMode, _callback);
            }

            @Override
            void onApiFailed(Throwable t) {
                callback.onFailure(aSTNative.convertForCallback(t));
            }

            @Override
            void onApiSuccess(aSTWebAPI.CaptchaResult result) {
                callback.onSuccess(new CaptchaInfo(result.id, result.url, result.width, result.height));
            }
        }.call(executorService);
    }

    /**
     * バーコード画像を取得する
     * @param callback 結果コールバック
     */
    public aSTCoreResult getBarcodeImg(final BarcodeCallback callback)
    {
        return new ApiProcessor<aSTWebAPI.BarcodeResult>() {
            @Override
            void onApiFailed(Throwable t) {
                callback.onFailure(aSTNative.convertForCallback(t));
            }

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.BarcodeResult> _callback) {
                webApi.getBarcodeImg(getaSTHttpsClient(), _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.BarcodeResult result) {
                // The API gives width and height as strings; Integer.parseInt converts them before
                // they reach the callback.
                callback.onSuccess(aSTCoreResult.OK, Integer.parseInt(result.width), Integer.parseInt(result.height),
                        result.base64Img);
            }
        }.call(executorService);
    }

    /**
     * auIDトークンの再発行
     * @param tkCB 結果コールバック
     */
    public aSTCoreResult auIDToken_resolver(final String TokenUpdateTicket, final String sk, final String ts,
                                             final astCoreCallback tkCB)
    {
        return new ResultApiProcessor(tkCB) {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.auIDTokenReissue(getaSTHttpsClient(), TokenUpdateTicket, sk, ts, _callback);
            }
        }.call(executorService);
    }

    /**
     * auIDトークンのワンタイム認証
     * @param tkCB 結果コールバック
     */
    public aSTCoreResult auIDOneClickLogin(final String OneTimeTicket, final String sk, final String ts,
                                            final int procType, final astCoreCallback tkCB)
    {
        return new ResultApiProcessor(tkCB) {
            @Override
            int convertCode(int code) {
                // Same 2-to-4 check-code remapping as the other login calls, written as a switch.
                switch (code){
                    case 2:
                        return 4;
                    default:
                        return super.convertCode(code);
                }
            }

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.auIDTokenOneTimeAuth(getaSTHttpsClient(), OneTimeTicket, sk, ts, procType, _callback);
            }
        }.call(executorService);
    }

    /**
     * auトークンのワンタイム認証
     * @param refresh リフレッシュフラグ(nullの場合は"0")
     * @param tkCB 結果コールバック
     */
    public aSTCoreResult auOneClickLogin(final String OneTimeTicket, final String sk, final String ts,
                                          String refresh, final astCoreCallback tkCB)
    {
        // A null refresh flag is sent as "0"; it is copied into a final local because the
        // anonymous class can capture only effectively final variables.
        if(refresh == null) refresh = "0";
        final String _refresh = refresh;
        return new ResultApiProcessor(tkCB) {
            @Override
            int convertCode(int code) {
                if(code == 2){
                    return 4;
                }
                return super.convertCode(code);
            }

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.auTokenOneTimeAuth(getaSTHttpsClient(), OneTimeTicket, sk, ts, _refresh, _callback);
            }
        }.call(executorService);
    }

    /**
     * auトークンのワンタイム認証(API版)
     */
    public static aSTCoreResult auOneClickLoginAPI(String _ref, astCoreCallback _callback) {
        // Static and executor-free: it uses a client with no user agent, does not wait for a check
        // code, returns OK whatever happens, and passes the listener's result on with a null
        // string.
        aSTWebAPI.auTokenOneTimeAuthAPI(new aSTHttpsClient(null), _ref, (new aSTWebAPI.AuTokenOneTimeAuthListenerAPI() {

            @Override
            public void done(aSTCoreResult _result) {
                _callback.onResult(_result,null);
            }

        }));
        return aSTCoreResult.OK;
    }

    /**
     * auIDトークンのワンタイム認証(API版)
     */
    public static aSTCoreResult auIDOneClickLoginAPI(String _ref, int procType, astCoreCallback _callback) {
        // Same pattern as auOneClickLoginAPI, forwarding procType as well.
        aSTWebAPI.auIDOneClickLoginAPI(new aSTHttpsClient(null), _ref, procType,
            (new aSTWebAPI.AuIDTokenOneTimeAuthListenerAPI() {

            @Override
            public void done(aSTCoreResult _result) {
                _callback.onResult(_result,null);
            }

        }));
        return aSTCoreResult.OK;
    }

    /**
     * auIDトークンの再発行(API版)
     */
    public static aSTCoreResult auIDToken_resolverAPI(String _ref, astCoreCallback _callback) {
        // Same pattern as auOneClickLoginAPI for token reissue.
        aSTWebAPI.auIDToken_resolverAPI(new aSTHttpsClient(null), _ref,
            (new aSTWebAPI.AuIDTokenReissueListenerAPI() {

            @Override
            public void done(aSTCoreResult _result) {
                _callback.onResult(_result,null);
            }

        }));
        return aSTCoreResult.OK;
    }

    /**
     * ログアウトする
     */
    public aSTCoreResult auIDLogout(List<String> aids, Context _context)
    {
        // Logs out each aid separately and ignores failures, so one bad aid does not stop the
        // rest; an empty list skips straight to clear.
        for (String aid : aids) {
            try {
                aSTProviderClient.logout(_context, aid);
            }catch (Exception e){
                // logoutのエラーは無視する
            }
        }
        // clear stops both polling threads and clears native state even when some logouts failed;
        // the method always returns OK.
        clear();

        return aSTCoreResult.OK;
    }

    /**
     * auIDの属性を取得する
     * @param property 属性格納用オブジェクト
     */
    public aSTCoreResult getIDAttribute(final aSTCore.auIDAttributeInfo property, final boolean useCachedToken,final IDAttributeCallback idcallback) {

        // A custom onApiFailed turns the alias-not-email error into an email list; onApiSuccess
        // fills property's disagree list from the JSON output.
        return new ApiProcessor<aSTWebAPI.StringResult>() {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.getiAliasAuID(getaSTHttpsClient(), property, useCachedToken, _callback);
            }

            @Override
            void onApiFailed(Throwable t) {
                aLog.d("onApiFailed");
                if (t instanceof aSTWebAPI.ErrorResponseException) {
                    if (((aSTWebAPI.ErrorResponseException)t).getErrorCode() == ERROR_CODE_ALIAS_NOT_EMAILADDR) {
                        try {
                            // email list
                            aSTWebAPI.ErrorResponseException e = (aSTWebAPI.ErrorResponseException) t;
                            // The response's emailaddr array is copied into a String[]; a missing
                            // array or a non-string element reports INTERNAL_ERROR instead.
                            JSONArray emailArray = e.response.getJSONArray("emailaddr");
                            String[] emails = new String[emailArray.length()];
                            for(int i = 0; i < emailArray.length(); i++){
                                emails[i] = emailArray.getString(i);
                            }
                            aLog.d("onEmailList");
                            idcallback.onEmailList(emails);
                        } catch (JSONException e) {
                            idcallback.onFailure(aSTCoreResult.INTERNAL_ERROR);
                            return;
                        }
                        // Returning here keeps the generic failure below from firing after the
                        // email list was delivered.
                        return;
                    }
                }
                idcallback.onFailure(aSTNative.convertForCallback(t));
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                try {
                    // A JSON error here is only printed and onSuccess still receives the raw
                    // output. If the error occurs part-way through the loop, allDisagreeInfolist
                    // keeps its full length with null entries from that index on.
                    JSONObject json = new JSONObject(result.output);
                    JSONArray allarray = json.getJSONArray("alldisagreeInfos");
                    property.allDisagreeInfolist = new aSTCore.allDisagreeInfo[allarray.length()];
                    for(int i=0;i<allarray.length();i++) {
                        aSTCore.allDisagreeInfo disagreeinfo = new aSTCore.allDisagreeInfo();
                        JSONObject alljson = allarray.getJSONObject(i);
                        disagreeinfo.rulecode = alljson.getString("ruleCode");
                        disagreeinfo.ruleNumCode = alljson.getString("ruleNumCode");
                        property.allDisagreeInfolist[i] = disagreeinfo;
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                idcallback.onSuccess(result.output);
            }
        }.call(executorService);
    }

    /**
     * auIDの属性を取得する(結果を文字列で返す)
     * @param property 属性格納用オブジェクト
     */
    public aSTCoreResult getIDAttribute(final aSTCore.auIDAttributeInfo property, final boolean useCachedToken, final astCoreCallback callback) {
        // Unlike the overload above, this returns the raw output string and does not fill
        // property.
        return new StringResultApiProcessor(callback) {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.getiAliasAuID(getaSTHttpsClient(), property, useCachedToken, _callback);
            }
        }.call(executorService);
    }

    /**
     * SMS認証チケットを取得する
     */
    public aSTCoreResult getSmsAuthTicketNoCMail(final GenericCallback<String> callback)
    {
        // Returns the API's output string through GenericCallback; the check code is gated as in
        // other processors.
        return new GenericApiProcessor<String, aSTWebAPI.StringResult>(callback) {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.getSmsAuthTicketNoCMailNoSMS(getaSTHttpsClient(), _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                callback.onSuccess(result.output);
            }
        }.call(executorService);
    }

    /**
     * リモートログインを開始する
     */
    public aSTCoreResult remoteLoginStart(final String str, final astCoreCallback callback)
    {
        aLog.d("remoteLoginStart", "1");

        // Only requests the remote setting ticket; polling for its result is started separately by
        // remoteLoginCheck.
        return new StringResultApiProcessor(callback) {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.getRemoteSettingTicket(getaSTHttpsClient(), str, _callback);
            }
        }.call(executorService);
    }
    /**
     * リモートログインの状態を手動で確認する
     */
    public aSTCoreResult remoteLoginManualCheck(){
        // Posts checkManualRun for an immediate one-off check that does not reschedule itself;
        // without an active handler it returns ILLEGAL_FUNCTION_CALL and posts nothing.
        aSTCoreResult r;
        aLog.d("remoteLoginManualCheck", "1");

        synchronized (remoteLock) {
            if (handler != null) {
                aLog.d("remoteLoginManualCheck", "2");
                handler.post(checkManualRun);
                r = aSTCoreResult.OK;
            } else {
                r = aSTCoreResult.ILLEGAL_FUNCTION_CALL;
            }
        }
        return r;
    }

    /**
     * リモートログインの状態を確認する
     * @param callback
     * @return 再試行する場合はtrue
     */
    private boolean checkRemote(astCoreCallback callback)
    {
        aLog.d("check", "1");

        // Runs on the remote handler thread and holds remoteLock for the whole check, including
        // the blocking web call. It returns true only for the retry error code, which is the sole
        // case where polling continues.
        synchronized (remoteLock) {

            aLog.d("check", "1.1");

            // Set by remoteLoginCancel: stop polling, wake the cancelling thread and report CANCEL
            // without contacting the server.
            if(remoteCanceled)
            {
                aLog.d("check", "2");

                stopHandler();
                remoteLock.notify();

                callback.onResult(aSTCoreResult.CANCEL, null);
                return false;
            }

            try {
                aLog.d("check", "3 ");

                // The synchronous form with a null callback: a normal return means the token was
                // obtained, so polling stops and OK is reported.
                aSTWebAPI.Result r = webApi.getAstAuIdTokenFromRemoteSettingTicket(getaSTHttpsClient(), null);
                stopHandler();
                callback.onResult(aSTCoreResult.OK, null);
                aLog.d("check", "4 " + r.ver);

                remoteLock.notify();

                return false;
            } catch (aSTWebAPI.ErrorResponseException e) {
                aLog.d("check", "5");

                // notify comes before the retry test so that every error path wakes a thread
                // waiting in remoteLoginCancel.
                remoteLock.notify();
                // Retry keeps the handler alive; checkRun reposts itself, but checkManualRun
                // ignores the result.
                if(e.getErrorCode() == ERROR_CODE_RETRY){
                    return true;
                }

                stopHandler();
                callback.onResult(aSTNative.convertForCallback(e), null);
                return false;
            } catch (Exception e) {
                // Any other exception also stops polling and reports its converted result, then
                // falls through to return false.
                stopHandler();
                remoteLock.notify();
                callback.onResult(aSTNative.convertForCallback(e), null);
            }
        }
        return false;
    }

    /**
     * リモートログインのポーリングを開始する
     * @param callback
     */
    public aSTCoreResult remoteLoginCheck(final astCoreCallback callback)
    {
        // Only one polling session can run at a time; the handler field marks it, and a second
        // call gets BUSY.
        if(handler == null)
        {
            aLog.d("remoteLoginCheck", "1");
            synchronized (remoteLock) {
                // A dedicated HandlerThread keeps the blocking checks in checkRemote off the
                // caller's thread and off the shared executor.
                handlerThread = new HandlerThread("aSTCoreRemoteCheck");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
                // Reposts itself 4 seconds after each retry, and only while handler is still set,
                // because stopHandler clears it. For example, checks run at about 10 s, 14 s and
                // 18 s until a non-retry result arrives.
                checkRun = new Runnable() {
                    @Override
                    public void run() {
                        aLog.d("remoteLoginCheck", "2 polling");
                        boolean retry = checkRemote(callback);
                        if(retry && handler != null)
                        {
                            handler.postDelayed(this, 4 * 1000);
                        }
                    }
                };

                // Used by remoteLoginManualCheck and remoteLoginCancel; the retry result is
                // discarded, so it never schedules further checks.
                checkManualRun = new Runnable() {
                    @Override
                    public void run() {
                        aLog.d("remoteLoginCheck", "2 manual");

                        checkRemote(callback);
                    }
                };

                aLog.d("remoteLoginCheck", "3");
                //先頭は10秒待つ
                handler.postDelayed(checkRun, 1000 * 10);
                //60分経過したら終了する
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (remoteLock) {
                            stopHandler();
                            if (remoteCanceled) {
                                remoteLock.notify();
                                callback.onResult(aSTCoreResult.CANCEL, null);
                            } else {
                                callback.onResult(aSTCoreResult.NETWORK_TIMEOUT, null);
                            }
                        }
                    }
                }, 1000 * 60 * 60);
            }
            // OK only means polling was scheduled; every outcome arrives through callback.onResult
            // on the handler thread.
            return aSTCoreResult.OK;
        }
        else
        {
            aLog.d("remoteLoginCheck", "0.2");
            return aSTCoreResult.BUSY;
        }
    }
    /**
     * リモートチェックのキャンセル
     */
    public aSTCoreResult remoteLoginCancel()
    {
        aLog.d("remoteLoginCancel", "1");
        // Sets remoteCanceled, posts a manual check and waits on remoteLock. wait releases the
        // lock so checkRemote can run on the handler thread, see the flag and notify, and the
        // caller stays blocked until then.
        synchronized (remoteLock) {
            if (handler == null) {
                return aSTCoreResult.ILLEGAL_FUNCTION_CALL;
            }
            try {
                aLog.d("remoteLoginCancel", "2");
                remoteCanceled = true;
                remoteLoginManualCheck();
                aLog.d("remoteLoginCancel", "3");
                remoteLock.wait();
                aLog.d("remoteLoginCancel", "4");
            } catch (InterruptedException e) {
                e.printStackTrace();
                aLog.d("remoteLoginCancel", "5");
            } finally {
                // The flag is reset on every exit, including an interrupt, so a later polling
                // session starts uncancelled.
                remoteCanceled = false;
            }
            aLog.d("remoteLoginCancel", "6");
            return aSTCoreResult.OK;
        }
    }

    /**
     * リモートチェック用のハンドラを停止する
     */
    private void stopHandler()
    {
        // Quitting the looper discards queued messages, including the pending checkRun and the
        // 60-minute timeout; clearing the fields lets remoteLoginCheck start a new session.
        // Callers that already hold remoteLock re-enter it safely.
        aLog.d("stopHandler", "1");

        synchronized (remoteLock) {

            aLog.d("stopHandler", "2");

            if(handler != null) {

                aLog.d("stopHandler", "3");

                handlerThread.quit();

                handler = null;
                handlerThread = null;
                checkRun = null;
                checkManualRun = null;
            }
        }
    }

    /**
     * モバイル回線経由でMDNを取得する
     */
    public aSTCoreResult getMdnByIP(@NonNull final GenericCallback<Void> callback)
    {
        // Rejects overlapping calls until the flag is cleared by the timeout, the API result or
        // the end of onReady.
        if(isOnGetMdnByIp){
            return aSTCoreResult.BUSY;
        }
        isOnGetMdnByIp = true;
        // A daemon timer, so a pending timeout does not keep the process alive.
        final Timer mTimer = new Timer(true);
        try {
            final ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final URLConnectionEnv connectionEnv = new MobileConnectionEnvLollipop(cm, userAgent, 10000, 10000);

            // If onReady has not cancelled this timer within 2000 ms, the environment is released,
            // the flag cleared and MOBILE_NETWORK_NOT_FOUND reported.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mTimer.cancel();
                    connectionEnv.releaseEnv();
                    isOnGetMdnByIp = false;
                    callback.onFailure(aSTCoreResult.MOBILE_NETWORK_NOT_FOUND);
                }
            }, 2000);

            connectionEnv.prepare(new URLConnectionEnv.PrepareCallback() {
                @Override
                public void onReady(final URLConnectionEnv env) {
                    // Cancelled first so the two-second timeout does not also report once a mobile
                    // environment is ready.
                    mTimer.cancel();
                    // The processor uses the environment's HTTPS client instead of
                    // getaSTHttpsClient, so the request goes over the prepared mobile connection.
                    aSTCoreResult r = (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback) {
                        @Override
                        void onApiFailed(Throwable t) {
                            super.onApiFailed(t);
                            isOnGetMdnByIp = false;
                        }

                        @Override
                        void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                            webApi.getMdnByIP(env.getHttpsClient(), _callback);
                        }

                        @Override
                        void onApiSuccess(aSTWebAPI.Result result) {
                            callback.onSuccess(null);
                            isOnGetMdnByIp = false;
                        }
                    }).call(executorService);
                    // When the check fails, the processor never invokes the callback, so the
                    // synchronous code is forwarded here; for example, a check code 5 is converted
                    // by aSTUtil and passed to onFailure.
                    if(r.getCode() != 0)
                    {
                        callback.onFailure(r);
                    }
                    isOnGetMdnByIp = false;
                }
            });
        } catch (SecurityException se) {
            // A SecurityException raised while getting the service or preparing the environment
            // cancels the timer, clears the busy flag and returns NO_PERMISSION synchronously.
            se.printStackTrace();
            mTimer.cancel();
            isOnGetMdnByIp = false;
            return aSTCoreResult.NO_PERMISSION;
        }
        return aSTCoreResult.OK;
    }

    /**
     * Same mobile-environment race as getMdnByIP, with its own busy flag, and results delivered
     * through astCoreCallback.onResult with a null string.
     */
    public aSTCoreResult userLoginByNetwork(final String mdn, final boolean useCachedMdn, final astCoreCallback callback)
    {
        if(isOnUserLoginByNetwork){
            return aSTCoreResult.BUSY;
        }
        isOnUserLoginByNetwork = true;
        final Timer mTimer = new Timer(true);
        try {
            final ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final URLConnectionEnv connectionEnv = new MobileConnectionEnvLollipop(cm, userAgent, 10000, 10000);

            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mTimer.cancel();
                    connectionEnv.releaseEnv();
                    isOnUserLoginByNetwork = false;
                    callback.onResult(aSTCoreResult.MOBILE_NETWORK_NOT_FOUND, null);
                }
            }, 2000);

            connectionEnv.prepare(new URLConnectionEnv.PrepareCallback() {
                @Override
                public void onReady(final URLConnectionEnv env) {
                    mTimer.cancel();
                    aSTCoreResult r = (new ResultApiProcessor(callback) {
                        @Override
                        void onApiFailed(Throwable t) {
                            isOnUserLoginByNetwork = false;
                            super.onApiFailed(t);
                        }

                        @Override
                        void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                            aLog.d("input mdn " + mdn);
                            webApi.userLoginByNetwork(env.getHttpsClient(), mdn, useCachedMdn, _callback);
                        }

                        @Override
                        void onApiSuccess(aSTWebAPI.Result result) {
                            isOnUserLoginByNetwork = false;
                            super.onApiSuccess(result);
                        }
                    }).call(executorService);
                    // A failed check is reported through onResult here, because the processor
                    // skips the callback in that case.
                    if(r.getCode() != 0){
                        callback.onResult(r, null);
                    }
                    isOnUserLoginByNetwork = false;
                }
            });
        } catch (SecurityException se) {
            se.printStackTrace();
            mTimer.cancel();
            isOnUserLoginByNetwork = false;
            return aSTCoreResult.NO_PERMISSION;
        }
        return aSTCoreResult.OK;
    }

    /**
     * SMS受信によるログイン用のSMS認証チケットを取得する
     */
    public aSTCoreResult userLoginByReceiveSMS(final String smsformat, final String mdn, final String formatpayload,
                                               final boolean useCachedMdn, final boolean tkt_type, final astCoreCallback callback)
    {
        // Requests an SMS auth ticket with the given format and payload; the result carries no
        // string.
        return (new ResultApiProcessor(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.getSmsAuthTicket(getaSTHttpsClient(), smsformat, mdn, formatpayload, useCachedMdn, tkt_type, _callback);
            }
        }).call(executorService);
    }

    /**
     * auID属性の登録
     * @param property プロパティ&ALIASNAME
     * @param callback コールバック
     * @return 成功/エラー
     */
    public aSTCoreResult setIDAttribute(final aSTCore.auIDSecretInfo property, astCoreCallback callback)
    {
        // Registers the attributes in property; only a success or failure code is reported.
        return (new ResultApiProcessor(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.registerAuIDAttrib(getaSTHttpsClient(), property, _callback);
            }
        }).call(executorService);
    }

    /**
     * auトークンからauIDを登録する
     * @param aliasName
     * @param pw
     * @param callback
     * @return 成功/エラー
     */
    public aSTCoreResult registerAuIDFromAuToken(final String aliasName, final String pw, final GenericCallback<Void> callback)
    {
        // Success is reported with a null value.
        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.registerAuIDFromAuToken(getaSTHttpsClient(), aliasName, pw, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    /**
     * Stops both polling threads before clearing native state.
     */
    private void clear()
    {
        stopHandler();
        stopHandlerForSMS();
        clearNative();
    }

    /**
     * Each byte becomes two lowercase hex digits; %02x treats a negative byte as unsigned, so
     * {0x0a, -1} becomes "0aff". A null array yields null.
     */
    static private String bytesToHexString(byte[] bytes) {
        if (bytes == null)
            return null;

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static private byte[] getBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns null instead of throwing if MD5 is unavailable.
     */
    static private byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(getBytes(s));
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * ウェブビューから受け取ったauIDトークンを保存する
     * @param _at_ticket
     * @param _at_sign
     * @param _ts
     * @param _loginId
     */
    public aSTCoreResult saveAuIDTokenFromWebView(String _at_ticket, String _at_sign, String _ts, String _loginId){
        // Synchronous native save; its exceptions are mapped to NO_PERMISSION,
        // APPLICATION_NOT_FOUND or INTERNAL_ERROR.
        try {
            saveAuIDTokenFromWebViewNative(_at_ticket, _at_sign, _ts, _loginId);
        }
        catch (aSTNative.PermissionException e){
            return aSTCoreResult.NO_PERMISSION;
        }
        catch (aSTNative.AppNotFoundException e) {
            return aSTCoreResult.APPLICATION_NOT_FOUND;
        }
        catch (Exception e){
            return aSTCoreResult.INTERNAL_ERROR;
        }
        return aSTCoreResult.OK;
    }

    /**
     * CP認証トークンを保存する
     * @param _confirmationTicket
     * @param _messageKey
     * @param _iv
     * @param _loginId
     * @param _payload
     * @param _cpid
     */
    public aSTCoreResult saveCPAuthToken(String _confirmationTicket, String _messageKey, String _iv, String _loginId, String _payload, String _cpid) {
        // Like saveAuIDTokenFromWebView, with ServiceMismatchException also mapped to
        // SERVICE_MISMATCH.
        try {
            saveCPAuthTokenNative(_confirmationTicket, _messageKey, _iv, _loginId, _payload, _cpid);
        }
        catch (aSTNative.PermissionException e){
            return aSTCoreResult.NO_PERMISSION;
        }
        catch (aSTNative.AppNotFoundException e) {
            return aSTCoreResult.APPLICATION_NOT_FOUND;
        }
        catch (aSTNative.ServiceMismatchException e) {
            return aSTCoreResult.SERVICE_MISMATCH;
        }
        catch (Exception e){
            return aSTCoreResult.INTERNAL_ERROR;
        }
        return aSTCoreResult.OK;
    }

    /**
     * ログイン利用の同意を保存する
     *
     * @param valueFacilitiesKey
     * @param b                  true:利用に同意
     */
    public aSTCoreResult setAccountLoginAgreement(String valueFacilitiesKey, boolean b)
    {
        // Stores the agreement through the provider client using the context passed to the
        // constructor.
        return aSTProviderClient.saveAgree(context, valueFacilitiesKey, b);
    }

    /**
     * ログイン利用の同意を取得する
     *
     * @param valueFacilitiesKey
     */
    public boolean getAccountLoginAgreement(String valueFacilitiesKey)
    {
        return aSTProviderClient.loadAgree(this.context, valueFacilitiesKey);
    }
    /**
     * アプリ情報を保存する
     * @param valueFacilitiesKey
     * @param info
     */
    public aSTCoreResult setApplicationInfo(String valueFacilitiesKey, JSONObject info)
    {
        // The JSON object is stored as its string form.
        return aSTProviderClient.saveAppinfo(context, valueFacilitiesKey, info.toString());
    }

    /**
     * アプリ情報を取得する
     * @param valueFacilitiesKey
     */
    public aSTCoreResult getApplicationInfo(String valueFacilitiesKey, JSONObject info)
    {
        // The provider client fills the caller's info object; the returned code reports whether
        // loading worked.
        return aSTProviderClient.loadAppinfo(valueFacilitiesKey, info);
    }

    public aSTCoreResult getUserMDN(final astCoreCallback callback)
    {
        // Same 2-to-4 check-code remapping as the other calls; the MDN arrives as the output
        // string.
        return (new StringResultApiProcessor(callback){
            @Override
            int convertCode(int code) {
                if(code == 2){
                    return 4;
                }
                return super.convertCode(code);
            }

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.getUserMDN(getaSTHttpsClient(), _callback);
            }
        }).call(executorService);
    }

    /**
     * OIDCの認可コードからトークンを取得する
     */
    public aSTCoreResult getiAstAuOneTokenOIDC(@NonNull String code, @NonNull String redirect_uri,
                                        @NonNull String client_id, String code_verifier,
                                        @NonNull GenericCallback<Void> callback){
        // code_verifier is not marked NonNull and is passed through unchanged, possibly as null.
        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.getiAstAuOneTokenOIDC(getaSTHttpsClient(), code,redirect_uri, client_id, code_verifier, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    /**
     * A new client per request carries the current userAgent.
     */
    private aSTHttpsClient getaSTHttpsClient()
    {
        return new aSTHttpsClient(userAgent);
    }

    private native void loginConfirmNative(boolean value);

    private native boolean isParentNative();

    private native boolean isInitNative();

    /**
     * Synchronous native call; SecurityException2, IllegalStateException and all other exceptions
     * map to distinct results.
     */
    public aSTCoreResult loginConfirm(boolean value)
    {
        try {
            loginConfirmNative(value);
        }
        catch (aSTNative.SecurityException2 exception){
            return aSTCoreResult.SECURITY_EXCEPTION2;
        }
        catch (IllegalStateException e){
            return aSTCoreResult.ILLEGAL_FUNCTION_CALL;
        }
        catch (Exception e){
            return aSTCoreResult.INTERNAL_ERROR;
        }
        return aSTCoreResult.OK;
    }

    private static native String getUserNwLoginHostNameNative();

    private static native String getJudgeAuNetworkHostNameNative();

    private native void getServiceLoginInfoNative(aSTHttpsClient client, int serviceType, aSTLoginInfo loginInfo);

    private native void changeServiceTypeNative(aSTHttpsClient client, int serviceType, aSTLoginInfo loginInfo);

    private native void initWithParentNative(String facilities_key, aSTLoginInfo info);

    private native void clearNative();

    private native void saveAuIDTokenFromWebViewNative(String _at_ticket, String _at_sign, String _ts, String _loginId);

    private native void saveCPAuthTokenNative(String _confirmationTicket, String _messageKey, String _iv, String _loginId, String _payload, String _cpid);

    /**
     * Static and without a busy flag, so concurrent calls are not rejected; the client gets a null
     * user agent.
     */
    public static aSTCoreResult judgeAuNetworkAPI(Context context, astCoreCallback callback) {
        final ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        final Timer timer = new Timer(true);
        // Scheduled before the try block, so the SecurityException path must cancel it explicitly.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                callback.onResult(aSTCoreResult.MOBILE_NETWORK_NOT_FOUND, null);
            }
        }, 2000);

        try {
            final URLConnectionEnv connectionEnv = new MobileConnectionEnvLollipop(cm, null, 10000, 10000);
            connectionEnv.prepare(new URLConnectionEnv.PrepareCallback() {
                @Override
                public void onReady(URLConnectionEnv env) {
                    timer.cancel();
                    // The API result and its reason string are forwarded unchanged.
                    aSTWebAPI.judgeAuNetwork(env.getHttpsClient(), new aSTWebAPI.JudgeAuNetworkCallback() {
                        @Override
                        public void onResult(aSTCoreResult result, String reason) {
                            callback.onResult(result, reason);
                        }
                    });
                }
            });
        } catch (SecurityException e) {
            e.printStackTrace();
            timer.cancel();
            return aSTCoreResult.NO_PERMISSION;
        }
        return aSTCoreResult.OK;
    }

    /**
     * Bridges the web API's two-phase callback to a synchronous answer. onChecked delivers a check
     * code that call waits for, and the later success or failure is forwarded only when that check
     * allowed it.
     */
    abstract static class ApiCallable<T> implements aSTWebAPI.ProcessCallback<T>
    {
        /**
         * The check code from onChecked; it stays 0 until one arrives, and 0 means the check
         * passed.
         */
        private int code;
        private long checkWaitMs;
        private ApiRunnable<T> runnable;
        /**
         * Count 1: the first onChecked releases the thread blocked in call.
         */
        private CountDownLatch latch;
        /**
         * Set once call has returned OK, so a failure arriving after that point is still
         * delivered.
         */
        private boolean returnedOk;

        ApiCallable(ApiRunnable<T> runnable, long checkWaitMs){
            this.runnable = runnable;
            this.checkWaitMs = checkWaitMs;
            latch = new CountDownLatch(1);
        }

        synchronized int getCode(){return code;}
        synchronized boolean isCheckPassed(){return code == 0;}
        /**
         * Failures are deliverable when the check passed or call already returned OK; after a
         * nonzero check the caller has its error from call and hears nothing more.
         */
        synchronized boolean isResultDeliverable(){return code == 0 || returnedOk;}

        /**
         * Stores the code under the object's lock, then releases the waiting caller and tells the
         * web API whether the check passed.
         */
        @Override
        public boolean onChecked(int code) {
            aLog.d("code: " + code);
            synchronized (this) {
                this.code = code;
            }
            latch.countDown();
            return isCheckPassed();
        }

        abstract void onFailed(Throwable t);

        /**
         * The work runs on a pool thread, and any Throwable from it becomes onFailed, which is
         * subject to the same deliverability gate.
         */
        public aSTCoreResult call(ExecutorService es){
            aSTCoreResult code = aSTCoreResult.INTERNAL_ERROR;
            try {
                es.execute(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            runnable.run(ApiCallable.this);
                        }catch (Throwable t){
                            onFailed(t);
                        }
                    }
                });
                // Waits at most checkWaitMs for onChecked; an interrupt or other exception is only
                // logged, and the code read below decides the result.
                latch.await(checkWaitMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                aLog.d("latch interrupted");
            }catch (Exception ex){
                aLog.d(ex.getMessage());
            }
            synchronized (this) {
                if(getCode() != 0)
                {
                    // A nonzero code is mapped by aSTUtil, with INTERNAL_ERROR as the fallback,
                    // and that result is what the public method returns.
                    code = aSTUtil.getAstCoreResult(getCode(), aSTCoreResult.INTERNAL_ERROR);
                }else{
                    code = aSTCoreResult.OK;
                    returnedOk = true;
                }
            }
            return code;
        }
    }

    /**
     * Template for one web call: subclasses provide runApi, onApiFailed and onApiSuccess, and may
     * remap check codes through convertCode. One ApiCallable per instance, so each processor is
     * meant for a single call.
     */
    abstract static class ApiProcessor<T> {
        ApiCallable<T> callable;

        abstract void runApi(aSTWebAPI.ProcessCallback<T> callback);
        abstract void onApiFailed(Throwable t);
        abstract void onApiSuccess(T result);

        /**
         * Identity by default; the login-related calls override it to turn 2 into 4.
         */
        int convertCode(int code){return code;}

        /**
         * The runnable refers to the callable field, which is assigned before call can run it, so
         * runApi always receives the wrapped callable.
         */
        ApiProcessor(long checkWaitMs){
            ApiRunnable<T> runnable = new ApiRunnable<T>() {
                @Override
                public void run() {
                    runApi(callable);
                }
            };
            callable = new ApiCallable<T>(runnable, checkWaitMs) {
                @Override
                public boolean onChecked(int code) {
                    // Remapping happens before storage, so isCheckPassed and call both see the
                    // converted code.
                    return super.onChecked(convertCode(code));
                }

                @Override
                void onFailed(Throwable t) {
                    // Drops failures that follow a nonzero check, since call has already returned
                    // that error.
                    if(isResultDeliverable()) {
                        onApiFailed(t);
                    }else{
                        aLog.d("check code is invalid");
                    }
                }

                @Override
                public void onSuccess(T result) {
                    // Success is delivered only when the stored code is 0.
                    if(isCheckPassed()) {
                        onApiSuccess(result);
                    }else{
                        aLog.d("check code is invalid");
                    }
                }
            };
        }

        /**
         * Default wait of 3000 ms, used by every processor in this class.
         */
        ApiProcessor(){ this(3000); }

        aSTCoreResult call(ExecutorService es){
            return callable.call(es);
        }
    }

    /**
     * Maps outcomes onto astCoreCallback.onResult: OK with the output string, or the converted
     * error with null.
     */
    abstract static class StringResultApiProcessor extends ApiProcessor<aSTWebAPI.StringResult> {
        astCoreCallback callback;
        StringResultApiProcessor(astCoreCallback callback)
        {
            this.callback = callback;
        }

        @Override
        void onApiFailed(Throwable t) {
            callback.onResult(aSTNative.convertForCallback(t), null);
        }

        @Override
        void onApiSuccess(aSTWebAPI.StringResult result) {
            callback.onResult(aSTCoreResult.OK, result.output);
        }
    }

    /**
     * Like StringResultApiProcessor, but success passes a null string.
     */
    abstract static class ResultApiProcessor extends ApiProcessor<aSTWebAPI.Result> {
        astCoreCallback callback;
        ResultApiProcessor(astCoreCallback callback)
        {
            this.callback = callback;
        }

        @Override
        void onApiFailed(Throwable t) {
            callback.onResult(aSTNative.convertForCallback(t), null);
        }

        @Override
        void onApiSuccess(aSTWebAPI.Result result) {
            callback.onResult(aSTCoreResult.OK, null);
        }
    }

    /**
     * Supplies only failure handling; each subclass decides what value onSuccess receives.
     */
    abstract static class GenericApiProcessor<T, E> extends ApiProcessor<E> {
        GenericCallback<T> callback;
        GenericApiProcessor(GenericCallback<T> callback)
        {
            this.callback = callback;
        }

        @Override
        void onApiFailed(Throwable t) {
            callback.onFailure(aSTNative.convertForCallback(t));
        }
    }

    /**
     * nativeCallback holds the callback only while run() executes and is reset to null afterwards.
     */
    abstract static class ApiRunnable<T> implements Runnable
    {
        aSTWebAPI.ProcessCallback<T> nativeCallback;

        void run(aSTWebAPI.ProcessCallback<T> callback)
        {
            nativeCallback = callback;
            run();
            nativeCallback = null;
        }
    }

    /**
     * Both branches return the provider's code unchanged.
     */
    public aSTCoreResult delete_aSTAuthTokenInfo(final String excp_pck) {
        aSTCoreResult cd = aSTProviderClient.delAuthToken(excp_pck);
        if(cd != aSTCoreResult.OK){
            return cd;
        }
        return aSTCoreResult.OK;
    }

    /**
     * The provider client fills tokeninfo; excp_pck is passed through as given.
     */
    public aSTCoreResult get_aSTAuthTokenInfo(final String excp_pck, final List<aSTAuthTokenInfo> tokeninfo) {
        return aSTProviderClient.loadAuthTokenInfo(excp_pck, tokeninfo);
    }

    public aSTCoreResult custEmailSendReserve(final String alias, final astCoreCallback callback)
    {
        // The alias is URL-encoded before sending; for example "a b@c" becomes "a+b%40c". An
        // encoding failure returns INTERNAL_ERROR without any request.
        final String encoded;
        try {
            encoded = URLEncoder.encode(alias, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return aSTCoreResult.INTERNAL_ERROR;
        }

        aLog.d("custEmailSendReserve", encoded);

        return (new ResultApiProcessor(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.custEmailSendReserve(getaSTHttpsClient(), encoded, _callback);
            }
        }).call(executorService);
    }

    public aSTCoreResult custEmailDeliveryConfirmAndChangeAliasId(final String onetimePassword, final astCoreCallback callback)
    {
        // Confirms the one-time password; success and failure come back through onResult with a
        // null string.
        return (new ResultApiProcessor(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.custEmailDeliveryConfirmAndChangeAliasId(getaSTHttpsClient(), onetimePassword, _callback);
            }
        }).call(executorService);
    }

    public aSTCoreResult checkIdExist(@NonNull final String alias, @NonNull final GenericCallback<String> callback){
        final String _alias;
        try {
            // Same URL encoding as custEmailSendReserve; the API's output string goes to
            // onSuccess.
            _alias = URLEncoder.encode(alias, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return aSTCoreResult.INTERNAL_ERROR;
        }

        return (new GenericApiProcessor<String, aSTWebAPI.StringResult>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.checkIdExist(getaSTHttpsClient(), _alias, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                callback.onSuccess(result.output);
            }
        }).call(executorService);
    }

    /**
     * @param sentPI
     *        SMSの送信結果を受け取るPendingIntent
     * @param deliveryPI
     *        SMSの配信結果を受け取るPendingIntent
     * @param callback
     */
    @TargetApi(Build.VERSION_CODES.M)
    public aSTCoreResult sendSmsAuthTicket(final String smsAuthTkt, final PendingIntent sentPI, final PendingIntent deliveryPI, final GenericCallback<Void> callback){
        // Uses no HTTPS client: the ticket and both PendingIntents go straight to the web API
        // helper.
        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.sendSmsAuthTicket(smsAuthTkt, sentPI, deliveryPI, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public aSTCoreResult userLoginBySMS(final String MDN, GenericCallback<Integer> callback){
        // Rejected while an SMS polling session exists; a successful ticket request then starts
        // polling.
        if(handlerForSMS != null){
            return aSTCoreResult.BUSY;
        }

        return new ApiProcessor<aSTWebAPI.Result>() {
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.getSmsAuthTicketNoCMail(getaSTHttpsClient(), MDN, _callback);
            }

            @Override
            void onApiFailed(Throwable t) {
                callback.onFailure(aSTNative.convertForCallback(t));
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                // Starts polling on this worker thread; later results arrive from the SMS handler
                // thread.
                startSMSPolling(callback);
            }
        }.call(executorService);
    }

    private void startSMSPolling(final GenericCallback<Integer> callback){
        // After 30 s, marks the session cancelled and posts one more check, so the next retry
        // response ends polling with NETWORK_TIMEOUT.
        final Timer smsAuthCancelTimer= new Timer(true); // デーモンスレッドで動作させる
        smsAuthCancelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (smsLock) {
                    if(handlerForSMS != null) {
                        smsCanceled = true;
                        handlerForSMS.post(checkRunForSMS);
                    }
                }
            }
        }, 1000 * 30);

        // Handler fields are set here outside smsLock, after the timer is scheduled but before the
        // first poll.
        handlerThreadForSMS = new HandlerThread("aSTCoreSMSAuth");
        handlerThreadForSMS.start();
        handlerForSMS = new Handler(handlerThreadForSMS.getLooper());

        checkRunForSMS = new Runnable() {
            @Override
            public void run() {
                try{
                // Synchronous poll with null ticket, MDN and callback; the output string must
                // parse as an int for onSuccess.
                aSTWebAPI.StringResult result = webApi.getAuTokenFromSmsAuthTicket(getaSTHttpsClient(),
                        null, null, true, false, null);
                callback.onSuccess(Integer.parseInt(result.output));
                stopHandlerForSMS();
                smsAuthCancelTimer.cancel();
            }catch (aSTWebAPI.ErrorResponseException e){
                    // The retry code keeps polling unless the 30-second timer has set smsCanceled.
                    if(e.getErrorCode() == ERROR_CODE_RETRY_SMS_AUTH){
                        synchronized (smsLock) {
                            if(smsCanceled) {
                                callback.onFailure(aSTCoreResult.NETWORK_TIMEOUT);
                                stopHandlerForSMS();
                                smsAuthCancelTimer.cancel();
                            } else if(handlerForSMS != null) {
                                // Reposted without delay, so the next poll starts as soon as this
                                // one returns.
                                handlerForSMS.post(checkRunForSMS);
                            }
                        }
                    }else{
                        // Any other error ends the session and cancels the timer.
                        callback.onFailure(aSTNative.convertForCallback(e));
                        stopHandlerForSMS();
                        smsAuthCancelTimer.cancel();
                    }
                }catch (Exception e){
                    callback.onFailure(aSTNative.convertForCallback(e));
                    stopHandlerForSMS();
                    smsAuthCancelTimer.cancel();
                }
            }
        };

        handlerForSMS.postDelayed(checkRunForSMS, 500);
    }

    /**
     * Besides quitting the thread, also resets smsCanceled so the next session starts clean.
     */
    private void stopHandlerForSMS(){
        synchronized (smsLock){
            if(handlerForSMS != null){
                handlerThreadForSMS.quit();
                handlerForSMS = null;
                handlerThreadForSMS = null;
                checkRunForSMS = null;
                smsCanceled = false;
            }
        }
    }

    /**
     * リモートログイン用のSMS送信
     * @param MDN 電話番号
     * @param PIN
     * @param callback
     */
    public aSTCoreResult remoteLoginBySMS(final String MDN, final String PIN, final astCoreCallback callback){
        // Throttle: a request within 3 seconds of the last accepted one is refused. With the last
        // at 100 s, a call at 103 s gets BUSY and one at 104 s proceeds.
        long now = System.currentTimeMillis() / 1000;

        if(lastSMSSentTimeSec > 0 && (now - lastSMSSentTimeSec) <= 3){
            //短い間隔の連打は拒否する
            return aSTCoreResult.BUSY;
        }else{
            // Recorded before the request, so a failed request still counts toward the throttle.
            lastSMSSentTimeSec = now;
        }

        return new ResultApiProcessor(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                // Checks the PIN for this MDN first; the SMS is sent only after that succeeds.
                webApi.authCsPw(getaSTHttpsClient(), MDN, PIN, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                try {
                    // Runs synchronously on the worker thread with a null callback; an exception
                    // becomes the converted result.
                    webApi.sendSms(getaSTHttpsClient(), MDN, null);
                    callback.onResult(aSTCoreResult.OK , null);
                }catch (Exception e){
                    callback.onResult(aSTNative.convertForCallback(e) , null);
                }
            }
        }.call(executorService);
    }

    /**
     * auIDのパスワードの変更
     * @param password
     * @param useCachedToken
     * @param callback
     */
    public aSTCoreResult updateCsPWd(@NonNull String password,
                                     boolean useCachedToken,
                                     @NonNull GenericCallback<Void> callback){

        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                // Success is reported with a null value; useCachedToken is passed to the web API
                // unchanged.
                webApi.updateCsPwd(getaSTHttpsClient(), password, useCachedToken, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    /**
     * IDを契約に紐付ける
     * @param callback
     */
    public aSTCoreResult linkIdToCntrct(boolean useCachedToken,
                                 @NonNull GenericCallback<Void> callback){

        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                // Same shape as updateCsPWd, with only the cached-token flag sent.
                webApi.linkIdToCntrct(getaSTHttpsClient(), useCachedToken, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    public aSTCoreResult wowIdEmailAuthentication(@NonNull String aliasName, int useType, @Nullable CaptchaAnswer captchaAnswer, int captchaMode,
                                                  @NonNull EmailAuthenticationCallback callback){

        // A null captchaAnswer sends null for both the ID and the answer.
        final String _captchaID = null == captchaAnswer ? null : captchaAnswer.id;
        final String _captchaAnswer = null == captchaAnswer ? null : captchaAnswer.answer;

        final String _aliasName;
        try {
            // The alias is URL-encoded as in checkIdExist.
            _aliasName = URLEncoder.encode(aliasName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return aSTCoreResult.INTERNAL_ERROR;
        }

        return (new ApiProcessor<aSTWebAPI.InvitationResult>(){

            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.InvitationResult> _callback) {
                webApi.wowIdEmailAuthentication(getaSTHttpsClient(), useType, _aliasName, _captchaID, _captchaAnswer, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.InvitationResult result) {
                callback.onSuccess(new InvitationInfo(result.type, result.hash));
            }

            @Override
            void onApiFailed(Throwable t) {
                if(t instanceof aSTWebAPI.ErrorResponseException){
                    aSTWebAPI.ErrorResponseException e = (aSTWebAPI.ErrorResponseException) t;
                    // On the need-captcha error, a captcha is fetched synchronously with
                    // captchaMode and offered through onNeedCaptcha.
                    if(e.getErrorCode() == ERROR_CODE_NEED_CAPTCHA_AUTH){
                        try {
                            CaptchaInfo info = getCaptchaInfo(captchaMode);
                            callback.onNeedCaptcha(info.captchaID, info.captchaUrl, info.width, info.height);
                        } catch (Exception eInfo) {
                            callback.onFailure(aSTNative.convertForCallback(eInfo));
                        }
                    }
                    else
                    {
                        callback.onFailure(aSTNative.convertForCallback(e));
                    }
                }
                else
                {
                    callback.onFailure(aSTNative.convertForCallback(t));
                }
            }
        }).call(executorService);
    }

    public aSTCoreResult wowIdAuthResult(@NonNull InvitationInfo info, @NonNull JSONObject jsonObject, @NonNull GenericCallback<Void> callback){
        // Joins the object's keys into name=value pairs separated by "&", in the order keys()
        // returns them; for example {"a":"1","b":"2"} can give "a=1&b=2". Values are appended as
        // getString returns them, with no URL encoding.
        StringBuilder sb = new StringBuilder();
        try{
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(String.format("%s=%s", name, jsonObject.getString(name)));
            }
        }catch (JSONException jException){
            jException.printStackTrace();
            // A JSONException while reading a value returns INVALID_ARGUMENT before any request is
            // made.
            return aSTCoreResult.INVALID_ARGUMENT;
        }

        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                webApi.wowIdAuthResult(getaSTHttpsClient(), info.type, info.hash, sb.toString(), _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    public aSTCoreResult wowGetIdAttribute(boolean useCachedToken, @NonNull GenericCallback<WowIDAttribute> callback){
        return (new GenericApiProcessor<WowIDAttribute, aSTWebAPI.StringResult>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.wowGetIdAttribute(getaSTHttpsClient(), useCachedToken, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                try {
                    // The output must be a JSON object with a userattr string; otherwise the
                    // JSONException is converted and sent to onFailure.
                    JSONObject jsonObject = new JSONObject(result.output);
                    String userAttribute = jsonObject.getString("userattr");
                    callback.onSuccess(new WowIDAttribute(userAttribute));
                }catch (JSONException jException){
                    callback.onFailure(aSTNative.convertForCallback(jException));
                }
            }
        }).call(executorService);
    }

    public aSTCoreResult wowSetIdAttribute(int tokenType, int useType, @Nullable String pw, @Nullable String userAttr, boolean useCachedToken, @NonNull GenericCallback<Void> callback){
        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                // The nullable pw and userAttr are passed through unchanged.
                webApi.wowSetIdAttribute(getaSTHttpsClient(), tokenType, useType, pw, userAttr, useCachedToken, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    public aSTCoreResult getRulesAcptStat(final String agreementInfoSets, boolean useCachedToken, GenericCallback<Void> callback){
        return (new GenericApiProcessor<Void, aSTWebAPI.Result>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.Result> _callback) {
                // agreementInfoSets is sent as given, and success carries no value.
                webApi.getRulesAcptStat(getaSTHttpsClient(), agreementInfoSets, useCachedToken, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.Result result) {
                callback.onSuccess(null);
            }
        }).call(executorService);
    }

    public aSTCoreResult getAuTokenFromSmsAuthTicket(final String smsAuthTkt, final String mdn, final boolean useCachedMdn,
                                                     final boolean tktType, GenericCallback<Integer> callback){
        return (new GenericApiProcessor<Integer, aSTWebAPI.StringResult>(callback){
            @Override
            void runApi(aSTWebAPI.ProcessCallback<aSTWebAPI.StringResult> _callback) {
                webApi.getAuTokenFromSmsAuthTicket(getaSTHttpsClient(), smsAuthTkt, mdn, useCachedMdn, tktType, _callback);
            }

            @Override
            void onApiSuccess(aSTWebAPI.StringResult result) {
                // The output string must parse as an int.
                callback.onSuccess(Integer.parseInt(result.output));
            }
        }).call(executorService);
    }
}
