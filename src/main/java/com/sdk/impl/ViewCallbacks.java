package com.sdk.impl;

import android.view.View;

/**
 * Callbacks of the views that show HTML ads.
 */
public class ViewCallbacks {

    public interface ViewCallback {
        /** The ad asked to be closed. */
        void onClose();

        /** The ad's view is built and its content is ready to be shown. */
        void onViewCreated(View view);
    }
}
