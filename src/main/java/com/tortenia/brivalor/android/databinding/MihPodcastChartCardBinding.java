/*
 * Binds layout_mih_podcast_chart_card and exposes only its LinearLayout root. No child views are
 * looked up, so bind just checks for null and casts.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

public final class MihPodcastChartCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MihPodcastChartCardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MihPodcastChartCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no container layout params and the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MihPodcastChartCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params. Attaching happens below when asked, and then it
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout.layout_mih_podcast_chart_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MihPodcastChartCardBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and build a binding whose root is null
        // despite the NonNull contract.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new MihPodcastChartCardBinding((LinearLayout) rootView);
    }
}
