/*
 * Wraps a DiscoverMoodRequest. loadUrl points the request at a URL, attaches success and error
 * callbacks and starts it. On success the result is unpacked into genre cards, mood cards and
 * background photo URLs for the PageLoadListener; on error the status and message are passed
 * through unchanged.
 */
package com.brivalor.discover.model;

import com.brivalor.api.implementation.discover.DiscoverMoodRequest;
import com.brivalor.discover.model.card.GenreCard;
import com.brivalor.discover.model.card.MoodCard;
import com.brivalor.service.object.PhotoUrl;

import app.api.ApiCallbacks;

import java.util.List;

class DiscoverPageLoader {

    private DiscoverMoodRequest api;
    private PageLoadListener listener;

    interface PageLoadListener {
        void onLoaded(List<GenreCard> genreCards, List<MoodCard> moodCards, List<PhotoUrl> backgroundImageUrls);

        void onLoadError(int status, String errorMessage);
    }

    DiscoverPageLoader(PageLoadListener listener, DiscoverMoodRequest api) {
        this.listener = listener;
        this.api = api;
    }

    void onError(int status, String errorMessage) {
        listener.onLoadError(status, errorMessage);
    }

    void onResult(DiscoverMoodRequest.MoodResult result) {
        listener.onLoaded(result.genreCategories, result.moodCategories, result.backgroundPhotos);
    }

    public void loadUrl(String url) {
        // A call made while a request is running is dropped, not queued, so the listener hears
        // only the earlier URL's outcome.
        if (api.isRunning()) {
            return;
        }
        api.setApiUrl(url)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<DiscoverMoodRequest.MoodResult>() {
                    @Override
                    public void onSuccess(DiscoverMoodRequest.MoodResult result) {
                        onResult(result);
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int status, String ErrorMessage) {
                        // The qualified this is needed because a plain onError call here would
                        // resolve to the anonymous callback's own onError and recurse.
                        DiscoverPageLoader.this.onError(status, ErrorMessage);
                    }
                })
                .start();
    }
}
