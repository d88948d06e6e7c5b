/*
 * Posts a batch of social shares, one per SocialInfo, to the social feed endpoint and reports
 * per-service failures to the user as toasts. start serialises each entry, including its place,
 * into a JSON array, sends it as the json POST field and executes it through executeIfLogined.
 * parse inspects the facebook, twitter and weibo results, and setErrorMessage builds up a combined
 * message and an error flag that parse turns into SOCIAL_ERROR (403). onAPIError and onAPIComplete
 * then show that message. This class never resets errorMessage or isAPIError, so both carry over
 * between calls on one instance.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.SocialInfo;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.ui.customUI.KKToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialFeedAPI extends BrivaLorAPIBase {

    public static class ErrorCode extends KKAPIBase.ErrorCode {
        /**
         * parse returns this code when any service reports a non-200 status, and onAPIError shows
         * the collected message for it.
         */
        public static final int SOCIAL_ERROR = 403;
    }

    private static final String APIUrl = "http://%s:%s/social_feed.php";

    private String errorMessage = "";
    private boolean isAPIError = false;

    public SocialFeedAPI(Context context) {
        super(context);
    }

    @Override
    protected void onAPIComplete() {
        // A service can report status 200 with a message other than "OK". That message is
        // collected without setting the error flag, and this toast is how it gets shown.
        if (!TextUtils.isEmpty(errorMessage)) {
            KKToast.show(context, errorMessage, Toast.LENGTH_SHORT);
        }
        super.onAPIComplete();
    }

    @Override
    protected void onAPIError(int errorCode) {
        if (errorCode == ErrorCode.SOCIAL_ERROR) {
            KKToast.show(context, errorMessage, Toast.LENGTH_SHORT);
        }
        super.onAPIError(errorCode);
    }

    public void start(ArrayList<SocialInfo> socialInfoList) {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(apiRequest);
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("sid", sid);
        apiRequest.addGetParam("of", "j");
        try {
            JSONArray jsonArray = new JSONArray();
            for (SocialInfo socialInfo : socialInfoList) {
                JSONObject placeJsonObject = new JSONObject();
                placeJsonObject.put("latitude", socialInfo.place.latitude);
                placeJsonObject.put("longitude", socialInfo.place.longitude);
                placeJsonObject.put("name", socialInfo.place.name);

                JSONObject socialJsonObject = new JSONObject();
                // Twitter needs both a token and a secret, so its accesstoken is a nested object.
                // Every other social type sends the token string directly.
                if ("twitter".equals(socialInfo.socialType)) {
                    JSONObject twitterJsonObject = new JSONObject();
                    twitterJsonObject.put("twitter_oauth_token", socialInfo.accessToken);
                    twitterJsonObject.put("twitter_oauth_token_secret", socialInfo.twitterOauthTokenSecret);
                    socialJsonObject.put("accesstoken", twitterJsonObject);
                } else {
                    socialJsonObject.put("accesstoken", socialInfo.accessToken);
                }
                socialJsonObject.put("social_type", socialInfo.socialType);
                socialJsonObject.put("act_type", socialInfo.actType);
                socialJsonObject.put("msg", socialInfo.message);
                socialJsonObject.put("leader", socialInfo.leader);
                socialJsonObject.put("place", placeJsonObject);

                jsonArray.put(socialJsonObject);
            }

            apiRequest.addPostParam("json", jsonArray.toString());
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }

        executeIfLogined(apiRequest);
    }

    @Override
    protected int parse(String data) {
        int result;
        try {
            JSONObject dataJsonObject = new JSONObject(data);
            JSONObject tempJsonOlject;

            // A missing data object throws JSONException and gives -103; a missing service entry
            // is simply skipped.
            dataJsonObject = dataJsonObject.getJSONObject("data");
            tempJsonOlject = dataJsonObject.optJSONObject("facebook");
            if (tempJsonOlject != null) {
                setErrorMessage(tempJsonOlject, "facebook");
            }

            tempJsonOlject = dataJsonObject.optJSONObject("twitter");
            if (tempJsonOlject != null) {
                setErrorMessage(tempJsonOlject, "twitter");
            }

            tempJsonOlject = dataJsonObject.optJSONObject("weibo");
            if (tempJsonOlject != null) {
                setErrorMessage(tempJsonOlject, "weibo");
            }

            if (isAPIError) {
                result = SocialFeedAPI.ErrorCode.SOCIAL_ERROR;
            } else {
                result = 0;
            }
        } catch (JSONException e) {
            result = -103;
        }
        return result;
    }

    private void setErrorMessage(JSONObject jsonObject, String socialName) {
        int status;
        String message;

        // optInt gives 0 when status is absent, so a missing status counts as non-200. Example:
        // facebook {status 401, message "expired"} followed by twitter {status 200, message "OK"}
        // leaves errorMessage "facebook:expired" and isAPIError true.
        status = jsonObject.optInt("status");
        message = jsonObject.optString("message");
        if (!"OK".equals(message)) {
            if (!TextUtils.isEmpty(errorMessage)) {
                errorMessage += "\n";
            }
            errorMessage += socialName + ":" + message;
        }

        // Once any service reports a non-200 status, the whole call counts as failed
        if (!isAPIError) {
            isAPIError = (status == 200) ? false : true;
        }
    }
}
