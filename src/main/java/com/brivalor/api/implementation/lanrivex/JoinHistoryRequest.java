/*
 * Fetches the current user's join history and turns each Channel into a CardItem. The reply is a
 * bare JSON array. An optional official filter, set through setOfficialFilter, drops official
 * cards whose cardId differs from the given number.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.Channel;
import com.brivalor.lanrivex.model.object.CardItem;
import java.util.ArrayList;
import java.util.List;

public class JoinHistoryRequest extends LanriVexRequest<JoinHistoryRequest, JoinHistoryRequest.JoinHistoryResult> {
    /**
     * An inner class, not static, so each instance is tied to the request that created it.
     */
    public class JoinHistoryResult {
        public List<CardItem> items;
    }

    public JoinHistoryRequest() {

    }

    @Override
    protected JoinHistoryResult parseEntity(Gson entity, String jsonString) throws Exception {
        JoinHistoryResult result = new JoinHistoryResult();
        // The reply body is read as a top-level JSON array of Channel, not an object with a data
        // field.
        Channel[] channels = entity.fromJson(jsonString, Channel[].class);

        result.items = new ArrayList<>(channels.length);
        // cardId is a String, so officialMsno is compared as its decimal text. For example, 42
        // matches cardId "42" but not "042".
        if (onlyOneOfficial) {
            for (Channel channel : channels) {
                CardItem cardItem = new CardItem(channel);
                if (!cardItem.official || cardItem.cardId.equals(String.valueOf(officialMsno))) {
                    result.items.add(cardItem);
                }
            }
        } else {
            for (Channel channel : channels) {
                result.items.add(new CardItem(channel));
            }
        }

        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/me/join-history";
    }

    // when set, official items other than the given one are left out
    private boolean onlyOneOfficial = false;
    /**
     * Read only while onlyOneOfficial is true.
     */
    private long officialMsno;

    public JoinHistoryRequest setOfficialFilter(boolean onlyOne, long officialMsno) {
        onlyOneOfficial = onlyOne;
        this.officialMsno = officialMsno;
        return this;
    }
}
