/*
 * Fetches a member's nickname from the profile endpoint, with the member id placed in the path.
 * checkEntityStatus turns the reply's error type into an ApiException code. parseEntity returns
 * the nickname only when has_modified is true; otherwise the nickname travels as the message of a
 * CODE_NOT_MODIFIED exception.
 */
package com.brivalor.api.implementation.follow;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import app.api.response.ApiErrorBody;

public class NicknameApi extends ApiRequest<NicknameApi, String> {
    private long memberId;

    public static final int CODE_NOT_FOUND = -109;
    public static final int CODE_NOT_MODIFIED = -110;

    private class NicknameResponse {
        @SerializedName("data")
        public NicknameData data;
    }

    private class NicknameData {
        @SerializedName("nickname")
        public String nickname;

        @SerializedName("has_modified")
        public boolean hasModified;
    }

    @Override
    protected void checkEntityStatus(ApiErrorBody errorBody) throws ApiException {
        // "UnknownError" and any unlisted type both map to -102; only "NotFound" uses the public
        // CODE_NOT_FOUND constant.
        switch (errorBody.type) {
            case "OK":
                return;
            case "UnknownError":
                throw new ApiException(-102, errorBody.message);
            case "Error":
                throw new ApiException(-108, errorBody.message);
            case "NotFound":
                throw new ApiException(CODE_NOT_FOUND, errorBody.message);
            default:
                throw new ApiException(-102, errorBody.message);
        }
    }

    public NicknameApi setMemberId(long msno) {
        this.memberId = msno;
        return this;
    }

    @Override
    protected String parseEntity(Gson gson, String response) throws Exception {
        NicknameResponse r = gson.fromJson(response, NicknameResponse.class);
        NicknameData data = r.data;
        // A caller that wants the nickname of an unmodified profile must read it from the
        // exception message.
        if (!data.hasModified) {
            throw new ApiException(CODE_NOT_MODIFIED, r.data.nickname);
        }
        return data.nickname;
    }

    @Override
    protected String getRequestPath() {
        // memberId is 0 if setMemberId is never called, which gives a path ending in
        // "/v1/profile/0/nickname".
        return getRequestUrl() + "/v1/profile/" + memberId + "/nickname";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    public int getApiVersion() {
        return 0;
    }
}
