/*
 * Wraps layout_ad_skippable_countdown so callers get typed references to its skip icon and
 * countdown text instead of repeating id lookups. Both inflate overloads end in bind, which checks
 * that every required child exists before any object is built, so a returned binding never holds a
 * null view. The root must be a ConstraintLayout, and getRoot and contentLayout both expose it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class AdSkippableCountdownLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind casts the root itself instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView skipIcon;

    @NonNull
    public final TextView skipCountdown;

    private AdSkippableCountdownLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView skipIcon,
            @NonNull TextView skipCountdown) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.skipIcon = skipIcon;
        this.skipCountdown = skipCountdown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdSkippableCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached, so the caller must add getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdSkippableCountdownLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach off so it only supplies layout params. Attaching is
        // done by hand below, so the value kept is always the layout's own root and not the parent
        // that LayoutInflater would return when attaching.
        View root = inflater.inflate(AppResources.Layout.layout_ad_skippable_countdown, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdSkippableCountdownLayoutBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type throws
            // ClassCastException before any missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = AppResources.Id.view_skip_icon;
            ImageView skipIcon = ViewBindings.findChildViewById(rootView, id);
            if (skipIcon == null) {
                break missingId;
            }

            id = AppResources.Id.view_skippable_countdown;
            TextView skipCountdown = ViewBindings.findChildViewById(rootView, id);
            if (skipCountdown == null) {
                break missingId;
            }

            return new AdSkippableCountdownLayoutBinding((ConstraintLayout) rootView, contentLayout,
                    skipIcon, skipCountdown);
        }
        // Runs only after a break, when id holds the first required id that was not found. For
        // example, if the icon is found but the countdown text is not, the message names
        // view_skippable_countdown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
