/*
 * Drives a password-reset exchange with the member endpoint through three actions: send,
 * checkAuthCode and modifyPassword. Each action first stores act, uid and authKey in fields,
 * because createRequest reads uid and act from those fields to build the shared encrypted POST
 * parameters. The fields specific to an action are then added in the same way. parse reads status
 * and msg, records whether an auth-code check is needed, and onAPIError turns three of the error
 * codes into a dialog that shows the stored message.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SendResetPasswordAPI extends BrivaLorAPIBase {

    /**
     * parse returns negative status values unchanged as the result, so a reply status of -6
     * becomes INVALID_AUTH_CODE.
     */
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int INVALID_PARAMETERS = -1;
        public static final int INVALID_ACCOUNT = -2;
        public static final int DB_CONNECTION_ERROR = -3;
        public static final int SEND_MAIL_ERROR = -5;
        public static final int INVALID_AUTH_CODE = -6;
        public static final int INVALID_PASSWORD_LENGTH_ERROR = -10;
        public static final int INVALID_PASSWORD_FORMAT_ERROR = -11;
    }

    private static final String APIUrl = "http://bs.musicservice.example/member_forget.php";

    private String act;
    private String uid;
    private String authKey;
    /**
     * Starts empty, so a dialog raised before any reply has been parsed shows no text.
     */
    private String statusMessage = "";
    private boolean needCheckAuthCode = false;

    public SendResetPasswordAPI(Context context) {
        super(context);
    }

    public void send(String uid) {
        this.act = "send";
        this.uid = uid;
        KKAPIRequest apiRequest = new KKAPIRequest(APIUrl, null);
        createRequest(apiRequest);
        execute(apiRequest);
    }

    public void checkAuthCode(String uid, String authKey) {
        this.act = "check";
        this.uid = uid;
        this.authKey = authKey;
        KKAPIRequest apiRequest = new KKAPIRequest(APIUrl, null);
        createRequest(apiRequest);
        // Only check and modify send the auth key alongside the shared fields. uid and act come
        // from the fields just set.
        apiRequest.addPostParam("auth_key", Base64Utils.encodeToString(KKTextCrypto.crypt(authKey.getBytes())));
        execute(apiRequest);
    }

    public void modifyPassword(String uid, String authKey, String newPassword) {
        this.act = "modify";
        this.uid = uid;
        this.authKey = authKey;
        KKAPIRequest apiRequest = new KKAPIRequest(APIUrl, null);
        createRequest(apiRequest);
        apiRequest.addPostParam("auth_key", Base64Utils.encodeToString(KKTextCrypto.crypt(authKey.getBytes())));
        apiRequest.addPostParam("passwd", Base64Utils.encodeToString(KKTextCrypto.crypt(newPassword.getBytes())));
        execute(apiRequest);
    }

    public String getUid() {
        return uid;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean needCheckAuthCode() {
        return needCheckAuthCode;
    }

    // Every parameter is encrypted and Base64-encoded before posting
    private void createRequest(KKAPIRequest apiRequest) {
        // Must run after act and uid are assigned, since their getBytes calls throw
        // NullPointerException if either is still null.
        apiRequest.addPostParam("uid", Base64Utils.encodeToString(KKTextCrypto.crypt(uid.getBytes())));
        apiRequest.addPostParam("auth_type", Base64Utils.encodeToString(KKTextCrypto.crypt("1".getBytes())));
        apiRequest.addPostParam("act", Base64Utils.encodeToString(KKTextCrypto.crypt(act.getBytes())));
        // The checksum is the MD5 of the uid joined to a fixed suffix with "|", then encrypted and
        // encoded like the other fields.
        apiRequest.addPostParam("checksum", Base64Utils.encodeToString(KKTextCrypto.crypt(CryptoUtils.md5Hash(uid + "|" + "musicservice").getBytes())));
        apiRequest.addPostParam("ui_lang", Base64Utils.encodeToString(KKTextCrypto.crypt(getUILang().getBytes())));
    }

    @Override
    protected void onAPIError(int errorCode) {
        // Only INVALID_PARAMETERS, DB_CONNECTION_ERROR and SEND_MAIL_ERROR raise a dialog; every
        // other code goes straight to the base handler.
        if (errorCode == ErrorCode.INVALID_PARAMETERS || errorCode == ErrorCode.DB_CONNECTION_ERROR || errorCode == ErrorCode.SEND_MAIL_ERROR) {
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_send_forget_password_api_failed, statusMessage, null));
        }
        super.onAPIError(errorCode);
    }

    @Override
    protected int parse(String data) {
        int result;
        try {
            JSONObject dataJsonObject = new JSONObject(data);
            int status = dataJsonObject.getInt("status");
            // Both keys are required: a missing status or msg throws JSONException and the result
            // is -103.
            statusMessage = dataJsonObject.getString("msg");

            // Positive status means success; non-positive values are returned as error codes
            if (status > 0) {
                // Status 2 sets needCheckAuthCode and any other positive status clears it. For
                // example, status 1 gives result 0 with needCheckAuthCode false.
                if (status == 2) {
                    needCheckAuthCode = true;
                } else {
                    needCheckAuthCode = false;
                }
                result = 0;
            } else {
                result = status;
            }
        } catch (JSONException e) {
            result = -103;
        }
        return result;
    }
}
