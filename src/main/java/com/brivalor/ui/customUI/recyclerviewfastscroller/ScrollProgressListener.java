package com.brivalor.ui.customUI.recyclerviewfastscroller;

import app.annotation3.m_2;

/**
 * Receives the fast scroller's progress and the index it currently points at.
 */
public interface ScrollProgressListener {
    void setProgress(float progress);

    void onIndexChanged(@m_2 Object index);
}
