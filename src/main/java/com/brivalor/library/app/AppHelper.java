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

    public void reloadContent() {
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
