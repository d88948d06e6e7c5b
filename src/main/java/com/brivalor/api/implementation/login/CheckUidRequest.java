/*
 * Fetches a user ID as plain text from a fixed host that overrides the default, without login or
 * caching, and accepts it only if it is exactly 22 characters long after trimming.
 */
package com.brivalor.api.implementation.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;

public class CheckUidRequest extends ApiRequest<CheckUidRequest, String> {
    @Override
    protected String parseEntity(Gson gson, String result) throws Exception {
        String uid = result.trim();

        // Whitespace is trimmed first, so a body of 22 characters plus a trailing newline passes,
        // while 21 or 23 characters raise error -103.
        if (TextUtils.isEmpty(uid) || 22 != uid.length()) {
            throw new ApiException(-103, ("uid length error."));
        }

        return uid.trim();
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/wap/wmc/servlet/checkUserID";
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getDomainType() {
        return "ct";
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getHost() {
        return "wapi2.smartone.com";
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }
}
