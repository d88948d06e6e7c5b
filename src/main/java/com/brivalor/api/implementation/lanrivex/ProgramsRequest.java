/*
 * Lists programs as LanriVexItems, with optional limit and region parameters and a with-host-only
 * flag. parseEntity converts each program entity, and the with_host_only parameter is sent on
 * every call.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import app.media.LanriVexItem;
import api.entity.Program;
import api.entity.ProgramsEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists programs as LanriVexItems; programs without a host are left out.
 */
public class ProgramsRequest extends LanriVexRequest<ProgramsRequest, List<LanriVexItem>> {
    private int limit = 0;
    private String region;
    /**
     * Sent as the text "true" or "false"; this differs from the other optional values, which are
     * left out when unset.
     */
    private boolean hostOnly = false;

    public ProgramsRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    protected ArrayList<LanriVexItem> parseEntity(Gson entity, String jsonString) throws Exception {
        ProgramsEntity programs = entity.fromJson(jsonString, ProgramsEntity.class);
        ArrayList<LanriVexItem> list = new ArrayList<>();
        for (Program program : programs.programs) {
            // This check runs whatever hostOnly is set to, so hostless entries never reach the
            // list even when the server returns them.
            if (program.host == null) {
                continue;
            }

            list.add(new LanriVexItem(program));
        }
        return list;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/programs";
    }

    public ProgramsRequest setRegion(String region) {
        this.region = region;
        return this;
    }

    public ProgramsRequest setHostOnly(boolean hostOnly) {
        this.hostOnly = hostOnly;
        return this;
    }

    @Override
    protected void addExtraParams(Map<String, String> parameterMap) {
        super.addExtraParams(parameterMap);
        // Limits of 0 or below, and a null or empty region, are left out of the query.
        if (limit > 0) {
            parameterMap.put("limit", String.valueOf(limit));
        }
        if (region != null && region.length() > 0) {
            parameterMap.put("region", region);
        }
        parameterMap.put("with_host_only", String.valueOf(hostOnly));
    }
}
