/*
 * Fetches the latest channels for a region and converts each LiveChannel into a ChannelInfo. The
 * region always goes into the query. When setOfficialFilter is on, official channels whose hostId
 * differs from the given number are dropped during parsing.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.LiveChannel;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LatestChannelsRequest extends LanriVexRequest<LatestChannelsRequest, LatestChannelsRequest.LatestChannelsResult> {

    /**
     * String values meant for setRegion.
     */
    public class LatestChannelRegions {
        public final static String LOCAL = "local";
        public final static String GLOBAL = "global";
    }

    public class LatestChannelsResult {
        public List<ChannelInfo> channels;
    }

    /**
     * Defaults to global, so a region is sent even if setRegion is never called.
     */
    private String region = LatestChannelRegions.GLOBAL;

    public LatestChannelsRequest() {}

    @Override
    protected LatestChannelsResult parseEntity(Gson entity, String jsonString) throws Exception {
        LatestChannelsResult result = new LatestChannelsResult();
        // The reply body is a bare JSON array of LiveChannel.
        LiveChannel[] liveChannels = entity.fromJson(jsonString, LiveChannel[].class);

        result.channels = new ArrayList<>(liveChannels.length);

        // Keeps non-official channels and official ones whose hostId equals officialMsno. The else
        // branch keeps everything.
        if (onlyOneOfficial) {
            for (LiveChannel liveChannel : liveChannels) {
                ChannelInfo channelInfo = new ChannelInfo(liveChannel);
                if (!channelInfo.official || channelInfo.hostId == officialMsno) {
                    result.channels.add(channelInfo);
                }
            }
        } else {
            for (LiveChannel liveChannel : liveChannels) {
                result.channels.add(new ChannelInfo(liveChannel));
            }
        }

        return result;
    }

    public LatestChannelsRequest setRegion(String region) {
        this.region = region;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/channels/latest";
    }

    // when set, official channels of other hosts are left out
    private boolean onlyOneOfficial = false;
    /**
     * Read only while onlyOneOfficial is true.
     */
    private long officialMsno;

    public LatestChannelsRequest setOfficialFilter(boolean onlyOne, long officialMsno) {
        onlyOneOfficial = onlyOne;
        this.officialMsno = officialMsno;
        return this;
    }

    @Override
    public void addParams(Map<String, String> parameterMap) {
        // Overrides addParams instead of addExtraParams and does not call super. The region is put
        // in unconditionally, so a null passed to setRegion goes into the map as null.
        parameterMap.put("region", region);
    }

}
