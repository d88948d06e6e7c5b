/*
 * Wraps the official-section layout, a RelativeLayout holding a title label and a recycler view.
 * The inflate overloads inflate without attaching, add the root to parent on request, and call
 * bind. bind looks up the title and then the recycler by id, and stops at the first one not found.
 * It then throws a NullPointerException carrying that view's resource name.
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

import com.tortenia.brivalor.android.AppResources;

public final class OfficialLanriVexBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView labelTitle;

    /**
     * Bound from the recyclerview id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private OfficialLanriVexBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfficialLanriVexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfficialLanriVexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false, so the returned view is the layout root that bind expects; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.layout_lanrivex_official, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfficialLanriVexBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            // Checked after the title, so the title's id wins when both are missing.
            id = AppResources.Id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root of another type throws
            // ClassCastException here.
            return new OfficialLanriVexBinding((RelativeLayout) rootView, labelTitle, recyclerView);
        }
        // The message uses the resource name of the id that failed, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
