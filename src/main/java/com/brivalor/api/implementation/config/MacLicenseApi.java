/*
 * Requests a license record from the login domain and copies it field by field into a
 * MacLicenseResult. addExtraParams adds the private key value and the device type to the base
 * parameters. parseEntity maps the MacLicenseResponse that Gson reads onto the public result
 * without checking the status, so the caller must check it.
 */
package com.brivalor.api.implementation.config;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.Map;

public class MacLicenseApi extends ApiRequest<MacLicenseApi, MacLicenseApi.MacLicenseResult> {

    /**
     * Public constants for callers comparing against status; parseEntity in this class does not
     * use them.
     */
    public static final int ERROR_CODE_1 = -1;
    public static final int ERROR_CODE_2 = -2;
    public static final int ERROR_CODE_3 = -3;
    public static final int ERROR_CODE_4 = -4;
    public static final int ERROR_CODE_5 = -5;

    public class MacLicenseResult {
        public int status;
        public String errorMessage;
        public String contentKey;
        /**
         * Boxed Long, so an absent time can be held as null rather than 0.
         */
        public Long nowTime;
        public Long dueTime;
    }

    @Override
    protected MacLicenseResult parseEntity(Gson gson, String response) throws Exception {
        MacLicenseResponse methodResult = gson.fromJson(response, MacLicenseResponse.class);
        MacLicenseResult result = new MacLicenseResult();
        // The status is copied whatever its value; no ApiException is thrown here.
        result.status = methodResult.status;
        result.errorMessage = methodResult.errorMessage;
        result.contentKey = methodResult.contentKey;
        result.dueTime = methodResult.dueTime;
        result.nowTime = methodResult.nowTime;
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/mac_lic_get.php";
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
    public int getPayloadType() {
        return 0;
    }

    @Override
    protected void addExtraParams(Map<String, String> paramMap) {
        super.addExtraParams(paramMap);
        // Put after super.addExtraParams, so these values replace any kkid or pcname the base
        // added.
        paramMap.put("kkid", getPrivateKeyValue());
        paramMap.put("pcname", deviceType);
    }

    /**
     * Package-private Gson target for the reply; a missing int status reads as 0.
     */
    class MacLicenseResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("err_msg")
        public String errorMessage;
        @SerializedName("content_key")
        public String contentKey;
        @SerializedName("now_time")
        public Long nowTime;
        @SerializedName("due_time")
        public Long dueTime;
    }
}
