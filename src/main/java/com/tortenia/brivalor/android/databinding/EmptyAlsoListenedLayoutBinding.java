/*
 * Gives typed access to the label text and error icon of layout_empty_also_listened, whose root
 * must be a LinearLayout. Every inflate call ends in bind, which looks up the label first and then
 * the icon. It throws on the first one absent and names its id, so the private constructor only
 * ever receives views that were found.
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

public final class EmptyAlsoListenedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView errorIcon;

    private EmptyAlsoListenedLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView labelText,
            @NonNull ImageView errorIcon) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.errorIcon = errorIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyAlsoListenedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyAlsoListenedLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is forced off here and done below with addView, so the result is always the
        // inflated root and the parent only provides layout params.
        View root = inflater.inflate(AppResources.Layout.layout_empty_also_listened, parent, false);
        // Passing true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyAlsoListenedLayoutBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            id = AppResources.Id.label_text;
            // The search covers the root's children and their descendants, not the root view
            // itself.
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = AppResources.Id.view_error;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            // A root of any other type fails this cast with ClassCastException, even when both
            // children were found.
            return new EmptyAlsoListenedLayoutBinding((LinearLayout) rootView, labelText, errorIcon);
        }
        // id holds the label's id if the label lookup failed, and the icon's id otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
