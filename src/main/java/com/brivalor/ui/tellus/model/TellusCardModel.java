/*
 * Holds a list of category cards and the subset the user has picked, kept between a minimum and a
 * maximum count. refreshView fetches the categories through the category request the first time
 * and then re-sends the cached list. toggle adds or removes the card at a list position and
 * reports the new count to the listener. commit sends the picked category ids to the artists
 * request, and the result reaches the listener as fetched artists. load sends an empty id list
 * instead, which ends in onEmpty. Each request is skipped while that same request is still
 * running.
 */
package com.brivalor.ui.tellus.model;

import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.api.implementation.tellus.TellUsCategoryRequest;
import com.brivalor.discover.model.card.GenreMoodCard;
import app.api.ApiCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TellusCardModel implements SelectionModel {

    /**
     * In onError, selectionError is true when the category load failed and false when the artists
     * request failed.
     */
    public interface CardListener {
        void onError(int errorType, boolean selectionError);
        void onCardToggled(GenreMoodCard card, boolean selected, int selectedCount, boolean selectable);
        void onCardsLoaded(List<GenreMoodCard> data, int minCount, int maxCount, Set<String> selected, boolean loadable);
        void onEmpty();
        void onCardsFetched(TellUsArtistsRequest.TellUsArtistsResult selections);
    }

    private final CardListener listener;
    private final TellUsArtistsRequest cardsApi;
    /**
     * Picks in the order they were made. A card appears at most once because select checks
     * contains before adding.
     */
    private final List<GenreMoodCard> selected;
    private final TellUsCategoryRequest selectionApi;
    /**
     * These are defaults until the category response arrives. loadData then overwrites both bounds
     * with the server's values.
     */
    private int minSelection = 2;
    private int maxSelection = 10;
    /**
     * Starts empty so the first refreshView triggers a network load. It is later replaced by the
     * response's list.
     */
    private List<GenreMoodCard> cards;

    public TellusCardModel(CardListener listener, TellUsCategoryRequest selectionApi, TellUsArtistsRequest cardsApi) {
        this.listener = listener;
        this.selectionApi = selectionApi;
        this.cardsApi = cardsApi;
        this.cards = new ArrayList<>();
        this.selected = new ArrayList<>();
    }

    /**
     * Removes the card if present and then notifies. If the card was not picked, it returns false
     * without notifying, so repeated deselects do nothing.
     */
    private boolean deselect(GenreMoodCard card) {
        if (selected.remove(card)) {
            notifyCardChanged(card, false);
            return true;
        }
        return false;
    }

    @Override
    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * With the default minimum of 2, one pick gives false and two picks give true.
     */
    private boolean isMinReached() {
        return selected.size() >= minSelection;
    }

    /**
     * Rebuilds the set of selected genre ids on every call so the view can mark cards by id. It
     * also passes the current bounds and whether the minimum is met.
     */
    private void updateView() {
        Set<String> selectedIds = new HashSet<>();
        for (GenreMoodCard card : selected) {
            selectedIds.add(card.genreId);
        }
        listener.onCardsLoaded(cards, minSelection, maxSelection, selectedIds, isMinReached());
    }

    private void notifyCardChanged(GenreMoodCard card, boolean selected) {
        listener.onCardToggled(card, selected, getSelectedCount(), isMinReached());
    }

    private void loadData() {
        // While a category request is in flight, the call returns without doing anything, not even
        // a view update.
        if (selectionApi.isRunning()) {
            return;
        }
        // An empty list means nothing has loaded yet, so a fetch starts. Otherwise the cached list
        // is re-sent. An empty server response therefore leads to a new request on every refresh.
        if (cards.isEmpty()) {
            selectionApi.setSuccessListener(new ApiCallbacks.SuccessCallback<TellUsCategoryRequest.TellUsCategoryResult>() {
                @Override
                public void onSuccess(TellUsCategoryRequest.TellUsCategoryResult selection) {
                    // The response's bounds replace the defaults before updateView runs, so the
                    // view receives the server's limits.
                    cards = selection.categories;
                    minSelection = selection.minSelected;
                    maxSelection = selection.maxSelected;
                    updateView();
                }
            }).setErrorListener(new ApiCallbacks.ErrorCallback() {
                @Override
                public void onError(int errorType, String reason) {
                    listener.onError(errorType, true);
                }
            });
            selectionApi.start();
        } else {
            updateView();
        }
    }

    /**
     * Converts the picks to their genre ids, in pick order, for the artists request.
     */
    private void loadSelectedCards() {
        List<String> categoryIds = new ArrayList<>(selected.size());
        for (GenreMoodCard card : selected) {
            categoryIds.add(card.genreId);
        }
        fetchCards(categoryIds);
    }

    private void fetchCards(List<String> categoryIds) {
        if (cardsApi.isRunning()) {
            return;
        }
        // The success callback captures categoryIds, so each request chooses between onEmpty and
        // onCardsFetched based on the ids it was started with.
        cardsApi.setSelectedCategoryIds(categoryIds)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<TellUsArtistsRequest.TellUsArtistsResult>() {
                    @Override
                    public void onSuccess(TellUsArtistsRequest.TellUsArtistsResult tellUsArtistsResult) {
                        // An empty id list comes from load(). Its result is not forwarded; only
                        // onEmpty fires.
                        if (categoryIds.size() == 0) {
                            listener.onEmpty();
                        } else {
                            listener.onCardsFetched(tellUsArtistsResult);
                        }
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errorType, String reason) {
                        listener.onError(errorType, false);
                    }
                })
                .start();
    }

    /**
     * Adds the card only when the count is under maxSelection and the card is not already picked.
     * Otherwise it returns false without any callback.
     */
    private boolean select(GenreMoodCard card) {
        if (selected.size() < maxSelection && ! selected.contains(card)) {
            selected.add(card);
            notifyCardChanged(card, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean toggle(int position, boolean selected) {
        // The position indexes the cards list as last loaded. An index outside that list throws
        // IndexOutOfBoundsException.
        GenreMoodCard card = cards.get(position);
        return selected ? select(card) : deselect(card);
    }

    @Override
    public void load() {
        // Requests artists for no categories, which ends in onEmpty on success.
        fetchCards(new ArrayList<String>());
    }

    @Override
    public int getMaxSelection() {
        return maxSelection;
    }

    @Override
    public void commit() {
        loadSelectedCards();
    }

    @Override
    public void setItems(List<Object> items) {}

    @Override
    public void refreshView() {
        loadData();
    }
}
