/*
 * Base class for car-mode screens. Subclasses call the protected setters to opt into a
 * slide-up/slide-down transition and a hidden host toolbar. Those setters only flip flags, which
 * onCreateAnimation and onResume read later. The swipe and tap hooks are empty, so a container can
 * forward gestures to any subclass, and each subclass overrides only the hooks it handles.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.ui.customUI.BaseActivity;
import com.tortenia.brivalor.android.AppResources;

public class CarModeBaseFragment extends Fragment {
    private boolean slideAnimation;
    private boolean toolbarHidden;

    /**
     * Returns null when the fragment is detached or the host is not a BaseActivity, so callers
     * must check before use.
     */
    private Toolbar getToolbar() {
        if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
            return null;
        }

        return ((BaseActivity) getActivity()).getToolbar();
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Without the flag, the default transition (usually none) is kept.
        if (!slideAnimation) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        if (enter) {
            return AnimationUtils.loadAnimation(getContext(), AppResources.anim.slide_in_up);
        }

        return AnimationUtils.loadAnimation(getContext(), AppResources.anim.slide_out_down);
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // Visibility is reapplied on every resume because the toolbar belongs to the shared
            // activity and another screen may have changed it. Calling hideToolbar after resume
            // has no effect until the next resume.
            toolbar.setVisibility(toolbarHidden ? View.GONE : View.VISIBLE);
        }
        FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), "Car Mode");
    }

    protected void enableSlideAnimation() {
        slideAnimation = true;
    }

    protected void hideToolbar() {
        toolbarHidden = true;
    }

    /**
     * Empty by default, so a subclass that ignores a gesture needs no override.
     */
    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSingleTap() {

    }
}
