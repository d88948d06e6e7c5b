/*
 * Holds a user's account details as plain public fields, and reports through isActive whether the
 * account type matches the trial type constant.
 */
package com.brivalor.api.implementation.login.model;

public class AccountInfo {
    public String email;
    public boolean verified;
    public String phone;
    public String countryCode;
    public String region;
    public String language;
    public String displayName;
    public String avatarUrl;
    public int accountType;
    public int planId;
    public int level;
    public long expiryTime;
    public int trialDays;
    public boolean autoRenew;

    public boolean isActive() {
        // True only when accountType is 1; the free value 0 and the premium value 2 both give
        // false.
        return accountType == AccountTypes.TYPE_TRIAL;
    }

    private class AccountTypes {
        public static final int TYPE_FREE = 0;
        public static final int TYPE_TRIAL = 1;
        public static final int TYPE_PREMIUM = 2;
    }
}
