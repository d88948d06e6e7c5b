/*
 * Groups the data for a logged-in user into one object. All nested parts are created at
 * construction, so a new instance has no null sub-objects to check.
 */
package com.brivalor.api.implementation.login.model;

import com.brivalor.service.object.FeatureSwitches;
import com.brivalor.service.object.FirstLoginMessage;
import com.brivalor.service.object.MessageContent;
import com.brivalor.service.object.PlanInfo;
import com.brivalor.service.object.StickyMessage;

public class LoginBaseInfo {
    /**
     * Starts at -1 rather than 0 until a real user id is stored.
     */
    public long userId = -1L;

    public AccountInfo account = new AccountInfo();

    public LoginStatusInfo status = new LoginStatusInfo();

    public StickyMessage device = new StickyMessage();

    public MessageContent profile = new MessageContent();

    public FeatureSwitches region = new FeatureSwitches();

    public LoginToken token = new LoginToken();

    public LoginMessageInfo message = new LoginMessageInfo();

    public FirstLoginMessage preferences = new FirstLoginMessage();

    public PlanInfo settings = new PlanInfo();
}
