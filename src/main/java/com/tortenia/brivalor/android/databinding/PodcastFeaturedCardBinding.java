/*
 * Wraps the featured-podcast card layout, whose LinearLayout root is the only view exposed; there
 * are no child lookups. Both inflate overloads inflate without attaching, add the root to the
 * parent on request, and pass it to bind, which only checks it and casts it.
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

public final class PodcastFeaturedCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PodcastFeaturedCardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastFeaturedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PodcastFeaturedCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(AppResources.Layout2.layout_mih_podcast_featured_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PodcastFeaturedCardBinding bind(@NonNull View rootView) {
        // No child lookup exists to fail on a null root, so this explicit check is the one place
        // that rejects null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new PodcastFeaturedCardBinding((LinearLayout) rootView);
    }
}
