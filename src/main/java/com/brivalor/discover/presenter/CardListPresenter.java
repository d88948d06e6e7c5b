/*
 * Presenter that pages a card list through a DiscoverContentGroupRequest and pushes results to a
 * CardListView. While no view is attached, a no-op view stands in, so callbacks that arrive after
 * detachView are dropped. attachView refreshes at once: it either shows loading and requests the
 * first page, or re-shows the cards already held. Each success appends cards and stores the next
 * offset, list uri and more flag returned by the response.
 */
package com.brivalor.discover.presenter;

import app.api.ApiCallbacks;

import com.brivalor.api.implementation.discover.DiscoverContentGroupRequest;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.service.object.ActionButton;

import java.util.ArrayList;
import java.util.List;

public class CardListPresenter {
    public static final int MODE_UNKNOWN = 0;
    public static final int MODE_TYPE_ZERO = 1;
    public static final int MODE_TYPE_NINE = 2;

    public interface CardListView {
        void showLoading();

        void showCards(String listUri, int cardMode, int size, boolean hasMore);

        void showExtra(ActionButton extraInfo);

        void showError(boolean shouldFill);

        void showNetworkError();
    }

    private DiscoverContentGroupRequest api;
    private CardListView view;

    /**
     * "" means no page has loaded yet. handleError uses this to decide whether the error should
     * fill the screen.
     */
    private String nextKey;
    private String listUri;
    private List<DiscoverCard> cards;
    private boolean hasMore;

    private ApiCallbacks.SuccessCallback<DiscoverContentGroupRequest.ContentGroupResult> successListener;
    private ApiCallbacks.ErrorCallback errorListener;

    public CardListPresenter(String listUri, DiscoverContentGroupRequest api) {
        this.view = new EmptyCardListView();
        this.cards = new ArrayList<>();
        this.listUri = listUri;
        this.nextKey = "";
        this.api = api;
    }

    private class EmptyCardListView implements CardListView {

        @Override
        public void showLoading() {

        }

        @Override
        public void showCards(String listUri, int cardMode, int size, boolean hasMore) {

        }

        @Override
        public void showExtra(ActionButton extraInfo) {

        }

        @Override
        public void showError(boolean shouldFill) {

        }

        @Override
        public void showNetworkError() {

        }
    }

    /**
     * The mode comes from the first card only: type 0 gives MODE_TYPE_ZERO, type 9 gives
     * MODE_TYPE_NINE, and any other type or an empty list gives MODE_UNKNOWN.
     */
    private int getCardMode() {
        int res = MODE_UNKNOWN;

        if (cards.size() == 0) {
            return res;
        }

        switch (cards.get(0).getCardType()) {
            case 0:
                res = MODE_TYPE_ZERO;
                break;
            case 9:
                res = MODE_TYPE_NINE;
                break;
        }

        return res;
    }

    public void attachView(CardListView view) {
        this.view = view;
        refresh();
    }

    public void refresh() {
        if (cards.size() == 0) {
            view.showLoading();
            requestPage();
        } else {
            // Re-showing passes the total number of cards held, while handleResponse passes only
            // the size of the new batch.
            view.showCards(listUri, getCardMode(), cards.size(), hasMore);
        }
    }

    public void detachView() {
        this.view = new EmptyCardListView();
    }

    public List<DiscoverCard> getCards() {
        return cards;
    }

    ApiCallbacks.ErrorCallback getErrorListener() {
        // Created once and reused, so every request gets the same callback instance.
        if (errorListener == null) {
            errorListener = new ApiCallbacks.ErrorCallback() {
                @Override
                public void onError(int code, String message) {
                    handleError(code);
                }
            };
        }
        return errorListener;
    }

    public String getListUri() {
        return this.listUri;
    }

    void handleError(int code) {
        // A no-card error shows the network error. Other codes show the error view, filling the
        // screen only when no page has loaded yet.
        if (code == DiscoverContentGroupRequest.ContentGroupConstants.NO_CARD_ERROR_CODE) {
            view.showNetworkError();
        } else {
            view.showError("".equals(nextKey));
        }
    }

    void handleResponse(DiscoverContentGroupRequest.ContentGroupResult response) {
        // The offset is replaced by whatever the response carries. The view gets this batch's
        // size; for example, 20 cards held plus 10 new gives showCards a size of 10.
        nextKey = response.nextOffset;
        cards.addAll(response.cards);
        hasMore = response.hasCards;
        listUri = response.title;
        view.showCards(listUri, getCardMode(), response.cards.size(), hasMore);

        // The end action is shown only with the first page.
        if (response.isFirstPage && response.endAction != null) {
            view.showExtra(response.endAction);
        }
    }

    public void requestPage() {
        // Calls made while a request is in flight are ignored rather than queued.
        if (api.isRunning()) {
            return;
        }

        api.setOffset(nextKey)
                .setSuccessListener(getSuccessListener())
                .setErrorListener(getErrorListener())
                .start();
    }

    ApiCallbacks.SuccessCallback<DiscoverContentGroupRequest.ContentGroupResult> getSuccessListener() {
        if (successListener == null) {
            successListener = new ApiCallbacks.SuccessCallback<DiscoverContentGroupRequest.ContentGroupResult>() {
                @Override
                public void onSuccess(DiscoverContentGroupRequest.ContentGroupResult response) {
                    handleResponse(response);
                }
            };
        }
        return successListener;
    }

}
