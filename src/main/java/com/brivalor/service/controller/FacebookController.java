package com.brivalor.service.controller;

import org.json.JSONObject;

/**
 * The profile that the user's Facebook sign-in gave (its Graph "me" answer): the sign-up screens
 * fill what the user already told Facebook. Before any Facebook sign-in the profile is empty.
 */
public class FacebookController {
    public static class FacebookLoginResult {
        /** As Facebook writes it, MM/dd/yyyy; null when not given. */
        public String birthday;
        /** "male", "female" or another value Facebook gives; null when not given. */
        public String gender;
    }

    private FacebookLoginResult loginResult = new FacebookLoginResult();

    public FacebookLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * Keeps the profile of a Facebook sign-in.
     */
    public void onUserInfo(JSONObject me) {
        FacebookLoginResult result = new FacebookLoginResult();
        result.birthday = me.optString("birthday", null);
        result.gender = me.optString("gender", null);
        loginResult = result;
    }
}
