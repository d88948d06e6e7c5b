/*
 * Binds the playlist filter bar, a sort button and a search view under a ConstraintLayout root,
 * and gives callers typed access to both. Creation always ends in bind, which checks the sort
 * button and then the search view, throwing on the first one not found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class PlaylistFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonSort;

    @NonNull
    public final SearchView searchFilterView;

    private PlaylistFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonSort, @NonNull SearchView searchFilterView) {
        this.rootView = rootView;
        this.buttonSort = buttonSort;
        this.searchFilterView = searchFilterView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaylistFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from the parent, and attaching is explicit below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.layout_playlist_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaylistFilterBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Checked first, so if both views are absent the message names button_sort.
            id = AppResources.Id.button_sort;
            ImageView buttonSort = ViewBindings.findChildViewById(rootView, id);
            if (buttonSort == null) {
                break missingId;
            }

            id = AppResources.Id.search_filter_view;
            // The lookup is generic and takes its type from this AppCompat SearchView variable, so
            // a platform SearchView under this ID throws ClassCastException here instead of
            // breaking out.
            SearchView searchFilterView = ViewBindings.findChildViewById(rootView, id);
            if (searchFilterView == null) {
                break missingId;
            }

            // Reached only with both views found. A root of any type other than ConstraintLayout
            // throws ClassCastException here.
            return new PlaylistFilterBinding((ConstraintLayout) rootView, buttonSort,
                    searchFilterView);
        }
        // Gives the failing ID's resource name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
