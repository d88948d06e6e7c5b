/*
 * UI-thread task that renders a loaded playlist collection on the session screen: it sets the
 * title, hands the data to the adapter, clears the loading state and restores the scroll position.
 */
package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.model.PlaylistCollection;
import com.brivalor.wear.ui.sync.WearableListViewScrollHelper;

class SessionUiUpdater implements Runnable {
    final SessionLoadCallback loadCallback;
    final PlaylistCollection collection;

    SessionUiUpdater(SessionLoadCallback loadCallback, PlaylistCollection collection) {
        this.loadCallback = loadCallback;
        this.collection = collection;
    }

    @Override
    public void run() {
        // Skipped when the activity is finishing, since its views are going away.
        if (!loadCallback.activity.isFinishing()) {
            loadCallback.activity.listLayout.setTitle(collection.collectionName);
            loadCallback.activity.adapter.setData(collection);
            loadCallback.activity.listLayout.setLoading(false);
            WearableListViewScrollHelper.restoreScroll(loadCallback.activity.listLayout.listView);
        }
    }
}
