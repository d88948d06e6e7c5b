package com.brivalor.api.implementation.login.model;

import com.brivalor.service.object.EventCard;

import java.util.ArrayList;

/**
 * Adds per-login data to the base info. Every object field starts non-null; the three token and
 * session strings start null.
 */
public class LoginResult extends LoginBaseInfo {

    public boolean newUser;

    public ArrayList<EventCard> sessions = new ArrayList<>();

    public ActivationFlags activation = new ActivationFlags();

    public LoginPlanInfo planInfo = new LoginPlanInfo();

    public LoginRequestParams extras = new LoginRequestParams();

    public TimeRange timeRange = new TimeRange();

    public String accessToken;
    public String refreshToken;
    public String sessionId;
}
