/*
 * Adds a subscription status and a Facebook nickname and avatar to a user parsed by the MyBoxUser
 * JSON constructor.
 */
package com.brivalor.service.object;

import org.json.JSONObject;

public class MyBoxUserFromFacebook extends MyBoxUser {
    public int subscriptionStatus = -1;
    public String facebookNickname = "";
    public String facebookAvatarUrl = "";

    public MyBoxUserFromFacebook() {}

    public MyBoxUserFromFacebook(JSONObject jsonObject) {
        super(jsonObject);

        // A missing key gives 0, not the -1 default.
        subscriptionStatus = jsonObject.optInt("subscription_status");
        facebookNickname = jsonObject.optString("fb_nickname");
        facebookAvatarUrl = jsonObject.optString("fb_avatar_url");
    }
}
