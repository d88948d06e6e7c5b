/*
 * Holds the signed-in user's account, payment and settings fields.
 */
package com.brivalor.library.object;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;

public class KKUser {
    public static final String TRIAL_ID = "android_trial";

    public String facebookToken = "";
    public String facebookName = "";
    public String facebookId = "";
    public String facebookEmail = "";
    public String uid = "";
    public String memberDescription = "";
    public String paymentCycle = "";
    public String regionCode = "";
    public boolean payNowOption = true;
    public boolean isMonthlySubscriptionUser;
    public int territoryId = -1;
    public boolean isOpenFlurry;
    public boolean hasRegisteredMyBox;
    public int msno = -1;
    public int friendRequestCount;
    public String avatarUrl;

    public int loginStatus = 0;

    public boolean isGlobalMyboxTab = false;

    /**
     * uid starts as "", so a user is a trial user only once uid is set to TRIAL_ID.
     */
    public boolean isTrial() {
        return uid.equals(TRIAL_ID);
    }

    /**
     * For monthly subscribers, or when the string is empty, the text is returned as stored.
     */
    public String getPaymentCycleDateFormat() {
        if (isMonthlySubscriptionUser || TextUtils.isEmpty(paymentCycle)) {
            return paymentCycle;
        }

        // Otherwise paymentCycle must hold whole seconds since the epoch. It is scaled to
        // milliseconds and formatted with the default date style, and non-numeric text makes
        // Long.valueOf throw NumberFormatException.
        Timestamp ts = new Timestamp(Long.valueOf(paymentCycle) * 1000);
        return DateFormat.getDateInstance().format(ts);
    }

    public ArrayList<String> acceptContentLang = new ArrayList<String>();
}
