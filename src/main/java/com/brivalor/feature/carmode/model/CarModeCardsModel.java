package com.brivalor.feature.carmode.model;

import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest;
import com.brivalor.api.implementation.discover.DiscoverTabsRequest;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.page.DiscoverTab;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.util.List;

/**
 * Loads the cards of the discover featured tab for car mode: the tabs request finds the featured
 * tab's uri, then the featured request fetches that uri. The two requests run one after the other
 * on the task runner.
 */
abstract class CarModeCardsModel {
    private static final int LOCK_TABS = 1;
    private static final int LOCK_FEATURED = 2;

    private final DiscoverTabsRequest tabsRequest;
    private final DiscoverFeaturedRequest featuredRequest;
    private final OrderedTaskRunner taskRunner;
    private String featuredUri;
    private boolean loading;

    CarModeCardsModel(DiscoverTabsRequest tabsRequest, DiscoverFeaturedRequest featuredRequest, OrderedTaskRunner taskRunner) {
        this.tabsRequest = tabsRequest;
        this.featuredRequest = featuredRequest;
        this.taskRunner = taskRunner;
        tabsRequest.setSuccessListener(this::onTabsLoaded)
                .setErrorListener(this::onRequestFailed);
        featuredRequest.setSuccessListener(result -> {
                    loading = false;
                    onCardsLoaded(result.cards);
                    taskRunner.unlockEvent(LOCK_FEATURED);
                })
                .setErrorListener(this::onRequestFailed);
    }

    protected abstract void onCardsLoaded(List<DiscoverCard> cards);

    protected abstract void onCardsFailed(int errorCode, String message);

    /**
     * Starts a new load; steps still queued from an earlier load are dropped.
     */
    protected void load() {
        loading = true;
        taskRunner.clearQueue();
        taskRunner.enqueueLocked(() -> tabsRequest.start(), LOCK_TABS);
        taskRunner.enqueueLocked(() -> featuredRequest.setPathUrl(featuredUri).start(), LOCK_FEATURED);
        taskRunner.start();
    }

    /**
     * Cancels the load in progress.
     *
     * @return whether a load was in progress
     */
    protected boolean cancel() {
        final boolean wasLoading = loading;
        loading = false;
        taskRunner.clearQueue();
        taskRunner.releaseLock();
        if (tabsRequest.isRunning()) {
            tabsRequest.cancel();
        }
        if (featuredRequest.isRunning()) {
            featuredRequest.cancel();
        }
        return wasLoading;
    }

    private void onTabsLoaded(List<DiscoverTab> tabs) {
        featuredUri = null;
        for (DiscoverTab tab : tabs) {
            if (tab.pageType == DiscoverTab.TabType.TYPE_FEATURE) {
                featuredUri = tab.uri;
                break;
            }
        }
        if (featuredUri == null) {
            // Without a featured tab there is nothing to fetch.
            onRequestFailed(-1, "No featured tab.");
        } else {
            taskRunner.unlockEvent(LOCK_TABS);
        }
    }

    private void onRequestFailed(int errorCode, String message) {
        loading = false;
        taskRunner.clearQueue();
        taskRunner.releaseLock();
        onCardsFailed(errorCode, message);
    }
}
