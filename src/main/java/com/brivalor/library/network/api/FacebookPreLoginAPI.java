/*
 * Exchanges a Facebook token for account credentials before login. start posts the token to a
 * fixed login host. parse keeps the login message from every reply and, on status 1, the uid and
 * password hash that the getters return. An UNKNOWN_ERROR status shows the login message as a
 * dialog notification.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPreLoginAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int NEED_REGISTER_ON_FACEBOOK = -1;
        public static final int UNKNOWN_ERROR = -2;
    }

    private static final String APIUrl = "http://login.service.example/fb_prelogin.php";
    /**
     * Both credentials are set only by a status-1 reply; any other reply leaves their previous
     * values.
     */
    private String uid;
    private String passwordMd5;
    private String loginMessage = "";

    public FacebookPreLoginAPI(Context context) {
        super(context);
    }

    public String getUid() {
        return uid;
    }

    public String getPasswordMd5() {
        return passwordMd5;
    }

    @Override
    protected void onAPIError(int errorCode) {
        if (errorCode == ErrorCode.UNKNOWN_ERROR) {
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_facebook_prelogin_failed,
                    loginMessage, null));
        }
        super.onAPIError(errorCode);
    }

    public void start(String fbToken) {
        KKAPIRequest apiRequest = new KKAPIRequest(APIUrl, Crypto.getKKTCipher());
        addCommonHttpGetParam(apiRequest);
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("of", "j");
        apiRequest.addPostParam("auth_token", fbToken);
        // Sent with execute rather than executeIfLogined, which the other requests here use.
        execute(apiRequest);
    }

    @Override
    protected int parse(String content) {
        int result = -103;
        try {
            JSONObject jsonContent = new JSONObject(content);
            // Read before the status, so the message is kept even when the reply is a failure.
            loginMessage = jsonContent.optString("login_msg");
            result = jsonContent.getInt("status");

            // Status 1 becomes 0. Other statuses, such as -1 (NEED_REGISTER_ON_FACEBOOK) or -2
            // (UNKNOWN_ERROR), are returned unchanged.
            if (result == 1) {
                uid = jsonContent.optString("uid");
                passwordMd5 = jsonContent.optString("passwd_md5");
                result = 0;
            }
        } catch (JSONException e) {
            // Unparsable content or a missing "status" gives -103.
            result = -103;
        }
        return result;
    }

}
