package com.brivalor.service.api.account;

import android.content.Context;

import com.brivalor.library.internal.api.ApiRequest;
import com.brivalor.library.internal.api.ApiTask;
import com.brivalor.service.network.api.BaseApi;
import com.brivalor.service.object.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes an account from the older sign-up form (RegisterByMailActivity): the account's e-mail (the
 * user's uid, which the form sets before it signs up), the gender and the birth month and year go
 * to the member service. A gender left unchosen (null) is not sent.
 */
public class EmailSignUpTask extends BaseApi {
    private static final String SIGN_UP_FORMAT = "%s/sign_up.php";

    public EmailSignUpTask(Context context, UserInfo userInfo, Runnable runnable) {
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

    public void start(String gender, String month, String year) {
        ApiRequest request = new ApiTask(String.format(SIGN_UP_FORMAT, apiInfo.getEndpoint().getMemberUrl()), null);
        addCommonGetParams(request);
        request.addParam("uid", userInfo.getUid());
        request.addParam("birth_month", month);
        request.addParam("birth_year", year);
        if (gender != null) {
            request.addParam("gender", gender);
        }
        // No one is signed in yet, so the request goes out without sendRequest's session check.
        execute(request);
    }
}
