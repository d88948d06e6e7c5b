/*
 * Defines the contract between one presenter and its views: the category and artist chooser
 * screens and a search view. The presenter is attached to each view and detached from it on its
 * own, and it drives them by pushing lists, counts and toasts. Selection changes go back through
 * setItemSelected.
 */
package com.brivalor.ui.tellus;

import androidx.annotation.Nullable;

import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.discover.model.card.GenreMoodCard;

import java.util.List;
import java.util.Set;

public interface TellusContract {
    class ChooseType {
        /**
         * Page type codes passed to TellusHost.setPageType, where 1 marks the category step and 2
         * the artist step.
         */
        public static final int CATEGORY_TYPE = 1, ARTIST_TYPE = 2;
    }

    interface TellusPresenter {
        void init();
        void attachSearchView(SearchView2 view);
        void attachArtistView(ArtistChooseView view);
        void detachArtistView();
        void attachCategoryView(CategoryChooseView view);
        void detachCategoryView();
        void setData(List<Object> list);
        boolean hasSelection();
        void refresh();
        /**
         * Returns a boolean that CategoryChooseFragment passes straight back to its adapter after
         * a tap.
         */
        boolean setItemSelected(int position, boolean isSelected);
        void onSearchClicked();
        void clearSelection();
        void onNextClicked();
    }

    interface CategoryChooseView {
        void showCategories(List<GenreMoodCard> list, int selectLimit, int totalCategories, Set<String> selectedCategories, boolean isHeaderVisible);
        void updateSelectedCount(int count, boolean isHeaderVisible);
    }

    interface SearchView2 {
        void onSearchOpened();
        void onSearchDismissed();
        void onSearchQueryChanged(@Nullable String query, Boolean isMigrateQuery);
        void onSearchClosed();
    }

    interface ArtistChooseView {
        void showArtists(List<TellUsArtistsRequest.TellUsArtist> list, int maxCount, int remainingCount, Set<String> selectedList, boolean isHeaderVisible);
        void updateSelectedCount(int count, boolean isHeaderVisible);
        void showMaxSelectionToast(int maxSelection);
        void openSearch(int selectedCount, int maxCount);
    }
}
