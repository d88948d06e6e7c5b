/*
 * Fetches highlighted program sections and wraps the parsed LanriVexResponse in a SectionList. A
 * flag can switch the path to a fixed staging mock URL instead of the domain-based one.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.lanrivex.entity.LanriVexResponse;
import com.brivalor.lanrivex.model.object.SectionList;

/**
 * Extends ApiRequest directly, so it uses the "ds" domain and gets no Authorization header from
 * LanriVexRequest.
 */
public class HighlightProgramRequest extends ApiRequest<HighlightProgramRequest, SectionList> {
    /**
     * When true, getRequestPath skips getRequestUrl and uses the fixed mock address.
     */
    private boolean useMockApi = false;

    public HighlightProgramRequest setUseMockApi(boolean useThis) {
        useMockApi = useThis;
        return this;
    }

    @Override
    protected SectionList parseEntity(Gson entity, String jsonString) throws Exception {
        LanriVexResponse r = entity.fromJson(jsonString, LanriVexResponse.class);
        return new SectionList(r);
    }

    @Override
    protected String getRequestPath() {
        // The mock address is a full URL, so it does not depend on the "ds" domain that
        // getDomainType selects.
        if (useMockApi) {
            return "https://mock-program.api-ds.staging.example/v1/program/highlight";
        } else {
            return getRequestUrl() + "/v1/program/highlight";
        }
    }

    @Override
    public int getHttpMethod() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }
}
