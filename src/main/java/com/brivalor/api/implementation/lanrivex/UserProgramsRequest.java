/*
 * Fetches the programs of one user as a list of model Program objects. The user id goes into the
 * path and an optional limit into the query. parseEntity unwraps the "data" array with a private
 * wrapper.
 */
package com.brivalor.api.implementation.lanrivex;

import com.brivalor.lanrivex.model.object.Program;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserProgramsRequest extends LanriVexRequest<UserProgramsRequest, ArrayList<Program>> {
    /**
     * Stays 0 until setUserId is called, and it goes straight into the path.
     */
    private long userId = 0;
    private int limit = 0;

    public UserProgramsRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public UserProgramsRequest setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/users/" + userId + "/programs";
    }

    @Override
    protected ArrayList<Program> parseEntity(Gson entity, String jsonString) throws Exception {
        ProgramsWrapper wrapper = entity.fromJson(jsonString, ProgramsWrapper.class);
        ArrayList<Program> programs = new ArrayList<>();
        // Each API entity is wrapped in the model Program, and the list keeps the reply order.
        for (api.entity.Program p : wrapper.programs) {
            programs.add(new Program(p));
        }
        return programs;
    }

    @Override
    protected void addExtraParams(Map<String, String> parameterMap) {
        super.addExtraParams(parameterMap);
        // A limit of 0 or below is not sent.
        if (limit > 0) {
            parameterMap.put("limit", String.valueOf(limit));
        }
    }

    /**
     * Maps the reply's "data" array onto the programs list.
     */
    private class ProgramsWrapper {
        @SerializedName("data")
        public List<api.entity.Program> programs;
    }
}
