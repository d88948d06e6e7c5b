/*
 * Sends a PATCH for one channel to change its topic and turns the JSON reply into an IdName.
 * Callers set the channel id and topic through the chained setters before the request is built.
 * These overrides supply the params, the method and the path, and parseEntity reads the reply
 * body.
 */
package com.brivalor.api.implementation.lanrivex;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.ChannelInfo;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.lanrivex.model.object.IdName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ChannelRequest2 extends LanriVexRequest<ChannelRequest2, IdName> {
    /**
     * Placed in the path. It stays 0 if setChannelId is never called.
     */
    private long channelId;
    private String topic;

    public ChannelRequest2 setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    public ChannelRequest2 setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    @Override
    protected IdName parseEntity(Gson gson, String body) throws Exception {
        ChannelInfo channelInfo = gson.fromJson(body, ChannelInfo.class);
        IdName idName = new IdName();
        idName.id = channelInfo.id;
        // The reply's topic, not a name field, fills IdName.name.
        idName.name = channelInfo.topic;
        return idName;
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        // The base params go in first, so any "topic" key from the base is overwritten here.
        super.addExtraParams(params);
        try {
            // The topic is form-encoded as UTF-8, so "a b&c" is sent as "a+b%26c". The topic must
            // be set to a non-null string before params are built.
            params.put("topic", URLEncoder.encode(topic, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The Java platform must support UTF-8, so this branch is not expected to run. If it
            // does, the topic param is left out.
            KKDebug.error(e.getStackTrace());
        }
    }

    // The first commit's method code 4 is PATCH (as the badge writes' PATCH routes)
    @Override
    public int getHttpMethod() {
        return Request.Method.PATCH;
    }
    
    @Override
    protected String getRequestPath() {
        // With channelId 42 this gives the base URL followed by /v1/channels/42.
        return getRequestUrl() + "/v1/channels/" + channelId;
    }
}
