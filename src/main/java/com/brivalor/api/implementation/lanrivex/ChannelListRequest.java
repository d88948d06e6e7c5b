/*
 * Lists channels and filters or pages them. The chained setters store optional query values, and
 * addExtraParams adds each one only when it holds something. parseEntity turns the
 * ChannelListResponse into ChannelInfo objects and copies out the paging cursor. Feed nextCursor
 * back through setAfter to fetch the next page. When setOfficialFilter is on, parsing drops
 * official channels whose hostId differs from the given number.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.ChannelListResponse;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelListRequest extends LanriVexRequest<ChannelListRequest, ChannelListRequest.ChannelListResult> {
    /**
     * String values meant for setRegion; they reach the "region" query parameter unchanged.
     */
    public static class ChannelRegions {
        public final static String LOCAL = "local";
        public final static String GLOBAL = "global";
    }

    public static class ChannelSorts {
        public final static String VISITORS = "visitors";
        /**
         * A single comma-joined value, so the server gets both sort keys in one "sort" parameter.
         */
        public final static String LOCAL_AND_VISITORS = "is_local,visitors";
    }

    public static class ChannelTypes {
        public final static String PERSONAL = "personal";
        public final static String OFFICIAL = "official";
    }

    /**
     * Channels in reply order, after any official filter, plus the cursor for the following page.
     */
    public static class ChannelListResult {
        public List<ChannelInfo> channels = new ArrayList<>();
        /**
         * Stays null when the reply has no paging block.
         */
        public String nextCursor;
    }

    private String after;
    /**
     * Null until setIds is called; null and empty both leave "ids" out of the query.
     */
    private StringBuffer ids = null;
    private String region;
    private String sort;
    /**
     * Any value of 0 or below leaves "limit" out of the query.
     */
    private int limit = 0;
    private String type;

    public ChannelListRequest() {

    }

    public ChannelListRequest setAfter(String after) {
        this.after = after;
        return this;
    }

    /**
     * Joins the ids with commas, for example setIds(5L, 7L) gives "5,7". Each call replaces the
     * earlier list, and with no arguments the buffer stays empty, so no "ids" parameter is sent.
     */
    public ChannelListRequest setIds(Long... ids) {
        this.ids = new StringBuffer();
        for (Long id : ids) {
            this.ids.append(id).append(",");
        }
        // Removes the trailing comma left by the loop; the length check stops this from failing on
        // an empty buffer.
        if (this.ids.length() > 0) {
            this.ids.deleteCharAt(this.ids.length() - 1);
        }
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/channels";
    }

    public ChannelListRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    protected ChannelListResult parseEntity(Gson entity, String jsonString) throws Exception {
        ChannelListResponse r = entity.fromJson(jsonString, ChannelListResponse.class);
        ChannelListResult resultObj = new ChannelListResult();
        // Keeps every non-official channel and the official channels whose hostId equals
        // officialMsno. With officialMsno 42, an official channel hosted by 42 stays and one
        // hosted by 7 is dropped.
        if (onlyOneOfficial) {
            for (int index = 0; index < r.data.size(); index++) {
                ChannelInfo channelInfo = new ChannelInfo(r.data.get(index));
                if (!channelInfo.official || channelInfo.hostId == officialMsno) {
                    resultObj.channels.add(channelInfo);
                }
            }
        } else {
            for (int index = 0; index < r.data.size(); index++) {
                resultObj.channels.add(new ChannelInfo(r.data.get(index)));
            }
        }

        if (r.paging != null) {
            resultObj.nextCursor = r.paging.next;
        }

        return resultObj;
    }

    public ChannelListRequest setRegion(String region) {
        this.region = region;
        return this;
    }

    // when set, official channels of other hosts are left out
    private boolean onlyOneOfficial = false;
    /**
     * Read only while onlyOneOfficial is true.
     */
    private long officialMsno;

    public ChannelListRequest setOfficialFilter(boolean onlyOne, long officialMsno) {
        onlyOneOfficial = onlyOne;
        this.officialMsno = officialMsno;
        return this;
    }

    public ChannelListRequest setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public ChannelListRequest setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    protected void addExtraParams(Map<String, String> parameterMap) {
        // Runs the base class first so its parameters stay, then adds only the values that were
        // set.
        super.addExtraParams(parameterMap);
        if (ids != null && ids.length() > 0) {
            parameterMap.put("ids", ids.toString());
        }
        if (region != null && region.length() > 0) {
            parameterMap.put("region", region);
        }
        if (sort != null && sort.length() > 0) {
            parameterMap.put("sort", sort);
        }
        if (limit > 0) {
            parameterMap.put("limit", String.valueOf(limit));
        }
        if (after != null && !after.isEmpty()) {
            parameterMap.put("after", after);
        }
        if (type != null && type.length() > 0) {
            parameterMap.put("type", type);
        }
    }

}
