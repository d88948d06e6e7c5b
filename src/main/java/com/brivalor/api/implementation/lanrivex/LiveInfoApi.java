package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.lanrivex.model.object.LiveDetail;

/**
 * Fetches a user's Listen With profile (name, intro, picture, role) for the live's chat.
 */
public class LiveInfoApi extends LanriVexRequest<LiveInfoApi, LiveDetail> {
    private long userId;

    public LiveInfoApi setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected LiveDetail parseEntity(Gson gson, String result) throws Exception {
        LiveDetail detail = gson.fromJson(result, Response.class).data;
        return detail != null ? detail : new LiveDetail();
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/users/" + userId;
    }

    private static class Response {
        @SerializedName("data")
        LiveDetail data;
    }
}
