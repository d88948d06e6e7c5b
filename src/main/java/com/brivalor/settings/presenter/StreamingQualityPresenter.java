/*
 * Shows and changes the stored offline cache size for a settings screen. attachView pushes the
 * current value into the view. setStreamingQuality logs a tracking event when the value actually
 * changes, saves it, and then asks the media library to trim downloaded tracks.
 */
package com.brivalor.settings.presenter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.controller.MediaLibraryController;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;

import app.annotation3.Nullable2;

import app.tracking.SettingsTracker;

public final class StreamingQualityPresenter {

    @Nullable2
    private StreamingQualityView view;

    private final void refreshView() {
        StreamingQualityView view = this.view;
        if (view != null) {
            // Read from preferences on each refresh instead of being cached in the presenter.
            int cacheSize = PreferenceManager2.getUserScopedStoreN().getCacheSize();
            view.showStreamingQuality(cacheSize);
        }
    }

    public final void attachView(@Nullable2 StreamingQualityView streamingQualityView) {
        this.view = streamingQualityView;
        refreshView();
    }

    public final void detachView() {
        this.view = null;
    }

    public final void setStreamingQuality(int cacheSize) {

        // Compared before saving, because after setCacheSize the old value is gone and a change
        // could not be detected; picking the current size again logs nothing.
        if (PreferenceManager2.getUserScopedStoreN().getCacheSize() != cacheSize) {
            SettingsTracker.INSTANCE.logOfflineCapacitySwitch(String.valueOf(cacheSize));
        }
        PreferenceManager2.getUserScopedStoreN().setCacheSize(cacheSize);
        MediaLibraryController controller = BrivaLorService.library;

        // The library controller is a static that may be null, and then trimming is skipped.
        if (controller != null) {
            controller.trimDownloadedTracks();
        }
    }

    public interface StreamingQualityView {

        void showStreamingQuality(int cacheSize);
    }
}
