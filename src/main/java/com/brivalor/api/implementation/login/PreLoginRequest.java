/*
 * Calls the login domain's pre_login.php with empty uid and passwd parameters and turns the reply
 * into a PreLoginResult. A status of 0 is treated as failure and thrown with the server's
 * login_msg. Any other status is copied into the result, together with uid, passwd_md5, login_msg
 * and msg_url.
 */
package com.brivalor.api.implementation.login;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.network.api.BaseApi;

import java.util.Map;

public class PreLoginRequest extends ApiRequest<PreLoginRequest, PreLoginRequest.PreLoginResult> {
    private void checkResult(PreLoginEntity result) throws ApiException {
        // Only exactly 0 fails; status 1, 2 or -1 all pass, so a returned result never carries
        // status 0.
        if (result.status == 0) {
            throw new ApiException(PreLoginErrorCodes.ERROR_CODE_FAILED, result.loginMsg);
        }
    }

    @Override
    protected PreLoginResult parseEntity(Gson gson, String result) throws Exception {
        PreLoginEntity entity = gson.fromJson(result, PreLoginEntity.class);
        checkResult(entity);

        PreLoginResult preLoginResult = new PreLoginResult();

        preLoginResult.status = entity.status;
        // The integer flag becomes true only when it equals 1; 0, 2 or an absent field, which Gson
        // leaves at 0, all give false.
        preLoginResult.isChtFourG = entity.isChtFourGPass == 1;
        preLoginResult.loginMsg = entity.loginMsg;
        preLoginResult.uid = entity.uid;
        preLoginResult.passwdMd5 = entity.passwdMd5;
        preLoginResult.msgUrl = entity.msgUrl;

        return preLoginResult;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/pre_login.php";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "login";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Both values are sent as empty strings rather than being left out.
        params.put("uid", "");
        params.put("passwd", "");
    }

    @Override
    public int getCacheTime() {
        return 1;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    public static class PreLoginTypes {
        public static final int LOGIN_TYPE_1 = 1;
        public static final int LOGIN_TYPE_2 = 2;
        public static final int LOGIN_TYPE_3 = 3;
    }

    private class PreLoginEntity {
        @SerializedName("status")
        public int status;

        @SerializedName("login_msg")
        public String loginMsg;

        @SerializedName("msg_url")
        public String msgUrl;

        @SerializedName("uid")
        public String uid;

        @SerializedName("passwd_md5")
        public String passwdMd5;

        @SerializedName("is_cht_4g_pass")
        public int isChtFourGPass;
    }

    public static class PreLoginErrorCodes extends BaseApi.ApiErrorCode {
        public static final int ERROR_CODE_FAILED = -1;
    }

    /**
     * Public copy of the parsed entity, with is_cht_4g_pass already converted to a boolean.
     */
    public class PreLoginResult {
        public int status;
        public boolean isChtFourG;
        public String loginMsg;
        public String uid;
        public String passwdMd5;
        public String msgUrl;
    }
}
