/*
 * Binds the floating view layout: a RelativeLayout root holding shadow, bubble, avatar and mute
 * ImageViews and a number TextView. bind checks the five children in a fixed order and throws on
 * the first one absent, naming its id, so every public field of a returned binding is non-null.
 * The two inflate overloads differ only in whether a parent supplies layout params and receives
 * the view. Callers reach each child directly through the public final fields.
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

/**
 * Binds layout_lanrivex_floating_view. contentLayout is the root RelativeLayout itself, not a
 * child, and the other five views are required children.
 */
public final class LanriVexFloatingViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView avatarShadow;

    @NonNull
    public final ImageView bubbleView;

    @NonNull
    public final ImageView djAvatarView;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final TextView numberDot;

    private LanriVexFloatingViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout,
            @NonNull ImageView avatarShadow,
            @NonNull ImageView bubbleView,
            @NonNull ImageView djAvatarView,
            @NonNull ImageView muteIcon,
            @NonNull TextView numberDot) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarShadow = avatarShadow;
        this.bubbleView = bubbleView;
        this.djAvatarView = djAvatarView;
        this.muteIcon = muteIcon;
        this.numberDot = numberDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanriVexFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanriVexFloatingViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never delegated to the inflater; doing it below keeps the inflated root as
        // the value bound, instead of the parent that an attaching inflate returns.
        View root = inflater.inflate(AppResources.Layout.layout_lanrivex_floating_view, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanriVexFloatingViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException ahead of any missing-view error.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            // The lookup order decides which id is reported when several are absent: the avatar
            // shadow is checked first and the number dot last.
            id = AppResources.Id.view_avatar_shadow;
            ImageView avatarShadow = ViewBindings.findChildViewById(rootView, id);
            if (avatarShadow == null) {
                break missingId;
            }

            id = AppResources.Id.view_bubble;
            ImageView bubbleView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleView == null) {
                break missingId;
            }

            // Each lookup searches the root's descendants at any depth, not only its direct
            // children.
            id = AppResources.Id.view_floating_dj_avatar;
            ImageView djAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (djAvatarView == null) {
                break missingId;
            }

            id = AppResources.Id.view_mute;
            ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            id = AppResources.Id.view_number_dot;
            TextView numberDot = ViewBindings.findChildViewById(rootView, id);
            if (numberDot == null) {
                break missingId;
            }

            return new LanriVexFloatingViewBinding((RelativeLayout) rootView, contentLayout,
                    avatarShadow, bubbleView, djAvatarView, muteIcon, numberDot);
        }
        // For example, if the shadow, bubble and avatar are found but view_mute is not, id still
        // holds view_mute's value, so the message names it and the number dot is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
