/*
 * Converts a payment product to and from JSON text. The String constructor reads seven keys, and
 * toString writes the same seven keys back, storing buttonText under "button", so a toString
 * result can be fed back into the constructor.
 */
package com.brivalor.service.object.optout;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentProduct implements Serializable {
    public String title;
    public String productId;
    public String amount;
    public String buttonText;
    public String description;
    public String paymentMethod;
    public String paymentUrl;


    public PaymentProduct() {

    }

    public PaymentProduct(String jsonData) {
        JSONObject data = null;

        try {
            // Malformed jsonData is logged and leaves every field null; absent keys become empty
            // strings through optString.
            data = new JSONObject(jsonData);

            this.title = data.optString("title");
            this.productId = data.optString("productId");
            this.amount = data.optString("amount");
            this.buttonText = data.optString("button");
            this.description = data.optString("description");
            this.paymentMethod = data.optString("paymentMethod");
            this.paymentUrl = data.optString("paymentUrl");
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public String toString() {
        JSONObject data = new JSONObject();;

        try {
            // put with a null value stores no key, so null fields come back as empty strings after
            // a round trip.
            data.put("title", this.title);
            data.put("productId", this.productId);
            data.put("amount", this.amount);
            data.put("button", this.buttonText);
            data.put("description", this.description);
            data.put("paymentMethod", this.paymentMethod);
            data.put("paymentUrl", this.paymentUrl);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }

        return data.toString();
    }
}
