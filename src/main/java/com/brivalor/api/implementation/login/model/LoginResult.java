/*
 * Extends SessionResult with what a login returns: tokens, activation flags, plan, time range,
 * extra and app parameters, promotion and sync settings. Every object field is created up front,
 * so callers can read nested fields without null checks.
 */
package com.brivalor.api.implementation.login.model;

import com.brivalor.service.object.EventCard;
import com.brivalor.service.object.Promotion;

import java.util.ArrayList;

public class LoginResult extends SessionResult {

    public boolean newUser;

    public ArrayList<EventCard> sessions = new ArrayList<>();

    public ActivationFlags activation = new ActivationFlags();

    public LoginPlanInfo planInfo = new LoginPlanInfo();

    public LoginRequestParams extras = new LoginRequestParams();

    public TimeRange timeRange = new TimeRange();

    public String accessToken;
    public String refreshToken;
    public String sessionId;
    public String contentKey;

    public long nowTime;

    public LoginRequestParams appConfig = new LoginRequestParams();

    /**
     * apiHost and partnerToken default to an empty string, while the token strings above default
     * to null.
     */
    public String apiHost = "";

    public Promotion promotionInfo = new Promotion();

    public SyncInfo syncInfo = new SyncInfo();

    public boolean hasPartnerToken;

    public String partnerToken = "";

    /**
     * How the library syncs after this login: in full or only the changes, how often and how many
     * items at a time.
     */
    public static class SyncInfo {
        public boolean fullSync;
        public int interval;
        public int limit;
    }
}
