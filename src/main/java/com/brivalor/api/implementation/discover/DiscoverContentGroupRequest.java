/*
 * Loads one page of a content group and turns its "lists" array into discover cards. Each raw
 * card's content_info.source_type is mapped to a single-item card type and passed to the card
 * factory. Saved event state is restored on playable cards, and all edits are committed once after
 * the loop. The result carries the next offset, title and an optional end-of-list action. An empty
 * first page is reported as an ApiException with NO_CARD_ERROR_CODE.
 */
package com.brivalor.api.implementation.discover;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.discover.model.card.CardFactory;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.service.object.ActionButton;
import com.brivalor.service.util.CardEventPreferences;

import okhttplogging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverContentGroupRequest extends DiscoverBaseRequest<DiscoverContentGroupRequest, DiscoverContentGroupRequest.ContentGroupResult> {
    private String groupUrl;
    /**
     * An empty string, the default, means the first page.
     */
    private String offset = "";

    public DiscoverContentGroupRequest(String jsonPath, String algorithm) {
        super(algorithm);
        groupUrl = jsonPath;
    }

    /**
     * Plain source types get a "single_" prefix, for example "video" becomes "single_video"; any
     * other value passes through unchanged. A null source makes the switch throw, and the per-card
     * catch in parseEntity logs that card and skips it.
     */
    private String mapSourceType(String source) {
        switch (source) {
            case "article":
                return "single_article";
            case "songs":
                return "single_songs";
            case "video":
                return "single_video";
            case "playlist":
                return "single_playlist";
            default:
                return source;
        }
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + groupUrl;
    }


    public ContentGroupResult createResult() {
        return new ContentGroupResult();
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    public DiscoverContentGroupRequest setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    /**
     * One bad card, for example with missing content_info, is logged and skipped without failing
     * the page. Cards that are not PlayableCard are added with no saved state restored.
     */
    @Override
    protected ContentGroupResult parseEntity(Gson gson, String content) throws Exception {
        ContentGroupResponse response = gson.fromJson(content, ContentGroupResponse.class);
        ContentGroupResult result = new ContentGroupResult();
        result.isFirstPage = "".equals(offset);
        result.nextOffset = response.data.offset;
        JsonArray rawCards = response.data.lists;

        CardEventPreferences cardEventPreferences = CardEventPreferences.edit();
        for (int i = 0; i < rawCards.size(); i++) {
            try {
                JsonObject rawCard = rawCards.get(i).getAsJsonObject();
                String sourceType = rawCard.get("content_info").getAsJsonObject().get("source_type").getAsString();

                DiscoverCard card = CardFactory.getInstance().createCard(mapSourceType(sourceType), rawCard.toString());
                if (card != null) {
                    // State is restored twice, first with the flag true and then false; the card's
                    // own timestamp is put back between the two calls so the first restore does
                    // not change it.
                    if (card instanceof PlayableCard) {
                        // keep the card's own timestamp while its saved state is restored
                        long timeStamp = ((PlayableCard) card).timestamp;
                        cardEventPreferences.restoreState(card, true);
                        ((PlayableCard) card).timestamp = timeStamp;
                        cardEventPreferences.restoreState(card, false);
                    }

                    result.cards.add(card);
                }
            } catch (Exception e) {
                Logger2 logger = ApiRequest.logger;
                logger.log(logger.stackTraceOf(e));
            }
        }
        // Only the first page is an error when empty; later pages return hasCards false. Because
        // the throw comes before commit, edits made in this call are not committed.
        if (result.cards.size() == 0 && result.isFirstPage) {
            throw new ApiException(ContentGroupConstants.NO_CARD_ERROR_CODE, "no card.");
        }
        cardEventPreferences.commit();
        result.title = response.data.title;
        result.hasCards = result.cards.size() != 0;
        String msg = response.data.endMessage;
        String uri = response.data.endMessageUri;
        // The end action is built only when both the message and its URI are non-empty.
        if (msg != null && !msg.isEmpty() && uri != null && !uri.isEmpty()) {
            result.endAction = new ActionButton(0, msg, uri);
        }
        return result;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }


    @Override
    public void addParams(Map<String, String> params) {
        super.addParams(params);
        params.put("offset", offset);
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    /**
     * Gson mapping of the response; "lists" stays a raw JsonArray so each card can be dispatched
     * by its own source type.
     */
    private class ContentGroupResponse {
        @SerializedName("data")
        ContentGroupData data;
    }

    public class ContentGroupResult {
        public boolean isFirstPage;
        public boolean hasCards;
        public String nextOffset = "";
        public List<DiscoverCard> cards = new ArrayList<>();
        public String title;
        public ActionButton endAction;
    }

    private class ContentGroupData {
        @SerializedName("offset")
        String offset;
        @SerializedName("title")
        String title;
        @SerializedName("lists")
        JsonArray lists;
        @SerializedName("end_msg")
        String endMessage;
        @SerializedName("end_msg_uri")
        String endMessageUri;
    }

    /**
     * Error code thrown when the first page has no usable cards.
     */
    public static class ContentGroupConstants {
        public static int NO_CARD_ERROR_CODE = 1;
    }
}
