/*
 * Binds the item_podcast_chart layout: inflate builds the tree, and bind finds five views by ID
 * (two ImageViews and three TextViews), then wraps them with the ConstraintLayout root. A binding
 * exists only if all five are present; otherwise bind throws, naming the first missing ID in its
 * order.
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

public final class ItemPodcastChartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView labelRank;

    @NonNull
    public final TextView labelSubtitle;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final ImageView viewExplicit;

    private ItemPodcastChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
            @NonNull TextView labelRank, @NonNull TextView labelSubtitle, @NonNull TextView labelTitle,
            @NonNull ImageView viewExplicit) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.labelRank = labelRank;
        this.labelSubtitle = labelSubtitle;
        this.labelTitle = labelTitle;
        this.viewExplicit = viewExplicit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPodcastChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false gives the root layout params from
        // the parent, while the returned view stays the layout root that bind needs; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout.item_podcast_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastChartBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so the error can name the missing view.
        int id;
        // Lookups run in the order image_icon, label_rank, label_subtitle, label_title,
        // view_explicit, and the first null breaks out with id set to that ID; if only
        // view_explicit is absent, the message names view_explicit after four successful lookups.
        missingId: {
            id = AppResources.Id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = AppResources.Id.label_rank;
            TextView labelRank = ViewBindings.findChildViewById(rootView, id);
            if (labelRank == null) {
                break missingId;
            }

            id = AppResources.Id.label_subtitle;
            TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (labelSubtitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            // An ID that exists but belongs to a view that is not an ImageView throws
            // ClassCastException on assignment, rather than the missing-view error.
            id = AppResources.Id.view_explicit;
            ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
            if (viewExplicit == null) {
                break missingId;
            }

            return new ItemPodcastChartBinding((ConstraintLayout) rootView, imageIcon, labelRank, labelSubtitle,
                    labelTitle, viewExplicit);
        }
        // getResourceName converts the saved id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
