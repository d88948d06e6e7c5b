/*
 * Fetches one channel by its numeric id and turns the JSON reply into an IdName, where the id is
 * copied and the channel topic fills the name slot. Set the id with the chained setter before the
 * request builds its path.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.ChannelInfo;
import com.brivalor.lanrivex.model.object.IdName;

public class ChannelDetailRequest extends LanriVexRequest<ChannelDetailRequest, IdName> {
    /**
     * Stays 0 until setChannelId is called, and the path is built from whatever value it holds.
     */
    private long channelId = 0;

    public ChannelDetailRequest setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    @Override
    protected IdName parseEntity(Gson entity, String jsonString) throws Exception {
        ChannelInfo channelInfo = entity.fromJson(jsonString, ChannelInfo.class);
        IdName idName = new IdName();
        idName.id = channelInfo.id;
        idName.name = channelInfo.topic;
        return idName;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/channels/" + channelId;
    }
}
