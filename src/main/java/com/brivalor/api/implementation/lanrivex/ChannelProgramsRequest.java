/*
 * Fetches the programs of one channel as a list of model Program objects. The channel id goes into
 * the path, while limit, since and highlight become optional query parameters. parseEntity reads
 * the "data" array through a private wrapper and converts each entry.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.lanrivex.model.object.Program;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelProgramsRequest extends LanriVexRequest<ChannelProgramsRequest, ArrayList<Program>> {
    private String channelId;
    private int limit = 0;
    /**
     * Milliseconds passed to setSince; sent as "since" only when above 0.
     */
    private long since = 0;
    private boolean highlight = false;

    public ChannelProgramsRequest setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public ChannelProgramsRequest setHighlight(boolean highlight) {
        this.highlight = highlight;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/channels/" + channelId + "/programs";
    }

    public ChannelProgramsRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    protected ArrayList<Program> parseEntity(Gson entity, String jsonString) throws Exception {
        ProgramsWrapper wrapper = entity.fromJson(jsonString, ProgramsWrapper.class);
        ArrayList<Program> programs = new ArrayList<>();
        // Each entry is wrapped in the model Program, and the list keeps the reply order.
        for (api.entity.Program p: wrapper.programs) {
            programs.add(new Program(p));
        }
        return programs;
    }

    public ChannelProgramsRequest setSince(long millisecond) {
        this.since = millisecond;
        return this;
    }

    @Override
    protected void addExtraParams(Map<String, String> parameterMap) {
        super.addExtraParams(parameterMap);
        // Any limit of 0 or below is left out, and so is a since of 0 or below.
        if (limit > 0) {
            parameterMap.put("limit", String.valueOf(limit));
        }

        if (since > 0) {
            parameterMap.put("since",  String.valueOf(since));
        }

        // Only a true flag is sent; false means the parameter is absent, not "false".
        if (highlight) {
            parameterMap.put("highlight",  "true");
        }
    }

    /**
     * Maps the top-level "data" array of the reply onto the programs list.
     */
    private class ProgramsWrapper {
        @SerializedName("data")
        public List<api.entity.Program> programs;
    }
}
