package com.brivalor.service.network.api;

import android.content.Context;

import com.brivalor.library.internal.api.ApiRequest;
import com.brivalor.library.internal.api.ApiTask;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends what a new member tells of themselves after signing up, the birthday and the gender, to
 * the member service. A declined gender (null) is not sent.
 */
public class SignUpInfoApi extends BaseApi {
    private static final String SIGN_UP_INFO_FORMAT = "%s/sign_up_info.php";

    public SignUpInfoApi(Context context, UserInfo userInfo, Runnable runnable) {
        super(context, userInfo, runnable);
    }

    @Override
    protected int parseData(String result) {
        try {
            return parseStatus(new JSONObject(result).getJSONObject("status"));
        } catch (JSONException e) {
            return -103;
        }
    }

    /**
     * The birthday is in milliseconds, sent as its date (yyyy-MM-dd).
     */
    public void start(String gender, long birthday) {
        ApiRequest request = new ApiTask(String.format(SIGN_UP_INFO_FORMAT, apiInfo.getEndpoint().getMemberUrl()), null);
        addCommonGetParams(request);
        request.addParam("sid", PreferenceManager2.getUserScopedStoreN().getSid());
        request.addParam("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(birthday)));
        if (gender != null) {
            request.addParam("gender", gender);
        }
        sendRequest(request);
    }
}
