/*
 * Manages an artist-choice step built from an artists result. It tracks the full artist list, the
 * order in which artists are displayed, and the artists the user has picked, within the result's
 * minimum and maximum. setItems merges artists chosen elsewhere into the picks and moves them to
 * the front of the display order. refreshView then sends that list and the picked ids to the
 * listener. toggle works on the displayed order, so positions shift after setItems. commit logs
 * the picked ids and submits them through the follow request. load submits an empty list, and the
 * success callback tells the two paths apart with the skip flag.
 */
package com.brivalor.ui.tellus.model;

import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.api.implementation.tellus.TellUsFollowArtistRequest;
import com.brivalor.ui.behavior.TellUsLogger;
import app.api.ApiCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TellusSelectionModel implements SelectionModel {
    private final TellUsFollowArtistRequest api;
    private final TellUsLogger behavior;
    /**
     * Display order is previously supplied artists first, then the rest of cards. It starts in the
     * same order as cards.
     */
    private final List<TellUsArtistsRequest.TellUsArtist> displayed;
    private final List<TellUsArtistsRequest.TellUsArtist> selected;
    /**
     * Artists that arrived through setItems and are still picked, with the newest batch first.
     */
    private final List<TellUsArtistsRequest.TellUsArtist> previouslySelected;
    /**
     * The result's artist list as given. This class never modifies it.
     */
    private final List<TellUsArtistsRequest.TellUsArtist> cards;
    private final SelectionListener listener;
    /**
     * Minimum number of picks before the listener is told the user can continue.
     */
    private final int requiredCount;
    private final int maxSelection;

    public interface SelectionListener {
        void onCardsLoaded(List<TellUsArtistsRequest.TellUsArtist> cards, int required, int max, Set<String> selectedIds, boolean canContinue);
        void onLimitReached(int max);
        void onCardToggled(TellUsArtistsRequest.TellUsArtist card, boolean selected, int selectedCount, boolean canContinue);
        void onError(int error);
        void onStart();
        void onFinished();
    }

    public TellusSelectionModel(TellUsArtistsRequest.TellUsArtistsResult cardsSelection, SelectionListener listener, TellUsFollowArtistRequest api, TellUsLogger behavior) {
        this.api = api;
        this.behavior = behavior;
        this.displayed = new ArrayList<>();
        this.selected = new ArrayList<>();
        this.previouslySelected = new ArrayList<>();
        this.cards = cardsSelection.artists;
        this.displayed.addAll(cards);
        this.maxSelection = cardsSelection.maxSelected;
        this.requiredCount = cardsSelection.minSelected;
        this.listener = listener;
    }

    @Override
    public int getSelectedCount() {
        return selected.size();
    }

    @Override
    public boolean toggle(int position, boolean selected) {
        api.isRunning();
        // The position indexes displayed, not cards, so it must match the order last sent through
        // onCardsLoaded.
        return selected ? select(displayed.get(position)) : deselect(displayed.get(position));
    }

    @Override
    public void load() {
        // Sends an empty id list with skip set to true, so success calls onFinished rather than
        // onStart.
        submitSelection(new ArrayList<>(), true);
    }

    private boolean deselect(TellUsArtistsRequest.TellUsArtist card) {
        if (selected.remove(card)) {
            notifyChanged(card, false);
            return true;
        }
        return false;
    }

    /**
     * Both rejections, a full list or an artist already picked, call onLimitReached with the max.
     */
    private boolean select(TellUsArtistsRequest.TellUsArtist card) {
        if (selected.size() < maxSelection && ! selected.contains(card)) {
            selected.add(card);
            notifyChanged(card, true);
            return true;
        } else {
            listener.onLimitReached(maxSelection);
            return false;
        }
    }

    /**
     * With minSelected of 3, the third pick is the first one that makes this true.
     */
    private boolean isFull() {
        return selected.size() >= requiredCount;
    }

    private void notifyChanged(TellUsArtistsRequest.TellUsArtist card, boolean selected) {
        listener.onCardToggled(card, selected, getSelectedCount(), isFull());
    }

    @Override
    public int getMaxSelection() {
        return maxSelection;
    }

    @Override
    public void commit() {
        // Ids in pick order. This is the list the follow request receives.
        List<String> ids = new ArrayList<>(selected.size());
        for (TellUsArtistsRequest.TellUsArtist card : selected) {
            ids.add(card.id);
        }
        // This local variable shadows the field. It holds the picked ids that appear in the
        // original cards, in cards order.
        List<String> displayed = new ArrayList<>();
        for (TellUsArtistsRequest.TellUsArtist artist : cards) {
            if (ids.contains(artist.id)) {
                displayed.add(artist.id);
            }
        }
        // Picked ids that arrived through setItems, in previouslySelected order. An id can appear
        // here and in the list above if that artist is also in cards.
        List<String> previous = new ArrayList<>();
        for (TellUsArtistsRequest.TellUsArtist artist : previouslySelected) {
            if (ids.contains(artist.id)) {
                previous.add(artist.id);
            }
        }
        behavior.logSubmit(displayed, previous);
        // Logging happens before the submit, even when the submit is then skipped because a
        // request is running.
        submitSelection(ids, false);
    }

    @Override
    public void setItems(List<Object> items) {
        // Walks backward so that removing by index does not skip the next element. It drops
        // earlier supplied artists that the user has since deselected.
        for (int i = previouslySelected.size() - 1; i >= 0; i--) {
            if (! selected.contains(previouslySelected.get(i))) {
                previouslySelected.remove(i);
            }
        }

        // The position counter keeps each new batch in its given order at the front. For example,
        // items [A, B] with previous [C] gives [A, B, C].
        int position = 0;
        for (Object item : items) {
            // Items that are not artists are ignored.
            if (item instanceof TellUsArtistsRequest.TellUsArtist) {
                TellUsArtistsRequest.TellUsArtist card = (TellUsArtistsRequest.TellUsArtist) item;
                if (! previouslySelected.contains(card)) {
                    previouslySelected.add(position++, card);
                }
                // Supplied artists become picks directly rather than through select, so no
                // onCardToggled or onLimitReached fires for them.
                if (! selected.contains(card)) {
                    selected.add(card);
                }
            }
        }

        // Rebuilds the display order from scratch: previous artists first, then cards not among
        // them. An artist present in both lists is therefore listed once.
        displayed.clear();
        displayed.addAll(previouslySelected);
        for (TellUsArtistsRequest.TellUsArtist card : cards) {
            if (! previouslySelected.contains(card)) {
                displayed.add(card);
            }
        }
        refreshView();
    }

    @Override
    public void refreshView() {
        Set<String> selectedIds = new HashSet<>();
        for (TellUsArtistsRequest.TellUsArtist card : selected) {
            selectedIds.add(card.id);
        }
        listener.onCardsLoaded(displayed, requiredCount, maxSelection, selectedIds, isFull());
    }

    /**
     * Returns silently while a follow request is running. On success, skip chooses onFinished for
     * load and onStart for commit.
     */
    private void submitSelection(List<String> artistIds, boolean skip) {
        if (api.isRunning()) {
            return;
        }
        api.setArtistIds(artistIds)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (skip) {
                            listener.onFinished();
                        } else {
                            listener.onStart();
                        }
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errorType, String reason) {
                        // Errors are reported the same way on both paths.
                        listener.onError(errorType);
                    }
                })
                .start();
    }

}
