/*
 * Drives a two-step flow. It starts with a model from the factory that reports through
 * CardModelListener. When that model returns artists for the picked categories, the presenter
 * pushes it on a stack and switches to an artist model built from the result. Selection, next,
 * clear and data calls from the views all forward to whichever model is current. The models answer
 * through the two inner listener classes, which update the attached category, artist and page
 * views. hasSelection pops back to the earlier model. Final steps either fetch a discover request
 * or skip it, depending on useRemote.
 */
package com.brivalor.ui.tellus.presenter;

import com.brivalor.LoginStatus;
import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest;
import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.discover.model.card.GenreMoodCard;
import com.brivalor.ui.tellus.TellusContract;
import com.brivalor.ui.tellus.model.SelectionModel;
import com.brivalor.ui.tellus.model.TellusCardModel;
import com.brivalor.ui.tellus.model.TellusSelectionModel;
import app.api.ApiCallbacks;
import tellus.TellusFactory;

import java.util.List;
import java.util.Set;
import java.util.Stack;

public class TellusPresenter implements TellusContract.TellusPresenter {
    private LoginStatus activity;
    private TellusFactory repository;
    private TellusContract.SearchView2 pageView;
    private TellusContract.ArtistChooseView selectionView;
    private TellusContract.CategoryChooseView cardsView;
    boolean useRemote;
    /**
     * Receives every forwarded call. It is replaced in onCardsFetched and restored by
     * hasSelection.
     */
    private SelectionModel currentModel;
    /**
     * Earlier models with the most recent on top. The only push happens in onCardsFetched.
     */
    private Stack<SelectionModel> modelStack;

    public TellusPresenter(LoginStatus activity, TellusFactory repository, boolean useRemote) {
        this.activity = activity;
        this.repository = repository;
        this.useRemote = useRemote;
        this.modelStack = new Stack<>();
        // The initial model gets a CardModelListener, whose callbacks target the category view and
        // the page view.
        currentModel = repository.createDetailModel(new CardModelListener());
    }

    @Override
    public boolean setItemSelected(int position, boolean selected) {
        return currentModel.toggle(position, selected);
    }

    @Override
    public void clearSelection() {
        // Delegates to load, which for both shown models sends an empty selection to the server.
        currentModel.load();
    }

    @Override
    public void setData(List<Object> data) {
        currentModel.setItems(data);
    }

    @Override
    public void attachArtistView(TellusContract.ArtistChooseView artistView) {
        this.selectionView = artistView;
    }

    @Override
    public void onSearchClicked() {
        // Gives the search screen the current pick count and the model's maximum.
        selectionView.openSearch(currentModel.getSelectedCount(), currentModel.getMaxSelection());
    }

    @Override
    public void detachCategoryView() {
        cardsView = null;
    }

    @Override
    public void refresh() {
        pageView = null;
    }

    @Override
    public void onNextClicked() {
        currentModel.commit();
    }

    @Override
    public void attachCategoryView(TellusContract.CategoryChooseView categoryView) {
        this.cardsView = categoryView;
    }

    @Override
    public boolean hasSelection() {
        // When an earlier model exists, it becomes current and true is returned. With an empty
        // stack nothing changes and false is returned.
        if (modelStack.size() > 0) {
            currentModel = modelStack.pop();
            return true;
        }
        return false;
    }

    @Override
    public void attachSearchView(TellusContract.SearchView2 searchView) {
        this.pageView = searchView;
    }

    @Override
    public void detachArtistView() {
        selectionView = null;
    }

    @Override
    public void init() {
        currentModel.refreshView();
    }

    /**
     * Without useRemote, the page view gets null data right away. With useRemote, a discover
     * request runs first and its raw JSON is passed on. Either way, loading is forwarded
     * unchanged.
     */
    private void updatePage(final Boolean loading) {
        if (! useRemote) {
            pageView.onSearchQueryChanged(null, loading);
        } else {
            repository.createDiscoverRequest()
                    .setSuccessListener(new ApiCallbacks.SuccessCallback<DiscoverFeaturedRequest.FeaturedResult>() {
                        @Override
                        public void onSuccess(DiscoverFeaturedRequest.FeaturedResult featuredResult) {
                            pageView.onSearchQueryChanged(featuredResult.rawJson, loading);
                        }
                    })
                    .setErrorListener(new ApiCallbacks.ErrorCallback() {
                        @Override
                        public void onError(int errorType, String reason) {
                            // Error code -101 dismisses search and stops there. Any other code
                            // logs out and sends null data.
                            if (isAuthError(errorType)) {
                                pageView.onSearchDismissed();
                                return;
                            }
                            activity.logout();
                            pageView.onSearchQueryChanged(null, loading);
                        }
                    })
                    .startWithUser(this);
        }
    }

    private boolean isAuthError(int errorType) {
        // Compares against the fixed code -101 and nothing else.
        return errorType == -101;
    }

    private class CardModelListener implements TellusCardModel.CardListener {
        @Override
        public void onError(int errorType, boolean selectionError) {
            // For code -101, selectionError chooses between opening search after a failed category
            // load and dismissing it after a failed artists fetch.
            if (isAuthError(errorType)) {
                if (selectionError) {
                    pageView.onSearchOpened();
                } else {
                    pageView.onSearchDismissed();
                }
            } else {
                activity.logout();
                pageView.onSearchQueryChanged(null, false);
            }
        }

        @Override
        public void onCardToggled(GenreMoodCard card, boolean selected, int selectedCount, boolean selectable) {
            cardsView.updateSelectedCount(selectedCount, selectable);
        }

        @Override
        public void onCardsLoaded(List<GenreMoodCard> data, int minCount, int maxCount, Set<String> selected, boolean loadable) {
            cardsView.showCategories(data, minCount, maxCount, selected, loadable);
        }

        @Override
        public void onEmpty() {
            // Reached when the category model's empty load succeeds.
            activity.logout();
            updatePage(false);
        }

        @Override
        public void onCardsFetched(TellUsArtistsRequest.TellUsArtistsResult cardsSelection) {
            activity.logout();
            // Saves the current model so hasSelection can return to it, then routes all later
            // forwarded calls to the new artist model.
            modelStack.push(currentModel);
            currentModel = repository.createTellusModel(cardsSelection, new SelectionModelListener());
            pageView.onSearchClosed();
        }
    }

    private class SelectionModelListener implements TellusSelectionModel.SelectionListener {
        @Override
        public void onCardsLoaded(List<TellUsArtistsRequest.TellUsArtist> cards, int required, int max, Set<String> selectedIds, boolean canContinue) {
            selectionView.showArtists(cards, required, max, selectedIds, canContinue);
        }

        @Override
        public void onLimitReached(int max) {
            selectionView.showMaxSelectionToast(max);
        }

        @Override
        public void onCardToggled(TellUsArtistsRequest.TellUsArtist card, boolean selected, int selectedCount, boolean canContinue) {
            selectionView.updateSelectedCount(selectedCount, canContinue);
        }

        /**
         * Has no override, so it is not part of SelectionListener. It opens search with the given
         * counts.
         */
        public void updateButtons(int selectedCount, int maxSelection) {
            selectionView.openSearch(selectedCount, maxSelection);
        }

        @Override
        public void onError(int error) {
            if (isAuthError(error)) {
                pageView.onSearchDismissed();
            } else {
                activity.logout();
                pageView.onSearchQueryChanged(null, false);
            }
        }

        @Override
        public void onStart() {
            // Follows a successful artist commit and updates the page with loading set to true.
            updatePage(true);
        }

        @Override
        public void onFinished() {
            // Follows a successful empty submit from load and updates the page with loading set to
            // false.
            updatePage(false);
        }
    }
}
