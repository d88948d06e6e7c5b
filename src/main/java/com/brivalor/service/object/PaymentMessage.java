/*
 * Parses the payment prompt from a server response into a title, body text, main, close and aux
 * buttons, and an optional web plan promotion. Call parsePayment before reading the fields;
 * hasActionButton tells whether a main button should be shown.
 */
package com.brivalor.service.object;

import android.text.TextUtils;

import org.json.JSONObject;

public class PaymentMessage {
    public String title;
    public String content;

    public String actionButtonTitle;
    public String actionButtonLink;

    public String closeButtonTitle;

    public ActionButton2 auxActionButton;

    public Promotion webPlan;

    public PaymentMessage() {
    }

    public boolean hasActionButton() {
        // True only when the main button has a non-null, non-empty title; the link is not checked.
        return !TextUtils.isEmpty(actionButtonTitle);
    }

    public void parsePayment(JSONObject jsonObject) {
        // Clears the message and button fields first, so values from an earlier parse do not carry
        // over when the new JSON lacks them.
        title = null;
        content = null;
        actionButtonTitle = null;
        actionButtonLink = null;
        closeButtonTitle = null;
        auxActionButton = null;

        JSONObject payment = jsonObject.optJSONObject("payment");
        if (payment != null) {
            JSONObject messageObject = payment.optJSONObject("message");
            // Without a message object, all these fields stay null and hasActionButton returns
            // false.
            if (messageObject != null) {
                title = messageObject.optString("title");
                content = messageObject.optString("content");

                JSONObject actionButton = messageObject.optJSONObject("action_button");
                if (actionButton != null) {
                    actionButtonTitle = actionButton.optString("title");
                    actionButtonLink = actionButton.optString("link");
                }

                JSONObject closeButton = messageObject.optJSONObject("close_button");
                if (closeButton != null) {
                    closeButtonTitle = closeButton.optString("title");
                }

                JSONObject auxButton = messageObject.optJSONObject("aux_action_button");
                if (auxButton != null) {
                    // The aux button exists only when aux_action_button is present; otherwise it
                    // stays null.
                    auxActionButton = new ActionButton2();
                    auxActionButton.title = auxButton.optString("title");
                    auxActionButton.link = auxButton.optString("link");
                    auxActionButton.type = auxButton.optString("type");
                }
            }

            JSONObject promotion = payment.optJSONObject("web_plan");
            // web_plan is read inside payment but independently of whether a message object
            // exists.
            if (promotion != null) {
                webPlan = new Promotion(promotion);
            }
        }

    }
}
