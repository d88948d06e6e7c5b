/*
 * Wraps the inflated artist-info header layout and gives callers typed references to its follow
 * button, name and follower labels, avatar, blurred background and gradient images. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all six are found. The first lookup that returns null ends the search, and
 * that view's resource name goes into a NullPointerException. The root must be a RelativeLayout,
 * because bind casts it and also exposes it as container.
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

public final class ArtistInfoHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView buttonFollowArtist;

    @NonNull
    public final TextView labelArtistName;

    @NonNull
    public final TextView labelFollowerCount;

    /**
     * Not looked up by id: bind sets this to the same RelativeLayout object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView viewArtistAvatar;

    @NonNull
    public final ImageView viewBlurBackground;

    @NonNull
    public final ImageView viewGradient;

    private ArtistInfoHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonFollowArtist, @NonNull TextView labelArtistName, @NonNull TextView labelFollowerCount, @NonNull RelativeLayout container, @NonNull ImageView viewArtistAvatar, @NonNull ImageView viewBlurBackground, @NonNull ImageView viewGradient) {
        this.rootView = rootView;
        this.buttonFollowArtist = buttonFollowArtist;
        this.labelArtistName = labelArtistName;
        this.labelFollowerCount = labelFollowerCount;
        this.container = container;
        this.viewArtistAvatar = viewArtistAvatar;
        this.viewBlurBackground = viewBlurBackground;
        this.viewGradient = viewGradient;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtistInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the layout's root parameters are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the returned view is the layout's own root rather
        // than the parent; bind needs that root, and attaching happens by hand afterwards.
        View root = inflater.inflate(AppResources.Layout2.layout_header_artist_info_3more, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtistInfoHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so after a break, id still holds the view
        // that was missing, and the message below can name it.
        missingId: {
            id = AppResources.Id.button_follow_artist;
            TextView buttonFollowArtist = ViewBindings.findChildViewById(rootView, id);
            if (buttonFollowArtist == null) {
                break missingId;
            }

            id = AppResources.Id.label_artist_name;
            TextView labelArtistName = ViewBindings.findChildViewById(rootView, id);
            if (labelArtistName == null) {
                break missingId;
            }

            id = AppResources.Id.label_follower_count;
            TextView labelFollowerCount = ViewBindings.findChildViewById(rootView, id);
            if (labelFollowerCount == null) {
                break missingId;
            }

            // This cast runs before the three image lookups, so a root that is not a
            // RelativeLayout throws ClassCastException even if an image view is also missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = AppResources.Id.view_artist_avatar;
            ImageView viewArtistAvatar = ViewBindings.findChildViewById(rootView, id);
            if (viewArtistAvatar == null) {
                break missingId;
            }

            id = AppResources.Id.view_blur_background;
            ImageView viewBlurBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBlurBackground == null) {
                break missingId;
            }

            id = AppResources.Id.view_gradient;
            ImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewGradient == null) {
                break missingId;
            }

            // The root is passed twice, once as the root view and once as container.
            return new ArtistInfoHeaderBinding((RelativeLayout) rootView, buttonFollowArtist,
                    labelArtistName, labelFollowerCount, container, viewArtistAvatar, viewBlurBackground,
                    viewGradient);
        }
        // Reached only through a break; the numeric id is turned into its resource name so the
        // exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
