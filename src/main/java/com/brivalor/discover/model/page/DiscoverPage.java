/*
 * Holds one discover page's accumulated cards and drives paged loading through a
 * DiscoverFeaturedRequest. reload is the entry point: it may cancel and rebuild a running request
 * and reset paging and both checkers, then requestLoad either feeds preloaded data or starts a
 * call at offset nextUri. Results arrive in storeResponse, which refreshes the cache time and
 * appends cards. appendFeatured then advances or ends paging and reports to the listener. Errors
 * notify both checkers and the listener. The listener and both checkers are dereferenced without
 * null checks, so they must be set before reload runs or a callback fires.
 */
package com.brivalor.discover.model.page;

import app.api.ApiCallbacks;
import checker.ApiMockingEntity;
import checker.ApiMockingMatcher;

import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.service.preferences.PreferenceManager2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiscoverPage {
    private static final String EMPTY_STRING = "";
    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
     */
    private static final long CACHE_TTL_MS = 1000 * 60 * 60;

    private int pageId;
    private String defaultUri;
    private long lastLoadTime;
    /**
     * Empty string means start from the first page, as after construction or a reload. Null means
     * paging has ended. Any other value is the offset for the next request.
     */
    private String nextUri;
    private List<DiscoverCard> cards;
    private String preLoadData;
    private boolean isTablet;
    private transient ApiMockingEntity cardLimitChecker;
    private transient ApiMockingMatcher calledTimeChecker;
    private transient DiscoverFeaturedRequest request;
    private transient DiscoverPageListener listener;

    private DiscoverPage(int pageId, String defaultUri, boolean isTablet) {
        this.pageId = pageId;
        this.isTablet = isTablet;
        this.defaultUri = defaultUri;
        // createRequest reads defaultUri, so that field has to be assigned before this line.
        this.request = createRequest(isTablet);
        this.nextUri = EMPTY_STRING;
        this.cards = new ArrayList<>();
    }

    private DiscoverFeaturedRequest createRequest(boolean isTablet) {

        // Both callbacks capture this page. The success path goes through storeResponse, and the
        // error path updates both checkers before telling the listener.
        return new DiscoverFeaturedRequest(defaultUri, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
                .setTablet(isTablet)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<DiscoverFeaturedRequest.FeaturedResult>() {
                    @Override
                    public void onSuccess(DiscoverFeaturedRequest.FeaturedResult response) {
                        storeResponse(response);
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        calledTimeChecker.onCallFailed();
                        cardLimitChecker.onLoadFailed();
                        listener.onPageError(pageId);
                    }
                });
    }

    public static DiscoverPage create(int pageId, String defaultUri, boolean isTablet) {
        return new DiscoverPage(pageId, defaultUri, isTablet);
    }

    private void appendFeatured(DiscoverFeaturedRequest.FeaturedResult response) {
        List<DiscoverCard> freshCards = response.cards;
        cards.addAll(freshCards);
        // The response's title field is used as the offset for the next page.
        nextUri = response.title;
        // An empty offset or an empty batch ends paging, so hasNextUri turns false and requestLoad
        // stops issuing calls.
        if (nextUri.isEmpty() || freshCards.isEmpty()) {
            nextUri = null;
        }
        listener.onCardsLoaded(pageId, new DiscoverTab.CapsuleGroup(response.capsules, response.sectionCount), freshCards, this, response.isFirstPage);
    }

    private void storeResponse(DiscoverFeaturedRequest.FeaturedResult response) {
        // The time only moves when the current window has expired, so it marks the start of the
        // cache window, not the latest page. For example, lastLoadTime 0 counts as expired and
        // becomes now, and a second page within the hour leaves it unchanged.
        lastLoadTime = isExpired() ? new Date().getTime() : lastLoadTime;
        appendFeatured(response);
    }

    private void requestLoad(String preloadData) {
        // Does nothing while a request is in flight or after paging has ended.
        if (!request.isRunning() && hasNextUri()) {
            // When the call checker refuses, loading is handed back to the listener through
            // onPageNeedsLoad and no request is made.
            if (!calledTimeChecker.canCall()) {
                listener.onPageNeedsLoad(pageId, this);
            } else {
                if (cardLimitChecker.hasLimit()) {
                    request.setLimit(cardLimitChecker.getLimit());
                } else {
                    // -1 is sent when the card limit checker reports no limit.
                    request.setLimit(-1);
                }
                request.setOffset(nextUri);
                // Non-empty preloaded data is parsed through loadPreloaded instead of a network
                // start. Both paths use the same offset.
                if (preloadData != null && !preloadData.isEmpty()) {
                    request.setOffset(nextUri).loadPreloaded(preloadData);
                } else {
                    request.setOffset(nextUri).start();
                }
            }
        }
    }

    public void cancelRequest() {
        if (request != null && request.isRunning()) {
            request.cancelRequest();
        }
    }

    public ApiMockingMatcher getCalledTimeChecker() {
        return calledTimeChecker;
    }

    public String getDefaultUri() {
        return defaultUri;
    }

    public boolean hasNextUri() {
        return nextUri != null;
    }

    public boolean hasContent() {
        // False when no cards are held or when nextUri is still the empty first-page marker.
        return !(cards.size() == 0 || EMPTY_STRING.equals(nextUri));
    }

    public boolean isExpired() {
        // A lastLoadTime of 0, set by reload or resetLoadTime, always counts as expired.
        return new Date().getTime() - lastLoadTime > CACHE_TTL_MS;
    }

    /**
     * A running request is cancelled and replaced by a fresh one before loading. The return value
     * is true only when nothing was running. With needToLoad, paging restarts from the first page
     * and both checkers are reset.
     */
    public boolean reload(boolean needToLoad) {
        boolean isActiveTab = request.isRunning();
        if (isActiveTab) {
            request.cancelRequest();
            request = createRequest(isTablet);
        }
        if (needToLoad) {
            nextUri = EMPTY_STRING;
            lastLoadTime = 0;
            calledTimeChecker.reset();
            cardLimitChecker.reset();

        }
        requestLoad(preLoadData);
        // Preloaded data is used by one load at most.
        preLoadData = null;
        return !isActiveTab;
    }

    public void resetLoadTime() {
        this.lastLoadTime = 0;
    }

    public void setCardLimitChecker(ApiMockingEntity cardLimitChecker) {
        this.cardLimitChecker = cardLimitChecker;
    }

    public void setListener(DiscoverPageListener listener) {
        this.listener = listener;
    }

    public void setPreLoadData(String preLoadData) {
        this.preLoadData = preLoadData;
    }

    public void setCalledTimeChecker(ApiMockingMatcher calledTimeChecker) {
        this.calledTimeChecker = calledTimeChecker;
    }

    public interface DiscoverPageListener {
        void onPageNeedsLoad(int pageId, DiscoverPage page);

        void onCardsLoaded(int pageId, DiscoverTab.CapsuleGroup capsuleGroup, List<DiscoverCard> cards, DiscoverPage page, boolean isFirstPage);

        void onPageError(int pageId);
    }
}
