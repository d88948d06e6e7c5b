/*
 * Holds a user's account data from JSON. A missing expires_at or user_id becomes -1, other missing
 * strings become empty, and isVerified is read only from a nested status object.
 */
package com.brivalor.service.object;

import org.json.JSONObject;

public class UserAccount {
    public long expiresAt = -1;
    public String source = "";
    public int userId = -1;
    public String userName = "";
    public String avatarUrl = "";
    public boolean isVerified = false;

    public UserAccount() {

    }

    public UserAccount(JSONObject json) {
        expiresAt = json.optLong("expires_at", -1L);
        source = json.optString("source");
        userId = json.optInt("user_id", -1);
        userName = json.optString("user_name");
        avatarUrl = json.optString("avatar_url");

        JSONObject statusJson = json.optJSONObject("status");
        if (statusJson != null) {
            isVerified = statusJson.optBoolean("verified");
        }
    }
}
