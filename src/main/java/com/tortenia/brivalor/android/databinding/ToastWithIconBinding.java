/*
 * Binds a toast layout of an icon and a title inside a LinearLayout root. Either inflate variant
 * builds the tree and passes it to bind, which resolves the title, then the icon, and throws on
 * the first one missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ToastWithIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final ImageView viewIcon;

    private ToastWithIconBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTitle,
            @NonNull ImageView viewIcon) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.viewIcon = viewIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the toast view is detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching is done by hand below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(AppResources.Layout2.layout_toast_with_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastWithIconBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Checked before the icon, so a layout missing both reports label_title.
            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = AppResources.Id.view_icon;
            ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewIcon == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // both children were found.
            return new ToastWithIconBinding((LinearLayout) rootView, labelTitle, viewIcon);
        }
        // Uses the resource name of the failed ID so the message identifies the view directly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
