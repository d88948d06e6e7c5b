/*
 * Logs in against the login domain with an au user ID and password, and returns the reply's status
 * number unchanged. setLoginParams and setSid fill the fields before the request. addParams sends
 * the prefixed user ID, the hashed password and both key values. addExtraParams adds the current
 * and previous session IDs and the device details.
 */
package com.brivalor.api.implementation.au;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.utils.CryptoUtils;

import java.util.Map;

public class LoginRequest extends ApiRequest<LoginRequest, Integer> {
    private String auUserId;
    private String password;
    private String sid;
    private String preSid;

    private class LoginEnvelope {
        public @SerializedName("status") int status;
    }

    public LoginRequest setLoginParams(String auUserId, String password, String preSessionId) {
        this.auUserId = auUserId;
        this.password = password;
        this.preSid = preSessionId;
        return this;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected Integer parseEntity(Gson parser, String json) throws Exception {
        LoginEnvelope loginEnvelope = parser.fromJson(json, LoginEnvelope.class);

        // No check is made here, so the caller must read the status; a reply without status gives
        // 0, which is Gson's default for an int.
        return loginEnvelope.status;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/login.php";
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
    protected void addExtraParams(Map<String, String> extraParams) {
        super.addExtraParams(extraParams);
        extraParams.put("sid", this.sid);
        extraParams.put("prev_sid", this.preSid);
        extraParams.put("model", deviceModel);
        extraParams.put("pcname", deviceType);
    }

    @Override
    public int getTimeout() {
        // Outside production the timeout is fixed at 30000 instead of the inherited value.
        if (getEnvironment().equals("production")) {
            return super.getTimeout();
        } else {
            return 30000;
        }
    }

    public LoginRequest setSid(String sid) {
        this.sid = sid;
        return this;
    }

    @Override
    public void addParams(Map<String, String> mapParams) {
        super.addParams(mapParams);

        // The ID gets a fixed prefix, so user "abc" is sent as "KKAU::abc".
        mapParams.put("uid", "KKAU::" + this.auUserId);
        // Only the MD5 hash of the password is sent, not the plain text.
        mapParams.put("passwd", CryptoUtils.md5Hash(this.password));
        mapParams.put("kkid", getPrivateKeyValue());
        mapParams.put("kkid2", getAppSecretValue());
    }
}
