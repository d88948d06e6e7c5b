/*
 * Identifies a subscription target by type and id; no constructor sets subscribed, so callers such
 * as UpcomingProgramInfo fill it in separately.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class SubscribeInfo implements Serializable {
    public String type = "";
    public long id;
    public boolean subscribed;

    public SubscribeInfo() {}

    public SubscribeInfo(String t, long i) {
        this.type = t;
        this.id = i;
    }

    public SubscribeInfo(JSONObject subscribeParams) {
        this.type = subscribeParams.optString("type");
        this.id = subscribeParams.optLong("id");
    }
}
