/*
 * Inflates a list item layout holding a title label and a RecyclerView, and binds both, plus the
 * RelativeLayout root, to final fields. The inflate overloads create the view hierarchy and hand
 * it to bind. There both child lookups must succeed, or an exception names the missing one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// A view binding for inflating a specified layout resource
public final class LanriVexMultipleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final RecyclerView recyclerView;

    private LanriVexMultipleBinding(@NonNull RelativeLayout root,
                 @NonNull TextView titleLabel,
                 @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.titleLabel = titleLabel;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LanriVexMultipleBinding bind(@NonNull View rootView) {
        // Tracks which lookup is running. The title is checked first, so if both views are absent
        // the error reports R.id.label_title.
        int id;
missingId: {
            id = com.tortenia.brivalor.android.R.id.label_title;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; any other root type throws ClassCastException
            // here.
            return new LanriVexMultipleBinding((RelativeLayout) rootView, titleLabel,
                recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LanriVexMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanriVexMultipleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent only supplies layout params. The
        // inflate(inflater) overload passes null, which yields no parent params.
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout.item_lanrivex_multiple, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

}
