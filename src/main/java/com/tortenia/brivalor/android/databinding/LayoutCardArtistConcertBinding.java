/*
 * Binds the layout_card_artist_concert layout: inflate builds it, and bind looks up three
 * TextViews, a nested RelativeLayout and three ImageViews by ID, then wraps them with the root.
 * The root and layoutCard are both RelativeLayouts but are different views: the root is cast from
 * the passed view, while layoutCard comes from a lookup among its descendants. bind throws, naming
 * the first missing ID.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class LayoutCardArtistConcertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView labelLocation;

    @NonNull
    public final TextView labelTime;

    @NonNull
    public final TextView labelTitle;

    /**
     * This is a RelativeLayout found by the layout_card ID inside the root, not the root itself;
     * findChildViewById never matches the root, so this ID must sit on a descendant.
     */
    @NonNull
    public final RelativeLayout layoutCard;

    @NonNull
    public final ImageView viewConcertLocation;

    @NonNull
    public final ImageView viewConcertTime;

    @NonNull
    public final ImageView viewKktix;

    private LayoutCardArtistConcertBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelLocation,
            @NonNull TextView labelTime, @NonNull TextView labelTitle, @NonNull RelativeLayout layoutCard,
            @NonNull ImageView viewConcertLocation, @NonNull ImageView viewConcertTime,
            @NonNull ImageView viewKktix) {
        this.rootView = rootView;
        this.labelLocation = labelLocation;
        this.labelTime = labelTime;
        this.labelTitle = labelTitle;
        this.layoutCard = layoutCard;
        this.viewConcertLocation = viewConcertLocation;
        this.viewConcertTime = viewConcertTime;
        this.viewKktix = viewKktix;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCardArtistConcertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardArtistConcertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attaching happens separately so bind always
        // receives the layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout.layout_card_artist_concert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardArtistConcertBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so the error can name the missing view.
        int id;
        // Lookup order decides which ID is reported: if both label_time and view_kktix are
        // missing, label_time breaks out first and is named, and view_kktix is never looked up.
        missingId: {
            id = AppResources.Id.label_location;
            TextView labelLocation = ViewBindings.findChildViewById(rootView, id);
            if (labelLocation == null) {
                break missingId;
            }

            id = AppResources.Id.label_time;
            TextView labelTime = ViewBindings.findChildViewById(rootView, id);
            if (labelTime == null) {
                break missingId;
            }

            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = AppResources.Id.layout_card;
            // The declared type drives the cast, so a layout_card view of another class throws
            // ClassCastException here rather than the missing-view error.
            RelativeLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = AppResources.Id.view_concert_location;
            ImageView viewConcertLocation = ViewBindings.findChildViewById(rootView, id);
            if (viewConcertLocation == null) {
                break missingId;
            }

            id = AppResources.Id.view_concert_time;
            ImageView viewConcertTime = ViewBindings.findChildViewById(rootView, id);
            if (viewConcertTime == null) {
                break missingId;
            }

            id = AppResources.Id.view_kktix;
            ImageView viewKktix = ViewBindings.findChildViewById(rootView, id);
            if (viewKktix == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root cast fails with
            // ClassCastException if the passed view is not a RelativeLayout.
            return new LayoutCardArtistConcertBinding((RelativeLayout) rootView, labelLocation, labelTime, labelTitle,
                    layoutCard, viewConcertLocation, viewConcertTime, viewKktix);
        }
        // id still holds the failed ID, which is resolved here to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
