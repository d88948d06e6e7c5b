package com.brivalor.domain.usecase;

import com.brivalor.discover.presenter.DiscoverPresenter;

import app.card.FeaturedInfo;
import kotlinx.coroutines.flow.StateFlow;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for discover-related operations.
 */
public interface DiscoverUseCase {
    /**
     * Toggles the expansion state of a menu item.
     */
    public void setExpanded(boolean p_item, @NotNull String p_id);

    /**
     * Observes the UI state for the discover view.
     *
     * @return a flow that emits ViewEvent objects
     */
    @NotNull
    public StateFlow<DiscoverPresenter.ViewEvent> observeUiState();

    /**
     * Selects a menu item.
     *
     * @param p_id The menu item to select
     */
    public void select(@NotNull String p_id);

    /**
     * Checks if the discover data is currently loading.
     */
    public boolean isLoading();

    /**
     * Retrieves the featured data for display in the discover view.
     */
    @NotNull
    public StateFlow<FeaturedInfo> getData();

}
