/*
 * Fetches one user's schedule from a path keyed by msno and turns each schedule entry in the reply
 * into a PlaybackItem, keeping the server's order.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.ScheduleResponse;
import com.brivalor.lanrivex.model.object.PlaybackItem;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRequest extends LanriVexRequest<ScheduleRequest, List<PlaybackItem>> {
    /**
     * User number placed in the path. It defaults to 0 if setMsno is never called.
     */
    private long msno;

    public ScheduleRequest setMsno(long msno) {
        this.msno = msno;
        return this;
    }

    @Override
    protected List<PlaybackItem> parseEntity(Gson gson, String body) throws Exception {
        ScheduleResponse response = gson.fromJson(body, ScheduleResponse.class);
        List<PlaybackItem> data = new ArrayList<>();
        // A reply with no data key gives an empty list rather than null, so callers can iterate
        // without a check.
        if (response.data != null) {
            for (int i = 0; i < response.data.size(); i++) {
                ScheduleResponse.ScheduleItem entity = response.data.get(i);
                data.add(new PlaybackItem(entity));
            }
        }
        return data;
    }

    // Method code expected by the base request
    @Override
    public int getHttpMethod() {
        return 0;
    }

    @Override
    protected String getRequestPath() {
        // An msno of 7 gives the base URL followed by /v1/users/7/schedule.
        return getRequestUrl() + "/v1/users/" + msno + "/schedule";
    }
}
