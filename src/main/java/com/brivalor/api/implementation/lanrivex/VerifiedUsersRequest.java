/*
 * Pages through verified users and turns each profile into a CardItem. limit and after are
 * optional query values. The reply's paging cursor comes back as nextCursor, ready to pass to
 * setAfter for the next page. With setOfficialFilter on, official cards whose cardId differs from
 * the given number are dropped.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.entity.UserProfilePage;
import com.brivalor.lanrivex.model.object.CardItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerifiedUsersRequest extends LanriVexRequest<VerifiedUsersRequest, VerifiedUsersRequest.VerifiedUsersResult> {
    private int limit = 0;
    /**
     * Starts empty, so the first call sends no "after" and fetches the first page.
     */
    private String after = "";

    /**
     * An inner class, not static, so each instance is tied to the request that created it.
     * nextCursor stays null when the reply has no paging block.
     */
    public class VerifiedUsersResult {
        public List<CardItem> users;
        public String nextCursor;
    }

    public VerifiedUsersRequest() {}

    public VerifiedUsersRequest setAfter(String after) {
        this.after = after;
        return this;
    }

    public VerifiedUsersRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/users/verified";
    }

    @Override
    protected VerifiedUsersResult parseEntity(Gson entity, String jsonString) throws Exception {
        VerifiedUsersResult result = new VerifiedUsersResult();
        UserProfilePage page = entity.fromJson(jsonString, UserProfilePage.class);

        // Presized to the reply count; filtering can leave it shorter.
        result.users = new ArrayList<>(page.data.size());

        // cardId is compared with the decimal text of officialMsno. Non-official cards are always
        // kept, and official cards only when their id text matches.
        if (onlyOneOfficial) {
            for (int index = 0; index < page.data.size(); index++) {
                CardItem cardItem = new CardItem(page.data.get(index));
                if (!cardItem.official || cardItem.cardId.equals(String.valueOf(officialMsno))) {
                    result.users.add(cardItem);
                }
            }
        } else {
            for (int index = 0; index < page.data.size(); index++) {
                result.users.add(new CardItem(page.data.get(index)));
            }
        }

        if (page.paging != null) {
            result.nextCursor = page.paging.next;
        }

        return result;
    }

    // when set, official users other than the given one are left out
    private boolean onlyOneOfficial = false;
    /**
     * Read only while onlyOneOfficial is true.
     */
    private long officialMsno;
    public VerifiedUsersRequest setOfficialFilter(boolean onlyOne, long officialMsno) {
        onlyOneOfficial = onlyOne;
        this.officialMsno = officialMsno;
        return this;
    }

    @Override
    protected void addExtraParams(Map<String, String> parameterMap) {
        super.addExtraParams(parameterMap);
        // A limit of 0 or below is not sent, and a null or empty cursor is not sent.
        if (limit > 0) {
            parameterMap.put("limit", String.valueOf(limit));
        }
        if (after != null && !after.isEmpty()) {
            parameterMap.put("after", after);
        }
    }
}
