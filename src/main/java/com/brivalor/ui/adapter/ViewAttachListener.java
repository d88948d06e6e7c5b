package com.brivalor.ui.adapter;

import android.view.View;

/**
 * Callbacks for a view being attached and detached; the view may be null.
 */
public interface ViewAttachListener {
    void onViewAttached(@org.jetbrains.annotations.Nullable View view);

    void onViewDetached(@org.jetbrains.annotations.Nullable View view);
}
