/*
 * Fetches a paged list at a caller-given URI and parses each entry of its "lists" array into a
 * CategoryItem, chosen by that entry's content_info.source_type. No algorithm is set, so only the
 * timezone is added from the base extra parameters. Offset is sent only when it has been set.
 */
package com.brivalor.api.implementation.discover;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.general.model.CategoryItem;
import com.brivalor.general.model.CategoryItemParser;

import app.api.response.ApiErrorBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverListRequest extends DiscoverBaseRequest<DiscoverListRequest, DiscoverListRequest.ListResult> {

    private String pageUri;
    /**
     * Null until setOffset is called; a null offset is left out of the query.
     */
    private String offset;

    public DiscoverListRequest(String pageUri) {
        super();
        this.pageUri = pageUri;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + pageUri;
    }

    public DiscoverListRequest setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Entries are parsed in order with no per-item catch, so one malformed entry fails the whole
     * page. The response's offset is returned for requesting the next page.
     */
    @Override
    protected ListResult parseEntity(Gson gson, String content) throws Exception {
        ListResponse response = gson.fromJson(content, ListResponse.class);
        ListResult result = new ListResult();
        result.title = response.data.title;
        result.offset = response.data.offset;
        JsonArray rawCards = response.data.lists;
        CategoryItemParser cardParser = new CategoryItemParser();
        for (int i = 0; i < rawCards.size(); i++) {
            JsonObject rawCard = rawCards.get(i).getAsJsonObject();
            String sourceType = rawCard.get("content_info").getAsJsonObject().get("source_type").getAsString();
            CategoryItem card = cardParser.parse(sourceType, rawCard.toString());
            result.cards.add(card);
        }
        return result;
    }

    @Override
    public void addParams(Map<String, String> params) {
        super.addParams(params);
        // An empty string is still sent; only null is skipped.
        if (offset != null) {
            params.put("offset", offset);
        }
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    public static class ListResult {
        public String title;
        public String offset;
        public List<CategoryItem> cards = new ArrayList<>();
    }

    /**
     * Gson mapping of {status, data: {offset, title, lists}}; "lists" stays raw so each item is
     * parsed by its own source type.
     */
    private class ListResponse {
        @SerializedName("status")
        ApiErrorBody status;
        @SerializedName("data")
        ListData data;

        class ListData {
            @SerializedName("offset")
            String offset;
            @SerializedName("title")
            String title;
            @SerializedName("lists")
            JsonArray lists;
        }
    }
}
