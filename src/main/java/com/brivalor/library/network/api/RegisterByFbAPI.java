/*
 * Registers an account tied to a Facebook login. start encrypts each field with KKTextCrypto,
 * Base64-encodes it and posts it; the inherited execute sends the request, and parse maps the JSON
 * reply to an error code. On success onAPIComplete copies the token kept from start into the
 * shared user object, and on REGISTER_ERROR onAPIError queues a dialog showing the server message
 * that parse saved. start therefore has to run before these callbacks for them to see the matching
 * token and message.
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

public class RegisterByFbAPI extends BrivaLorAPIBase {

    private static final String APIUrl = "http://register.example/reg_by_fb.php";

    /**
     * Server "msg" text saved by parse and shown by onAPIError; it stays empty until a reply
     * parses.
     */
    private String statusMessage = "";
    /**
     * Held from start until onAPIComplete, so the user record only receives the token once
     * registration succeeds.
     */
    private String facebookToken = "";

    public RegisterByFbAPI(Context context) {
        super(context);
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void start(String token, String facebookId, String uid, String nick, String passwd) {
        facebookToken = token;
        // The second argument is null here, whereas the other APIs in this package pass
        // Crypto.getKKTCipher(); instead each post field below is encrypted on its own.
        KKAPIRequest request = new KKAPIRequest(APIUrl, null);
        request.addPostParam("fb_uid", Base64Utils.encodeToString(KKTextCrypto.crypt(facebookId.getBytes())));
        request.addPostParam("fb_access_token", Base64Utils.encodeToString(KKTextCrypto.crypt(token.getBytes())));
        request.addPostParam("uid", Base64Utils.encodeToString(KKTextCrypto.crypt(uid.getBytes())));
        request.addPostParam("passwd", Base64Utils.encodeToString(KKTextCrypto.crypt(passwd.getBytes())));
        request.addPostParam("nick", Base64Utils.encodeToString(KKTextCrypto.crypt(nick.getBytes())));
        // The checksum is the MD5 of facebookId, uid and the fixed word "brivalor" joined by "|",
        // for example "123|alice|brivalor", then encrypted and encoded like the other fields.
        request.addPostParam("checksum", Base64Utils.encodeToString(KKTextCrypto.crypt(CryptoUtils.md5Hash(facebookId + "|" + uid + "|" + "brivalor").getBytes())));
        request.addPostParam("ui_lang", Base64Utils.encodeToString(KKTextCrypto.crypt(getUILang().getBytes())));
        execute(request);
    }

    @Override
    protected void onAPIComplete() {
        BrivaLorService.user.facebookToken = facebookToken;
        super.onAPIComplete();
    }

    @Override
    protected void onAPIError(int result) {
        if (result == ErrorCode.REGISTER_ERROR) {
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_registered_by_facebook_failed, statusMessage, null));
        }
        super.onAPIError(result);
    }

    @Override
    protected int parse(String data) {
        // Starts as REGISTER_ERROR, so any status not matched below, such as 0 or an unlisted
        // negative value, reports a generic registration failure with the server message.
        int errorCode = ErrorCode.REGISTER_ERROR;
        try {
            JSONObject jsonContent = new JSONObject(data);
            int status = jsonContent.getInt("status");
            statusMessage = jsonContent.getString("msg");
            // Any positive status counts as success; the negative pairs below map to
            // field-specific codes.
            if(status > 0) {
                errorCode = 0;
            }
            else if(status == -2 || status == -9) {
                errorCode = ErrorCode.UID_ERROR;
            }
            else if(status == -7 || status == -12) {
                errorCode = ErrorCode.NICKNAME_ERROR;
            }
            else if(status == -10 || status == -11) {
                errorCode = ErrorCode.PASSWORD_ERROR;
            }
        } catch (JSONException e) {
            // A reply that isn't valid JSON or lacks "status" or "msg" returns -103, and
            // statusMessage then keeps whatever value it had before.
            errorCode = -103;
        }
        return errorCode;
    }

    public static class ErrorCode extends KKAPIBase.ErrorCode {

        public static final int NICKNAME_ERROR = -2;
        public static final int PASSWORD_ERROR = -3;
        public static final int REGISTER_ERROR = -4;
        public static final int UID_ERROR = -1;
    }
}
