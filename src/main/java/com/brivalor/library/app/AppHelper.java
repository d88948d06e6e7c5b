package com.brivalor.library.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. It tells a host that is an AppStateListener when it is attached
 * and detached, passes the arguments the host dispatches on to onMessage, and offers hooks for
 * the view and resume steps.
 */
public abstract class AppHelper extends Fragment {

    /**
     * The transition the next fragment change uses, set just before that change.
     */
    private static int animationType;

    /**
     * Shown in place of the content when a load fails; set through setErrorView.
     */
    private View errorView;

    /**
     * Set once a load has finished; until then each resume starts loadData, and from then on each
     * new view is drawn with the loaded data.
     */
    private boolean contentLoaded;

    public static void setAnimationType(int type) {
        animationType = type;
    }

    /**
     * Activity results are handled by the fragments that asked for them, so nothing is left to do
     * here.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof AppStateListener) {
            ((AppStateListener) getActivity()).onFragmentAttached(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof AppStateListener) {
            ((AppStateListener) getActivity()).onFragmentDetached(this);
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
        // Data not in place yet, for instance because its request was dropped when the screen
        // paused, is loaded on resume.
        if (!contentLoaded) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        onRootViewDestroyed();
        super.onDestroyView();
    }

    public void applyArguments(Bundle args) {
        onMessage(args);
    }

    public void onMessage(Bundle message) {
    }

    protected void onFragmentResume() {
    }

    protected void onViewCreated3(View rootView) {
    }

    protected void onRootViewDestroyed() {
    }

    /**
     * Adds the loading view on top of the fragment's root view.
     */
    protected void addProgressView(View progressView) {
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).addView(progressView);
        }
    }

    /**
     * Loads the screen's data. A subclass starts its request here and reports the outcome through
     * finishLoading or onLoadFailed. It runs again when the device comes back online.
     */
    public void loadData() {
    }

    /**
     * A load has started, so a failure shown before is taken away.
     */
    protected void onDataUpdated() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * The loaded data is in place: the content is redrawn with it, or, before the view exists,
     * once the view is created.
     */
    protected void finishLoading() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        contentLoaded = true;
        if (getView() == null) {
            return;
        }
        refreshContent();
        onLoadCompleted();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentLoaded) {
            refreshContent();
            onLoadCompleted();
        }
    }

    /**
     * The load failed: the error view, when the screen set one, is shown over the content.
     */
    protected void onLoadFailed() {
        if (errorView == null) {
            return;
        }
        if (errorView.getParent() == null && getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the view shown when a load fails. It stays hidden until onLoadFailed.
     */
    protected void setErrorView(View view) {
        if (errorView != null && errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        errorView = view;
    }

    protected void refreshContent() {
    }

    protected void onLoadCompleted() {
    }

    public void setContentEnabled(boolean enabled) {
        if (getView() != null) {
            getView().setEnabled(enabled);
        }
    }

    /**
     * True when a back press should close the host instead of popping this fragment.
     */
    public boolean shouldCloseOnBack() {
        return false;
    }
}
