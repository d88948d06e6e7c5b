/*
 * Callback pair that reports a scroll progress value and a current index, which may be null.
 */
package com.brivalor.ui.customUI.recyclerviewfastscroller;

import org.jetbrains.annotations.Nullable;

public interface ScrollProgressListener {
    void setProgress(float progress);

    void onIndexChanged(@Nullable Object index);
}
