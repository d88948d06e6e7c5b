/*
 * Fetches the official channels and packs them into a HomeContent as LiveChannelInfo items. With
 * the official filter on, parsing keeps at most one channel, the first whose hostId matches the
 * given number. With the filter off, every channel is kept in reply order.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.ChannelListResponse;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import com.brivalor.lanrivex.model.object.HomeContent;
import com.brivalor.lanrivex.model.object.LiveChannelInfo;

public class OfficialChannelRequest extends LanriVexRequest<OfficialChannelRequest, HomeContent> {

    @Override
    protected HomeContent parseEntity(Gson entity, String jsonString) throws Exception {
        ChannelListResponse r = entity.fromJson(jsonString, ChannelListResponse.class);
        HomeContent content = new HomeContent();

        // Unlike the other filtered requests, this branch also drops non-official channels. It
        // stops at the first hostId match, so the result holds one channel or, when nothing
        // matches, none.
        if (onlyOneOfficial) {
            for (int index = 0; index < r.data.size(); index++) {
                LiveChannelInfo channelInfo = new LiveChannelInfo(r.data.get(index));
                if (channelInfo.hostId == officialMsno) {
                    content.channels.add(channelInfo);
                    break;
                }
            }
        } else {
            for (int index = 0; index < r.data.size(); index++) {
                content.channels.add(new LiveChannelInfo(r.data.get(index)));
            }
        }

        return content;
    }

    // when set, only the channel of the given official host is kept
    private boolean onlyOneOfficial = false;
    /**
     * Read only while onlyOneOfficial is true.
     */
    private long officialMsno;

    public OfficialChannelRequest setOfficialFilter(boolean onlyOne, long officialMsno) {
        onlyOneOfficial = onlyOne;
        this.officialMsno = officialMsno;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/channels/official";
    }
}
