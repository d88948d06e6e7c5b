/*
 * Posts a Facebook access token to the server for the current session. start sends nothing when
 * the "ds" host or port is empty. Otherwise it posts the token as JSON, with an optional force
 * flag. parse keeps the server's error message and reduces the status to 0 or
 * FACEBOOK_TOKEN_DUPLICATE. Completion resets the media ticker error before the base handling
 * runs. A duplicate error shows the stored message as a dialog notification.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPostTokenAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int FACEBOOK_TOKEN_DUPLICATE = -1;
    }

    private static final String APIUrl = "http://%s:%s/set_authtoken.php";
    private String errorMessage = "";

    public FacebookPostTokenAPI(Context context) {
        super(context);
    }

    @Override
    protected void onAPIError(int errorCode) {
        if (errorCode == ErrorCode.FACEBOOK_TOKEN_DUPLICATE) {
            // Shows the "err_msg" that parse stored from this response.
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_facebook_set_token_failed,
                    errorMessage, null));
        }
        super.onAPIError(errorCode);
    }

    @Override
    protected void onAPIComplete() {
        // Runs before the base completion handling.
        BrivaLorService.mediaAdditionalActionController.resetTickerError();
        super.onAPIComplete();
    }

    public void start(String accessToken, boolean forcedSetToken) {
        try {
            // With no "ds" host or port, the method returns without a request, so no callback
            // runs.
            if (TextUtils.isEmpty(server.get("ds")) || TextUtils.isEmpty(port.get("ds"))) {
                return;
            }

            KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
            addCommonHttpGetParam(apiRequest);
            apiRequest.addGetParam("oenc", "kkt");
            apiRequest.addGetParam("sid", sid);
            if (forcedSetToken) {
                // "force=1" is added only when a forced set is asked for; otherwise the parameter
                // is left out.
                apiRequest.addGetParam("force", "1");
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accesstoken", accessToken);
            apiRequest.addPostParam("json", jsonObject.toString());

            executeIfLogined(apiRequest);
        } catch (JSONException e) {
            return;
        }
    }

    @Override
    protected int parse(String content) {
        // This initial value is always replaced, either by the server status or by -103 when
        // parsing fails.
        int result = ErrorCode.FACEBOOK_TOKEN_DUPLICATE;
        try {
            JSONObject jsonContent = new JSONObject(content);
            result = jsonContent.getInt("status");
            // Stored for every response, not only for failures.
            errorMessage = jsonContent.optString("err_msg");
            switch (result) {
                // Only status -1 is reported as a duplicate token; every other status, including
                // other negatives, becomes 0.
                case ErrorCode.FACEBOOK_TOKEN_DUPLICATE:
                    result = ErrorCode.FACEBOOK_TOKEN_DUPLICATE;
                    break;
                default:
                    result = 0;
                    break;
            }
        } catch (JSONException e) {
            result = -103;
        }
        return result;
    }
}
