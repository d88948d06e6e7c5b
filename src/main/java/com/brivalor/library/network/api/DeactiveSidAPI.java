/*
 * Ends the current session on the server and marks it inactive locally. start clears
 * isActiveSession before anything is sent, then posts the sid in a KKT-encrypted request. parse
 * reduces the reply to 0 or one of three ErrorCode values. The error callbacks only log, apart
 * from switching the login controller offline on an invalid sid. Neither callback calls its super
 * method.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.os.Build;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeactiveSidAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int UNKNOWN_ERROR = -2;
        public static final int INVALID_SID = -3;
        public static final int NOT_ACTIVATE = -1;
    }

    /**
     * Host and port both come from the "ds" entries.
     */
    private static final String APIUrl = "http://%s:%s/deactive_sid.php";

    public DeactiveSidAPI(Context context) {
        super(context);
    }

    public void start() {
        // Cleared before the request is built, so the session counts as inactive even if the
        // request later fails or is never sent.
        isActiveSession = false;

        // Builds its own query with version, OS, OS version and language values instead of calling
        // addCommonHttpGetParam.
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("enc", "u");
        apiRequest.addGetParam("ver", getVersion(context));

        apiRequest.addGetParam("os", "android");
        apiRequest.addGetParam("osver", Build.VERSION.RELEASE);
        apiRequest.addGetParam("lang", getAcceptContentLang());
        apiRequest.addGetParam("ui_lang", getUILang());

        apiRequest.addPostParam("oenc", "kkt");
        apiRequest.addPostParam("sid", sid);
        apiRequest.addPostParam("of", "j");
        executeIfLogined(apiRequest);
    }

    @Override
    protected void onAPINetworkError() {
        BrivaLorDebug.i(getClass().getSimpleName() + " completed with network error");
    }

    @Override
    protected void onAPIError(int errorCode) {
        BrivaLorDebug.i(getClass().getSimpleName() + " completed with errorCode: " + errorCode);
        if (errorCode == ErrorCode.INVALID_SID) {
            // An invalid sid switches the login controller offline; other codes are only logged.
            BrivaLorService.loginController.switchOffline();
        }
    }

    @Override
    protected int parse(String content) {
        int result = -103;
        try {
            JSONObject jsonContent = new JSONObject(content);
            result = jsonContent.getInt("status");
            // Statuses -3, -2 and -1 pass through as their ErrorCode values. Every other status,
            // including positive ones and other negatives such as -5, becomes 0.
            switch (result) {
                case ErrorCode.INVALID_SID:
                    result = ErrorCode.INVALID_SID;
                    break;

                case ErrorCode.UNKNOWN_ERROR:
                    result = ErrorCode.UNKNOWN_ERROR;
                    break;

                case ErrorCode.NOT_ACTIVATE:
                    result = ErrorCode.NOT_ACTIVATE;
                    break;

                default:
                    result = 0;
                    break;
            }
        } catch (JSONException e) {
            // Unparsable content or a missing "status" gives -103.
            result = -103;
        }
        return result;
    }
}
