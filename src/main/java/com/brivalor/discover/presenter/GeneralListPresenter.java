/*
 * Presenter that pages a CategoryItem list through a DiscoverListRequest. start either shows
 * loading and fetches the first page, or re-shows the items already held. Success appends items
 * and advances pageKey. Both callbacks tell the view whether this was the first page, judged by
 * pageKey still being "". setView does not trigger loading, so the caller has to call start after
 * it.
 */
package com.brivalor.discover.presenter;

import app.api.ApiCallbacks;

import com.brivalor.api.implementation.discover.DiscoverListRequest;
import com.brivalor.general.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class GeneralListPresenter {

    public interface GeneralListView {
        void showItems(boolean insert, int size);
        void showLoading();
        void showError(boolean shouldFill);
    }

    private GeneralListView view;
    private DiscoverListRequest api;

    /**
     * "" marks the first page; after each success it holds the offset returned by the response.
     */
    private String pageKey;
    private List<CategoryItem> items;

    private ApiCallbacks.SuccessCallback<DiscoverListRequest.ListResult> successListener;
    private ApiCallbacks.ErrorCallback errorListener;

    public GeneralListPresenter(DiscoverListRequest api) {
        this.api = api;
        this.pageKey = "";
        this.items = new ArrayList<>();
        this.view = new EmptyGeneralListView();
    }

    public void start() {
        if (items.size() == 0) {
            view.showLoading();
            requestPage();
        } else {
            view.showItems(false, items.size());
        }
    }

    public void setView(GeneralListView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = new EmptyGeneralListView();
    }

    public List<CategoryItem> getItems() {
        return items;
    }

    public void requestPage() {
        // Calls made while a request is in flight are ignored rather than queued.
        if (api.isRunning()) {
            return;
        }

        api.setOffset(pageKey)
                .setSuccessListener(getSuccessListener())
                .setErrorListener(getErrorListener())
                .start();
    }

    ApiCallbacks.SuccessCallback<DiscoverListRequest.ListResult> getSuccessListener() {
        if (successListener == null) {
            successListener = new ApiCallbacks.SuccessCallback<DiscoverListRequest.ListResult>() {
                @Override
                public void onSuccess(DiscoverListRequest.ListResult response) {
                    // Read before pageKey is overwritten. For example, the first response sees ""
                    // and passes true; after an offset of "20" is stored, the next response passes
                    // false.
                    boolean force = "".equals(pageKey);
                    int added = response.cards.size();
                    pageKey = response.offset;
                    items.addAll(response.cards);
                    view.showItems(force, added);
                }
            };
        }
        return successListener;
    }

    ApiCallbacks.ErrorCallback getErrorListener() {
        if (errorListener == null) {
            errorListener = new ApiCallbacks.ErrorCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // True only when no page has loaded yet, so the view can fill the screen with
                    // the error.
                    boolean force = "".equals(pageKey);
                    view.showError(force);
                }
            };
        }
        return errorListener;
    }

    /**
     * Stands in while no view is attached, so callbacks that arrive after detachView do nothing.
     */
    private class EmptyGeneralListView implements GeneralListView {

        @Override
        public void showItems(boolean insert, int size) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void showError(boolean shouldFill) {

        }
    }
}
