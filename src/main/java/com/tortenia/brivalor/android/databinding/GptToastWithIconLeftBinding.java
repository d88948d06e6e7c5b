/*
 * Binds layout_gpt_toast_with_icon_left, a LinearLayout root that holds a title TextView and an
 * icon ImageView. inflate always hands the new root to bind. bind resolves the title and then the
 * icon, stops at the first one absent, and throws with its resource name instead of returning a
 * partial binding.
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

public final class GptToastWithIconLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final ImageView iconView;

    private GptToastWithIconLeftBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleLabel,
            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GptToastWithIconLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, so the caller must place getRoot into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GptToastWithIconLeftBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(AppResources.Layout.layout_gpt_toast_with_icon_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GptToastWithIconLeftBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            // label_title and view_icon are also used by item_playnow_progress. Lookups are scoped
            // to this root, so the shared ids don't pick up views from another layout.
            id = AppResources.Id.label_title;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.view_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new GptToastWithIconLeftBinding((LinearLayout) rootView, titleLabel, iconView);
        }
        // getResourceName turns the int id into a readable name of the form package:type/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
