/*
 * Verifies purchase receipts against the "member" domain and turns the JSON reply into a
 * VerifyResult or an ApiException carrying one of the ReceiptError codes. Callers set the receipt
 * string through setReceipts before running; addParams sends it as "receipt_list" and
 * addExtraParams adds the package name, the AppsFlyer id and, when known, the advertising id.
 * parseEntity first checks the overall result, then decides on the first item of the receipt list
 * alone. matchesReceipts lets a caller tell whether a request that is still running already
 * carries the same receipt string.
 */
package com.brivalor.api.implementation.payment;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.network.api.BaseApi;
import com.brivalor.ui.KKApp;

import app.api.response.ApiErrorBody;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ReceiptVerifyRequest extends ApiRequest<ReceiptVerifyRequest, ReceiptVerifyRequest.VerifyResult> {
    private String receipts;

    public boolean matchesReceipts(final String receipts) {
        // equals is called on the argument, so the argument must be non-null; a null field only
        // makes the check false.
        return receipts.equals(this.receipts) && isRunning();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/google-iab/receipt-verification";
    }

    public ReceiptVerifyRequest setReceipts(final String receipts) {
        this.receipts = receipts;
        return this;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "member";
    }

    @Override
    protected String getExtraParams() {
        return super.getExtraParams();
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        params.put("app_id", KKApp.getAppContext().getPackageName());
        final String appsFlyerID = AppsFlyerLib.getInstance().getAppsFlyerUID(KKApp.getAppContext());
        params.put("appsflyer_id", appsFlyerID);
        // KKApp.adId must be non-null; when it is empty the "advertising_id" key is left out
        // entirely rather than sent blank.
        if (!KKApp.adId.isEmpty()) {
            params.put("advertising_id", KKApp.adId);
        }
    }

    @Override
    public void addParams(final Map<String, String> params) {
        // A null or empty receipt string sends no "receipt_list" key at all, so setReceipts should
        // be called before the request runs.
        if (!TextUtils.isEmpty(receipts)) {
            params.put("receipt_list", receipts);
        }
    }

    @Override
    protected VerifyResult parseEntity(final Gson gson, final String response) throws Exception {
        // The reply must contain a "data" object; without it receiptData is null and the check
        // below throws NullPointerException instead of an ApiException.
        final ReceiptResponse.ReceiptData receiptData = gson.fromJson(response, ReceiptResponse.class).data;
        // Any overall result other than 1 fails the whole request with ERROR_FAILED before any
        // receipt item is examined.
        if (receiptData.result != 1) {
            throw new ApiException(ReceiptError.ERROR_FAILED, "");
        }

        // Only the first receipt in the list decides the result.
        for (final ReceiptResponse.ReceiptData.ReceiptItem item : receiptData.receiptList) {
            // Example: items [{result:1}, {result:0}] return a result built from the first item
            // only; [{result:0, resend_type:"resend"}] throws ERROR_FAILED and [{result:0}] throws
            // ERROR_NOT_VERIFIED.
            final VerifyResult result = new VerifyResult();
            result.orderId = item.orderId;
            // A returned result always has success true, because an item result other than 1
            // throws below before reaching the return.
            result.success = item.result == 1;
            result.resendType = item.freeTrialTitle;
            result.freeTrialTitle = item.freeTrialDesc;
            result.freeTrialAlertMessage = item.freeTrialAlertMessage;
            if (item.result != 1) {
                if ("resend".equals(item.resendType)) {
                    throw new ApiException(ReceiptError.ERROR_FAILED, "");
                }
                throw new ApiException(ReceiptError.ERROR_NOT_VERIFIED, "");
            }
            return result;
        }
        // Reached only when the receipt list is empty, since the loop body always returns or
        // throws on its first item.
        throw new ApiException(ReceiptError.ERROR_EMPTY_RESULT, "");
    }

    protected class ReceiptResponse {
        @SerializedName("status")
        public ApiErrorBody status;
        @SerializedName("data")
        public ReceiptData data;

        class ReceiptData {
            @SerializedName("result")
            public int result;
            @SerializedName("receipt_list")
            public List<ReceiptItem> receiptList;

            class ReceiptItem {
                @SerializedName("orderId")
                public String orderId;
                @SerializedName("result")
                public int result;
                @SerializedName("resend_type")
                public String resendType;
                @SerializedName("free_trial_title")
                public String freeTrialTitle;
                @SerializedName("free_trial_desc")
                public String freeTrialDesc;
                @SerializedName("free_trial_alert_message")
                public String freeTrialAlertMessage;
            }
        }
    }

    /**
     * Only String and boolean fields, so the whole object can go through Java serialization.
     */
    public static class VerifyResult implements Serializable {
        public String orderId;
        public boolean success;
        public String resendType;
        public String freeTrialTitle;
        public String freeTrialAlertMessage;
    }

    /**
     * Negative codes, each thrown by parseEntity with an empty message, so callers must tell the
     * failures apart by code alone.
     */
    public static class ReceiptError extends BaseApi.ApiErrorCode {
        public static final int ERROR_FAILED = -1;
        public static final int ERROR_NOT_VERIFIED = -2;
        public static final int ERROR_EMPTY_RESULT = -3;
    }
}
