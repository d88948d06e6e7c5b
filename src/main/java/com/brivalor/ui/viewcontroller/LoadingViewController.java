/*
 * Shows and hides a loading indicator inside a container supplied by the caller. The indicator
 * layout is inflated once in the constructor and reused: show() swaps it into the container and
 * makes the container visible, while hide() only hides the container.
 */
package com.brivalor.ui.viewcontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenia.brivalor.android.AppResources;

public class LoadingViewController {
    private ViewGroup container;
    private View view;

    public LoadingViewController(ViewGroup container) {
        this(container, AppResources.Layout2.circle_loading_progress);
    }


    public LoadingViewController(ViewGroup container, int layoutRes) {
        this.container = container;
        this.view = LayoutInflater.from(container.getContext()).inflate(layoutRes, this.container, false);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void show() {
        container.removeAllViews();
        // The view may already be attached to another parent, and addView would throw if it were,
        // so it is added only when it has none. removeAllViews above has already detached it from
        // this container.
        if (view.getParent() == null) {
            container.addView(view);
        }
        container.setVisibility(View.VISIBLE);
    }
}
