/*
 * Binds the recommendation section: a header label and a RecyclerView of cards under a
 * ConstraintLayout root. bind resolves both in order and throws, naming the first one missing.
 * inflate only builds the tree and, when asked, attaches it before delegating to bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class MylibRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelHeader;

    @NonNull
    public final RecyclerView recCardRecyclerView;

    private MylibRecommendationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelHeader, @NonNull RecyclerView recCardRecyclerView) {
        this.rootView = rootView;
        this.labelHeader = labelHeader;
        this.recCardRecyclerView = recCardRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MylibRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MylibRecommendationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, shapes the layout parameters. Attaching is done by hand below and
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout2. layout_mylib_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MylibRecommendationBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is updated before each lookup so the error path reports the ID that failed. With
            // both views missing, label_header is reported.
            id = AppResources.Id. label_header;
            TextView labelHeader = ViewBindings.findChildViewById(rootView, id);
            if (labelHeader == null) {
                break missingId;
            }

            id = AppResources.Id. rec_card_recycler_view;
            RecyclerView recCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recCardRecyclerView == null) {
                break missingId;
            }

            // Both children were found, and the root must be a ConstraintLayout, or this cast
            // throws ClassCastException.
            return new MylibRecommendationBinding((ConstraintLayout) rootView, labelHeader,
                    recCardRecyclerView);
        }
        // Resolves the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
