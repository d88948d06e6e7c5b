/*
 * Fetches a discover feed page, featured or another path, and returns capsules plus cards sorted
 * by a CardSorter chosen from the path and the tablet flag. setPathUrl must run before the
 * request, because parseEntity sorts with the sorter that setPathUrl or setTablet creates. Paging
 * uses an offset string, and an optional limit is sent only when positive. The raw response JSON
 * is kept in the result.
 */
package com.brivalor.api.implementation.discover;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivalor.api.implementation.discover.entity.HomeResponse;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.cardsorter.CardSorter;
import com.brivalor.discover.model.cardsorter.CardSorterFactory;
import com.brivalor.discover.model.page.Capsule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverFeaturedRequest extends DiscoverBaseRequest<DiscoverFeaturedRequest, DiscoverFeaturedRequest.FeaturedResult> {
    public static final String FEATURED = "featured";
    private String pathUrl;
    private String offset = "";
    private int limit;

    /**
     * Created by setPathUrl or setTablet; parseEntity needs it to be set.
     */
    private CardSorter cardSorter;

    public static String getFeaturedPath() {
        return "/v5/discover/featured";
    }

    public DiscoverFeaturedRequest(String algorithm) {
        super(algorithm);
    }

    public DiscoverFeaturedRequest(String jsonPath, String algorithm) {
        this(algorithm);
        setPathUrl(jsonPath);
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + pathUrl;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    /**
     * Sorter type 1 is used for paths containing "featured" and 0 otherwise, always with tablet
     * false, so calling this after setTablet discards the tablet sorter.
     */
    public DiscoverFeaturedRequest setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
        boolean isFeatured = pathUrl != null && pathUrl.contains(FEATURED);
        this.cardSorter = CardSorterFactory.createSorter(isFeatured ? 1 : 0, false);
        return this;
    }

    /**
     * Reads pathUrl, so call it after setPathUrl. On a tablet with a featured path, "/section" is
     * appended once; for example, "/v5/discover/featured" becomes "/v5/discover/featured/section",
     * and a second call leaves it unchanged.
     */
    public DiscoverFeaturedRequest setTablet(boolean isTablet) {
        boolean isFeatured = pathUrl != null && pathUrl.contains(FEATURED);
        if(isTablet && isFeatured && !pathUrl.contains("/section")){
            pathUrl += "/section";
        }
        this.cardSorter = CardSorterFactory.createSorter(isFeatured ? 1 : 0, isTablet);
        return this;
    }

    public DiscoverFeaturedRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public DiscoverFeaturedRequest setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Cards get position -1, and with no existing cards their style equals the number of raw
     * cards. Sorting happens after parsing, on the finished list.
     */
    @Override
    protected FeaturedResult parseEntity(Gson gson, String content) throws Exception {
        FeaturedResult result = new FeaturedResult();
        HomeResponse response = gson.fromJson(content, HomeResponse.class);
        result.isFirstPage = "".equals(offset);
        result.title = response.data.offset;
        result.sectionCount = response.data.selectedCapsuleIndex;
        result.rawJson = content;
        addCapsules(result.capsules, response.data.capsules);
        parseCards(response.data.cards, result.cards, -1, 0);
        cardSorter.sortCards(result.cards);
        return result;
    }

    @Override
    public void addParams(Map<String, String> params) {
        super.addParams(params);
        // Offset is omitted on the first page (null or empty), and limit is omitted unless it is
        // greater than 0.
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        if (limit > 0) {
            params.put("limit", String.valueOf(limit));
        }
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    public class FeaturedResult {
        public List<DiscoverCard> cards = new ArrayList<>();
        public List<Capsule> capsules = new ArrayList<>();
        public String rawJson;
        public boolean isFirstPage;
        public String title;
        public int sectionCount;
    }
}
