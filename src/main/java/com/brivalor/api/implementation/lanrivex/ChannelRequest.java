/*
 * Fetches a single channel by numeric id and builds a ChannelInfo from the LiveChannel entity in
 * the reply. It calls the same path as the channel detail request but returns the full channel
 * model.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.LiveChannel;
import com.brivalor.lanrivex.model.object.ChannelInfo;

public class ChannelRequest extends LanriVexRequest<ChannelRequest, ChannelInfo> {
    private long channelId = 0;

    public ChannelRequest setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    @Override
    protected ChannelInfo parseEntity(Gson entity, String jsonString) throws Exception {
        LiveChannel liveChannel = entity.fromJson(jsonString, LiveChannel.class);
        // The whole reply body is read as one LiveChannel object, with no wrapper.
        return new ChannelInfo(liveChannel);
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/channels/" + channelId;
    }
}
