/*
 * Loads one discover category page and turns it into a CategoryResult: title data, capsules, cover
 * photos and a flat card list in which each section header card is followed by its cards. Paging
 * is kept consistent through section types and per-section card counts handed in with
 * setExistingSections. A later page whose section type is already known has its cards appended to
 * that section instead of getting a new header. Callers set the offset and the existing sections
 * before the request runs, because parseEntity reads and updates that state. A server
 * "Error/NotFound" status becomes an ApiException with NOT_FOUND_CODE.
 */
package com.brivalor.api.implementation.discover;

import androidx.collection.SparseArrayCompat;

import com.google.gson.Gson;
import com.brivalor.api.base.ServerStatusEntity;
import com.brivalor.api.implementation.discover.entity.TabbedDiscoverResponse;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.SectionCard;
import com.brivalor.discover.model.page.Capsule;
import com.brivalor.service.network.api.BaseApi;
import com.brivalor.service.object.PhotoUrl;

import app.converter.ModelConverter;
import app.api.response.ApiErrorBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverCategoryRequest extends DiscoverBaseRequest<DiscoverCategoryRequest, DiscoverCategoryRequest.CategoryResult> {
    private static final String NOT_FOUND_ERROR = "NotFound";
    private String categoryUrl;
    private String offset = "";
    /**
     * Known section types in display order; a type's index is its section position.
     */
    private List<String> sectionTypes = new ArrayList<>();
    /**
     * Card count per section position; it seeds the card style for cards appended to that section.
     */
    private SparseArrayCompat<Integer> sectionSizes = new SparseArrayCompat<>();

    public static String buildCategoryPath(String categoryId) {
        return "/v4/discover/category/" + categoryId;
    }

    /**
     * Capsules and photos are filled before sections; appendSections reads and updates the
     * request's section state, which the result then shares.
     */
    private CategoryResult parseCategory(Gson gson, String content) {
        CategoryResult result = new CategoryResult();
        TabbedDiscoverResponse response = gson.fromJson(content, TabbedDiscoverResponse.class);
        result.title = response.data.title;
        result.description = response.data.offset;
        addCapsules(result.capsules, response.data.capsules);
        addTitlePhotos(result.titlePhotos, response.data.coverPhotoInfos);
        appendSections(result, response.data.sections, sectionTypes, sectionSizes);
        result.totalCount = response.data.selectedCapsuleIndex;
        result.subtitle = response.data.title;
        return result;
    }

    /**
     * For a known type, cards are parsed with that section's index as position, starting from its
     * stored count, and the count grows by the raw card count. For example, with types [a, b] and
     * sizes {0:3, 1:2}, a section b holding 4 cards gets position 1 and card style 2+4 = 6, and
     * sizes becomes {1:6}. An unknown type gets a SectionCard header placed at the next index.
     */
    private void appendSections(CategoryResult result, List<TabbedDiscoverResponse.Section> rawSections, List<String> existSectionTypes, SparseArrayCompat<Integer> existSectionSizes) {
        if (rawSections == null) {
            return;
        }
        int sectionCount = rawSections.size();
        for (int i = 0; i < sectionCount; i++) {
            TabbedDiscoverResponse.Section rawSection = rawSections.get(i);
            if (existSectionTypes.contains(rawSection.type)) { // append section
                int position = existSectionTypes.indexOf(rawSection.type);
                int cardStyle = existSectionSizes.get(position);
                parseCards(rawSection.cards, result.cards, position, cardStyle);
                existSectionSizes.put(position, cardStyle + rawSection.cards.size());
            } else { // create section
                List<DiscoverCard> cards = new ArrayList<>();
                SectionCard sectionCard = new SectionCard(
                        rawSection.type,
                        rawSection.title,
                        rawSection.moreUri == null ? "" : rawSection.moreUri,
                        false
                );
                // This is the index the type will occupy once it is added to existSectionTypes.
                sectionCard.position = existSectionTypes.size();
                // Headers get the number of sections in this response as their style.
                sectionCard.style = sectionCount;
                parseCards(rawSection.cards, cards, sectionCard.position, 0);
                // A section with no parseable cards is dropped and its type is not recorded, so a
                // later page carrying that type creates its header then.
                if (!cards.isEmpty()) {
                    existSectionTypes.add(rawSection.type);
                    result.sections.add(sectionCard);
                    result.cards.add(sectionCard);
                    result.cards.addAll(cards);
                    // The recorded count is the raw card count, which can differ from the number
                    // of cards actually parsed.
                    existSectionSizes.put(sectionCard.position, rawSection.cards.size());
                }
            }
        }
        // The result holds the same list and map objects the request uses, so they can be passed
        // back through setExistingSections for the next page.
        result.sectionTypes = existSectionTypes;
        result.sectionSizes = existSectionSizes;
    }

    /**
     * A null list is treated as empty; converted URLs are appended to any photos already present.
     */
    private void addTitlePhotos(List<PhotoUrl> titlePhotos, List<String> rawTitlePhotos) {
        if (rawTitlePhotos == null) {
            rawTitlePhotos = new ArrayList<>();
        }
        int photoCount = rawTitlePhotos.size();
        for (int i = 0; i < photoCount; i++) {
            titlePhotos.add(ModelConverter.fromUrl(rawTitlePhotos.get(i)));
        }
    }


    public DiscoverCategoryRequest(String jsonPath, String algorithm) {
        super(algorithm);
        categoryUrl = jsonPath;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + categoryUrl;
    }

    /**
     * Names are appended to the request's own list; the size map is kept by reference and is
     * changed in place while parsing.
     */
    public DiscoverCategoryRequest setExistingSections(List<String> existSectionGroupNameList, SparseArrayCompat<Integer> existSectionGroupSizeMap) {
        sectionTypes.addAll(existSectionGroupNameList);
        sectionSizes = existSectionGroupSizeMap;
        return this;
    }

    /**
     * An empty offset, the default, marks the first page and a full reload.
     */
    public DiscoverCategoryRequest setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    @Override
    protected CategoryResult parseEntity(Gson gson, String content) throws Exception {
        boolean isFullReload = "".equals(offset);
        CategoryResult result = parseCategory(gson, content);
        result.isFirstPage = isFullReload;
        result.hasCards = result.cards.size() != 0;
        return result;
    }

    public DiscoverCategoryRequest setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
        return this;
    }

    /**
     * Offset is always sent, as an empty string on the first page.
     */
    @Override
    public void addParams(Map<String, String> params) {
        super.addParams(params);
        params.put("offset", offset);
    }

    /**
     * Only a status of type "Error" with subtype "NotFound" is mapped here; every other status
     * goes to the parent handler.
     */
    @Override
    protected void handleServerStatus(ServerStatusEntity serverStatus) throws ApiException {
        ApiErrorBody status = serverStatus.status;
        if (status != null && "Error".equals(status.type)) {
            if (NOT_FOUND_ERROR.equals(status.subtype)) {
                throw new ApiException(CategoryRequestConfig.NOT_FOUND_CODE, status.message);
            }
        }
        super.handleServerStatus(serverStatus);
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    public class CategoryRequestConfig extends BaseApi.ApiErrorCode {
        public static final int NOT_FOUND_CODE = -1;
    }

    /**
     * One parsed category page; sectionTypes and sectionSizes carry the paging state for the next
     * request.
     */
    public static class CategoryResult {
        public boolean isFirstPage;
        public boolean hasCards;
        public int totalCount;
        public String title;
        public String subtitle;
        public String description;
        public List<PhotoUrl> titlePhotos = new ArrayList<>();
        public List<DiscoverCard> cards = new ArrayList<>();
        public List<String> sectionTypes = new ArrayList<>();
        public List<Capsule> capsules = new ArrayList<>();
        public List<SectionCard> sections = new ArrayList<>();
        public SparseArrayCompat<Integer> sectionSizes = new SparseArrayCompat<>();
    }
}
