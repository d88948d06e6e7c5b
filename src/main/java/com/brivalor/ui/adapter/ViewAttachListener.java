package com.brivalor.ui.adapter;

import android.view.View;

/**
 * Receives each view once when it is attached and again when it is detached.
 */
public interface ViewAttachListener {
    void onViewAttached(@app.annotation3.m_2 View view);

    void onViewDetached(@app.annotation3.m_2 View view);
}
