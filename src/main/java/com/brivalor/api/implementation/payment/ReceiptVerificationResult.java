package com.brivalor.api.implementation.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of /google-iab/receipt-verification as IabBackupReceiptApi reads it: an overall status
 * (1 is success) and the verified receipts.
 */
public class ReceiptVerificationResult {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("result")
        public int status;
        @SerializedName("receipt_list")
        public List<ReceiptEntity> receipts;
    }
}
