package com.brivalor.api.implementation.payment;

import com.google.gson.annotations.SerializedName;

/**
 * One receipt of a verification answer; status 1 means verified, and action "resend" asks for the
 * receipt to be sent again.
 */
public class ReceiptEntity {
    @SerializedName("receipt_id")
    public String receiptId;
    @SerializedName("result")
    public int status;
    @SerializedName("purchaseToken")
    public String purchaseToken;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("signature")
    public String signature;
    @SerializedName("resend_type")
    public String action;
}
