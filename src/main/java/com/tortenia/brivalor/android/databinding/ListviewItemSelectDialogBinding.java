/*
 * Binds a layout whose root is a single CheckedTextView, so there are no child lookups and the
 * binding is only a typed handle on that root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

public final class ListviewItemSelectDialogBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    private ListviewItemSelectDialogBinding(@NonNull CheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.listview_item_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does no lookups, so the only failures are a null root or a root that is not a
        // CheckedTextView.
        return bind(root);
    }

    @NonNull
    public static ListviewItemSelectDialogBinding bind(@NonNull View rootView) {
        // Explicit check because no child lookup would otherwise fail. The message names the
        // parameter rather than a resource ID.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is any other view type.
        return new ListviewItemSelectDialogBinding((CheckedTextView) rootView);
    }
}
