/*
 * Presenter for a category page that loads pages through a DiscoverCategoryRequest and pushes
 * header, capsules and cards to a DiscoverPageView. fetch cancels any running request tagged with
 * this presenter, then starts one with the offset plus the known section keys and position map. On
 * success the header, capsules, paging key and section bookkeeping are replaced from the response,
 * while cards and extra sections are appended. Everything is then pushed to the view. A view must
 * be attached before checkToInit; detachView swaps in a no-op view that drops later callbacks.
 */
package com.brivalor.discover.presenter;

import androidx.collection.SparseArrayCompat;

import app.api.ApiCallbacks;

import com.brivalor.api.implementation.discover.DiscoverCategoryRequest;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.SectionCard;
import com.brivalor.discover.model.page.Capsule;
import com.brivalor.service.object.PhotoUrl;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPagePresenter {
    private DiscoverCategoryRequest api;
    private DiscoverPageView view;
    /**
     * Sent back to the request with tabKeys as the sections already known. Both are replaced by
     * the response's objects on each success.
     */
    private SparseArrayCompat<Integer> positionMap;
    private List<String> tabKeys;
    private List<DiscoverCard> cards;
    private List<Capsule> capsules;
    private List<PhotoUrl> headerItems;
    private String nextKey;
    private String pageUri;
    private String pageTitle;
    private List<SectionCard> extraCards;
    /**
     * Set from the response's totalCount. A change between responses clears the collections before
     * new cards are appended.
     */
    private int selectedIndex;
    private boolean hasMore;
    private ApiCallbacks.SuccessCallback<DiscoverCategoryRequest.CategoryResult> successListener;
    private ApiCallbacks.ErrorCallback errorListener;

    public DiscoverPagePresenter(DiscoverCategoryRequest api) {
        this.positionMap = new SparseArrayCompat<>();
        this.view = new EmptyDiscoverPageView();
        this.api = api;
        hasMore = true;
        this.tabKeys = new ArrayList<>();
        this.cards = new ArrayList<>();
        this.capsules = new ArrayList<>();
        this.headerItems = new ArrayList<>();
        this.extraCards = new ArrayList<>();
        this.nextKey = "";
    }

    public interface DiscoverPageView {
        void showError(int errorCode);

        void showCards(List<DiscoverCard> cards, List<SectionCard> extraCards, boolean isFirstPage, boolean hasMore);

        void setTabPosition(int position);

        boolean isTabVisible(int position);

        void showLoading();

        void showHeader(String uri, List<PhotoUrl> items);

        void showCapsules(List<Capsule> capsules, int selectedIndex);
    }

    private class EmptyDiscoverPageView implements DiscoverPageView {

        @Override
        public void showError(int code) {

        }

        @Override
        public void showCards(List<DiscoverCard> cards, List<SectionCard> extraCards, boolean isFirstPage, boolean hasMore) {

        }

        @Override
        public void setTabPosition(int position) {

        }

        @Override
        public boolean isTabVisible(int position) {
            return false;
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void showHeader(String uri, List<PhotoUrl> items) {

        }

        @Override
        public void showCapsules(List<Capsule> capsules, int selectedIndex) {

        }
    }

    private void pushToView(boolean isFirstPage, boolean hasMore) {
        if (view != null) {
            // The view always receives the header first, then the capsules, then the cards.
            view.showHeader(pageUri, headerItems);
            view.showCapsules(capsules, selectedIndex);
            view.showCards(cards, extraCards, isFirstPage, hasMore);
        }
    }

    /**
     * Capsules and header items are not cleared here; they are replaced on the next success.
     */
    private void clearCollections() {
        cards.clear();
        extraCards.clear();
        tabKeys.clear();
        positionMap.clear();
    }

    private void fetch(String offset) {
        // Cancelling by the presenter tag stops an older response from landing after a newer fetch
        // has started.
        if (api.isRunning()) {
            api.cancelWithUser(this);
        }
        api.setOffset(offset)
                .setExistingSections(tabKeys, positionMap)
                .setSuccessListener(getSuccessListener())
                .setErrorListener(getErrorListener())
                .startWithUser(this);
    }

    /**
     * Resets paging and the collections, points the request at the capsule's uri and loads its
     * first page.
     */
    public void selectCapsule(Capsule capsule) {
        nextKey = "";
        clearCollections();
        api.setCategoryUrl(capsule.uri);
        fetch(nextKey);
    }

    ApiCallbacks.SuccessCallback<DiscoverCategoryRequest.CategoryResult> getSuccessListener() {
        if (successListener == null) {
            successListener = new ApiCallbacks.SuccessCallback<DiscoverCategoryRequest.CategoryResult>() {
                @Override
                public void onSuccess(DiscoverCategoryRequest.CategoryResult response) {
                    // For example, with selectedIndex 0 and a response totalCount of 2, the old
                    // cards are cleared and only this response's cards remain.
                    if (selectedIndex != response.totalCount) {
                        clearCollections();
                    }
                    pageTitle = response.subtitle;
                    nextKey = response.description;
                    // The lists are replaced by reference, so a later clearCollections empties the
                    // objects received from the response.
                    tabKeys = response.sectionTypes;
                    positionMap = response.sectionSizes;
                    cards.addAll(response.cards);
                    capsules = response.capsules;
                    pageUri = response.title;
                    headerItems = response.titlePhotos;
                    selectedIndex = response.totalCount;
                    extraCards.addAll(response.sections);
                    hasMore = response.hasCards;
                    pushToView(response.isFirstPage, response.hasCards);
                }
            };
        }
        return successListener;
    }

    public void attachView(DiscoverPageView view) {
        this.view = view;
    }

    public void checkToInit() {
        // Attaching a real view is the only way out of the no-op view, so calling checkToInit
        // before attachView throws.
        if (view instanceof EmptyDiscoverPageView) {
            throw new IllegalStateException("Attach view before checkToInitData.");
        }

        if (cards.size() == 0) {
            view.showLoading();
            fetch("");
        } else {
            // Cached data is re-pushed as if it were the first page.
            pushToView(true, hasMore);
        }
    }

    public void detachView() {
        this.view = new EmptyDiscoverPageView();
    }

    ApiCallbacks.ErrorCallback getErrorListener() {
        if (errorListener == null) {
            errorListener = new ApiCallbacks.ErrorCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.showError(errorCode);
                    }
                }
            };
        }
        return errorListener;
    }

    public void reload() {
        // Starts from an empty offset with emptied collections, so the first page is not appended
        // onto existing cards.
        clearCollections();
        fetch("");
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean shouldShowTab(int position) {
        // While detached, the no-op view answers false.
        return view.isTabVisible(position);
    }

    public void loadMore() {
        // Uses the offset from the last success; hasMore is not checked here.
        fetch(nextKey);
    }

    public void selectTab(int position) {
        view.setTabPosition(position);
    }
}
