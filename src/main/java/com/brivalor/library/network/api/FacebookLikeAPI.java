/*
 * Likes a target URL on Facebook, or cancels the like, through the server. start posts the access
 * token and URL as a JSON field. parse keeps the returned like total on success, or the server's
 * error message on failure. onAPIError shows that message as a dialog notification before the base
 * error handling runs.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLikeAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int FACEBOOK_LIKE_FAILED = -1;
    }

    public static class ActionType {
        /**
         * Passed as the "del" query value: 0 likes, 1 cancels.
         */
        public static int LIKE = 0;
        public static int CANCEL_LIKE = 1;
    }

    private static final String APIUrl = "http://%s:%s/fb_oglikes.php";
    private String errorMessage = "";
    /**
     * Set only on a successful parse, from "total_like"; it reads 0 when the field is absent.
     */
    private int likeCount;

    public FacebookLikeAPI(Context context) {
        super(context);
    }

    public int getLikeCount() {
        return likeCount;
    }

    @Override
    protected void onAPIError(int errorCode) {
        if (errorCode == ErrorCode.FACEBOOK_LIKE_FAILED) {
            // The dialog shows errorMessage, which parse stored from the same response.
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_facebook_like_failed,
                    errorMessage, null));
        }
        super.onAPIError(errorCode);
    }

    public void start(int likeActionType, String facebookToken, String targetUrl) {
        try {
            KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
            addCommonHttpGetParam(apiRequest);
            apiRequest.addGetParam("oenc", "kkt");
            apiRequest.addGetParam("sid", sid);
            apiRequest.addGetParam("del", String.valueOf(likeActionType));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accesstoken", facebookToken);
            jsonObject.put("like_url", targetUrl);
            // The token and URL travel together as one JSON string in the "json" form field.
            apiRequest.addPostParam("json", jsonObject.toString());

            executeIfLogined(apiRequest);
        } catch (JSONException e) {
            // If building the JSON fails, the method returns without sending, so no callback
            // follows.
            return;
        }
    }

    @Override
    protected int parse(String content) {
        BrivaLorDebug.i(content);
        int result = -103;
        try {
            JSONObject jsonContent = new JSONObject(content);

            // Any status other than 1 counts as a failed like, and its "err_msg" becomes the
            // dialog text.
            if (jsonContent.getInt("status") == 1) {
                likeCount = jsonContent.optInt("total_like");
                result = 0;
            } else {
                errorMessage = jsonContent.optString("err_msg");
                result = ErrorCode.FACEBOOK_LIKE_FAILED;
            }
        } catch (JSONException e) {
            // Unparsable content or a missing "status" gives -103.
            result = -103;
        }
        return result;
    }
}
