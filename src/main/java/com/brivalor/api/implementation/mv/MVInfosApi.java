/*
 * Fetches MV info entries for one hash id and returns them as a list of MvInfo. buildUrl and
 * putParams shape the request, and setHashId supplies the id, which has to be set before the call.
 * parseResponse reads the reply into the private response classes through a Gson of its own, given
 * MvIdRuntimeTypeAdapter for Integer values, and wraps each listed MvItem in an MvInfo.
 */
package com.brivalor.api.implementation.mv;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brivalor.api.base.BaseApi;
import com.brivalor.service.object.MvInfo;
import mvdata.MvItem;
import serialization.JsonField;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class MVInfosApi extends BaseApi<MVInfosApi, ArrayList<MvInfo>> {

	/**
	 * The annotated keys of these three classes give the expected reply shape, status.type and
	 * data.mv_list.
	 */
	private class StatusInfo {
		@JsonField("type")
		public String type;
	}

	private class MvListData {
		@JsonField("mv_list")
		public ArrayList<MvItem> mvList;
	}

	private class MvInfosResponse {
		@JsonField("status")
		public StatusInfo status;
		@JsonField("data")
		public MvListData data;
	}

	private String hashId;

	@Override
	protected String buildUrl() {
		StringBuilder url = new StringBuilder();

		url.append(getBaseUrl());
		url.append("/mv_infos.php");

		return url.toString();
	}

	@Override
	protected void putParams(Map<String, String> params) {
		super.putParams(params);
		// Put after the base parameters, so this value replaces any id the base class adds.
		params.put("id", hashId);
	}

    @Override
    protected ArrayList<MvInfo> parseResponse(Gson gson, String response) throws Exception {
        // Parsing uses a Gson built here, given MvIdRuntimeTypeAdapter for Integer, rather than
        // the gson passed in.
        GsonBuilder mvGsonBuilder = new GsonBuilder();
        mvGsonBuilder.k(Integer.class, new MvIdRuntimeTypeAdapter());
        Gson mvGson = mvGsonBuilder.d();
        MvInfosResponse mvResponse = mvGson.n(response, MvInfosResponse.class);

        ArrayList<MvInfo> mvinfoList = new ArrayList<MvInfo>();
        // Only the exact, case-sensitive type "OK" counts as success, and any other value raises
        // ApiException -102. A null status or type throws NullPointerException here instead.
        if (mvResponse.status.type.equals("OK")) {

            // Entries are converted one to one in reply order, so an empty mv_list gives an empty
            // result.
            for (int i = 0; i < mvResponse.data.mvList.size(); i++) {
                MvItem mvItem = mvResponse.data.mvList.get(i);
                MvInfo mvInfo = new MvInfo(mvItem);
                mvinfoList.add(mvInfo);
            }
        } else {
            throw new ApiException(-102, "MV infos fail.");
        }

        return mvinfoList;
    }

	/**
	 * Returns this so the setter can be chained when the request is built.
	 */
	public MVInfosApi setHashId(final String hashId) {
		this.hashId = hashId;
		return this;
	}

    public class MvIdRuntimeTypeAdapter implements JsonDeserializer<Integer>,
            JsonSerializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            int toReturn = 0;
            try {
                toReturn = json.U();
            } catch (NumberFormatException e) {
                // Ids that are not numeric are read as 0.
            }
            return toReturn;
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

	@Override
	protected String getDataSource() {
		return "ds";
	}

	@Override
	public int getRequestType() {
		return 0;
	}

	@Override
	protected int getPriority() {
		return 0;
	}
}
