/*
 * Wraps one profile-theme list item, a ConstraintLayout with two image views: the theme image and
 * its color marker. inflate inflates without attaching, optionally adds the root to the parent,
 * and calls bind. bind resolves the two images by id in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ProfileThemeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewProfileTheme;

    @NonNull
    public final ImageView viewProfileThemeColor;

    private ProfileThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewProfileTheme, @NonNull ImageView viewProfileThemeColor) {
        this.rootView = rootView;
        this.viewProfileTheme = viewProfileTheme;
        this.viewProfileThemeColor = viewProfileThemeColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileThemeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false so that bind sees the item root; with attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(AppResources.Layout2.listview_item_profile_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileThemeItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Looked up first, so its id is reported when both images are missing.
            id = AppResources.Id.view_profile_theme;
            ImageView viewProfileTheme = ViewBindings.findChildViewById(rootView, id);
            if (viewProfileTheme == null) {
                break missingId;
            }

            id = AppResources.Id.view_profile_theme_color;
            ImageView viewProfileThemeColor = ViewBindings.findChildViewById(rootView, id);
            if (viewProfileThemeColor == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both images are found.
            return new ProfileThemeItemBinding((ConstraintLayout) rootView, viewProfileTheme,
                    viewProfileThemeColor);
        }
        // id still holds the failed lookup's value, which is turned into a resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
